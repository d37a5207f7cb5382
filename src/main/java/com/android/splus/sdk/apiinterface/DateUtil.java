/*
 * Converts wall-clock milliseconds to whole Unix seconds, truncating any fraction.
 */
package com.android.splus.sdk.apiinterface;

public class DateUtil {

	/**
	 * 当前Unix时间(秒)
	 */
	public static long getUnixTime() {
		return System.currentTimeMillis() / 1000;
	}
}
