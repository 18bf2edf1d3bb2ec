/*
 * A Runnable that passes one session bundle to each of the center's secondary listeners. A
 * listener is called when the message's school matches the current session's school; otherwise it
 * is called only if it reports itself enabled.
 */
package com.cyvitec.library.messaging;

import com.cyvitec.library.UserSession;

class SecondaryNotifyTask implements Runnable {
    final MessageManager center;
    private final SessionMessageBundle event;

    SecondaryNotifyTask(MessageManager center2, SessionMessageBundle sessionMessage) {
        this.center = center2;
        this.event = sessionMessage;
    }

    @Override
    public void run() {
        for (MessageListener entry : this.center.secondaryListeners) {
            // equals is called on the message's schoolId, so a null schoolId on the message throws
            // here.
            if (this.event.message.schoolId.equals(UserSession.getInstance().schoolId)) {
                entry.onSessionChanged(this.event);
            } else if (entry.isEnabled()) {
                entry.onSessionChanged(this.event);
            }
        }
    }
}
