/*
 * Writes SDK log lines under one tag; info lines only while debug is true.
 */
package com.dornebex.ui;

import android.util.Log;

/**
 * SDK 日志；debug 关闭时只输出错误
 */
public final class UiHelper {
	public static final String TAG = "dornebex";
	public static boolean debug = false;

	public static void logInfo(String msg) {
		if (debug) {
			// String.valueOf logs null as "null" instead of throwing.
			Log.i(TAG, String.valueOf(msg));
		}
	}

	public static void logError(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}
}
