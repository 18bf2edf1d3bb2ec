package com.cyvitec.nearby.net;

import com.cyvitec.model.TXUser;

import org.json.JSONObject;

/**
 * 用户离开的通知（qpmdq），与BeaconMessage同样的格式：{"name":{用户},"group":组id}
 */
public final class PeerAnnouncement {
    private static final String NAME_KEY = "name";
    private static final String GROUP_KEY = "group";

    private final TXUser user;
    private final String groupId;

    private PeerAnnouncement(TXUser user, String groupId) {
        this.user = user;
        this.groupId = groupId;
    }

    /**
     * @return PeerAnnouncement，解析失败时为null
     */
    public static PeerAnnouncement parse(String joString) {
        try {
            JSONObject jo = new JSONObject(joString);
            TXUser user = TXUser.userFromNearbyJson(jo.getJSONObject(NAME_KEY));
            return user == null ? null : new PeerAnnouncement(user, jo.optString(GROUP_KEY, null));
        } catch (Exception e) {
            return null;
        }
    }

    public TXUser getUser() {
        return user;
    }

    public String getGroupId() {
        return groupId;
    }
}
