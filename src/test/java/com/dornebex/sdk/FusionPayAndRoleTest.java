/*
 * Fusion SDK tests for paying and uploading role info. The server's payPaid and payFailures fields
 * decide each pay answer. The tests count the pay requests and read their resend_times, and check
 * the role upload's signature.
 */
package com.dornebex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dornebex.util.SdkConfig;
import com.dornebex.util.Utils;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class FusionPayAndRoleTest extends FusionFixture {

	private HashMap<String, Object> order() {
		HashMap<String, Object> order = new HashMap<String, Object>();
		order.put("uid", "u1");
		order.put("game_no", "g-7");
		// The amount field, sent unchanged as pay_money.
		order.put("pay_money", "3000");
		return order;
	}

	@Test
	public void payIsAnsweredUnpaidOrPaidByTheBillingStandIn() throws Exception {
		sdk.pay(order(), payCallback, activity);
		// "onPay" matches any pay callback; index 1 follows setUp's init line.
		player.waitFor("pay", player.saw("onPay"));
		assertTrue(got.get(1), got.get(1).startsWith("onPayFailed 1 unpaid"));
		server.payPaid = true;
		sdk.pay(order(), payCallback, activity);
		player.waitFor("paid", player.saw("onPaySuccess"));
		assertEquals("onPaySuccess 0 paid", got.get(2));
	}

	@Test
	public void payIsResentWhileNotHttp200AtMostFiveTimes() throws Exception {
		// Two failed answers, then a normal one: the third request, index 2, carries resend_times
		// "2".
		server.payFailures = 2;
		sdk.pay(order(), payCallback, activity);
		player.waitFor("pay", player.saw("onPay"));
		assertTrue(got.get(1).startsWith("onPayFailed 1"));
		assertEquals("2", server.received("/api/pay.php").get(2).get("resend_times"));

		got.clear();
		// Six failures go past the limit: requests with resend_times 0 to 5, then onPayError. The
		// 3 earlier requests plus these 6 make 9, and the last one carries "5".
		server.payFailures = 6;
		sdk.pay(order(), payCallback, activity);
		player.waitFor("pay", player.saw("onPay"));
		assertEquals("[onPayError HTTP 500: ]", got.toString());
		assertEquals(9, server.received("/api/pay.php").size());
		assertEquals("5", server.received("/api/pay.php").get(8).get("resend_times"));
	}

	@Test
	public void roleUploadIsSignedAndCheckedByTheServer() throws Exception {
		SdkConfig.userName = "huangzhong";
		// Upload type 102 is logged as ENTERGAME, which the assertion after the wait checks.
		sdk.uploadUserInfo(102, activity, "r-3", "Huang Zhong", "60", "s2", "S2", "900", "3", "1700000000");
		player.waitFor("upload", new play.Player.Condition() {
			@Override
			public boolean met() {
				return sdkLog().contains("onUploadInfoCallback true requestUploadUserInfo");
			}
		});
		assertTrue(sdkLog().contains("sdk uploadUserInfo--ENTERGAME"));
		Map<String, String> form = server.received("/api/role_info.php").get(0);
		// The signature is the MD5 of key=value pairs joined by '&' in alphabetical key order. It
		// includes the channel and game codes from the settings and uname from SdkConfig.userName.
		assertEquals(Utils.getMD5("channel_code=921&game_code=wushuang&level=60&role_id=r-3&role_name=Huang Zhong"
				+ "&server_id=s2&uname=huangzhong"), form.get("sign"));
	}
}
