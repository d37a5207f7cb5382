package com.dornebex.login;

import java.util.HashMap;

/**
 * 发起登录：params 含 uname、pwd、loginType，以及要关闭的 loginDialog
 */
public interface LoginCallback2 {

	/**
	 * params may carry the LoginDialog under key loginDialog, alongside the form fields.
	 */
	void onLogin(HashMap<String, Object> params);
}
