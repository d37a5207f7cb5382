/*
 * Sends a payment request and maps its HTTP reply to PayCallback results. send posts
 * asynchronously through a ResendResponder that carries this handler, the tag, the retry count and
 * the params. A message with what 1 carrying a params map resends it, using the count in its
 * resend_times entry. onResponse reports a non-200 status or an unparsable body as an error, code
 * 0 as success and any other code as failure with the server msg.
 */
package com.dornebex.pay.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dornebex.floatingView.response.ResendResponder;
import com.dornebex.sdk.callback.PayCallback;
import com.dornebex.ui.UiHelper;
import com.dornebex.util.HttpClient;

import java.net.HttpURLConnection;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 支付请求：消息1按 resend_times 重发；最终结果回调 PayCallback（服务器 code 0 为已支付）
 */
public class PayResponseHandler extends Handler {
	public static final String PAY_URL = "http://sdk-host.example/api/pay.php";
	private static final int PAY_TAG = 3;
	private PayCallback callback;

	public PayResponseHandler(PayCallback callback) {
		// Binding to the main looper makes handleMessage run on the UI thread, whichever thread
		// builds the handler.
		super(Looper.getMainLooper());
		this.callback = callback;
	}

	@SuppressWarnings("rawtypes")
	public void send(HashMap params, int retryCount) {
		HttpClient.doPostAsync(PAY_TAG, PAY_URL, params, new ResendResponder(this, String.valueOf(PAY_TAG), retryCount, params));
	}

	@Override
	@SuppressWarnings("rawtypes")
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			HashMap params = (HashMap) msg.obj;
			// resend_times must be present and numeric; a missing entry becomes "null" and
			// parseInt throws.
			send(params, Integer.parseInt(String.valueOf(params.get("resend_times"))));
		}
	}

	public void onResponse(String tag, int code, String msg) {
		UiHelper.logInfo("pay response: HTTP " + code + " " + msg);
		if (code != HttpURLConnection.HTTP_OK) {
			callback.onPayError("HTTP " + code + ": " + msg);
			return;
		}
		try {
			JSONObject json = new JSONObject(msg);
			// A body without an integer code makes getInt throw, and the catch turns that into
			// onPayError with the raw body.
			if (json.getInt("code") == 0) {
				callback.onPaySuccess(0, json.optString("msg"));
			} else {
				callback.onPayFailed(json.getInt("code"), json.optString("msg"));
			}
		} catch (Exception e) {
			callback.onPayError(msg);
		}
	}
}
