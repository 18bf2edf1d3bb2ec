/*
 * Timer task run by PresenceBroadcaster that resends the broadcaster's current announce payload on
 * the primary channel.
 */
package com.cyvitec.nearby.net;

import java.util.TimerTask;

final class PresenceTask extends TimerTask {
    final PresenceBroadcaster owner;

    protected PresenceTask(PresenceBroadcaster presenceBroadcaster) {
        this.owner = presenceBroadcaster;
    }

    @Override
    public void run() {
        owner.manager.sendPrimaryMessage(owner.payload);
    }
}
