/*
 * Unit and stream helpers: density-based dp conversion and reading a stream fully into bytes.
 */
package com.android.splus.sdk.apiinterface.downloadapk;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamTools {

	/**
	 * For example, 10 dp at density 2.0 gives 20.0 px; the result is not rounded.
	 */
	public static float dpTopx(Context context, float dp) {
		return dp * context.getResources().getDisplayMetrics().density;
	}

	/**
	 * 读完输入流并关闭
	 */
	public static byte[] isToData(InputStream is) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len;
		// The stream is closed even if a read fails, and each pass copies only the len bytes
		// actually read.
		try {
			while ((len = is.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} finally {
			is.close();
		}
		return out.toByteArray();
	}
}
