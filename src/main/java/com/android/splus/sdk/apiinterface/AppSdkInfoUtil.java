/*
 * Reads package metadata, the Wi-Fi address and properties assets for the SDK, and stores or loads
 * string maps in private shared preferences. getProperties is the common asset loader:
 * getSDKVersion and getSplusSdkWebsite call it with fixed asset paths, and
 * APIConstants.getSplusWebsite uses the latter's result. The getters catch every exception and
 * fall back to an empty string or null instead of throwing.
 */
package com.android.splus.sdk.apiinterface;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class AppSdkInfoUtil {
	
	public static final String TAG = "AppInfoUtil";
	public static final String sdkVersion = "1.0.0";

	
	/**
	 * 获取包名
	 * @param activity
	 * @return
	 */
	public static String getBundleId(Activity activity) {
		// Stays empty if the package lookup throws, so callers get "" rather than an exception.
		String bundleId = "";
		try {
			PackageManager pm = activity.getPackageManager();
			PackageInfo pInfo = pm.getPackageInfo(activity.getPackageName(), 0);
			bundleId = pInfo.packageName;
		} catch(Exception e) {
			
		}
		SDKLog.d(TAG, "bundleId = "+bundleId);
		return bundleId;
	}
	
	/**
	 * 获取ip
	 * @param activity
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static String getIp(Activity activity) {
		String ip = "";
		try {
			WifiManager wifimanage = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);// 获取WifiManager
			if (!wifimanage.isWifiEnabled()) {//wifi没开启直接开启
				wifimanage.setWifiEnabled(true);
			}
			WifiInfo wifiinfo= wifimanage.getConnectionInfo();
			int ipAddress = wifiinfo.getIpAddress();
			ip = intToIp(ipAddress);
		} catch (Exception e) {

		}
		SDKLog.d(TAG, "ip = "+ip);
		return ip;
	}
	
	private static String intToIp(int i) {

		return new StringBuilder().append(i & 0xFF).append(".").append((i >> 8) & 0xFF).append(".").append((i >> 16) & 0xFF).append(".").append((i >> 24) & 0xFF).toString();
	}
	
	/**
	 * 获取版本名
	 * @param activity
	 * @return
	 */
	public static String getGameVersion(Activity activity) {
		String gameVersion = "";
		try {
			PackageManager pm = activity.getPackageManager();
			PackageInfo pInfo = pm.getPackageInfo(activity.getPackageName(), 0);
			gameVersion = pInfo.versionName;
		} catch(Exception e) {
			
		}
		SDKLog.d(TAG, "gameVersion = "+gameVersion);
		
		return gameVersion;
	}
	
	
	/**
	 * 读取assets中的资源文件
	 * @param activity
	 * @param pathName assets之下的路径
	 * @return
	 */
	public static Properties getProperties(Activity activity,String pathName) {  
		// Returns null when the asset is missing, unreadable or malformed, because the exception
		// path resets p.
		Properties p = null;
		try {
			AssetManager am = activity.getResources().getAssets();  
			InputStream inStream = am.open(pathName);//  这里是一层一层的深入. 对应assets之下的路径. 
			if (inStream != null) {
				p = new Properties();  
				p.load(inStream);  
				inStream.close();
				System.out.println("------------------------p ："+p.toString());
			}
			System.out.println("------------------------getProperties");
			
		} catch (Exception e) {
			p = null;
		}
		return p;
	}
	
	/**
	 * Replaces the whole preference file: clear runs before the puts, so keys absent from map are
	 * removed, and a null map leaves the file empty. Every value must be a String, or the cast
	 * throws ClassCastException before commit runs.
	 */
	public static void saveSharedPreferences(Activity activity,String filename,Map<String, Object> map) {
		SharedPreferences msp =  activity.getSharedPreferences(filename, Context.MODE_PRIVATE); 
		SharedPreferences.Editor editor = msp.edit();
		editor.clear();
		
		if(map != null){
			Set<String> set = map.keySet();
			String key = null;
			String value = null;
			for(Iterator<String> iter = set.iterator(); iter.hasNext();){
				key = iter.next();
				value = (String) map.get(key);
				editor.putString(key, value);
				SDKLog.d(TAG, "saveSharedPreferences SUCESS key = "+key+" value =  "+value);
			}
			
		}
		editor.commit();
		
		SDKLog.d(TAG, "saveSharedPreferences SUCESS puid = "+msp.getString("puid", "0"));
	}
	
	public static SharedPreferences getSharedPreferences(Activity activity,String filename) {
		return activity.getSharedPreferences(filename, Context.MODE_PRIVATE);
	}
	
	/**
	 * 获取当前SDK版本
	 * @param activity
	 * @param partner_id
	 * @return
	 */
	public static String getSDKVersion(Activity activity,String partner_id){
		String sdkVersion = "";
		// The key is "sv_" plus partner_id. If the file loads but lacks that entry, getProperty
		// returns null, so the result is null rather than "".
		Properties p = getProperties(activity, "splusSplash/sdkVersion.properties");
		if(p!=null){
			sdkVersion = p.getProperty("sv_"+partner_id);
		}
		System.out.println("sdkVersion:"+sdkVersion);
		return sdkVersion;
	}
	
	public static Properties getSplusSdkWebsite(Activity activity){
		return getProperties(activity, "splusSplash/sdkGWebsite.properties");
	}
}
