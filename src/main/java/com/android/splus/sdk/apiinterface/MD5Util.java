/*
 * Hex-encodes the MD5 of the UTF-8 bytes. Each byte is masked to 0–255 and printed as two digits,
 * so the result is always 32 characters.
 */
package com.android.splus.sdk.apiinterface;

import java.security.MessageDigest;

public class MD5Util {

	/**
	 * UTF-8 字符串的MD5，32位小写十六进制
	 */
	public static String getMd5toLowerCase(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
