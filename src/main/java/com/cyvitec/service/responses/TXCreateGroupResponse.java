/*
 * Wraps one TXGroup in a service response; getGroup returns null until setGroup has been called.
 */
package com.cyvitec.service.responses;

import com.cyvitec.model.TXGroup;

public class TXCreateGroupResponse extends BaseServiceResponse {
    private TXGroup group;

    public TXGroup getGroup() {
        return group;
    }

    public void setGroup(TXGroup group) {
        this.group = group;
    }
}
