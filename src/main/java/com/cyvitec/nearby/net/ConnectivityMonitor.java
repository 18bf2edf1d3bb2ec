/*
 * Tracks whether the device is on a Wi-Fi network and tells registered NetworkListener objects
 * when that changes. The Android connectivity broadcast drives onReceive, which compares the live
 * Wi-Fi state with the cached connected flag and calls the notify methods. Up events reach
 * listeners in registration order and down events in reverse order. findLocalInterface matches the
 * Wi-Fi IP against the device's interfaces and caches the host address, MAC and SSID as a side
 * effect. pause and resume let a caller suspend change handling until Wi-Fi is available again.
 */
package com.cyvitec.nearby.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.ListIterator;

/**
 * 监视wifi网络变化
 * 
 */
public class ConnectivityMonitor extends BroadcastReceiver {
    private final Context context;

    /**
     * 网络监听器列表
     */
    private final List<NetworkListener> listeners;

    /**
     * 是否注册wifi网络变化广播
     */
    private boolean registered;

    /**
     * 是否连接了wifi网络
     */
    private boolean connected;
    private String macAddress;

    /**
     * 当前主机地址，xx.xx.xx.xx形式
     */
    private String hostAddress;
    private String ssid;
    private boolean paused;

    /**
     * 读取高位大端模式的int
     * 
     * @param bb 指定的数据
     * @param offset 指定的偏移量
     * @return 结果，数据不足4字节时为-1
     */
    private static final int readBigEndianInt(byte[] bb, int offset) {
        // Returns -1 when bb is null or fewer than four bytes remain from offset; otherwise the
        // four bytes form a big-endian int, so bytes 192,168,1,5 give 0xC0A80105. For a 16-byte
        // IPv6 address only the first four bytes are read.
        return bb == null || (bb.length - offset < 4) ? -1
                : ((bb[offset] & 0xff) << 24) + ((bb[offset + 1] & 0xff) << 16)
                        + ((bb[offset + 2] & 0xff) << 8) + (bb[offset + 3] & 0xff);
    }

    /**
     * 调用所有等待的监听器，wifi网络连接
     * @param firstTime 传给监听器的标志
     */
    private synchronized void notifyConnected(boolean firstTime) {
        // Listeners get onNetworkChanged first, and connected is set before any onNetworkUp, so a
        // listener that calls isConnected during the callback sees true.
        notifyBeforeChange();
        connected = true;

        // Iterating a copy means a listener that adds or removes listeners during its callback
        // does not disturb this loop.
        List<NetworkListener> listeners = new ArrayList<NetworkListener>(this.listeners);
        for (NetworkListener listener : listeners) {
            listener.onNetworkUp(firstTime);
        }
        listeners.clear();
    }

    /**
     * 按注册的逆序调用所有等待的监听器，wifi网络断开
     * @param firstTime 传给监听器的标志
     */
    private synchronized void notifyDisconnected(boolean firstTime) {
        // The flag is cleared before listeners run, so isConnected already reports false inside
        // onNetworkDown.
        connected = false;

        List<NetworkListener> listeners = new ArrayList<NetworkListener>(this.listeners);
        NetworkListener listener = null;
        // Starting the iterator at size and walking backwards tears listeners down in the reverse
        // of the order they were added.
        ListIterator<NetworkListener> itr = listeners.listIterator(listeners.size());

        while (itr.hasPrevious()) {
            listener = itr.previous();
            listener.onNetworkDown(firstTime);
        }
        listeners.clear();
    }

    /**
     * 调用所有等待的监听器，wifi网络变换之前
     */
    private synchronized void notifyBeforeChange() {
        for (NetworkListener listener : this.listeners) {
            listener.onNetworkChanged();
        }
    }

