/*
 * Groups TXUser lists by Integer key in one map; the map and its lists are stored as given,
 * without copies.
 */
package com.cyvitec.service.responses;

import com.cyvitec.model.TXUser;

import java.util.List;
import java.util.Map;

public class TXCoinRanksResponse extends BaseServiceResponse {
    private Map<Integer, List<TXUser>> ranks;

    public Map<Integer, List<TXUser>> getRanks() {
        return ranks;
    }

    public void setRanks(Map<Integer, List<TXUser>> ranks) {
        this.ranks = ranks;
    }
}
