package com.cyvitec.nearby.net;

import com.cyvitec.model.TXUser;

/**
 * 附近用户浏览监听器：发现用户、用户离开、当前网络名称变化
 */
public interface BrowseListener {

    void onPeerAdded(TXUser user, NetResponse response);

    void onPeerRemoved(TXUser user);

    /**
     * @param ssid 当前网络名称，停止浏览时为null
     */
    void onSsidChanged(String ssid);
}
