/*
 * Handles a message carrying a TXUser by moving that user's session to its place by last message
 * date, then refreshing. A session whose date is 0 or less is removed and not put back.
 */
package com.cyvitec.library.fragment;

import android.os.Handler;
import android.os.Message;

import com.cyvitec.model.TXSession;
import com.cyvitec.model.TXUser;

import java.util.Iterator;

class SessionReorderHandler extends Handler {
    final TXTongXiaoFragment owner;

    SessionReorderHandler(TXTongXiaoFragment fragment) {
        owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        TXUser tXUser = (TXUser)msg.obj;
        // A user's session is keyed by the negated user id; for example, user 12 has session -12.
        TXSession tXSession = owner.findSessionById(-tXUser.getId());
        synchronized(owner.sessions) {
            if(tXSession != null) {
            	owner.sessions.remove(tXSession);
                if(tXSession.lastMessageDate > 0L) {
                    // If no slot is found, the session goes at the end.
                    int index = owner.sessions.size();
                    
                    for(Iterator<TXSession> iterator = owner.sessions.iterator(); iterator.hasNext();) {
                        TXSession tmpSession = iterator.next();
                        // The scan skips id-0 entries, sessions that belong to known users, and
                        // sessions at least as new. The first older non-user session marks the
                        // slot. For example, with a date of 50, it goes in before a non-user
                        // session dated 30.
                        if(tmpSession.getId() == 0 || owner.findUser(-tmpSession.getId()) != null || tXSession.lastMessageDate <= tmpSession.lastMessageDate) {
                            continue;
                        }
                        
                        index = owner.sessions.indexOf(tmpSession);
                        break;
                    }
                    
                    owner.sessions.add(index, tXSession);
                }
            }
        }
        owner.refreshSessions();
    }
}
