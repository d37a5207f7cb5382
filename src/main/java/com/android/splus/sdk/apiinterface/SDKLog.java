/*
 * Wraps android.util.Log and turns a null message into the text "null".
 */
package com.android.splus.sdk.apiinterface;

import android.util.Log;

/**
 * SDK 日志输出
 */
public class SDKLog {

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void v(String tag, String msg) {
		Log.v(tag, String.valueOf(msg));
	}
}
