/*
 * Carries a list of TXSchool objects from a service call; schoolList is null until setSchoolList
 * stores the given list.
 */
package com.cyvitec.service.responses;

import com.cyvitec.model.TXSchool;

import java.util.List;

public class TXGetSchoolsResponse extends BaseServiceResponse {
    private List<TXSchool> schoolList;

    public TXGetSchoolsResponse() {
    }

    public List<TXSchool> getSchoolList() {
        return schoolList;
    }

    public void setSchoolList(List<TXSchool> schoolList) {
        this.schoolList = schoolList;
    }
}
