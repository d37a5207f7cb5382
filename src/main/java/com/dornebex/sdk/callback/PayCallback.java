/*
 * Receives payment outcome: success or failure with code and message, or error text.
 */
package com.dornebex.sdk.callback;

public interface PayCallback {

	void onPaySuccess(int code, String msg);

	void onPayFailed(int code, String msg);

	void onPayError(String msg);
}
