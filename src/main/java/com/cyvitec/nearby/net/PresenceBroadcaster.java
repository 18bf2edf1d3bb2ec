/*
 * Advertises the local user to a group. After start it sends an announce envelope on the primary
 * channel 300 ms later and every 4 seconds after that. It also answers each beacon from another
 * user in the same group with that announcement at once, so a newcomer need not wait for the next
 * period. stop cancels the daemon timer, and a cancelled Timer accepts no new tasks, so the
 * instance cannot be restarted.
 */
package com.cyvitec.nearby.net;

import com.cyvitec.model.TXUser;

import java.util.Timer;

//进入群之后就不停的广播自己
public class PresenceBroadcaster {
    private static final String TYPE_BEACON = "qpmdb";
    private static final String TYPE_ANNOUNCE = "qpmda";

    private static final long INITIAL_DELAY_MS = 300;
    private static final long PERIOD_MS = 1000 * 4;

    public static final String MAC_ADDRESS_KEY = "mac-address";
    public static final String IP_ADDRESS_KEY = "ip-address";

    private final Timer timer;
    private final TXUser user;

    final NetworkManager manager;
    String payload;

    private final String localId;

    //localId那个群
    public PresenceBroadcaster(TXUser user, String id, NetworkManager networkManager) {
        this.user = user;
        this.localId = id;
        this.manager = networkManager;

        this.timer = new Timer(true);
    }

    public void stop(){
        timer.cancel();
    }

    public void start(String ip,String macAddress){
        NearbyMessage nearbyMessage = new NearbyMessage(user);
        // Built once per start; the timer task and the beacon replies both reuse this same
        // payload.
        payload = new MessageEnvelope(TYPE_ANNOUNCE,nearbyMessage.toJson()).toJson();
        PresenceTask presenceTask = new PresenceTask(this);
        timer.schedule(presenceTask,INITIAL_DELAY_MS,PERIOD_MS);
    }

    public void handleMessage(MessageEnvelope envelope) {
        if (envelope == null) {
            return;
        }

        if (!TYPE_BEACON.equals(envelope.getType())) {
            return;
        }

        BeaconMessage beaconMessage = BeaconMessage.parse(envelope.getPayload());
        if (beaconMessage.getUser().equals(user)) {
            return;
        }

        String id = beaconMessage.getGroupId();
        if (!localId.equals(id)) {
            return;
        }

        manager.sendPrimaryMessage(payload);
    }
}
