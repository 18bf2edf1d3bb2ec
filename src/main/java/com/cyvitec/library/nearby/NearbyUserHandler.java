/*
 * Places a nearby user's session in the activity's list when a TXUser message arrives, reusing a
 * session found by the negated user id or building a new one.
 */
package com.cyvitec.library.nearby;

import android.os.Handler;
import android.os.Message;

import com.cyvitec.model.TXSession;
import com.cyvitec.model.TXUser;

class NearbyUserHandler extends Handler
{
	final TXNearbyActivity activity;
	
	NearbyUserHandler(TXNearbyActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		TXUser user = (TXUser)msg.obj;
		
		TXSession session = activity.findSessionById(-user.getId());
		synchronized(activity.sessions)
		{
			if(session==null)
				session = activity.buildUserSession(user);
			else
				activity.sessions.remove(session);
			
			// Inserts before the first non-zero session that is unavailable or older; with [0, A
			// date 50, B date 30] and a new date of 40 the index is 2, and with no match the
			// session goes to the end.
			int index = activity.sessions.size();
			for(TXSession s : activity.sessions)
			{
				if(s.getId()==0) continue;
				
				if(activity.isSessionAvailable(-s.getId()))
				{
					if(session.lastMessageDate>s.lastMessageDate)
					{
						index = activity.sessions.indexOf(s);
						break;
					}
				}
				else
				{
					index = activity.sessions.indexOf(s);
					break;
				}
			}
			
			activity.sessions.add(index, session);
		}
		
		activity.refreshSessionList();
	}
}
