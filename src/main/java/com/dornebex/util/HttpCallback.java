/*
 * Turns HttpClient's raw replies into one onSuccess or onError call for subclasses, logging each
 * reply with the tip and tag first.
 */
package com.dornebex.util;

import android.content.Context;

import com.dornebex.ui.UiHelper;

import java.net.HttpURLConnection;

import org.json.JSONObject;

/**
 * HTTP 200 时把服务器返回的 code 和全文交给 onSuccess（code 0 为成功），其他情况交给 onError
 */
public abstract class HttpCallback implements HttpClient.ResponseCallback {
	protected Context context;
	protected String tip;

	public HttpCallback(Context context, String tip) {
		this.context = context;
		this.tip = tip;
	}

	@Override
	public void respond(String tag, int code, String msg) {
		UiHelper.logInfo(tip + " [" + tag + "] HTTP " + code);
		if (code != HttpURLConnection.HTTP_OK) {
			onError(code, msg);
			return;
		}
		// A 200 body that is not JSON or lacks an integer "code" also goes to onError, with code
		// 200.
		try {
			onSuccess(new JSONObject(msg).getInt("code"), msg);
		} catch (Exception e) {
			onError(code, msg);
		}
	}

	public abstract void onSuccess(int code, String msg);

	public abstract void onError(int code, String msg);
}
