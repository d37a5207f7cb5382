/*
 * Installs itself as the process-wide default uncaught-exception handler, chaining to the handler
 * that was in place before. On a crash it logs the stack trace and saves it under the "spluslog"
 * preferences with isToServer set to "false" through AppSdkInfoUtil. It then passes the exception
 * on.
 */
package com.android.splus.sdk.apiinterface.log;

import android.app.Activity;

import com.android.splus.sdk.apiinterface.AppSdkInfoUtil;
import com.android.splus.sdk.apiinterface.SDKLog;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

/**
 * 未捕获异常保存到 "spluslog"，下次由 SplusLogToServer.logToServer 上报
 */
public class SplusCrashHandler implements Thread.UncaughtExceptionHandler {
	private static SplusCrashHandler crashHandler = null;
	private Thread.UncaughtExceptionHandler defaultHandler;
	private Activity activity;

	public static synchronized SplusCrashHandler getInstance() {
		if (crashHandler == null) {
			crashHandler = new SplusCrashHandler();
		}
		return crashHandler;
	}

	public void init(Activity activity) {
		this.activity = activity;
		// The identity check stops a repeated init from recording this object as its own previous
		// handler, which would recurse endlessly on a crash. Repeated calls still update the
		// activity.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		StringWriter trace = new StringWriter();
		ex.printStackTrace(new PrintWriter(trace));
		SDKLog.d("SplusCrashHandler", trace.toString());
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("isToServer", "false");
		map.put("logdata", trace.toString());
		AppSdkInfoUtil.saveSharedPreferences(activity, "spluslog", map);
		// Delegating lets the platform's default crash behavior still happen; with no previous
		// handler, the thread simply ends after saving.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
