/*
 * Returns TXUser lists grouped under Integer keys in a map; the map is null until setMembers
 * stores the caller's reference.
 */
package com.cyvitec.service.responses;

import com.cyvitec.model.TXUser;

import java.util.List;
import java.util.Map;

public class TXGetSchoolMembersResponse extends BaseServiceResponse {
    private Map<Integer, List<TXUser>> members;

    public TXGetSchoolMembersResponse() {
        super();
    }

    public Map<Integer, List<TXUser>> getMembers() {
        return members;
    }

    public void setMembers(Map<Integer, List<TXUser>> members) {
        this.members = members;
    }
}
