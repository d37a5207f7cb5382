package com.android.splus.sdk.apiinterface;

/**
 * 易趣服务器信息
 */
public class XMEfunfunServerInfo {
}
