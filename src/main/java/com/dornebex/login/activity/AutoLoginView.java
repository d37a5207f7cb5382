/*
 * Turns a LoginDialog into an auto-login screen. The constructor lays out and shows the dialog,
 * reads the saved user name and password, and schedules an AutoLoginTask to log in with them after
 * ten seconds. While the flag keyHandled is true, BackKeyListener consumes the back key. Tapping
 * the switch-user text cancels the timer, clears the flag, closes the dialog and opens a fresh
 * LoginDialog with the SDK's login callback. The package fields name, password, loginDialog and
 * loginRequest are read or written by AutoLoginTask.
 */
package com.dornebex.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dornebex.login.LoginCallback2;
import com.dornebex.login.LoginDialog;
import com.dornebex.sdk.SDKEntry;
import com.dornebex.util.ResourceUtil;
import com.dornebex.util.ToastUtil;

import java.util.Timer;

public final class AutoLoginView implements View.OnClickListener {
	private TextView switchUserText;
	private Timer autoLoginTimer;
	private TextView loggingTipText;
	String name;
	String password;

	private Context context;
	/**
	 * Read by BackKeyListener; true makes it consume a first back-key press.
	 */
	boolean keyHandled = false;
	private DialogInterface.OnKeyListener keyListener = new BackKeyListener(this);
	LoginDialog loginDialog;
	/**
	 * Set by AutoLoginTask to the LoginRequest it starts, which is also stored on the SDK
	 * instance.
	 */
	LoginCallback2 loginRequest;

	public AutoLoginView(LoginDialog loginDialog, int id) {
		// The context is later cast to Activity to measure the display, so loginDialog.context
		// must be an Activity or a ClassCastException follows.
		context = loginDialog.context;
		this.loginDialog = loginDialog;

		loginDialog.setContentView(id);
		Window w = loginDialog.getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		w.setGravity(Gravity.CENTER_HORIZONTAL);
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		//设定Y的位置
		lp.y = -(int)(((Activity)context).getWindowManager().getDefaultDisplay().getHeight() * 0.3);
		// Example: a display 1920 pixels high gives lp.y = -576, which moves the window up by 30%
		// of the display height.
		w.setAttributes(lp);
		loginDialog.show();
		loginDialog.setOnKeyListener(keyListener);

		// Credentials come from the deepsea preferences. A missing entry yields an empty string,
		// which is still shown and used for the login.
		SharedPreferences sp = context.getSharedPreferences("deepsea", Context.MODE_PRIVATE);
		name = sp.getString("username", "");
		password = sp.getString("password", "");
		keyHandled = true;
		switchUserText = loginDialog.findViewById(ResourceUtil.getId(context, "tv_swtich_user"));
		loggingTipText = loginDialog.findViewById(ResourceUtil.getId(context, "tv_account_logining_tip"));
		loggingTipText.setText(name);
		switchUserText.setOnClickListener(this);
		autoLoginTimer = new Timer();
		AutoLoginTask loginTask = new AutoLoginTask(this, loginDialog);
		// Timer runs its task on its own background thread. After ten seconds, AutoLoginTask
		// dismisses loginDialog and starts the login.
		autoLoginTimer.schedule(loginTask, 10000L);
	}

	@Override
	public final void onClick(View v) {
		// Only the switch-user view is handled; clicks on any other view do nothing.
		if (v.getId() == ResourceUtil.getId(context, "tv_swtich_user")) {
			ToastUtil.show(context, "tv_swtich_user");
			// Cancelling the timer drops the pending auto-login if it has not started yet.
			// Clearing keyHandled lets the back key through again.
			autoLoginTimer.cancel();
			keyHandled = false;
			loginDialog.dismiss();
			LoginDialog loginDialog2 = new LoginDialog(context, ResourceUtil.getLayoutId(context, "sh_login_dialog"), SDKEntry.getSdkInstance().getLoginCall());
			loginDialog2.show();
		}
	}
}
