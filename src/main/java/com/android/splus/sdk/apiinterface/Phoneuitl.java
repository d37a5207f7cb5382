/*
 * Static helpers that read device and network facts from system services, Build and Locale. The
 * MAC, package-info and IP lookups fall back to an empty string on failure. The WiFi-name and
 * operator lookups return null when unavailable. GetNetworkType's codes also gate getWifiName.
 */
package com.android.splus.sdk.apiinterface;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

/**
 * 设备信息
 */
public class Phoneuitl {

	/**
	 * Both values are captured once, when the class loads.
	 */
	public static final String MODE = Build.MODEL;
	public static final String OSVER = Build.VERSION.RELEASE;

	/**
	 * 网络类型: "0" 无网络, "4" WiFi, "1" 移动网络
	 */
	public static String GetNetworkType(Activity activity) {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service and a missing or disconnected network both map to "0".
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return "0";
		}
		// Any connected non-WiFi type, ethernet included, reports "1".
		return info.getType() == ConnectivityManager.TYPE_WIFI ? "4" : "1";
	}

	/**
	 * WiFi 名称，未连接WiFi时为null
	 */
	public static String getWifiName(Activity activity) {
		// A name is read only while WiFi is the active connected network.
		if (!"4".equals(GetNetworkType(activity))) {
			return null;
		}
		WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// Android returns a UTF-8 SSID wrapped in double quotes; the quotes are kept.
		return wifi.getConnectionInfo().getSSID();
	}

	public static String getLocalMacAddress(Activity activity) {
		try {
			WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			String mac = wifi.getConnectionInfo().getMacAddress();
			// A null MAC and any exception both yield an empty string.
			return mac == null ? "" : mac;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 设备号
	 */
	public static String getIMEI(Context context) {
		// Returns ANDROID_ID from Settings.Secure, or an empty string when it is null.
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	/**
	 * type "1" 返回包名，其他返回版本名
	 */
	public static String getApkPackageNameAndVersion(Context context, String type) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			// Only the exact string "1" selects the package name; null or any other value returns
			// versionName.
			return "1".equals(type) ? info.packageName : info.versionName;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Current display metrics, which follow the screen orientation.
	 */
	public static int getHpixels(Activity activity) {
		return activity.getResources().getDisplayMetrics().heightPixels;
	}

	public static int getWpixels(Activity activity) {
		return activity.getResources().getDisplayMetrics().widthPixels;
	}

	public static String getPhoneIp() {
		try {
			// Returns the first non-loopback IPv4 address in enumeration order and skips IPv6. If
			// getNetworkInterfaces returns null, Collections.list throws, and the catch turns that
			// into an empty string.
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
		}
		return "";
	}

	public static String getCountryZipCode(Activity activity) {
		// Uses the default locale's country code, for example "US", not SIM or network data.
		return Locale.getDefault().getCountry();
	}

	public static String getProvidersName(Activity activity) {
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// Null only when the telephony service is missing.
		return tm == null ? null : tm.getSimOperatorName();
	}
}
