package com.dornebex.login.activity;

import android.os.Looper;

import com.dornebex.login.LoginDialog;
import com.dornebex.login.LoginRequest;
import com.dornebex.sdk.SDKEntry;

import java.util.HashMap;
import java.util.TimerTask;

/**
 * Runs once on the Timer's own thread after the auto-login delay.
 */
final class AutoLoginTask extends TimerTask {

	private AutoLoginView view;
	private LoginDialog loginDialog;

	AutoLoginTask(AutoLoginView v, LoginDialog loginDialog) {
		super();
		view = v;
		this.loginDialog = loginDialog;
	}

	@Override
	public final void run() {
		// A thread needs a looper before any Handler is created on it, and calling prepare twice
		// on one thread throws.
		Looper.prepare();
		loginDialog.dismiss();
		view.loginRequest = new LoginRequest();
		// The new request is stored both on the view and on the SDK entry.
		SDKEntry.getSdkInstance().loginRequest = view.loginRequest;
		HashMap params = new HashMap();
		params.put("uname", view.name);
		params.put("pwd", view.password);
		params.put("loginType", 1 + "");
		params.put("loginDialog", view.loginDialog);
		view.loginRequest.onLogin(params);
		// The answer comes on the main looper, so this loop only runs what is already queued here
		// and then returns, instead of holding the timer thread forever.
		Looper.myLooper().quitSafely();
		Looper.loop();
	}

}
