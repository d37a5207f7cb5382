/*
 * String helpers for the SDK: blank checks, MD5 hex, Base64 and URL form encoding, all over UTF-8.
 */
package com.dornebex.util;

import android.util.Base64;

import java.net.URLEncoder;
import java.security.MessageDigest;

public final class Utils {

	/**
	 * 空或只含空白时为true
	 */
	public static boolean judgeStrNull(String str) {
		// trim makes "  " count as empty, as do null and "".
		return str == null || str.trim().length() == 0;
	}

	/**
	 * UTF-8 字符串的MD5，32位小写
	 */
	public static String getMD5(String str) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"))) {
				// Masking with 0xff keeps bytes non-negative, so -1 prints as "ff"; the 16 digest
				// bytes give 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static String getBase64(String str) {
		try {
			// NO_WRAP keeps the output on one line.
			return Base64.encodeToString(str.getBytes("UTF-8"), Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static String toURLEncoded(String str) {
		try {
			// Form encoding turns a space into "+" and & into %26.
			return URLEncoder.encode(str, "UTF-8");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
