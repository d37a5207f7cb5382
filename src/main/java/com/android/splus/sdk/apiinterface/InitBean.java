/*
 * Holds startup parameters taken from a Properties set and activates the install with the server.
 * The constructor reads and trims the keys. initSplus signs them into a POST through NetHttpUtil.
 * On a reply with code 1 it fills the shared SdkChanelInfo from the reply's data object and
 * reports true to the InitBeanSuccess listener; otherwise it shows a toast and reports false. The
 * current bean and the channel info both sit in static fields.
 */
package com.android.splus.sdk.apiinterface;

import android.app.Activity;
import android.widget.Toast;

import com.android.splus.sdk.apiinterface.config.SplusLanguage;

import java.util.HashMap;
import java.util.Properties;

import org.json.JSONObject;

/**
 * 初始化参数，来自 splusconfig.xml。initSplus 向服务器激活并填充渠道信息。
 */
public class InitBean {
	private static final String TAG = "InitBean";
	/**
	 * Assigned by PayManager.getIPayManager when the configuration is loaded.
	 */
	public static InitBean initBean = null;
	/**
	 * Created lazily by getSdkChanelInfo and shared by all InitBean instances, so a later bean
	 * reuses the channel id seeded by the first.
	 */
	public static SdkChanelInfo sdkChanelInfo = null;

	private Integer gameid;
	private String appKey;
	private String partner;
	private String referer;
	private String usesdk;
	private String deviceNo;
	private Properties properties;

	public interface InitBeanSuccess {
		void initBeaned(boolean initBeanSuccess);
	}

	public InitBean(Properties properties, String deviceNo) {
		this.properties = properties;
		this.deviceNo = deviceNo;
		// gameid has no default. A missing key makes trim throw NullPointerException, and a
		// non-numeric value throws NumberFormatException; the other keys fall back to an empty
		// string.
		gameid = Integer.valueOf(properties.getProperty("gameid").trim());
		appKey = properties.getProperty("appkey", "").trim();
		partner = properties.getProperty("partner", "").trim();
		referer = properties.getProperty("referer", "").trim();
		usesdk = properties.getProperty("usesdk", "").trim();
	}

	/**
	 * 激活：成功后填充渠道信息并回调true，失败提示 splusInitFail 并回调false
	 */
	public void initSplus(final Activity activity, InitCallBack initCallBack,
			final InitBeanSuccess initBeanSuccess) {
		// partner must be numeric. The empty default makes parseInt throw before any request is
		// sent.
		String url = APIConstants.getActiveUrl(activity, Integer.parseInt(partner));
		long time = DateUtil.getUnixTime();
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("gameid", gameid);
		params.put("partner", partner);
		params.put("referer", referer);
		params.put("deviceno", deviceNo);
		params.put("time", time);
		params.put("mode", Phoneuitl.MODE);
		params.put("os", "android");
		params.put("osver", Phoneuitl.OSVER);
		// The signed text is deviceNo, gameid, partner, referer, time and appKey joined in that
		// order with no separators. For example, device "abc", game 7, partner "12", empty
		// referer, time 1000 and key "k" hash "abc7121000k".
		params.put("sign", MD5Util.getMd5toLowerCase(deviceNo + gameid + partner + referer + time + appKey));
		NetHttpUtil.getDataFromServerPOST(activity, new RequestModel(url, params, new LoginParser()),
				new NetHttpUtil.DataCallback<JSONObject>() {
					@Override
					public void callbackSuccess(JSONObject paramObject) {
						// optInt gives 0 when code is missing, so only an explicit 1 counts as
						// success; any other value goes to callbackError with the server's msg.
						if (paramObject.optInt("code") != 1) {
							callbackError(paramObject.optString("msg"));
							return;
						}
						JSONObject data = paramObject.optJSONObject("data");
						SdkChanelInfo info = getSdkChanelInfo();
						// The channel id falls back to the configured partner when data has no
						// partner key.
						info.setChannelId(data.optString("partner", partner));
						info.setChannelLable(data.optString("partnerCode"));
						info.setChannelName(data.optString("partnerName"));
						info.setSubChannelId(data.optString("subChannelId"));
						initBeanSuccess.initBeaned(true);
					}

					@Override
					public void callbackError(String error) {
						SDKLog.d(TAG, "initSplus error:" + error);
						// Both callbacks run on the UI thread, because NetHttpUtil posts them
						// there, so the toast can be shown directly.
						Toast.makeText(activity, SplusLanguage.splusInitFail, Toast.LENGTH_SHORT).show();
						initBeanSuccess.initBeaned(false);
					}
				});
	}

	/**
	 * Lazily creates the shared info and seeds only the channel id from this bean's partner; later
	 * beans get the existing object unchanged.
	 */
	public SdkChanelInfo getSdkChanelInfo() {
		if (sdkChanelInfo == null) {
			sdkChanelInfo = new SdkChanelInfo();
			sdkChanelInfo.setChannelId(partner);
		}
		return sdkChanelInfo;
	}

	public Integer getGameid() {
		return gameid;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getPartner() {
		return partner;
	}

	public String getReferer() {
		return referer;
	}

	public String getUsesdk() {
		return usesdk;
	}

	public String getDeviceNo() {
		return deviceNo;
	}

	public Properties getProperties() {
		return properties;
	}
}
