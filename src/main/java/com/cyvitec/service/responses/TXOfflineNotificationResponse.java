/*
 * Holds an int user ID and a TXOfflineNotice, each filled only through its setter; until then
 * affectedUserId reads 0 and info is null.
 */
package com.cyvitec.service.responses;

import com.cyvitec.model.TXOfflineNotice;

public class TXOfflineNotificationResponse extends BaseServiceResponse {
    //被动下线的用户id
    private int affectedUserId;
    //被动下线信息
    private TXOfflineNotice info;

    public TXOfflineNotificationResponse() {}

    public int getAffectedUserId() {
        return affectedUserId;
    }

    public TXOfflineNotice getInfo() {
        return info;
    }

    public void setAffectedUserId(int affectedUserId) {
        this.affectedUserId = affectedUserId;
    }

    public void setInfo(TXOfflineNotice info) {
        this.info = info;
    }
}
