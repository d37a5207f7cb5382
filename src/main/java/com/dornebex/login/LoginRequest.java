/*
 * Posts login credentials asynchronously and turns the reply into the game's LoginCallback
 * results. On a zero code it stores the account in the "deepsea" preferences, sets
 * SdkConfig.userName, closes the dialog and reports the uid and token. A nonzero code reports
 * failure with the server msg. Unparsable JSON and transport errors report an error.
 */
package com.dornebex.login;

import android.content.Context;

import com.dornebex.sdk.callback.LoginCallback;
import com.dornebex.util.HttpCallback;
import com.dornebex.util.HttpClient;
import com.dornebex.util.SdkConfig;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 向登录服务器提交账号密码；成功后保存账号到 "deepsea"，设置 SdkConfig.userName 并回调游戏
 */
public class LoginRequest implements LoginCallback2 {
	public static final String LOGIN_URL = "http://sdk-host.example/api/login.php";
	private static final int LOGIN_TAG = 1;

	@Override
	public void onLogin(HashMap<String, Object> params) {
		// Precondition: params must hold a LoginDialog under loginDialog, or the cast or the
		// callback lookup below fails.
		final LoginDialog loginDialog = (LoginDialog) params.remove("loginDialog");
		final String name = String.valueOf(params.get("uname"));
		final String password = String.valueOf(params.get("pwd"));
		final LoginCallback callback = loginDialog.loginCallback;
		HttpClient.doPostAsync(LOGIN_TAG, LOGIN_URL, params, new HttpCallback(loginDialog.context, "login") {
			@Override
			public void onSuccess(int code, String msg) {
				try {
					JSONObject json = new JSONObject(msg);
					if (code != 0) {
						callback.onLoginFailed(code, json.optString("msg"));
						return;
					}
					JSONObject data = json.getJSONObject("data");
					// SDKEntry.login later checks this saved username to choose quick login.
					context.getSharedPreferences("deepsea", Context.MODE_PRIVATE).edit().putString("username", name)
							.putString("password", password).commit();
					SdkConfig.userName = name;
					// The dialog is dismissed only on success, so it stays open for another try
					// after a failure.
					loginDialog.dismiss();
					callback.onLoginSuccess(0, new LoginResult(data.getString("uid"), data.getString("token")));
				} catch (JSONException e) {
					callback.onLoginError(msg);
				}
			}

			@Override
			public void onError(int code, String msg) {
				callback.onLoginError(msg);
			}
		});
	}
}
