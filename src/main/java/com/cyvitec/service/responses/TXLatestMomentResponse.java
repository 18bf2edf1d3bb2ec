/*
 * Wraps a single TXMoment; moment is null after construction until setMoment stores the given
 * object.
 */
package com.cyvitec.service.responses;

import com.cyvitec.model.TXMoment;

public class TXLatestMomentResponse extends BaseServiceResponse {

    private TXMoment moment;

    public TXLatestMomentResponse(){}

    public TXMoment getMoment() {
        return moment;
    }

    public void setMoment(TXMoment moment) {
        this.moment = moment;
    }
}
