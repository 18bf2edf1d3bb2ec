/*
 * Returns TXUser lists keyed by Integer in a map, the same shape as TXGetSchoolMembersResponse;
 * members is null until setMembers stores it.
 */
package com.cyvitec.service.responses;

import com.cyvitec.model.TXUser;

import java.util.List;
import java.util.Map;

public class TXSwitchDefaultSchoolResponse extends BaseServiceResponse {
    private Map<Integer, List<TXUser>> members;

    public TXSwitchDefaultSchoolResponse() {
        super();
    }

    public Map<Integer, List<TXUser>> getMembers() {
        return members;
    }

    public void setMembers(Map<Integer, List<TXUser>> members) {
        this.members = members;
    }
}