    /**
     * 是否连接了wifi网络
     * @return true,连上wifi
     */
    private boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        boolean networkAvailable = info != null && info.isConnected();
        // True only when an active network exists, reports itself connected, and is of type Wi-Fi;
        // a mobile data connection counts as not connected.
        return networkAvailable ? info.getType() == ConnectivityManager.TYPE_WIFI : false;
    }

    /**
     * 构造函数
     * @param context 上下文
     */
    public ConnectivityMonitor(Context context) {
        this.context = context;
        this.listeners = new ArrayList<NetworkListener>();
        // The flag is set before registering so that a broadcast delivered right after
        // registration is not dropped by onReceive.
        this.registered = true;

        IntentFilter ipChangeFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(this, ipChangeFilter);

        // The initial state is read directly rather than waiting for the first broadcast, so
        // isConnected is meaningful as soon as construction ends.
        this.connected = this.isWifiConnected();
        this.macAddress = null;
        this.hostAddress = null;
        this.paused = false;
    }

    /**
     * 添加网络变换监听器
     * @param listener 指定的网络变换监听器
     */
    public void addListener(NetworkListener listener) {
        if (listener != null) {
            this.listeners.add(listener);
        }
    }

    /**
     * 是否连接wifi网络
     * @return true,连上wifi
     */
    public boolean isConnected() {
        return this.connected;
    }

    /**
     * 找出本地网络接口
     * @return 网络接口
     */
    public NetworkInterface findLocalInterface() {
        NetworkInterface result = null;

        if (this.isConnected()) {
            WifiManager wifiManager = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            Enumeration<NetworkInterface> interfaces = null;
            try {
                interfaces = NetworkInterface.getNetworkInterfaces();
            } catch (SocketException e) {
                return result;
            }

            int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
            this.macAddress = wifiManager.getConnectionInfo().getMacAddress();
            this.ssid = wifiManager.getConnectionInfo().getSSID();

            // get rid of endianness problems by byte-swapping now, and then
            // comparing with readBigEndianInt() of each interface address
            int swappedAddress = Integer.reverseBytes(ipAddress);

            while (interfaces.hasMoreElements()) {
                result = interfaces.nextElement();
                Enumeration<InetAddress> addresses = result.getInetAddresses();

                while (addresses.hasMoreElements()) {
                    InetAddress adr = addresses.nextElement();
                    byte[] add = adr.getAddress();
                    int address = readBigEndianInt(adr.getAddress(), 0);
                    if (address == ipAddress || address == swappedAddress) {
                        try {
                            // On a match the address is formatted as dotted text and cached; if
                            // that fails, the interface is still returned but hostAddress keeps
                            // its earlier value.
                            this.hostAddress = InetAddress.getByAddress(add).getHostAddress();
                            return result;
                        } catch (UnknownHostException e) {
                            e.printStackTrace();
                            return result;
                        }
                    }

                }
            }
            // No interface carries the Wi-Fi address, so null is returned and hostAddress is not
            // updated.
            return null;
        }

        return result;

    }

    /**
     * 移除网络变化侦听器
     * @param listener 网络侦听器
     */
    public void removeListener(NetworkListener listener) {
        if (listener != null && this.listeners.contains(listener)) {
            this.listeners.remove(listener);
        }
    }

    /**
     * 取消注册wifi网络变化监听
     */
    public void unregister() {
        this.registered = false;
        // The flag is cleared first so that a broadcast already queued for delivery is ignored by
        // onReceive.
        this.context.unregisterReceiver(this);
    }

    /**
     * 得到本地ip地址
     * @return ip地址字符
     */
    public String getHostAddress() {
        return this.hostAddress;
    }

    
    /**
     * 得到mac地址
     * @return mac地址 
     */
    public String getMacAddress() {
        return this.macAddress;
    }

    /**
     * 得到wifi ssid名字
     * @return ssid名字
     */
    public String getSsid() {
        return this.ssid;
    }

    /**
     * 暂停监视：通知监听器断开后再连接，之后在wifi再次可用前忽略网络变化
     */
    public void pause() {
        // 如果已连接，先通知断开网络
        if (this.connected) {
            this.notifyDisconnected(true);
        }
        // After pause, isConnected is false and hostAddress is null even though listeners were
        // just given onNetworkUp. onReceive then ignores broadcasts until Wi-Fi is available and
        // calls resume. Because connected is false at that point, onReceive follows with
        // notifyConnected.
        this.paused = true;
        this.notifyConnected(true);
        this.connected = false;
        this.hostAddress = null;
    }

    /**
     * 恢复监视，通知监听器网络断开
     */
    public void resume() {
        this.paused = false;
        this.notifyDisconnected(true);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (this.registered) {
            boolean networkAvailable = this.isWifiConnected();

            if (this.paused) {
                if (networkAvailable) {
                    this.resume();
                } else {
                    return;
                }
            }
            // we are not connected to the wifi but network is up
            if (networkAvailable && !connected) {
                this.notifyConnected(true);
            }
            // we are connected to the wifi but network is down
            else if (!networkAvailable && connected) {
                this.notifyDisconnected(true);
            } else if (networkAvailable && connected) {
                // While Wi-Fi stays up, the interface is rescanned, and a changed address is
                // reported as down followed by up; a previous null address, as right after pause,
                // never triggers this.
                String prev = this.hostAddress;
                this.findLocalInterface();
                if (prev != null && !prev.equals(this.hostAddress)) {
                    // ip地址变化，重新通知断开和连接
                    this.notifyDisconnected(true);
                    this.notifyConnected(true);
                }
            }
        }
    }

}
