/*
 * Receives logout outcome as a plain success or failure signal, without data.
 */
package com.dornebex.sdk.callback;

public interface LogoutCallback {

	void onLogoutSuccess();

	void onLogoutFailed();
}
