/*
 * Creates, joins and tears down a Wi-Fi hotspot. The hotspot's SSID and WPA password are both
 * derived from a digit-only name, and reflection reaches hidden WifiManager and
 * ConnectivityManager methods. A host calls createHotspot and a client calls joinHotspot with the
 * same name; each builds a WifiConfiguration through createConfiguration and records the outcome
 * in a HotspotSession. The TXCL- prefix in the SSID is how isOwnHotspotActive and refreshSession
 * recognise these networks. apConfig, session, previousNetworkId, hotspotIp and macAddress are
 * shared state that stopHotspot resets, and findHotspotInterface must run before getHotspotIp or
 * getMacAddress return anything but null.
 */
package com.cyvitec.nearby.hotspot;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

public class HotspotManager {
  private static final String GET_WIFI_AP_STATE_METHOD = "getWifiApState";
  private static final String SET_WIFI_AP_ENABLED_METHOD = "setWifiApEnabled";
  private static final String TXCL_PREFIX = "TXCL-";
  private WifiManager wifiManager;
  private Context context;
  private WifiConfiguration apConfig;
  private HotspotSession session;
  private String hotspotIp;
  private String macAddress;
  /**
   * Network the device was on before joinHotspot switched it, so stopHotspot can re-enable it; -1
   * means nothing to restore.
   */
  private int previousNetworkId;

  public HotspotManager(Context context) {
    this.context = context;
    wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);

    apConfig = null;
    session = null;
    macAddress = null;
    hotspotIp = null;
    previousNetworkId = -1;

