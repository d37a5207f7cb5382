/*
 * Builds SDK error reports, and the static isDebug flag gates every reporting path.
 * logErrorToServer and logRequestToServer supply level and type codes and delegate to logToServer.
 * logToServer collects device, game and channel fields and a signature via initParmas, then turns
 * them into a GET URL for APIConstants.LOG_URL. The one-argument logToServer replays a log cached
 * in the "spluslog" preferences.
 */
package com.android.splus.sdk.apiinterface.log;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.android.splus.sdk.apiinterface.APIConstants;
import com.android.splus.sdk.apiinterface.AppSdkInfoUtil;
import com.android.splus.sdk.apiinterface.DateUtil;
import com.android.splus.sdk.apiinterface.InitBean;
import com.android.splus.sdk.apiinterface.MD5Util;
import com.android.splus.sdk.apiinterface.NetHttpUtil;
import com.android.splus.sdk.apiinterface.PayManager;
import com.android.splus.sdk.apiinterface.Phoneuitl;
import com.android.splus.sdk.apiinterface.SDKLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class SplusLogToServer {
	private static final String TAG = "SplusLogToServer";
	public static boolean isDebug = false;
	public static String partener = "";

	/**
	 * Reads "partner" from splusconfig.xml only while the static cache is null or empty; after
	 * that, any instance gets the cached value.
	 */
	public String getParenter(Activity activity) {
		if (partener == null || "".equals(partener)) {
			Properties prop = PayManager.getInstance().readXMLToPropertites(
					activity, "splusconfig.xml");
			partener = prop.getProperty("partner").trim();
		}
		return partener;
	}

	public HashMap<String, Object> initParmas(Activity mActivity,
			String errorLevel, String errorType, String para, String url,
			String data, String exlog) {
		String packageName = "";
		String versionName = "";
		HashMap<String, Object> parmas = new HashMap<String, Object>();
		// If the package lookup fails, packageName and versionName stay empty and the map is still
		// built.
		try {
			PackageManager packageManager = mActivity.getPackageManager();
			PackageInfo packInfo = packageManager.getPackageInfo(mActivity
					.getPackageName(), 0);
			packageName = packInfo.packageName;
			versionName = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// If InitBean.initBean is unset, gameid, partner and appkey stay empty, and the signed
		// string is made from fewer parts.
		String gameid = "";
		if (InitBean.initBean != null) {
			gameid = String.valueOf(InitBean.initBean.getGameid());
		}

		String partner = "";
		if (InitBean.initBean != null) {
			partner = String.valueOf(InitBean.initBean.getUsesdk());
		}
		String appkey = "";
		if (InitBean.initBean != null) {
			appkey = String.valueOf(InitBean.initBean.getAppKey());
		}
		parmas.put("gameid", gameid);// 游戏编号
		parmas.put("partner", partner);// 主渠道
		parmas.put("partnerType", "2");// 子渠道
		parmas.put("mode", Phoneuitl.MODE);// 设备
		parmas.put("os", "android");// 设备操作系统
		parmas.put("osver", Phoneuitl.OSVER);// 系统版本
		parmas.put("gamever", versionName);// 游戏版本
		String partnerver = AppSdkInfoUtil.getSDKVersion(mActivity, partner);
		parmas.put("partnerver", partnerver);// SDK版本
		parmas.put("bundleName", packageName);// 游戏包名

		String network = "2g/3g/4g";
		if (Phoneuitl.getWifiName(mActivity) != null) {
			network = "wifi";
		}
		parmas.put("network", network);// 网络类型
		parmas.put("errorLevel", errorLevel);// 错误级别
		parmas.put("errorType", errorType);// 错误类型

		parmas.put("para", para);// 错误参数
		parmas.put("url", url);// 错误url
		parmas.put("data", data);// 服务器返回数据
		parmas.put("explain", exlog);// 游戏说明
		long timens = DateUtil.getUnixTime();
		// Lowercase MD5 of the four values joined as text, e.g. gameid "12", partner "3", time
		// 1600000000 and appkey "k" hash "1231600000000k".
		String sign = MD5Util.getMd5toLowerCase(gameid
				+ partner + timens + appkey);
		parmas.put("sign", sign);// 签名
		parmas.put("time", timens);// 时间戳
		return parmas;
	}

	public void logToServer(Activity mActivity, String errorLevel,
			String errorType, String para, String url, String data, String exlog) {
		// Keeps the text between the first marker and the next one, if any; the -1 limit keeps an
		// empty tail, so "abc=splsu=xyz" gives "xyz" and "abc=splsu=" gives "".
		if (data.contains("=splsu=")) {
			data = data.split("=splsu=", -1)[1];
		}
		if (isDebug) {
			HashMap<String, Object> parmas = initParmas(mActivity, errorLevel,
					errorType, para, url, data, exlog);
			if (parmas == null) {
				SDKLog.d(TAG, "params:参数为空");
			} else {
				// The built URL only goes to the debug log.
				String hashMapTOgetParams = NetHttpUtil.hashMapTOgetParams(
						parmas, APIConstants.LOG_URL);// Splus日志系统的URL
				SDKLog.d(TAG, "hashMapTOgetParams:" + hashMapTOgetParams);
			}
		}
	}

	// 错误上传
	public void logErrorToServer(Activity mActivity, String exlog) {
		if (isDebug)
			logToServer(mActivity, "1", "100", "", "", exlog, "");
	}

	// 请求异常
	public void logRequestToServer(Activity activity, String errorType,
			String para, String data) {
		if (isDebug) {
			SDKLog.d(TAG, "请求异常:para = " + para + "\n 返回描述:" + data);
			logToServer(activity, "2", errorType, para, "", data, "");
		}
	}

	// 把之前SharedPreferences缓存的日志信息上报
	public void logToServer(Activity activity) {
		if (isDebug) {
			SharedPreferences share = AppSdkInfoUtil.getSharedPreferences(
					activity, "spluslog");
			if (share != null) {
				// A missing key reads as "true", so only a stored "false" starts a replay.
				String isToServer = share.getString("isToServer", "true");
				SDKLog.d(TAG, "isToServer:" + isToServer);
				if ("false".equals(isToServer)) {
					System.out.println("onCreate--》logToServer \n"
							+ share.getString("logdata", ""));
					new SplusLogToServer().logErrorToServer(activity, share
							.getString("logdata", ""));
					// 再修改之前的数据，以免在次提交
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("isToServer", "true");
					map.put("logdata", "");
					AppSdkInfoUtil.saveSharedPreferences(activity, "spluslog",
							map);
				}
			}
		}
	}
}
