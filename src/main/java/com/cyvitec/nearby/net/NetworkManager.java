/*
 * Owns the device's local-network transport: two multicast channels (primary and secondary
 * group/port pairs), a hotspot server and client for direct messages, a wifi/power lock and the
 * hotspot helper. initialize must run first. It builds every channel, binds the channels to the
 * hotspot interface when a hotspot is up and otherwise to the local interface, and registers this
 * object and the given listeners with the connectivity monitor. The monitor then drives
 * onNetworkDown, which stops all channels, and onNetworkUp, which rebinds and restarts them.
 * startNetwork and stopHotspot move the device into and out of hosting a hotspot, turning wifi and
 * mobile data off and back on around it.
 */
package com.cyvitec.nearby.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.cyvitec.nearby.hotspot.HotspotManager;
import com.cyvitec.nearby.hotspot.HotspotSession;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.logging.Level;
import java.util.logging.Logger;

public class NetworkManager implements NetworkListener {
    /**
     * Group and port of the primary channel; sendPrimaryMessage sends on it, and the discovery and
     * presence classes use it for their beacons and announcements.
     */
    private static final String PRIMARY_ADDRESS = "229.32.153.251";
    private static final int PRIMARY_PORT = 38101;
    /**
     * Group and port of the secondary channel; sendSecondaryMessage sends on it, and traffic
     * received through its listener goes to onSecondaryMessage.
     */
    private static final String SECONDARY_ADDRESS = "229.32.153.253";
    private static final int SECONDARY_PORT = 38103;

    private static final Logger LOGGER = Logger.getLogger(
            NetworkManager.class.getName());

    private HotspotManager hotspotHelper = null;
    /**
     * Package-visible so NetworkDownWatcher can pause it once a hotspot comes up.
     */
    ConnectivityMonitor connectivityMonitor = null;
    private WifiLockManager lockManager = null;
    /**
     * Set by initialize. When false, no hotspot server or client exists, and hotspot sends and
     * port lookups fail fast.
     */
    private boolean hotspotEnabled = false;

    private MulticastSender primarySender = null;

    private MulticastReceiver primaryReceiver = null;

    private MulticastSender secondarySender = null;

    private MulticastReceiver secondaryReceiver = null;

    private HotspotServer hotspotServer = null;

    private HotspotClient hotspotClient = null;

    /**
     * PrimaryListener and SecondaryListener read this on every message, so it may be set or
     * replaced after initialize; while it is null, incoming messages are dropped.
     */
    ChatEventListener listener;

    private Context context = null;
    private ConnectivityManager connectivityManager = null;
    /**
     * Written by suspendNetworks so that restoreNetworks re-enables only what was on before
     * hosting began.
     */
    private boolean wifiWasEnabled = false;
    private boolean mobileDataWasEnabled = false;

