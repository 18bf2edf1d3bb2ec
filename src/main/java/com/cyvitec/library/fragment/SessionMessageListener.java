/*
 * Keeps the fragment's session list in step with incoming messages. Voice-call messages only
 * trigger a refresh. Messages with scope type 1 only recount the unread badges. Any other message
 * moves its session near the head of the list and then refreshes.
 */
package com.cyvitec.library.fragment;

import com.cyvitec.library.messaging.MessageListener;
import com.cyvitec.library.messaging.SessionMessageBundle;
import com.cyvitec.model.TXMessage;
import com.cyvitec.model.TXSession;

import java.util.Iterator;

class SessionMessageListener extends MessageListener {
    final TXTongXiaoFragment owner;

    SessionMessageListener(TXTongXiaoFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onSessionChanged(SessionMessageBundle bundle) {
        // Both voice-call types skip the reordering and fall through to refreshSessions at the
        // end.
        if(bundle.message.type != TXMessage.TXMessageType.MessageVoiceCallAction && bundle.message.type != TXMessage.TXMessageType.MessageVoiceCall) {
            // Scope type 1 (an internet message) only recounts the unread badges instead of moving an entry.
            if(bundle.message.scopeType == 1) {
                owner.updateUnreadCount(owner.sessions);
                return;
            }
            TXSession tXSession = null;
            // A session with id 0 replaces entry 0 and is put back there. Any other session goes
            // in at index 1, after that first entry. For example, [A(id 0), B, C] with a message
            // for C becomes [A, C, B].
            int index = 1;
            if(bundle.session.getId() != 0) {
                Iterator iterator = owner.sessions.iterator();
                do {
                    if(!iterator.hasNext()) {
                        tXSession = null;
                        break;
                    }
                    tXSession = (TXSession)iterator.next();
                    if(tXSession.getId() == bundle.session.getId()) break;
                } while(true);
            } else {
                // An id-0 session needs a non-empty list, or get(0) throws.
                tXSession = owner.sessions.get(0);
                index = 0;
            }
            // With no matching entry, nothing is removed and the bundle's session is simply
            // inserted. add(1, …) then needs at least one existing entry.
            if(tXSession != null) {
                owner.sessions.remove(tXSession);
            }
            owner.sessions.add(index, bundle.session);
            owner.refreshSessions();
            return;
        }
        owner.refreshSessions();
    }
}
