/*
 * Carries a list of TXMoment objects; the list is null after construction and is only filled
 * through setMoments, which stores the given reference.
 */
package com.cyvitec.service.responses;

import com.cyvitec.model.TXMoment;

import java.util.List;

public class TXGetMomentsByGroupResponse extends BaseServiceResponse{
    private List<TXMoment> moments;

    public TXGetMomentsByGroupResponse() {
    }

    public List<TXMoment> getMoments() {
        return moments;
    }

    public void setMoments(List<TXMoment> moments) {
        this.moments = moments;
    }
}
