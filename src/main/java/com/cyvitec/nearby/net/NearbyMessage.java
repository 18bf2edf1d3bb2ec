/*
 * Converts a nearby user, plus an optional target user id, to and from JSON, with the user as an
 * object under the name key and the id under target. A target of 0 means no target: toJson omits
 * it, and parse leaves it at 0 when the key is absent, so the value survives a round trip.
 */
package com.cyvitec.nearby.net;

import com.cyvitec.model.TXUser;

import org.json.JSONObject;

/**
 * 附近消息
 * 
 */
public final class NearbyMessage {
    /**
     * json对象名字标识
     */
    private static final String NAME_KEY = "name";
    /**
     * 目标标识
     */
    private static final String TARGET_KEY = "target";

    /**
     * 周围用户
     */
    private final TXUser user;

    /**
     * 目标接收用户id
     */
    private long target;

    /**
     * 解析json对象为NearbyMessage类型的消息
     * @param joString json对象字符
     * @return NearbyMessage，解析失败时为null
     */
    public static NearbyMessage parse(String joString) {
        NearbyMessage result = null;

        try {
            // Any failure, including a missing name object or a non-numeric target, ends in the
            // catch and yields null instead of a partial message.
            JSONObject jo = new JSONObject(joString);
            JSONObject nameObj = jo.getJSONObject(NAME_KEY);
            result = new NearbyMessage(TXUser.userFromNearbyJson(nameObj));
            if (jo.has(TARGET_KEY)) {
                result.setTarget(jo.getLong(TARGET_KEY));
            }
        } catch (Exception e) {
            result = null;
        }

        return result;
    }

    /**
     * 构造函数，初始化用户user
     * @param user 用户
     */
    public NearbyMessage(TXUser user) {
        this.user = user;
        this.target = 0;
    }

    /**
     * 得到用户user
     * @return 用户user
     */
    public TXUser getUser() {
        return this.user;
    }

    /**
     * 设置标识target
     * @param target 指定的标识
     */
    public void setTarget(long target) {
        this.target = target;
    }

    /**
     * 得到目标接收用户id
     * @return 用户id
     */
    public long getTarget() {
        return this.target;
    }

    /**
     * 创建信息字符串
     * @return json字符串
     */
    public String toJson() {
        String result = null;
        try {
            JSONObject messageJO = new JSONObject();
            messageJO.put(NAME_KEY, this.getUser().toNearbyJsonObject());
            if (this.getTarget() != 0) {
                messageJO.put(TARGET_KEY, this.getTarget());
            }
            // If building the JSON throws, the exception is swallowed and null is returned.
            result = messageJO.toString();
        } catch (Exception e) {
        }
        return result;
    }

}
