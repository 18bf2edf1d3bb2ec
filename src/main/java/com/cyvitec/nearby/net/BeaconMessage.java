package com.cyvitec.nearby.net;

import com.cyvitec.model.TXUser;

import org.json.JSONObject;

/**
 * 浏览广播（qpmdb）：发送者的地址信息、组id和目标用户id（0为所有人）
 */
public final class BeaconMessage {
    private static final String NAME_KEY = "name";
    private static final String GROUP_KEY = "group";
    private static final String TARGET_KEY = "target";

    private final TXUser user;
    private final String groupId;
    private long target;

    public BeaconMessage(TXUser user, String groupId) {
        this.user = user;
        this.groupId = groupId;
        this.target = 0;
    }

    /**
     * @return BeaconMessage，解析失败时为null
     */
    public static BeaconMessage parse(String joString) {
        BeaconMessage result = null;
        try {
            JSONObject jo = new JSONObject(joString);
            TXUser user = TXUser.userFromNearbyJson(jo.getJSONObject(NAME_KEY));
            if (user != null) {
                result = new BeaconMessage(user, jo.optString(GROUP_KEY, null));
                result.setTarget(jo.optLong(TARGET_KEY, 0));
            }
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    public TXUser getUser() {
        return user;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setTarget(long target) {
        this.target = target;
    }

    public long getTarget() {
        return target;
    }

    public String toJson() {
        String result = null;
        try {
            JSONObject jo = new JSONObject();
            jo.put(NAME_KEY, user.toNearbyBrowseJsonObject());
            jo.put(GROUP_KEY, groupId);
            if (target != 0) {
                jo.put(TARGET_KEY, target);
            }
            result = jo.toString();
        } catch (Exception e) {
        }
        return result;
    }
}
