package com.cyvitec.nearby.net;

/**
 * 网络变化监听器，由ConnectivityMonitor调用
 */
public interface NetworkListener {

    /**
     * 网络连上（或热点建立）
     */
    void onNetworkUp(boolean hotspot);

    /**
     * 网络断开，按注册的逆序调用
     */
    void onNetworkDown(boolean hotspot);

    /**
     * 网络变换之前
     */
    void onNetworkChanged();
}