    // If one of our hotspots is already up, it is switched off using the device's current AP
    // configuration and session stays null; otherwise any TXCL- network we are connected to
    // becomes a client session.
    if (isOwnHotspotActive()) {
      try {
        enableWifiAp(getApConfiguration(), false);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    else {
      refreshSession();
    }
  }

  private WifiConfiguration createConfiguration(String ssid, String password, int securityType, Boolean isHotspotMode) {
    WifiConfiguration wifiConfiguration = new WifiConfiguration();

    wifiConfiguration.allowedAuthAlgorithms.clear();
    wifiConfiguration.allowedGroupCiphers.clear();
    wifiConfiguration.allowedKeyManagement.clear();
    wifiConfiguration.allowedPairwiseCiphers.clear();
    wifiConfiguration.allowedProtocols.clear();

    // Client mode wraps the SSID in quotes and removes any saved network with the same SSID, so
    // the later addNetwork creates a fresh entry; hotspot mode keeps the SSID and password
    // unquoted.
    if (!isHotspotMode) {
      wifiConfiguration.SSID = "\"" + ssid + "\"";

      WifiConfiguration tempConfig = findConfiguredNetwork(ssid);
      if (tempConfig != null) {
        wifiManager.removeNetwork(tempConfig.networkId);
      }

      if (securityType == 1) {
        wifiConfiguration.wepKeys[0] = "";
        wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        wifiConfiguration.wepTxKeyIndex = 0;
      }
      else if (securityType == 2) {
        wifiConfiguration.hiddenSSID = true;
        wifiConfiguration.wepKeys[0] = "\"" + password + "\"";
      }
      else {
        wifiConfiguration.preSharedKey = "\"" + password + "\"";
        wifiConfiguration.hiddenSSID = true;
        wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
        wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
      }
    }
    else {
      wifiConfiguration.SSID = ssid;

      if (securityType == 1) {
        wifiConfiguration.wepKeys[0] = "";
        wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
        wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        wifiConfiguration.wepTxKeyIndex = 0;
      }
      else if (securityType == 2) {
        wifiConfiguration.hiddenSSID = true;
        wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
        wifiConfiguration.wepKeys[0] = password;
        wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
      }
      else if (securityType == 3) {
        wifiConfiguration.preSharedKey = password;
        wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
        wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        wifiConfiguration.status = WifiConfiguration.Status.ENABLED;
      }
    }

    // Vendor builds exposing the hidden profile get the same SSID and key copied into it.
    if (supportsApProfile()) {
      applyWifiApProfile(wifiConfiguration);
    }

    return wifiConfiguration;
  }

  // Some vendor builds keep the hotspot settings in a hidden mWifiApProfile object
  private void applyWifiApProfile(WifiConfiguration wifiConfiguration) {
    try {
      Object apProfile = null;
      Field apProfileField = WifiConfiguration.class.getDeclaredField("mWifiApProfile");
      apProfileField.setAccessible(true);
      apProfile = apProfileField.get(wifiConfiguration);

      apProfileField.setAccessible(false);

      if (apProfile != null) {
        Field ssidField = apProfile.getClass().getDeclaredField("SSID");
        ssidField.setAccessible(true);
        ssidField.set(apProfile, wifiConfiguration.SSID);
        ssidField.setAccessible(false);

        Field keyField = apProfile.getClass().getDeclaredField("key");
        keyField.setAccessible(true);
        keyField.set(apProfile, wifiConfiguration.preSharedKey);
        keyField.setAccessible(false);

        Field dhcpEnableField = apProfile.getClass().getDeclaredField("dhcpEnable");
        dhcpEnableField.setAccessible(true);
        dhcpEnableField.setInt(apProfile, 1);
        dhcpEnableField.setAccessible(false);
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Throws NoSuchMethodException when the platform lacks setWifiApEnabled, but returns false for
   * any failure during the call itself; true only when the call returns Boolean TRUE.
   */
  private boolean enableWifiAp(WifiConfiguration wifiConfiguration, boolean enabled) throws NoSuchMethodException {
    Method wmMethod = wifiManager.getClass().getMethod(SET_WIFI_AP_ENABLED_METHOD, WifiConfiguration.class, boolean.class);

    try {
      return Boolean.TRUE.equals(wmMethod.invoke(wifiManager, (wifiConfiguration), enabled));
    }
    catch (Exception e) {
      e.printStackTrace();
      return false;
    }
  }

  /**
   * Returns the first saved network whose SSID equals the quoted form of the argument, or null
   * when none matches or the list is unavailable.
   */
  private WifiConfiguration findConfiguredNetwork(String SSID) {
    WifiConfiguration tempConfig = null;
    List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();

    if (configuredNetworks != null) {
      Iterator<WifiConfiguration> listIterator = configuredNetworks.iterator();

      while (listIterator.hasNext()) {
        WifiConfiguration configureNetwork = listIterator.next();
        if (configureNetwork.SSID.equals("\"" + SSID + "\"")) {
          tempConfig = configureNetwork;
          return tempConfig;
        }
      }
    }
    else {
      return null;
    }

    return tempConfig;
  }

  // Derives a numeric password from the digits of the given name
  private String computePassword(String name) {
    String generatedPassword = "";
    String encodedPassword = name + name;
    char[] encodedPasswordChars = encodedPassword.toCharArray();
    ArrayList<Integer> encodedPasswordDigits = new ArrayList<Integer>();

    for (int i = 0; i < encodedPasswordChars.length; i++) {
      encodedPasswordDigits.add(Integer.parseInt(String.valueOf(encodedPasswordChars[i])) + (encodedPasswordChars.length - i));
    }

    int seedNumber = 0;

    for (int number : encodedPasswordDigits) {
      seedNumber += number;
    }

    ArrayList<Integer> finalDigits = new ArrayList<Integer>();
    for (int i = 0; i < encodedPasswordDigits.size(); i++) {
      finalDigits.add(seedNumber % (int) encodedPasswordDigits.get(i));
    }
    for (int seed : finalDigits) {
      generatedPassword += seed % 10;
    }
    return generatedPassword;
  }

  // Derives the SSID from the digits of the given name and the current day
  private String generateSsid(String name) {
    String encodedPassword = name + name;
    char[] encodedPasswordChars = encodedPassword.toCharArray();
    ArrayList<Integer> encodedPasswordDigits = new ArrayList<Integer>();

    for (int i = 0; i < encodedPasswordChars.length; i++) {
      encodedPasswordDigits.add(Integer.parseInt(String.valueOf(encodedPasswordChars[i])) + (encodedPasswordChars.length - i));
    }

    long number = new Date().getTime();
    // Whole days since the epoch, so the SSID changes at UTC midnight.
    int day = (int) (number / (1000l * 60 * 60 * 24));
    String generatedId = TXCL_PREFIX;
    for (int i = 0; i < encodedPasswordDigits.size(); i++) {
      int val1 = ((int) encodedPasswordDigits.get(i));
      int mod = (int) (day % val1);
      generatedId += String.valueOf((char) ((int) (65 + (mod * 2.8))));
    }

    return generatedId;
  }

  /**
   * True only when the access point is on and its SSID contains the TXCL- prefix.
   */
  private boolean isOwnHotspotActive() {
    boolean currentApState = isWifiApEnabled();
    boolean result = false;

    if (currentApState) {
      String result2 = getApSsid();
      if (result2 != null) {
        if (result2.contains(TXCL_PREFIX)) {
          result = true;
        }
      }
    }

    return result;
  }

  /**
   * Returns null if the hidden getter is missing or fails.
   */
  private WifiConfiguration getApConfiguration() {
    WifiConfiguration config = null;

    try {
      Method method = WifiManager.class.getMethod("getWifiApConfiguration");
      config = (WifiConfiguration) method.invoke(wifiManager);
    }
    catch (Exception e) {
      Log.v("BatPhone", e.toString(), e);
    }

    return config;
  }

  private boolean isWifiApEnabled() {
    int state;

    try {
      Method method = wifiManager.getClass().getMethod(GET_WIFI_AP_STATE_METHOD);
      state = (Integer) method.invoke(wifiManager);

      // Only state values 3 and 13 count as enabled; any other value or a reflection failure
      // yields false.
      if (3 == state || 13 == state) {
        return true;
      }
      else {
        return false;
      }
    }
    catch (Exception e) {
      Log.d("GetWifiApState", e.toString());
      return false;
    }
  }

  private boolean supportsApProfile() {
    boolean result = false;

    try {
      WifiConfiguration.class.getDeclaredField("mWifiApProfile");
      result = true;
    }
    catch (NoSuchFieldException nsfe) {
    }

    return result;
  }

  /**
   * Returns null when nothing is tethered, an empty string when the reflective call fails, and
   * otherwise the first tethered interface name.
   */
  private String getTetheredInterfaceName() {
    ConnectivityManager cm;
    String[] tethered;
    String tetheredIfaceIdent = null;

    try {
      cm = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
      Method method = cm.getClass().getMethod("getTetheredIfaces");
      tethered = (String[]) method.invoke(cm);
      if (tethered.length == 0) {
        return tetheredIfaceIdent;
      }
      if (tethered.length > 0) {
        tetheredIfaceIdent = tethered[0];
      }
    }
    catch (Exception e) {
      e.printStackTrace();
      return "";
    }

    return tetheredIfaceIdent;
  }

  private void ensureWifiEnabled() {
    if (!this.wifiManager.isWifiEnabled()) {
      this.wifiManager.setWifiEnabled(true);

      try {
        // Gives the radio time to come up before networks are added; an interruption just cuts the
        // wait short.
        Thread.sleep(3000);
      }
      catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
  }

  private void disableWifiAp() {
    try {
      // Uses the configuration stored by createHotspot, which is null if no hotspot was created
      // through this instance.
      enableWifiAp(apConfig, false);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Does nothing while our own hotspot is up. The connected SSID is unquoted, and the session is
   * rebuilt only when it differs from the current one. The stored name is the SSID minus the
   * prefix, not the name the host used.
   */
  public void refreshSession() {
    if (!isOwnHotspotActive()) {
      String detectedSsid = wifiManager.getConnectionInfo().getSSID();
      if (detectedSsid != null && detectedSsid.length() > 1 && detectedSsid.startsWith("\"") && detectedSsid.endsWith("\"")) {
        detectedSsid = detectedSsid.substring(1, detectedSsid.length() - 1);
      }

      if (session == null || ! session.getSsid().equals(detectedSsid)) {
        session = null;
        if (detectedSsid != null) {
          if (detectedSsid.contains(TXCL_PREFIX)) {
            String name = detectedSsid.replace(TXCL_PREFIX, "");
            session = new HotspotSession(name, false);
            session.setSsid(detectedSsid);
          }
        }
      }
    }
  }

  /**
   * Nothing is recorded if the AP cannot be enabled; apConfig and session change only after
   * success.
   */
  public void createHotspot(String name) throws NoSuchMethodException {
    String ssid = generateSsid(name);
    String password = computePassword(name);

    WifiConfiguration hotspotConfig = createConfiguration(ssid, password, 3, true);

    if (!enableWifiAp(hotspotConfig, true)) {
      return;
    }

    apConfig = hotspotConfig;

    session = new HotspotSession(name, true);
    session.setPassword(password);
    session.setSsid(ssid);
  }

  public Boolean joinHotspot(String name) {
    ensureWifiEnabled();

    String ssid = generateSsid(name);
    String password = computePassword(name);

    WifiConfiguration hotspotConfig = createConfiguration(ssid, password, 3, false);

    // Saved before switching, so stopHotspot can return the client to this network.
    previousNetworkId = wifiManager.getConnectionInfo().getNetworkId();
    int networkId = wifiManager.addNetwork(hotspotConfig);

    if (wifiManager.enableNetwork(networkId, true)) {
      boolean isConnected = false;
      int maxWaitSeconds = 30;
      // Polls 15 times with 2-second sleeps, about 30 seconds, for the connection to report the
      // new network id.
      for (int i = maxWaitSeconds / 2; i != 0; i--) {
        if (wifiManager.getConnectionInfo().getNetworkId() == networkId) {
          isConnected = true;
          break;
        }
        try {
          Thread.sleep(2000);
        }
        catch (InterruptedException e) {
          e.printStackTrace();
        }
      }

      // A timeout or a failed enableNetwork returns false and leaves session unchanged.
      if (!isConnected) {
        return false;
      }
    }
    else {
      return false;
    }

    session = new HotspotSession(name, false);
    session.setSsid(ssid);
    session.setPassword(password);
    session.setNetworkId(networkId);

    return true;
  }

  public String getApSsid() {
    try {
      // getDeclaredMethod only finds the method if the runtime WifiManager class declares it
      // itself; failures return null.
      Method method = wifiManager.getClass().getDeclaredMethod("getWifiApConfiguration");

      if (method != null) {
        Object config = method.invoke(wifiManager);
        if (config != null) {
          WifiConfiguration wifiConfig = (WifiConfiguration) config;

          // When the standard SSID is null, the SSID is read from the hidden vendor profile
          // instead.
          if (wifiConfig.SSID != null) {
            return wifiConfig.SSID;
          }
          else {
            Field wmApConfigField = WifiConfiguration.class.getDeclaredField("mWifiApProfile");
            if (wmApConfigField != null) {
              wmApConfigField.setAccessible(true);
              Object objValue = wmApConfigField.get(wifiConfig);
              wmApConfigField.setAccessible(false);

              if (objValue != null) {
                Field ssidField = objValue.getClass().getDeclaredField("SSID");
                ssidField.setAccessible(true);

                Object ssidObjValue = ssidField.get(objValue);
                if (ssidObjValue != null) {
                  ssidField.setAccessible(false);
                  return (String) ssidObjValue;
                }
              }
            }
          }
        }
      }
    }
    catch (Exception e) {
    }

    return null;
  }

  /**
   * Records the Wi-Fi MAC address. It then matches the tethered interface name against each
   * interface's display name and takes a non-loopback IPv4 address on the match, storing it in
   * hotspotIp. A null name is queried once more before giving up.
   */
  public NetworkInterface findHotspotInterface() {
    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
    macAddress = wifiInfo.getMacAddress();
    NetworkInterface pureNetworkInterface = null;

    try {
      String tetherIface = getTetheredInterfaceName();

      if (tetherIface == null) {
        tetherIface = getTetheredInterfaceName();
      }

      if (tetherIface != null) {
        Enumeration<NetworkInterface> networkInterfaceEnumeration = NetworkInterface.getNetworkInterfaces();

        while (networkInterfaceEnumeration.hasMoreElements()) {
          NetworkInterface networkInterface = networkInterfaceEnumeration.nextElement();

          for (Enumeration<InetAddress> enumerationOfInetAddresses = networkInterface.getInetAddresses(); enumerationOfInetAddresses.hasMoreElements(); ) {
            InetAddress inetAddress = enumerationOfInetAddresses.nextElement();

            if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
              if (tetherIface.equalsIgnoreCase(networkInterface.getDisplayName())) {
                hotspotIp = inetAddress.getHostAddress().toString();
                pureNetworkInterface = networkInterface;
                break;
              }
            }
          }
        }
      }
      if (pureNetworkInterface == null) {
        System.out.println("getHotspotNetworkInterface:---- null");
      }
    }
    catch (SocketException ex) {
      ex.printStackTrace();
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    return pureNetworkInterface;
  }

  public String getHotspotIp() {
    return this.hotspotIp;
  }

  public String getMacAddress() {
    return this.macAddress;
  }

  /**
   * Requires an active session; throws NullPointerException when session is null.
   */
  public String getSessionSsid() {
    return this.session.getSsid();
  }

  public HotspotSession getSession() {
    return this.session;
  }

  public void clearSession() {
    if (this.session != null) {
      this.session = null;
    }
  }

  public boolean isHotspotActive() {
    return isOwnHotspotActive();
  }

  /**
   * A host switches its access point off. A client disables its current network and re-enables the
   * saved previous one without disabling others. All session state is then cleared; with no
   * session, nothing happens.
   */
  public void stopHotspot() {
    if (this.session != null) {

      if (this.session.getHosting()) {
        disableWifiAp();
      }
      else {
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        wifiManager.disableNetwork(wifiInfo.getNetworkId());

        if (previousNetworkId >= 0) {
          wifiManager.enableNetwork(previousNetworkId, false);
          previousNetworkId = -1;
        }
      }

      this.apConfig = null;
      this.session = null;
      this.macAddress = null;
      this.hotspotIp = null;
    }
  }
}
