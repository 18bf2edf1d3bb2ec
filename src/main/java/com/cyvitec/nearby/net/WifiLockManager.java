package com.cyvitec.nearby.net;

import android.net.wifi.WifiManager;
import android.os.PowerManager;

/**
 * 网络可用期间持有的锁：组播锁（Android默认丢弃组播包）、wifi锁和CPU唤醒锁；
 * 网络连上时获取，断开时释放。
 */
public class WifiLockManager implements NetworkListener {
    private static final String TAG = "tx_nearby";

    private final WifiManager.MulticastLock multicastLock;
    private final WifiManager.WifiLock wifiLock;
    private final PowerManager.WakeLock wakeLock;

    public WifiLockManager(WifiManager wifiManager, PowerManager powerManager) {
        multicastLock = wifiManager.createMulticastLock(TAG);
        multicastLock.setReferenceCounted(false);
        wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, TAG);
        wifiLock.setReferenceCounted(false);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
        wakeLock.setReferenceCounted(false);
    }

    public void acquire() {
        multicastLock.acquire();
        wifiLock.acquire();
        wakeLock.acquire();
    }

    public void release() {
        if (multicastLock.isHeld()) {
            multicastLock.release();
        }
        if (wifiLock.isHeld()) {
            wifiLock.release();
        }
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @Override
    public void onNetworkUp(boolean hotspot) {
        acquire();
    }

    @Override
    public void onNetworkDown(boolean hotspot) {
        release();
    }

    @Override
    public void onNetworkChanged() {
    }
}
