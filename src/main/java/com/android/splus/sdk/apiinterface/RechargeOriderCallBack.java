/*
 * Receives the order number as a single string.
 */
package com.android.splus.sdk.apiinterface;

/**
 * 订单号回调
 */
public interface RechargeOriderCallBack {

	void callBack(String orider);
}
