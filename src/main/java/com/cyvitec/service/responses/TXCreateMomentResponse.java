/*
 * Returns a moment id together with a map from topic Strings to Integer values.
 */
package com.cyvitec.service.responses;

import java.util.Map;

public class TXCreateMomentResponse extends BaseServiceResponse {
    private String momentId;
    /**
     * The map is stored as given, so it stays shared with the caller; it stays null if never set.
     */
    private Map<String, Integer> topics;

    public String getMomentId() {
        return momentId;
    }

    public Map<String, Integer> getTopics() {
        return topics;
    }

    public void setMomentId(String momentId) {
        this.momentId = momentId;
    }

    public void setTopics(Map<String, Integer> topics) {
        this.topics = topics;
    }
}