    /**
     * Looks up the ConnectivityManager method by name through reflection and invokes it; lookup or
     * invocation failures surface as the declared exceptions.
     */
    private void setMobileData(boolean enabled)
            throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        final Method setMethod = connectivityManager.getClass()
                .getMethod("setMobileDataEnabled", boolean.class);
        setMethod.invoke(connectivityManager, enabled);
    }

    private boolean setWifiEnabled(boolean enabled) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wifiManager.setWifiEnabled(enabled);
    }

    /**
     * Records the current wifi and mobile data state, then turns each one off if it was on. A
     * failure to read the mobile data state propagates to startNetwork; a failure to switch it off
     * is printed and ignored. Phone type NONE skips the mobile data step on devices without a
     * phone radio.
     */
    private void suspendNetworks() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        wifiWasEnabled = isWifiEnabled();
        mobileDataWasEnabled = isMobileDataEnabled();
        if (wifiWasEnabled) {
            setWifiEnabled(false);
        }
        if (mobileDataWasEnabled && getPhoneType() != TelephonyManager.PHONE_TYPE_NONE) {
            try {
                setMobileData(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Reverses suspendNetworks using the recorded flags; while both flags are still false, calling
     * it re-enables nothing.
     */
    private void restoreNetworks() {
            if (wifiWasEnabled) {
        setWifiEnabled(true);
    }

    if (mobileDataWasEnabled && getPhoneType() != TelephonyManager.PHONE_TYPE_NONE) {
        try {
            setMobileData(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    }

    private boolean isWifiEnabled() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wifiManager.isWifiEnabled();
    }

    /**
     * Reads the mobile data state through reflection; the Boolean result is unboxed on return.
     */
    private boolean isMobileDataEnabled() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        final Method getMethod = connectivityManager.getClass().getMethod("getMobileDataEnabled");
        Boolean enabled = (Boolean) getMethod.invoke(connectivityManager);
        return enabled;
    }

    private boolean isAirplaneModeOn() {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 1;
    }

    private int getPhoneType() {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getPhoneType();
    }

    /**
     * Full shutdown: stops every channel, releases the lock and unregisters from the monitor. The
     * monitor and hotspot helper are used without null checks, so initialize must have run.
     */
    public void stop(){
        if(primarySender != null){
            primarySender.stop();
        }
        if(primaryReceiver != null){
            primaryReceiver.stop();
        }
        if(secondarySender != null){
            secondarySender.stop();
        }
        if(secondaryReceiver != null){
            secondaryReceiver.stop();
        }
        if(hotspotServer != null){
            hotspotServer.stop();
        }
        if(hotspotClient != null){
            hotspotClient.stop();
        }
        if(lockManager != null){
            lockManager.release();
        }
        connectivityMonitor.unregister();
        // Hosting is captured before stopHotspot, so networks are restored only when this device
        // was the hotspot host, matching the suspend done in startNetwork.
        boolean hosting = hotspotHelper.getSession() != null && hotspotHelper.getSession().getHosting();
        hotspotHelper.stopHotspot();
        if (hosting) {
            restoreNetworks();
        }

    }

    public void setListener(ChatEventListener listener) {
        this.listener = listener;
    }

    public void addNetworkListener(NetworkListener networkListener) {
        if(connectivityMonitor != null){
            connectivityMonitor.addListener(networkListener);
        }
    }

    /**
     * Does nothing until initialize has created the primary channel.
     */
    public void sendPrimaryMessage(String payload) {
        if(primaryReceiver != null){
            primaryReceiver.sendMessage(payload);
        }
    }
    /**
     * Suspends wifi and mobile data, requests a hotspot with this SSID and returns at once; the
     * outcome arrives later through connectionCallback on a NetworkDownWatcher thread. It needs a
     * successful initialize, which supplies context and connectivityManager.
     */
    public void startNetwork(String SSID,ConnectionCallback connectionCallback) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        suspendNetworks();
        hotspotHelper.createHotspot(SSID);
        NetworkDownWatcher hotspotStartWatcher = new NetworkDownWatcher(this, connectionCallback);
        hotspotStartWatcher.start();
    }

    //网络断开，关闭所有的连接。
    @Override
    public void onNetworkDown(boolean hotspot) {
        // Unlike stop, keeps the lock, the monitor registration and the channel objects, so
        // onNetworkUp can rebind and restart them.
        LOGGER.log(Level.SEVERE, new String("----networkWentDown---"), new String("hotspot"));
        if(primarySender != null){
            primarySender.stop();
        }
        if(primaryReceiver != null){
            primaryReceiver.stop();
        }
        if(secondarySender != null){
            secondarySender.stop();
        }
        if(secondaryReceiver != null){
            secondaryReceiver.stop();
        }
        if(hotspotServer != null){
            hotspotServer.stop();
        }
        if(hotspotClient != null){
            hotspotClient.stop();
        }
        //不是热点主机时清除热点会话
        if(hotspotHelper.getSession() != null){
            if(!hotspotHelper.getSession().getHosting()){
                hotspotHelper.clearSession();
            }
        }
    }

    @Override
    public void onNetworkChanged() {

    }

    /**
     * Builds everything in order: the monitor and helper, the lock (taken only if already
     * connected), both multicast channels, then the optional hotspot server and client. If
     * acquiring the lock throws, it unregisters the monitor and returns false, and context and
     * connectivityManager stay unset, because they are stored only at the end of a successful run.
     */
    public boolean initialize(Context context, boolean enableHotspot, NetworkListener networkService, NetworkListener broadcaster) {
        connectivityMonitor = new ConnectivityMonitor(context);
        hotspotHelper = new HotspotManager(context);
        hotspotEnabled = enableHotspot;
        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);

        PowerManager powerManager = (PowerManager) context
                .getSystemService(Context.POWER_SERVICE);

        lockManager = new WifiLockManager(wifiManager, powerManager);

        try {
            if (connectivityMonitor.isConnected()) {
                lockManager.acquire();
            }
        } catch (Exception ex) {
            LOGGER.log(Level.SEVERE, ex.toString());
            connectivityMonitor.unregister();
            return false;
        }

        // Get a new primary sender
        primarySender = new MulticastSender(PRIMARY_ADDRESS, PRIMARY_PORT);

        // Get a new primary receiver
        primaryReceiver = new MulticastReceiver(PRIMARY_ADDRESS, PRIMARY_PORT);

        // Assign the sender the primary message listener
        primarySender.setListener(new PrimaryListener(this));

        // Find the interface to bind to
        NetworkInterface iface = null;
        // A running hotspot takes precedence for binding. When no interface is found, the channels
        // are created unbound and the hotspot server and client are not started; onNetworkUp binds
        // and starts them later.
        if (isHotspotActive()) {
            iface = hotspotHelper.findHotspotInterface();
        } else {
            iface = connectivityMonitor
                    .findLocalInterface();
        }

        if (iface != null) {
            primarySender.bindInterface(iface);
            primaryReceiver.bindInterface(iface);
        }

        // Get a new secondary sender
        secondarySender = new MulticastSender(SECONDARY_ADDRESS, SECONDARY_PORT);

        // Get a new secondary receiver
        secondaryReceiver = new MulticastReceiver(SECONDARY_ADDRESS, SECONDARY_PORT);

        // Assign the sender the secondary message listener
        secondarySender.setListener(new SecondaryListener(this));

        // Bind the sender and receiver to the adapter's IP
        if (iface != null) {
            secondarySender.bindInterface(iface);
            secondaryReceiver.bindInterface(iface);
        }

        // Check if the hotspot is enable
        if (enableHotspot) {

            // Create the hotspot server and client
            hotspotServer = new HotspotServer();
            hotspotClient = new HotspotClient();

            // Bind the hotspot server to the message listener
            hotspotServer.setMessageListener(new SecondaryListener(this));

            // Start the hotspot server and client if we have an adapter
            if (iface != null) {
                // Started only when an interface exists; direct messages the server receives reach
                // listener.onSecondaryMessage, the same path as secondary multicast traffic.
                hotspotServer.start();
                hotspotClient.start();
            }
        }

        // Add the connectivity lock system as a network listener
        connectivityMonitor.addListener(lockManager);
        // Registers itself so connectivity changes reach onNetworkDown and onNetworkUp.
        connectivityMonitor.addListener(this);
        connectivityMonitor.addListener(broadcaster);
        connectivityMonitor.addListener(networkService);

        // Store the context
        this.context = context;
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return true;
    }

    /**
     * Returns false without sending when hotspots are disabled, the client is missing, ip is null,
     * or port is 0, the value getHotspotPort reports when there is no server.
     */
    public boolean sendHotspotMessage(String payload, String ip, int port) {
        if (!hotspotEnabled || port == 0 || ip == null || hotspotClient == null) {
            return false;
        }

        return hotspotClient.sendMessage(payload, ip, port);
    }

    /**
     * Prefers the hotspot's MAC while a hotspot is active; returns null before initialize.
     */
    public String getMacAddress() {
        if (hotspotHelper != null && hotspotHelper.isHotspotActive()) {
            return hotspotHelper.getMacAddress();
        }

        if (connectivityMonitor == null) {
            return null;
        }

        return connectivityMonitor
                .getMacAddress();
    }

    public void removeNetworkListener(NetworkListener networkListener) {
        if(connectivityMonitor != null){
            connectivityMonitor.removeListener(networkListener);
        }
    }

    public void sendSecondaryMessage(String payload) {
        if (secondaryReceiver == null) {
            return;
        }

        secondaryReceiver.sendMessage(payload);
    }

    //网络恢复，重新绑定所有的连接。
    @Override
    public void onNetworkUp(boolean hotspot) {
        // Refreshes the hotspot session, then picks an interface the same way initialize does and
        // rebinds every channel that exists; when no interface is found, nothing is rebound or
        // restarted.
        hotspotHelper.refreshSession();
        NetworkInterface iface;
        if (isHotspotActive()) {
            iface = hotspotHelper.findHotspotInterface();
        } else {
            iface = connectivityMonitor
                    .findLocalInterface();
        }

        if (iface != null) {
            if(primarySender != null){
                primarySender.bindInterface(iface);
            }
            if(primaryReceiver != null){
                primaryReceiver.bindInterface(iface);
            }
            if(secondarySender != null){
                secondarySender.bindInterface(iface);
            }
            if(secondaryReceiver != null){
                secondaryReceiver.bindInterface(iface);
            }
            if(hotspotServer != null){
                // The server and client exist only when initialize was called with enableHotspot
                // true.
                hotspotServer.start();
            }
            if(hotspotClient != null){
                hotspotClient.start();
            }
        }
    }

    /**
     * Same precedence as getMacAddress: the hotspot IP while a hotspot is active, otherwise the
     * local host address, and null before initialize.
     */
    public String getIpAddress() {
        if (hotspotHelper != null && hotspotHelper.isHotspotActive()) {
            return hotspotHelper.getHotspotIp();
        }

        if (connectivityMonitor == null) {
            return null;
        }

        return connectivityMonitor
                .getHostAddress();
    }

    /**
     * Unlike the address getters, this assumes initialize has run.
     */
    public boolean isHotspotActive()
    {
        return hotspotHelper.isHotspotActive();
    }

    public boolean connectHotspot(String ssid) {
        return hotspotHelper.joinHotspot(ssid);
    }

    /**
     * 0 means no hotspot port is available; sendHotspotMessage rejects that value.
     */
    public int getHotspotPort() {
        if (!hotspotEnabled || hotspotServer == null) {
            return 0;
        }

        return hotspotServer.getPort();
    }

    public String getSsid() {
        if(hotspotHelper.isHotspotActive()){
            return hotspotHelper.getSessionSsid();
        }
        return connectivityMonitor.getSsid();
    }

    /**
     * An active hotspot counts as connected even when the monitor sees no network.
     */
    public boolean isConnected() {
        //判断当前网络情况
        if(hotspotHelper.isHotspotActive()){
            return true;
        }
        return connectivityMonitor.isConnected();
    }

    /**
     * Only when this device was hosting does it resume the connectivity monitor, which
     * NetworkDownWatcher paused when the hotspot came up, and restore the suspended networks.
     */
    public void stopHotspot() {
        boolean shouldNotify = hotspotHelper.getSession() != null && hotspotHelper.getSession().getHosting();

        hotspotHelper.stopHotspot();

        if (shouldNotify) {
            connectivityMonitor.resume();
            restoreNetworks();
        }
    }

    public HotspotSession getHotspotConfig(){
        return hotspotHelper.getSession();
    }

}
