/*
 * Reports a boolean active flag together with a TXOfflineNotice; actived defaults to false and
 * info to null until their setters run.
 */
package com.cyvitec.service.responses;

import com.cyvitec.model.TXOfflineNotice;

public class VerifyLogonStatusResponse extends BaseServiceResponse {

    private boolean actived;
    private TXOfflineNotice info;

    public boolean isActived() {
        return actived;
    }

    public void setActived(boolean actived) {
        this.actived = actived;
    }

    public void setInfo(TXOfflineNotice info) {
        this.info = info;
    }

    public TXOfflineNotice getInfo() {
        return info;
    }

}
