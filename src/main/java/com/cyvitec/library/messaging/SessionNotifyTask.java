/*
 * A Runnable that passes one session bundle to each of the center's main listeners. A listener is
 * called when the message belongs to the current session's school; otherwise it is called only if
 * isEnabled returns true.
 */
package com.cyvitec.library.messaging;

import com.cyvitec.library.UserSession;

class SessionNotifyTask implements Runnable {
    final MessageManager center;
    private final SessionMessageBundle event;

    SessionNotifyTask(MessageManager center2, SessionMessageBundle sessionMessage) {
        this.center = center2;
        this.event = sessionMessage;
    }

    @Override
    public void run() {
        for (MessageListener entry : this.center.listeners) {
            // A message from another school reaches only the enabled listeners; a null message
            // schoolId throws.
            if (this.event.message.schoolId.equals(UserSession.getInstance().schoolId)) {
                entry.onSessionChanged(this.event);
            } else if (entry.isEnabled()) {
                entry.onSessionChanged(this.event);
            }
        }
    }
}
