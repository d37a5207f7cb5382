package com.dornebex.util;

/**
 * SDK 配置，由 SDKEntry.initSdk 从 assets/dornebex.properties 读取；userName 在登录成功后设置
 */
public final class SdkConfig {
	public static final String CONFIG_FILE = "dornebex.properties";
	public static boolean isThirdSdk = false;
	/**
	 * Empty strings, not null, until the properties are read.
	 */
	public static String channelCode = "";
	public static String gameCode = "";
	public static String userName = "";
}
