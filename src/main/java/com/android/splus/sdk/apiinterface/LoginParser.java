/*
 * Parses a response body into a JSONObject, throwing JSONException on invalid text.
 */
package com.android.splus.sdk.apiinterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把服务器返回的文本解析为JSONObject
 */
public class LoginParser {

	public JSONObject parseJSON(String text) throws JSONException {
		return new JSONObject(text);
	}
}
