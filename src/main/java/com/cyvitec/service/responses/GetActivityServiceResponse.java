/*
 * Wraps one TXActivity in a service response; the activity stays null until setActivity is called.
 */
package com.cyvitec.service.responses;

import com.cyvitec.model.TXActivity;

public class GetActivityServiceResponse extends BaseServiceResponse {
    private TXActivity activity;

    public TXActivity getActivity() {
        return activity;
    }

    public void setActivity(TXActivity activity) {
        this.activity = activity;
    }
}
