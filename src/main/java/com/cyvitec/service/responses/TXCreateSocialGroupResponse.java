/*
 * Holds one TXGroup for a service response; the group reads as null until setGroup stores one.
 */
package com.cyvitec.service.responses;

import com.cyvitec.model.TXGroup;

public class TXCreateSocialGroupResponse extends BaseServiceResponse {
    private TXGroup group;

    public TXGroup getGroup() {
        return group;
    }

    public void setGroup(TXGroup group) {
        this.group = group;
    }
}
