/*
 * Receives login outcome: success with code and LoginResult, failure with code, or error text.
 */
package com.dornebex.sdk.callback;

import com.dornebex.login.LoginResult;

public interface LoginCallback {

	/**
	 * code 0 为登录成功
	 */
	void onLoginSuccess(int code, LoginResult loginResult);

	void onLoginFailed(int code, String msg);

	void onLoginError(String msg);
}
