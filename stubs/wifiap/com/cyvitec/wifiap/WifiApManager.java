/*
 * Stand-in for the Wi-Fi access point of an Android device, which the hosts here lack: the
 * device's Wi-Fi service (a WifiManager, everything else as the host has it) with the hidden
 * calls that com.cyvitec.nearby.hotspot.HotspotManager reaches by reflection. It keeps the
 * access point's state and configuration (its SSID names the room) and starts no radio; while
 * it is on, it serves this machine's network interface (the first one up, not loopback,
 * multicast-capable, with an IPv4 address: the one a peer on this machine uses), which the
 * host's ConnectivityManager reports as tethered. HostShadows installs it as the Wi-Fi service.
 */
package com.cyvitec.wifiap;

import android.content.Context;
import android.net.wifi.IWifiManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.ServiceManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class WifiApManager extends WifiManager {
	private int apState = WIFI_AP_STATE_DISABLED;
	private WifiConfiguration apConfig;

	public WifiApManager(Context context) {
		super(context, IWifiManager.Stub.asInterface(ServiceManager.getService(Context.WIFI_SERVICE)), context.getMainLooper());
	}

	/** Turns the access point on with that configuration (null: the kept one), or off. */
	public boolean setWifiApEnabled(WifiConfiguration config, boolean enabled) {
		if (config != null) {
			apConfig = config;
		}
		apState = enabled ? WIFI_AP_STATE_ENABLED : WIFI_AP_STATE_DISABLED;
		return true;
	}

	@Override
	public int getWifiApState() {
		return apState;
	}

	@Override
	public WifiConfiguration getWifiApConfiguration() {
		return apConfig;
	}

	/** The names of the interfaces the access point serves: none while it is off. */
	public String[] getTetheredIfaces() throws SocketException {
		if (apState != WIFI_AP_STATE_ENABLED) {
			return new String[0];
		}
		for (NetworkInterface each : Collections.list(NetworkInterface.getNetworkInterfaces())) {
			if (each.isUp() && !each.isLoopback() && each.supportsMulticast()) {
				for (InetAddress address : Collections.list(each.getInetAddresses())) {
					if (address instanceof Inet4Address) {
						return new String[] { each.getDisplayName() };
					}
				}
			}
		}
		return new String[] { "lo" };
	}
}
