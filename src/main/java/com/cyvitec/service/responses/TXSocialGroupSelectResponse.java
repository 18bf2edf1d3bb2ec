/*
 * Carries a list of TXGroup objects; groups is null until setGroups stores the caller's list
 * reference.
 */
package com.cyvitec.service.responses;

import com.cyvitec.model.TXGroup;

import java.util.List;

public class TXSocialGroupSelectResponse extends BaseServiceResponse {

    private List<TXGroup> groups;

    public TXSocialGroupSelectResponse() {}

    public List<TXGroup> getGroups() {
        return groups;
    }

    public void setGroups(List<TXGroup> groups) {
        this.groups = groups;
    }
}
