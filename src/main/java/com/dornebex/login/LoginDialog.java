/*
 * An account login dialog. The constructor installs layout sh_login_dialog and listens on its
 * login button. onClick reads the account and password fields and shows a missing-parameter toast
 * when Utils.judgeStrNull flags either. Otherwise it creates a LoginRequest and registers it on
 * the SDKEntry singleton. It then passes the request the credentials, login type "0" and the
 * dialog itself, so the request can close the dialog and reach the game's callback.
 */
package com.dornebex.login;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dornebex.sdk.SDKEntry;
import com.dornebex.sdk.callback.LoginCallback;
import com.dornebex.util.ResourceUtil;
import com.dornebex.util.ToastUtil;
import com.dornebex.util.Utils;

import java.util.HashMap;

/**
 * 账号登录对话框。布局在构造时设置（快速登录会在首次show之前替换内容）
 */
public class LoginDialog extends Dialog implements View.OnClickListener {
	public Context context;
	/**
	 * Package-private so LoginRequest can reach the game's callback through the dialog.
	 */
	LoginCallback loginCallback;

	public LoginDialog(Context context, int theme, LoginCallback loginCallback) {
		super(context, theme);
		this.context = context;
		this.loginCallback = loginCallback;
		setContentView(ResourceUtil.getLayoutId(context, "sh_login_dialog"));
		findViewById(ResourceUtil.getId(context, "btn_login")).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the account is trimmed; the password is sent exactly as typed, spaces included.
		String name = ((TextView) findViewById(ResourceUtil.getId(context, "et_account"))).getText().toString().trim();
		String password = ((TextView) findViewById(ResourceUtil.getId(context, "et_password"))).getText().toString();
		if (Utils.judgeStrNull(name) || Utils.judgeStrNull(password)) {
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "shsdk_param_miss")));
			return;
		}
		LoginRequest request = new LoginRequest();
		SDKEntry.getSdkInstance().loginRequest = request;
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("uname", name);
		params.put("pwd", password);
		params.put("loginType", "0");
		// LoginRequest removes this entry before posting, so the dialog is not sent as a form
		// field.
		params.put("loginDialog", this);
		request.onLogin(params);
	}
}
