/*
 * Bundles the target URL, parameter map and reply parser for NetHttpUtil. The map is held by
 * reference, so later edits by the caller reach the background request.
 */
package com.android.splus.sdk.apiinterface;

import java.util.HashMap;

/**
 * 一次请求：地址、参数和返回数据的解析器
 */
public class RequestModel {
	private String url;
	private HashMap<String, Object> params;
	private LoginParser parser;

	public RequestModel(String url, HashMap<String, Object> params, LoginParser parser) {
		this.url = url;
		this.params = params;
		this.parser = parser;
	}

	public String getUrl() {
		return url;
	}

	public HashMap<String, Object> getParams() {
		return params;
	}

	public LoginParser getParser() {
		return parser;
	}
}
