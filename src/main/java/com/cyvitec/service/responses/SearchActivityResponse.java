/*
 * Wraps a list of TXActivity results in a service response; the list is kept by reference and is
 * null until set.
 */
package com.cyvitec.service.responses;

import com.cyvitec.model.TXActivity;

import java.util.List;

public class SearchActivityResponse extends BaseServiceResponse {
    private List<TXActivity> activities;

    public List<TXActivity> getActivities() {
        return activities;
    }

    public void setActivities(List<TXActivity> activities) {
        this.activities = activities;
    }
}
