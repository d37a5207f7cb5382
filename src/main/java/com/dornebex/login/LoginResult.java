/*
 * Immutable pair of user id and token produced by a successful login.
 */
package com.dornebex.login;

/**
 * 登录成功后的用户信息
 */
public class LoginResult {
	private String uid;
	private String token;

	public LoginResult(String uid, String token) {
		this.uid = uid;
		this.token = token;
	}

	public String getUid() {
		return uid;
	}

	public String getToken() {
		return token;
	}
}
