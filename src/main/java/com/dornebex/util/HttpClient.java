/*
 * Sends form-encoded POST requests, each on a new background thread, and hands the HTTP status and
 * body back on the main thread, so callbacks may touch the UI.
 */
package com.dornebex.util;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 异步POST：请求在子线程执行，结果在主线程交给 ResponseCallback
 */
public final class HttpClient {

	public interface ResponseCallback {
		/**
		 * code 为HTTP状态码，网络失败时为 -1；msg 为返回内容或错误
		 */
		void respond(String tag, int code, String msg);
	}

	public static void doPostAsync(final int tag, final String url, final Map<String, ?> params,
			final ResponseCallback callback) {
		// The Handler is bound to the main looper, so respond runs on the main thread whichever
		// thread called doPostAsync.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				int code;
				String msg;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					StringBuilder body = new StringBuilder();
					// Pairs are joined as key=value with & between them in map order; values go
					// through String.valueOf, so a null value is sent as "null"; e.g. {a=1, b=x y}
					// gives a=1&b=x+y.
					for (Map.Entry<String, ?> entry : params.entrySet()) {
						body.append(body.length() > 0 ? "&" : "").append(Utils.toURLEncoded(entry.getKey())).append('=')
								.append(Utils.toURLEncoded(String.valueOf(entry.getValue())));
					}
					OutputStream out = conn.getOutputStream();
					out.write(body.toString().getBytes("UTF-8"));
					out.close();
					code = conn.getResponseCode();
					// Status 400 and above reads the error stream, which may be null; the loop
					// then does not run and msg is empty.
					InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
					ByteArrayOutputStream data = new ByteArrayOutputStream();
					byte[] buffer = new byte[1024];
					for (int n; in != null && (n = in.read(buffer)) > 0;) {
						data.write(buffer, 0, n);
					}
					msg = data.toString("UTF-8");
					conn.disconnect();
				} catch (Exception e) {
					code = -1;
					msg = String.valueOf(e);
				}
				final int status = code;
				final String text = msg;
				handler.post(new Runnable() {
					@Override
					public void run() {
						// The int tag comes back as its decimal string.
						callback.respond(String.valueOf(tag), status, text);
					}
				});
			}
		}).start();
	}
}
