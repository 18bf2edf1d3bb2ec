/*
 * Pairs a list of TXGroup objects with a list of TXMoment objects in one reply. The two lists are
 * set separately, so nothing here ties a moment to a group or keeps the lists the same length.
 */
package com.cyvitec.service.responses;

import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXMoment;

import java.util.List;

public class TXMyRelatedGroupResponse extends BaseServiceResponse {


    private List<TXGroup> groups;
    private List<TXMoment> moments;

    public TXMyRelatedGroupResponse() {
        super();
    }

    public List<TXGroup> getGroups() {
        return groups;
    }


    public void setGroups(List<TXGroup> groups) {
        this.groups = groups;
    }

    public List<TXMoment> getMoments() {
        return moments;
    }

    public void setMoments(List<TXMoment> moments) {
        this.moments = moments;
    }
}
