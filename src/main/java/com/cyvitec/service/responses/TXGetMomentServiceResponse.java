/*
 * Wraps a single TXMoment for a service reply; moment stays null until setMoment is called on the
 * no-argument instance.
 */
package com.cyvitec.service.responses;

import com.cyvitec.model.TXMoment;

public class TXGetMomentServiceResponse extends BaseServiceResponse {
    private TXMoment moment;

    public TXGetMomentServiceResponse() {}

    public TXMoment getMoment() {
        return moment;
    }

    public void setMoment(TXMoment moment) {
        this.moment = moment;
    }
}
