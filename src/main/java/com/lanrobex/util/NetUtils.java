/*
 * Answers connectivity through ConnectivityManager and finds a local address by walking every
 * interface's addresses.
 */
package com.lanrobex.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.InetAddress;
import java.net.Inet4Address;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Network helpers.
 */
public final class NetUtils {
	private NetUtils() {
	}

	/** Whether a network is connected, so a browser on it can reach the page server. */
	public static boolean isConnectingToInternet(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service and no active network both count as not connected.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** This device's first non-loopback address, IPv4 or IPv6 as asked, or "" when it has none. */
	public static String getIPAddress(boolean useIPv4) {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress addr : Collections.list(ni.getInetAddresses())) {
					// The first non-loopback match in interface order wins, whatever the
					// interface.
					if (!addr.isLoopbackAddress() && (addr instanceof Inet4Address) == useIPv4) {
						String s = addr.getHostAddress();
						int zone = s.indexOf('%');
						// Scoped IPv6 addresses carry a zone such as "%wlan0", which is cut off.
						return zone < 0 ? s : s.substring(0, zone);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}
