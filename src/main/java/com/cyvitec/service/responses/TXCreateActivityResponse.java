/*
 * Wraps a single TXActivity in a create response; it stays null until setActivity stores one.
 */
package com.cyvitec.service.responses;

import com.cyvitec.model.TXActivity;

public class TXCreateActivityResponse extends BaseServiceResponse {
    private TXActivity activity;

    public TXActivity getActivity() {
        return activity;
    }

    public void setActivity(TXActivity activity) {
        this.activity = activity;
    }
}
