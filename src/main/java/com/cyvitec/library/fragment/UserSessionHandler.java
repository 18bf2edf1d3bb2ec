package com.cyvitec.library.fragment;

import android.os.Handler;
import android.os.Message;

import com.cyvitec.model.TXSession;
import com.cyvitec.model.TXUser;

import java.util.Iterator;

/**
 * Places a user's session by last message date, creating the session when the list has none for
 * that user, then refreshes.
 */
class UserSessionHandler extends Handler {
    final TXTongXiaoFragment owner;

    UserSessionHandler(TXTongXiaoFragment fragment) {
        owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        TXUser tXUser = (TXUser)msg.obj;
        TXSession tXSession = owner.findSessionById(-tXUser.getId());
        
        synchronized(owner.sessions) {
            if(tXSession == null) {
                tXSession = owner.createSessionForUser(tXUser);
            } else {
            	owner.sessions.remove(tXSession);
            }
            // If no slot is found, the session goes at the end.
            int index = owner.sessions.size();
            for(Iterator<TXSession> iterator = owner.sessions.iterator(); iterator.hasNext();) {
                TXSession tmpSession = iterator.next();
                // && binds tighter than ||. So the scan skips id-0 entries and user sessions at
                // least as new, and stops at the first older user session or at any non-user
                // session. For example, with [X(id 0), U1 dated 90, U2 dated 40, G non-user], date
                // 60 goes before U2, and date 20 goes before G.
                if(tmpSession.getId() == 0 || owner.findUser(-tmpSession.getId()) != null && tXSession.lastMessageDate <= tmpSession.lastMessageDate) {
                    continue;
                }
                
                index = owner.sessions.indexOf(tmpSession);
                break;
            }

            owner.sessions.add(index, tXSession);
        }
        owner.refreshSessions();
    }
}
