/*
 * Builds a LoginDialog with the SDK's login callback and wraps it in a QuickLoginDialog, whose
 * constructor sets up auto-login. The activity is finished when either dialog is dismissed.
 */
package com.dornebex.login.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;

import com.dornebex.login.LoginDialog;
import com.dornebex.sdk.SDKEntry;
import com.dornebex.util.ResourceUtil;

/**
 * 代理Activity：显示快速登录对话框，对话框关闭时结束自身
 * 
 */
public class LoginProxyActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		SharedPreferences sp = getSharedPreferences(
				"deepsea", MODE_PRIVATE);
		sp.getString("username", "");
		LoginDialog log = new LoginDialog(this, ResourceUtil.getStyleId(this, "dialog"), SDKEntry.getSdkInstance().getLoginCall());
		// QuickLoginDialog's constructor shows log through AutoLoginView, so log is visible once
		// this line returns.
		QuickLoginDialog quick = new QuickLoginDialog(log, this);
		quick.setOnDismissListener(new QuickLoginDismissListener(this));
		// log is the dialog on screen, so its dismissal by auto-login or by switching user is what
		// ends this activity.
		log.setOnDismissListener(new LoginDismissListener(this));
	}
}
