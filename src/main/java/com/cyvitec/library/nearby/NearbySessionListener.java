/*
 * Reacts to session messages for the nearby activity: a message whose scopeType is not 2 only
 * updates the unread count, any other moves the updated session into the list.
 */
package com.cyvitec.library.nearby;

import com.cyvitec.library.messaging.MessageListener;
import com.cyvitec.library.messaging.SessionMessageBundle;
import com.cyvitec.model.TXSession;

class NearbySessionListener extends MessageListener{
	final TXNearbyActivity activity;
	
	NearbySessionListener(TXNearbyActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onSessionChanged(SessionMessageBundle bundle)
	{
		if(bundle.message.scopeType!=2)
			activity.updateUnreadCount();
		else
		{
			// the session with id 0 goes to the top, any other right below it
			int index = 1;
			TXSession session = null;
			// A session with the same id is removed before the new copy is inserted, so the list
			// holds it only once.
			if(bundle.session.getId()!=0)
			{
				for(TXSession s : activity.sessions)
				{
					if(s.getId()==bundle.session.getId())
					{
						session = s;
						break;
					}
				}
			}
			else
			{
				index = 0;
				// For id 0, whatever sits at position 0 is replaced.
				session = activity.sessions.get(0);
			}
			
			if(session!=null)
				activity.sessions.remove(session);
			activity.sessions.add(index, bundle.session);
			activity.refreshSessionList();
		}
	}
}
