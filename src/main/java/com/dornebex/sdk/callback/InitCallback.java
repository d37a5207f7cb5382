/*
 * Receives SDK init outcome: success, failure with code, or error text.
 */
package com.dornebex.sdk.callback;

public interface InitCallback {

	void onInitSuccess(int code, String msg);

	void onInitFailed(int code, String msg);

	void onInitError(String msg);
}
