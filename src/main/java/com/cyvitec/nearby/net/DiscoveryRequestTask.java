/*
 * Sends one beacon carrying the local user and group id on the primary channel;
 * UserDiscovery.start runs it once on a new thread.
 */
package com.cyvitec.nearby.net;

class DiscoveryRequestTask implements Runnable {
    final UserDiscovery owner;

    DiscoveryRequestTask(UserDiscovery userDiscovery) {
        owner = userDiscovery;
    }

    @Override
    public void run() {
        BeaconMessage beaconMessage = new BeaconMessage(owner.localUser,owner.groupId);
        MessageEnvelope messageEnvelope = new MessageEnvelope("qpmdb",beaconMessage.toJson());
        owner.manager.sendPrimaryMessage(messageEnvelope.toJson());
    }
}
