/*
 * Buffers analytics records in a JSON array kept in a static field and uploads them in batches on
 * a one-second tick. addDataLog appends a record and, on the first add of an idle cycle, starts
 * the tick. When the count reaches tasTime seconds, sendDataLogToServer merges the persisted
 * backlog, saves the merged set, sends it and empties memory. The reply decides whether storage is
 * cleared or the interval grows; after five failed attempts the tick stops. getInstan must come
 * first, because it sets the Activity that every send and storage access uses.
 */
package com.android.splus.sdk.apiinterface.data;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.splus.sdk.apiinterface.APIConstants;
import com.android.splus.sdk.apiinterface.NetHttpUtil;
import com.android.splus.sdk.apiinterface.Phoneuitl;
import com.android.splus.sdk.apiinterface.RequestModel;
import com.android.splus.sdk.apiinterface.SDKLog;
import com.android.splus.sdk.apiinterface.SdkSaveDataUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FYDataLogCache {
	private static FYDataLogCache fyDataLogCache = null;
	/**
	 * Static, so every instance appends to and flushes the same array; the constructor creates it
	 * only when it is still null.
	 */
	private static JSONArray dataJSONArray = null;
	public static String dataLogAppid = "";
	public static String channelAccid = "";
	public static String appVersion = "";
	
	public static String getAppVersion(Context _context) {
		// An empty string means not yet loaded, so the version is read again on each call until
		// the lookup returns something non-empty.
		if ("".equals(appVersion)) {
			appVersion = Phoneuitl.getApkPackageNameAndVersion(_context, "2");
		}
		return appVersion;
	}

	static Activity mActivity = null;
	/**
	 * True while a flush cycle is pending or running; it stops addDataLog from starting a second
	 * tick chain.
	 */
	private boolean isAddDataLog = false;
	int num = 0;
	/**
	 * Seconds between flushes; failures raise it and message 3 or a successful reply puts it back
	 * to 20.
	 */
	public int tasTime = 20;
	/**
	 * Count of consecutive failed uploads; the fifth failure ends the cycle.
	 */
	int addNum = 0;

	public static FYDataLogCache getInstan(Activity activity) {
		// Every call replaces the shared Activity, even when the existing instance is returned.
		mActivity = activity;
		if (fyDataLogCache == null) {
			fyDataLogCache = new FYDataLogCache();
		}
		return fyDataLogCache;
	}

	public FYDataLogCache() {
		if (dataJSONArray == null) {
			dataJSONArray = new JSONArray();
		}
	}

	public void addDataLog(JSONObject paramJson) {
		if (dataJSONArray != null) {
			dataJSONArray.put(paramJson);
		}
		// Only the first record of an idle cycle starts the tick. Later records just join the
		// batch.
		if (!isAddDataLog) {
			handler.sendEmptyMessage(1);
			num = 0;
		}
		isAddDataLog = true;
	}

	/**
	 * Merges the persisted backlog into memory, saves the merged set, sends it, then clears
	 * memory; storage is wiped only on code "1", while it still holds the batch sent.
	 */
	public void sendDataLogToServer() {
		try {
			if (dataJSONArray == null) {
				return;
			}
			isAddDataLog = true;
			SdkSaveDataUtil saveDataUtil = new SdkSaveDataUtil();
			String localValue = saveDataUtil.getData(mActivity, "datalog", "datalogkey");
			SDKLog.d(tag, "localValue = " + localValue);
			String dataLog = "";
			// Stored entries are appended after the in-memory ones. For example, 2 new records
			// plus a stored array of 3 give a batch of 5.
			if (!"".equals(localValue)) {
				JSONArray localdataArray = new JSONArray(localValue);
				for (int i = 0; i < localdataArray.length(); i++) {
					SDKLog.d(tag, "localdataArray = " + localdataArray.get(i));
					dataJSONArray.put(localdataArray.get(i));
				}
			}
			SDKLog.d(tag, "logList.size = " + dataJSONArray.length());
			SDKLog.d(tag, "dataJSONArray = " + dataJSONArray.toString());
			if (dataJSONArray.length() <= 0) {
				return;
			}
			// A lone record is sent as a bare object rather than a one-element array.
			if (dataJSONArray.length() == 1) {
				dataLog = String.valueOf(dataJSONArray.getJSONObject(0));
			} else {
				dataLog = dataJSONArray.toString();
			}
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("data", String.valueOf(dataLog));
			SdkSaveDataUtil sdkSaveDataUtil = new SdkSaveDataUtil();
			Map<String, String> map = new HashMap<String, String>();
			final String sentLog = dataJSONArray.toString();
			map.put("datalogkey", sentLog);
			
			// The batch is saved before the request, so the entries survive in storage if no reply
			// ever arrives.
			sdkSaveDataUtil.saveData(mActivity, "datalog", map);
			
			NetHttpUtil.getDataFromServerGET(mActivity,
					new RequestModel(APIConstants.DATA_LOG_URL_API, 
							params, 
							new FYDataLogParser()),
							new NetHttpUtil.DataCallback<JSONObject>() {
						@Override
						public void callbackSuccess(JSONObject paramObject) {
							SDKLog.d(tag, "paramObject" + paramObject);
							boolean deFlag = false;
							// Because of this reset, a non-"1" reply grows the interval as
							// 20*addNum*2: 40, then 80, then 120.
							tasTime = 20;
							if(paramObject != null){
								if("1".equals(paramObject.optString("code"))){
									deFlag = true;
								}
							}

							SdkSaveDataUtil sdkSaveDataUtil = new SdkSaveDataUtil();
							Map<String, String> map = new HashMap<String, String>();
							// Storage is cleared only while it still holds this batch, not a newer
							// merged one that a later flush saved before this reply came.
							if(deFlag){
								if(sentLog.equals(sdkSaveDataUtil.getData(mActivity, "datalog", "datalogkey"))){
									map.put("datalogkey", ""); 
									SDKLog.d(tag, "map = "+map.toString());
									sdkSaveDataUtil.saveData(mActivity, "datalog", map);
								}
								isAddDataLog = false;
								handler.sendEmptyMessage(3);
							}else {
								// On the fifth consecutive failure the counters reset and message
								// 3 stops the tick. The batch stays in storage and is merged into
								// the next flush.
								addNum++;
								tasTime = tasTime*addNum*2;
								if(addNum >4){
									addNum = 0;
									tasTime = 20;
									isAddDataLog = false;
									handler.sendEmptyMessage(3);
								}
							}
						}

						@Override
						public void callbackError(String error) {
							SDKLog.d(tag, "error" + error);
							addNum++;
							// Without the reset to 20 on this path, the interval compounds: 20
							// becomes 40, then 160, then 960, then 7680 seconds.
							tasTime = tasTime*addNum*2;
							if(addNum >4){
								addNum = 0;
								tasTime = 20;
								isAddDataLog = false;
								handler.sendEmptyMessage(3);
							}
						}

					});
			// Memory is emptied as soon as the request is issued; until a "1" reply clears
			// storage, the stored copy holds these entries.
			dataJSONArray = new JSONArray();
			} catch (Exception localException) {
		}
	}

	String tag = "FYDataLogCache";
	/**
	 * Message 1 schedules the first tick after one second, message 2 counts and reschedules itself
	 * every second, and message 3 stops ticking and restores the defaults.
	 */
	private Handler handler = new Handler() {

		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Message message = new Message();
				message.what = 2;
				handler.sendMessageDelayed(message, 1000);
				break;
			case 2:
				// 每秒计数一次，计满 tasTime 秒后上报
				num++;
				SDKLog.d(tag, "num = " + num);
				// The test is equality, so the count must land exactly on tasTime; it restarts
				// from 0 after each flush.
				if (num == tasTime) {
					SDKLog.d(tag, "num = " + num);
					num = 0;
					sendDataLogToServer();
				}
				message = new Message();
				message.what = 2;
				handler.sendMessageDelayed(message, 1000);
				break;
			case 3:
				// isAddDataLog is left to the caller, and both callback paths set it to false
				// before sending this message.
				num = 0;
				handler.removeMessages(2);
				addNum = 0;
				tasTime = 20;
				break;
			}
		}

	};

	public void onResume() {
		// Restarts the one-second count from zero for a pending cycle, so a resumed screen waits a
		// full interval before flushing.
		if (isAddDataLog) {
			handler.removeMessages(2);
			num = 0;
			Message message = new Message();
			message.what = 2;
			handler.sendMessageDelayed(message, 1000);
		}
	}

	public void onPause() {
		// Flushes at once and stops the tick. sendDataLogToServer leaves isAddDataLog true, so the
		// next onResume restarts counting.
		if (isAddDataLog) {
			sendDataLogToServer();
			handler.removeMessages(2);
			num = 0;
		}
	}

	public void onDestory() {
		// Same flush as onPause, but num is not reset here.
		if (isAddDataLog) {
			sendDataLogToServer();
			handler.removeMessages(2);
		}
	}
}
