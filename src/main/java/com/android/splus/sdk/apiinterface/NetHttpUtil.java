/*
 * Runs HTTP requests through HttpURLConnection and returns parsed JSON. request starts one new
 * thread per call. It sends either a form-encoded POST body or a GET query built by the same
 * encoder, then parses the reply with the model's parser. It then posts exactly one of success or
 * error back through the activity's runOnUiThread. Error texts are a localized prefix, the marker
 * =splsu= and a detail; getHttpGet is a blocking variant that swallows failures.
 */
package com.android.splus.sdk.apiinterface;

import android.app.Activity;

import com.android.splus.sdk.apiinterface.config.SplusLanguage;
import com.android.splus.sdk.apiinterface.downloadapk.StreamTools;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求：请求在子线程执行，回调在UI线程。
 * 错误信息格式为 "提示文字=splsu=详细信息"，界面只显示标记之前的部分。
 */
public class NetHttpUtil {

	/**
	 * Milliseconds, used for both the connect and the read timeout.
	 */
	private static final int TIMEOUT = 10000;

	public interface DataCallback<T> {
		void callbackSuccess(T paramObject);

		void callbackError(String error);
	}

	/**
	 * 拼接GET地址
	 */
	public static String hashMapTOgetParams(HashMap<String, Object> params, String url) {
		// The "?" is always appended, so empty params yield the url followed by a bare "?".
		return url + "?" + encodeParams(params);
	}

	/**
	 * Joins entries as key=value separated by &, URL-encoding only the values, in the map's
	 * unspecified iteration order. A null value becomes the text "null". For example, {a=1, b="x
	 * y"} can give "a=1&b=x+y". On an encoding failure it logs and returns the pairs built so far.
	 */
	private static String encodeParams(HashMap<String, Object> params) {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(entry.getKey()).append('=')
						.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
			}
		} catch (Exception e) {
			SDKLog.d("NetHttpUtil", "encodeParams:" + e);
		}
		return sb.toString();
	}

	public static void getDataFromServerPOST(Activity activity, RequestModel model,
			DataCallback<JSONObject> callback) {
		request(activity, model, true, callback);
	}

	public static void getDataFromServerGET(Activity activity, RequestModel model,
			DataCallback<JSONObject> callback) {
		request(activity, model, false, callback);
	}

	/**
	 * 同步GET，失败返回空字符串
	 */
	public static String getHttpGet(String url, Activity activity) {
		// Blocks the calling thread. Any failure, timeout included, returns an empty string that
		// cannot be told apart from an empty body.
		try {
			return send(url, null);
		} catch (Exception e) {
			SDKLog.d("NetHttpUtil", "getHttpGet:" + e);
			return "";
		}
	}

	private static void request(final Activity activity, final RequestModel model, final boolean post,
			final DataCallback<JSONObject> callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject result = null;
				String error = null;
				String body = "";
				try {
					if (post) {
						body = send(model.getUrl(), encodeParams(model.getParams()));
					} else {
						body = send(hashMapTOgetParams(model.getParams(), model.getUrl()), null);
					}
					result = model.getParser().parseJSON(body);
				} catch (JSONException e) {
					// JSON failures carry the raw body after the marker, while network failures
					// carry the exception text.
					error = SplusLanguage.splusHttpJsonException + "=splsu=" + body;
				} catch (SocketTimeoutException e) {
					error = SplusLanguage.splusHttpTimeOut + "=splsu=" + e;
				} catch (Exception e) {
					error = SplusLanguage.splusHttpException + "=splsu=" + e;
				}
				// Final copies are needed so the UI-thread runnable can capture the outcome.
				final JSONObject json = result;
				final String msg = error;
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (msg == null) {
							callback.callbackSuccess(json);
						} else {
							callback.callbackError(msg);
						}
					}
				});
			}
		}).start();
	}

	/**
	 * A null postBody means GET, the default method; otherwise the body is written as UTF-8 form
	 * data. getInputStream throws for status codes of 400 and above, so such replies surface as
	 * errors rather than bodies.
	 */
	private static String send(String url, String postBody) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		if (postBody != null) {
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(postBody.getBytes("UTF-8"));
			out.close();
		}
		try {
			return new String(StreamTools.isToData(conn.getInputStream()), "UTF-8");
		} finally {
			// Runs even when reading fails, so the connection is always released.
			conn.disconnect();
		}
	}
}
