/*
 * Timer task that, on each firing, asks its UserDiscovery to age peers and drop those whose
 * announcements stopped.
 */
package com.cyvitec.nearby.net;

import java.util.TimerTask;

final class DiscoveryCleanupTask extends TimerTask {
    final UserDiscovery owner;

    protected DiscoveryCleanupTask(UserDiscovery userDiscovery) {
        owner = userDiscovery;
    }

    @Override
    public void run() {
        owner.expireStaleUsers();
    }
}
