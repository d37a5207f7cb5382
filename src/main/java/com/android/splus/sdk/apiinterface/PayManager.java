/*
 * Lazily builds, once per process, the channel adapter the game talks to. getIPayManager reads the
 * asset config as XML Properties and stores a new InitBean and the data-log app id in static
 * fields. loadChannel then maps the numeric partner to a class name, calls that class's static
 * getInstance by reflection and hands it the InitBean. Both singleton accessors are synchronized,
 * so concurrent first calls build one adapter.
 */
package com.android.splus.sdk.apiinterface;

import android.app.Activity;

import com.android.splus.sdk.apiinterface.data.FYDataLogCache;
import com.android.splus.sdk.apiinterface.data.FYDataLogToServer;

import java.io.InputStream;
import java.util.Properties;

/**
 * 游戏入口：读取 splusconfig.xml，按渠道号加载渠道适配类
 */
public class PayManager {
	private static final String TAG = "PayManager";
	private static PayManager payManager = null;
	private IPayManager iPayManager = null;

	public static synchronized PayManager getInstance() {
		if (payManager == null) {
			payManager = new PayManager();
		}
		return payManager;
	}

	/**
	 * 读取assets中的XML配置，失败返回null
	 */
	public Properties readXMLToPropertites(Activity activity, String fileName) {
		try {
			InputStream in = activity.getAssets().open(fileName);
			Properties properties = new Properties();
			properties.loadFromXML(in);
			in.close();
			return properties;
		} catch (Exception e) {
			SDKLog.d(TAG, "readXMLToPropertites:" + e);
			return null;
		}
	}

	/**
	 * 渠道适配类：配置 → InitBean → 渠道类名 → getInstance() → setInitBean
	 */
	public synchronized IPayManager getIPayManager(Activity activity) {
		// A failed load throws before iPayManager is assigned, so the next call retries reading
		// the config.
		if (iPayManager == null) {
			Properties properties = readXMLToPropertites(activity, APIConstants.CONFIG_FILENAME);
			if (properties == null) {
				throw new IllegalStateException("missing assets/" + APIConstants.CONFIG_FILENAME);
			}
			InitBean.initBean = new InitBean(properties, Phoneuitl.getIMEI(activity));
			FYDataLogCache.dataLogAppid = properties.getProperty("datalog_appid", "").trim();
			iPayManager = loadChannel(InitBean.initBean);
		}
		return iPayManager;
	}

	static IPayManager loadChannel(InitBean initBean) {
		// A non-numeric partner throws NumberFormatException here, outside the wrapping try.
		String className = ClassConstants.getClassPackName(Integer.parseInt(initBean.getPartner()));
		IPayManager channel;
		try {
			// The class must have a public static no-argument getInstance returning an
			// IPayManager, since invoke(null) only works for static methods. Any lookup,
			// invocation or cast failure is rethrown naming the partner and class.
			channel = (IPayManager) Class.forName(className).getMethod("getInstance").invoke(null);
		} catch (Exception e) {
			throw new IllegalStateException("no channel adapter for partner " + initBean.getPartner() + ": "
					+ className, e);
		}
		channel.setInitBean(initBean);
		return channel;
	}

	/**
	 * 游戏数据上报
	 */
	public void onGameDataLogToServer(Activity activity, String data) {
		new FYDataLogToServer(activity).dataActiveToServer(data);
	}
}
