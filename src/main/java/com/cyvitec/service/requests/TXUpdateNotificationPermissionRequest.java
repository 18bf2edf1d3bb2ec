/*
 * Carries one user's notification permission settings as a map from Integer keys to Integer
 * values.
 */
package com.cyvitec.service.requests;

import java.util.Map;

public class TXUpdateNotificationPermissionRequest extends BaseServiceRequest {
    private int userId;
    /**
     * The setter keeps the caller's map itself, not a copy, so later changes to that map show in
     * this request; it is null until set.
     */
    private Map<Integer, Integer> permissionMap;

    public Map<Integer, Integer> getPermissionMap() {
        return permissionMap;
    }

    public int getUserId() {
        return userId;
    }

    public void setPermissionMap(Map<Integer, Integer> permissionMap) {
        this.permissionMap = permissionMap;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
