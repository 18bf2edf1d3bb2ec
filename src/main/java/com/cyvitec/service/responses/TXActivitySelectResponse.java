/*
 * Carries a TXActivity list in a service response; the stored list is the caller's own object, so
 * later edits to it are visible here.
 */
package com.cyvitec.service.responses;

import com.cyvitec.model.TXActivity;

import java.util.List;

public class TXActivitySelectResponse extends BaseServiceResponse {
    private List<TXActivity> activities;

    public List<TXActivity> getActivities() {
        return activities;
    }

    public void setActivities(List<TXActivity> activities) {
        this.activities = activities;
    }
}
