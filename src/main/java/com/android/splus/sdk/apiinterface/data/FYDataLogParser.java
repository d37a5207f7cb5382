package com.android.splus.sdk.apiinterface.data;

import com.android.splus.sdk.apiinterface.LoginParser;

/**
 * 数据上报返回的解析器，返回文本同样解析为JSONObject
 */
public class FYDataLogParser extends LoginParser {
}
