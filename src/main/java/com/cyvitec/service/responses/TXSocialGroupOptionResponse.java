/*
 * Returns one TXGroup and one TXMoment together; each is set on its own after the no-argument
 * constructor, and either stays null if its setter is never called.
 */
package com.cyvitec.service.responses;

import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXMoment;

public class TXSocialGroupOptionResponse extends BaseServiceResponse {

    private TXGroup group;
    private TXMoment moment;

    public TXSocialGroupOptionResponse() {}

    public TXGroup getGroup() {
        return group;
    }

    public TXMoment getMoment() {
        return moment;
    }

    public void setGroup(TXGroup group) {
        this.group = group;
    }

    public void setMoment(TXMoment moment) {
        this.moment = moment;
    }
}
