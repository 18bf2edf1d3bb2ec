/*
 * Holds one TXGroup for a detail reply; group is null until setGroup is called after the
 * no-argument constructor.
 */
package com.cyvitec.service.responses;

import com.cyvitec.model.TXGroup;

public class TXGetSocialGroupDetailResponse  extends BaseServiceResponse {

    private TXGroup group;

    public TXGetSocialGroupDetailResponse() {}

    public TXGroup getGroup() {
        return group;
    }

    public void setGroup(TXGroup group) {
        this.group = group;
    }
}
