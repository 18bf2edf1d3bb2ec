/*
 * Returns a list of TXGroup objects plus a separate total count; the two are set independently, so
 * the count need not equal the list's size.
 */
package com.cyvitec.service.responses;

import com.cyvitec.model.TXGroup;

import java.util.List;

public class TXGetGroupsResponse extends BaseServiceResponse {
    private List<TXGroup> groupList;
    /**
     * Reads 0 until setTotalCount is called.
     */
    private int totalCount;

    public TXGetGroupsResponse() {
    }

    public List<TXGroup> getGroupList() {
        return groupList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setGroupList(List<TXGroup> groupList) {
        this.groupList = groupList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
