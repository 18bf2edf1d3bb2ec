/*
 * Answers other group members' beacons and announcements by sending the local user's announce
 * envelope straight to each peer's private chat IP and port over the hotspot client. Replies are
 * rate limited per peer through one timestamp table: 4 seconds after a beacon, 10 seconds after an
 * announcement. Only refresh and setLocalUser build the payload, so one of them must run before
 * handleMessage. Sends made on the main thread are handed to background tasks.
 */
package com.cyvitec.nearby.net;

import com.cyvitec.model.TXUser;

import java.util.Hashtable;

//两个人之间的私聊通道
public class PrivateChatConnector {
    private static final String TYPE_BEACON = "qpmdb";
    private static final String TYPE_ANNOUNCE = "qpmda";

    private static final int BEACON_COOLDOWN_MS = 1000 * 4;
    private static final int ANNOUNCE_COOLDOWN_MS = 1000 * 10;

    public static final String MAC_ADDRESS_KEY = "mac-address";
    public static final String IP_ADDRESS_KEY = "ip-address";

    TXUser localUser;
    private String payload;
    private final String localId; //这个通道是那个特定小组的
    /**
     * Last reply time per peer, shared by both message types, so a reply to either one resets the
     * wait for both; clearCooldowns empties it.
     */
    private Hashtable<MessageReceiver, Long> lastSentAt;
    final NetworkManager manager;

    /**
     * Wraps the user, with the given target id, in an announce envelope; callers in this class
     * always pass target 0.
     */
    String buildPayload(TXUser user,long target){
        NearbyMessage nearbyMessage = new NearbyMessage(user);
        nearbyMessage.setTarget(target);
        return new MessageEnvelope(TYPE_ANNOUNCE,nearbyMessage.toJson()).toJson();
    }

    public PrivateChatConnector(TXUser user,String id,NetworkManager networkManager) {
        this.localUser = user;
        this.localId = id;
        this.manager = networkManager;
        lastSentAt = new Hashtable<MessageReceiver, Long>();
    }


    private void sendToPeer(String payload, String ipAddress, int port){
        if(TXUser.isOnMainThread()){
            new PeerBrowseTask(this).execute(payload,ipAddress,String.valueOf(port));
        }else{
            manager.sendHotspotMessage(payload,ipAddress,port);
        }
    }

    /**
     * True for a peer that was never replied to; otherwise true only once strictly more than
     * cooldownMs has passed. Example: a reply sent at 1000 with a 4000 ms cooldown blocks another
     * at 5000 and allows one at 5001.
     */
    private boolean isCooldownElapsed(MessageReceiver receiver, int cooldownMs) {
        Long sent = lastSentAt.get(receiver);
        return sent == null ? true : System.currentTimeMillis() - sent > cooldownMs;
    }

    private void broadcastPresence(){
        new UserBrowseTask(this).execute();
    }

    public void clearCooldowns() {
        lastSentAt.clear();
    }


    /**
     * Rebuilds the payload from localUser, sends it once on the primary channel, then starts a
     * UserBrowseTask.
     */
    public void refresh(String macAddress, String ipAddress) {
        //构造自己交换数据的有效负载
        payload = buildPayload(localUser,0);
        if(TXUser.isOnMainThread()){
            new IpNotifyTask(this).execute(payload);
        }else{
            manager.sendPrimaryMessage(payload);
        }
        broadcastPresence();
    }


    //更新本地用户的数据
    public void setLocalUser(TXUser user){
        this.localUser = user;
        payload = buildPayload(localUser,0);
    }

    //处理别人向自己发送的私聊请求
    public void handleMessage(MessageEnvelope envelope) {
        if (envelope == null)
            return;
        //广播确定对方是否在
        if (TYPE_BEACON.equals(envelope.getType())) {
            BeaconMessage beaconMessage = BeaconMessage.parse(envelope.getPayload());
            //接收到的广播不是自己的
            TXUser user = beaconMessage.getUser();
            //我不需要广播给我自己
            if (user.equals(localUser)) {
                return;
            }
            //继续校验其他信息是否和我发来的一致
            long target = beaconMessage.getTarget();
            // A beacon with target 0 is meant for everyone; a nonzero target must equal the local
            // user's id.
            if(target !=0 && target != localUser.getId()){
                return;
            }
            String id = beaconMessage.getGroupId();
            if (!localId.equals(id)) {
                return;
            }
            MessageReceiver receiver = MessageReceiver.of(user.getId());
            if(isCooldownElapsed(receiver,BEACON_COOLDOWN_MS)){
                // The reply goes to the beacon sender's private chat address, and the timestamp is
                // recorded whether or not the send succeeds.
                sendToPeer(payload,user.getPrivateChatIp(),user.getPrivateChatPort());
                lastSentAt.put(receiver,System.currentTimeMillis());
            }
            return;
        }else if(TYPE_ANNOUNCE.equals(envelope.getType())){
            NearbyMessage nearbyMessage = NearbyMessage.parse(envelope.getPayload());

            TXUser user = nearbyMessage.getUser();

            if (user.equals(localUser)) {
                return;
            }

            MessageReceiver receiver = MessageReceiver.of(user.getId());
            if(isCooldownElapsed(receiver,ANNOUNCE_COOLDOWN_MS)){
                //告诉对方
                sendToPeer(payload,user.getPrivateChatIp(),user.getPrivateChatPort());
                lastSentAt.put(receiver,System.currentTimeMillis());
            }
        }
    }
}
