/*
 * Gates, enriches and queues game analytics records and forwards Activity lifecycle calls to the
 * shared log cache. dataActiveToServer drops records unless the configured app id is at least
 * 1000009. Otherwise it builds the record on a background thread, because getSdkPhoneInfo makes a
 * blocking HTTP request for the log time. The result is posted to a main-looper handler, which
 * adds it to FYDataLogCache and thereby starts or extends the upload cycle.
 */
package com.android.splus.sdk.apiinterface.data;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.splus.sdk.apiinterface.APIConstants;
import com.android.splus.sdk.apiinterface.InitBean;
import com.android.splus.sdk.apiinterface.NetHttpUtil;
import com.android.splus.sdk.apiinterface.Phoneuitl;
import com.android.splus.sdk.apiinterface.SDKLog;
import com.android.splus.sdk.apiinterface.SdkChanelInfo;

import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONObject;

public class FYDataLogToServer {
	Activity mActivity = null;

	public FYDataLogToServer(Activity activity) {
		mActivity = activity;
	}

	public void onResume() {
		// Each forward passes this Activity, which becomes the cache's shared Activity for later
		// sends.
		FYDataLogCache.getInstan(mActivity).onResume();
	}

	public void onPause() {
		FYDataLogCache.getInstan(mActivity).onPause();
	}

	public void onDestory() {
		FYDataLogCache.getInstan(mActivity).onDestory();
	}

	String TAG = "FYDataLogToServer";
	static boolean isSendLog = false;

	public void dataActiveToServer(final String paramJson) {
		String dAppid = FYDataLogCache.dataLogAppid;
		Integer appid = 0;
		// A null or empty id leaves appid at 0, which is under the threshold, so the record is
		// only logged locally.
		if (dAppid == null || "".equals(dAppid)) {
		} else {
			appid = Integer.parseInt(dAppid);
		}
		if (appid < 1000009) {
			SDKLog.d(TAG, "isSendLog : -->无发送数据权限~");
		} else {
			SDKLog.d(TAG, "dataActiveToServer : -->" + paramJson);
			if (paramJson == null || "".equals(paramJson)) {
				return;
			}
			try {
				// The enrichment runs off the calling thread because it includes a network
				// request.
				new Thread(new Runnable() {

					@Override
					public void run() {
						JSONObject dataJson = getSdkPhoneInfo(paramJson);
						handler.sendMessage(handler.obtainMessage(0, dataJson));
					}

				}).start();
			} catch (Exception localException) {
				SDKLog.d(TAG, "dataActiveToServer : -->" + localException.getLocalizedMessage());
			}
		}
	}

	/**
	 * Bound to the main looper, so addDataLog and the cache's timer start happen on the main
	 * thread, whatever thread built the record.
	 */
	Handler handler = new Handler(Looper.getMainLooper()) {
		public void dispatchMessage(Message msg) {
			JSONObject dataJson = (JSONObject) msg.obj;
			SDKLog.d(TAG, "dataActiveToServer : dataJson-->" + dataJson);
			FYDataLogCache.getInstan(mActivity).addDataLog(dataJson);
		}
	};

	/**
	 * Copies the caller's fields first, then adds SDK and device fields, which replace any caller
	 * key of the same name. If anything throws, the fields added so far are returned.
	 */
	public JSONObject getSdkPhoneInfo(String paramJson) {
		JSONObject jsonObj = new JSONObject();
		try {
			JSONObject paramJson1 = new JSONObject(paramJson);
			if (paramJson1 != null) {
				Iterator<String> itr = paramJson1.keys();
				while (itr.hasNext()) {
					String key = itr.next();
					jsonObj.put(key, paramJson1.get(key));
				}
			}
			jsonObj.put("appId", FYDataLogCache.dataLogAppid);
			jsonObj.put("deviceType", "2");
			jsonObj.put("platform", "cn");
			jsonObj.put("channelAccid", FYDataLogCache.channelAccid);
			jsonObj.put("appVersion", FYDataLogCache.getAppVersion(mActivity));
			String channel = "";
			String referer = "";
			// Before initialization has produced InitBean.initBean, channel and referer are sent
			// as empty strings.
			if (InitBean.initBean != null) {
				SdkChanelInfo sdkChanelInfo = InitBean.initBean.getSdkChanelInfo();
				channel = sdkChanelInfo.getChannelId();
				referer = sdkChanelInfo.getSubChannelId();
			}
			jsonObj.put("channel", channel);
			jsonObj.put("referer", referer);
			jsonObj.put("mac", Phoneuitl.getLocalMacAddress(mActivity));
			jsonObj.put("imei", Phoneuitl.getIMEI(mActivity));
			int mHeight = Phoneuitl.getHpixels(mActivity);
			int mWidth = Phoneuitl.getWpixels(mActivity);
			// Height comes first, for example 1920*1080 on a 1080-wide portrait screen.
			jsonObj.put("resolution", mHeight + "*" + mWidth);
			jsonObj.put("deviceName", Phoneuitl.MODE);
			jsonObj.put("systemName", Phoneuitl.OSVER);
			jsonObj.put("network", Phoneuitl.GetNetworkType(mActivity));
			jsonObj.put("ip", Phoneuitl.getPhoneIp());
			jsonObj.put("country", Phoneuitl.getCountryZipCode(mActivity));
			String operators = Phoneuitl.getProvidersName(mActivity);
			if (operators == null) {
				operators = "";
			}
			jsonObj.put("operators", operators);
			jsonObj.put("sex", "0");
			String loginTime = NetHttpUtil.getHttpGet(APIConstants.DATA_LOG_URL_TIME, mActivity);
			SDKLog.d(TAG, "loginTime = " + loginTime);
			// An empty server reply falls back to the device clock in whole seconds.
			if ("".equals(loginTime)) {
				loginTime = String.valueOf(Integer.parseInt(String.valueOf(System.currentTimeMillis() / 1000)));
			}
			// Only a reply ending in a newline is changed, and then every newline in it is
			// removed.
			if (loginTime.endsWith("\n")) {
				loginTime = loginTime.replace("\n", "");
			}
			jsonObj.put("logTime", loginTime);
		} catch (Exception e) {
			SDKLog.d(TAG, "dataActiveToServer : -->" + e.getLocalizedMessage());
		}
		return jsonObj;
	}

	private void getServerTime() {

	}

	@SuppressLint("DefaultLocale")
	public String toURLEncoded(String paramString) {
		// Null or empty input yields an empty string, as does an encoding exception below.
		if ((paramString == null) || (paramString.equals("")) || (paramString == null)) {
			SDKLog.d(TAG, "toURLEncoded error:" + paramString);
			return "";
		}

		String str = "";
		try {
			// Lowercasing applies to the whole encoded result, so escapes such as %E4 become %e4
			// and uppercase letters in the input become lowercase.
			str = URLEncoder
					.encode(
							new String(paramString.getBytes(), "UTF-8"), "UTF-8")
					.toLowerCase();
		} catch (Exception e) {

		}
		return str;
	}
}
