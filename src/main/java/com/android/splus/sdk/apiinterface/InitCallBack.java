/*
 * Reports initialization success or failure with a code and message.
 */
package com.android.splus.sdk.apiinterface;

/**
 * 初始化回调
 */
public interface InitCallBack {

	void initSuccess(int code, String msg);

	void initFaile(int code, String msg);
}
