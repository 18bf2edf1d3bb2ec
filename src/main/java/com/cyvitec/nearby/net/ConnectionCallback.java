package com.cyvitec.nearby.net;

/**
 * 建立热点的结果回调（HotspotStartWatcher最多等待30秒）
 */
public interface ConnectionCallback {

    void onResult(boolean success);
}
