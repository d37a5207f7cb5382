/*
 * Reports recharge success, failure with a code and message, or the created order as JSON text.
 */
package com.android.splus.sdk.apiinterface;

/**
 * 充值回调
 */
public interface RechargeCallBack {

	void rechargeSuccess(UserAccount userAccount);

	void rechargeFaile(int code, String msg);

	void rechargeOrderId(String orderJson);
}
