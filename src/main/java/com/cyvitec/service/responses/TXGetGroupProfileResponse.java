/*
 * Returns one TXGroup from a service call; because the group field is public, it can be read or
 * set directly as well as through the accessors.
 */
package com.cyvitec.service.responses;

import com.cyvitec.model.TXGroup;

public class TXGetGroupProfileResponse extends BaseServiceResponse {
    public TXGroup getGroup() {
        return group;
    }

    public void setGroup(TXGroup group) {
        this.group = group;
    }

    public TXGroup group;
}
