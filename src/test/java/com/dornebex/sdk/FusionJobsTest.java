package com.dornebex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dornebex.util.SdkConfig;
import com.dornebex.util.Utils;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FusionJobsTest extends FusionFixture {

	private HashMap<String, Object> order() {
		HashMap<String, Object> order = new HashMap<String, Object>();
		order.put("uid", "u1");
		order.put("game_no", "g-7");
		order.put("pay_money", "3000");
		return order;
	}

	private void upload(int type, String vipLevel) {
		sdk.uploadUserInfo(type, activity, "r-3", "Huang Zhong", "60", "s2", "S2", "900", vipLevel, "1700000000");
	}

	@Test
	public void payIsAnsweredUnpaidOrPaidByTheBillingStandIn() throws Exception {
		sdk.pay(order(), payCallback, activity);
		player.waitFor("pay", player.saw("onPay"));
		assertTrue(got.get(1), got.get(1).startsWith("onPayFailed 1 unpaid"));
		server.payPaid = true;
		sdk.pay(order(), payCallback, activity);
		player.waitFor("paid", player.saw("onPaySuccess"));
		assertEquals("onPaySuccess 0 paid", got.get(2));
	}

	@Test
	public void payIsResentWhileNotHttp200AtMostFiveTimes() throws Exception {
		server.payFailures = 2;
		sdk.pay(order(), payCallback, activity);
		player.waitFor("pay", player.saw("onPay"));
		assertTrue(got.get(1).startsWith("onPayFailed 1"));
		assertEquals("2", server.received("/api/pay.php").get(2).get("resend_times"));

		got.clear();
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
		upload(102, "3");
		player.waitFor("upload", new play.Player.Condition() {
			@Override
			public boolean met() {
				return sdkLog().contains("onUploadInfoCallback true requestUploadUserInfo");
			}
		});
		assertTrue(sdkLog().contains("sdk uploadUserInfo--ENTERGAME"));
		Map<String, String> form = server.received("/api/role_info.php").get(0);
		assertEquals(Utils.getMD5("channel_code=921&game_code=wushuang&level=60&role_id=r-3&role_name=Huang Zhong"
				+ "&server_id=s2&uname=huangzhong"), form.get("sign"));

		upload(103, "");
		player.settle();
		assertEquals("参数缺失", ShadowToast.getTextOfLatestToast());
		assertEquals(1, server.received("/api/role_info.php").size());
	}

	@Test
	public void exitAsksFirst() throws Exception {
		sdk.exitGame(activity, exitCallback);
		player.settle();
		assertTrue(player.showingTexts().contains("确定退出游戏吗？"));
		player.press("取消");
		assertTrue(player.showing().isEmpty());
		assertEquals(1, got.size());
		sdk.exitGame(activity, exitCallback);
		player.settle();
		player.press("确定");
		assertEquals("onExit true", got.get(1));
	}

	@Test
	public void userCenterShowsItsDialog() throws Exception {
		sdk.openUserCenter(activity);
		player.settle();
		assertEquals("[用户中心, 账号信息与安全设置, 确定]", player.showingTexts().toString());
		player.press("确定");
		assertTrue(player.showing().isEmpty());
	}

	@Test
	public void thirdSdkModeGoesThroughTheSdkCallbackAndTheChannelSdk() throws Exception {
		SdkConfig.isThirdSdk = true;
		try {
			sdk.openUserCenter(activity);
			sdk.exitGame(activity, exitCallback);
			upload(101, "1");
		} finally {
			SdkConfig.isThirdSdk = false;
		}
		assertTrue(player.showing().isEmpty());
		assertEquals("onExit true", got.get(1));
		assertTrue(sdkLog().contains("onUserCenterCallback true openThirdUserCenter"));
		assertTrue(sdkLog().contains("onUploadInfoCallback true third upload type 101 role Huang Zhong"));
		assertTrue(server.received("/api/role_info.php").isEmpty());
	}
}
