/*
 * Receives extra login parameters as a JSON object.
 */
package com.android.splus.sdk.apiinterface;

import org.json.JSONObject;

/**
 * 登录拓展参数回调
 */
public interface LoginExtCallBack {

	void callBackExt(JSONObject ext);
}
