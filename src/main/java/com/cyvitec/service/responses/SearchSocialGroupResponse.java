/*
 * Returns two separate lists in one response: TXGroup objects and TXMoment objects.
 */
package com.cyvitec.service.responses;

import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXMoment;

import java.util.List;

public class SearchSocialGroupResponse extends BaseServiceResponse {
    /**
     * The two lists are set independently, so either can be null or empty while the other holds
     * entries; no link between them is kept here.
     */
    private List<TXGroup> groups;
    private List<TXMoment> moments;

    public List<TXGroup> getGroups() {
        return groups;
    }

    public List<TXMoment> getMoments() {
        return moments;
    }

    public void setGroups(List<TXGroup> groups) {
        this.groups = groups;
    }

    public void setMoments(List<TXMoment> moments) {
        this.moments = moments;
    }
}
