/*
 * Wraps one TXGroup; group stays null until setGroup stores the given object.
 */
package com.cyvitec.service.responses;

import com.cyvitec.model.TXGroup;

public class TXUpdateSocialGroupResponse extends BaseServiceResponse {

    private TXGroup group;

    public TXUpdateSocialGroupResponse() {}

    public TXGroup getGroup() {
        return group;
    }

    public void setGroup(TXGroup group) {
        this.group = group;
    }
}
