/*
 * Wraps a list of TXCrowdFoundingMember objects in a service response; the list is kept by
 * reference and is null until setMembers is called.
 */
package com.cyvitec.service.responses;

import com.cyvitec.model.TXCrowdFoundingMember;

import java.util.List;

public class TXGetCrowdFoundingMembersResponse extends BaseServiceResponse {
    private List<TXCrowdFoundingMember> members;

    public List<TXCrowdFoundingMember> getMembers() {
        return members;
    }

    public void setMembers(List<TXCrowdFoundingMember> members) {
        this.members = members;
    }
}
