/*
 * Recharge tests for the hub SDK. A logged-in recharge sends a signed order request, reports the
 * order JSON and then success. A refused order, a cancel and the pay-page switch are each covered.
 * The last test calls parseSplusJson directly with hand-made replies to trace its branches.
 */
package com.android.splus.sdk.apiinterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.android.splus.sdk.apiinterface.iapppay.YhyIappayActivity;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class HubRechargeTest extends HubFixture {

	private RechargeBean bean() {
		RechargeBean bean = new RechargeBean();
		bean.setServerId(2);
		bean.setRoleId("r1");
		bean.setRoleName("Zhao Yun");
		// The float 6f is sent as "6.0", and that text is part of the signature.
		bean.setMoney(6f);
		bean.setProductId("p6");
		bean.setProductName("6 gems");
		return bean;
	}

	@Test
	public void rechargeGivesTheOrderThenSuccess() throws Exception {
		// Index 1 of the "loginSuccess <uid> <partnerUid>" line.
		String uid = loginOk().split(" ")[1];
		got.clear();
		sdk.rechargeByQuota(activity, bean(), rechargeCallBack);
		player.press("充值成功");
		player.waitFor("recharge", player.saw("rechargeSuccess"));
		Map<String, String> form = server.received("/pay/order").get(0);
		assertEquals("6.0", form.get("money"));
		// The lower-case MD5 of "1001", deviceno, "0", the uid, "6.0", time and the app key, in
		// that order.
		assertEquals(MD5Util.getMd5toLowerCase("1001" + form.get("deviceno") + "0" + uid + "6.0" + form.get("time")
				+ InitBean.initBean.getAppKey()), form.get("sign"));
		// The first callback carries the order JSON after its "rechargeOrderId " prefix; code
		// "1011" marks an order that was placed.
		JSONObject order = new JSONObject(got.get(0).substring("rechargeOrderId ".length()));
		assertEquals("1011", order.getString("code"));
		assertEquals("p6", order.getString("productId"));
		assertEquals("rechargeSuccess " + uid, got.get(1));
		assertTrue(ShadowToast.showedToast("orider=" + order.getString("orderid")));
	}

	@Test
	public void refusedOrderFailsAndCancelIsReported() throws Exception {
		loginOk();
		got.clear();
		// The key changes only after login, so only the order request is refused.
		sdk.setInitBean(withKey("not-the-key"));
		sdk.rechargeByQuota(activity, bean(), rechargeCallBack);
		player.press("充值成功");
		player.waitFor("refusal", player.saw("rechargeFaile"));
		assertEquals("rechargeFaile 1002 sign error", got.get(0));
		assertFalse(player.saw("rechargeSuccess").met());

		got.clear();
		// The confirmation dialog is cancelled instead of pressed, which reports code 1003.
		sdk.rechargeByQuota(activity, bean(), rechargeCallBack);
		player.settle();
		player.showing().get(0).cancel();
		player.settle();
		assertEquals("[rechargeFaile 1003 充值取消]", got.toString());

		sdk.myCardRecharge(activity, bean(), rechargeCallBack);
		assertEquals("myCardRecharge", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void paySwitchOpensTheIapppayPageWhichReportsBack() throws Exception {
		loginOk();
		got.clear();
		// Once the server has a page URL, the order reply makes the SDK launch YhyIappayActivity,
		// which the wait below watches for.
		server.iapppayUrl = "http://" + standin.StandInServer.HUB_HOST + "/iapppay/page";
		sdk.rechargeByQuota(activity, bean(), rechargeCallBack);
		player.press("充值成功");
		player.waitFor("pay page", new play.Player.Condition() {
			@Override
			public boolean met() {
				return !player.launched.isEmpty();
			}
		});
		YhyIappayActivity page = (YhyIappayActivity) player.launched.get(0);
		WebView web = ReflectionHelpers.getField(page, "iappayWebView");
		assertEquals(server.iapppayUrl, shadowOf(web).getLastLoadedUrl());
		((YhyIappayActivity.YhyJavascriptInterface) shadowOf(web).getJavascriptInterface("sdk")).onPaySuccess("ok");
		assertEquals("[rechargeSuccess null]", got.toString());
		assertTrue(page.isFinishing());
	}

	@Test
	public void parseSplusJsonBranches() throws Exception {
		RechargeBean bean = bean();
		// code 1 without paySwitch: returns the orderid and reports code 1011 with productId taken
		// from data.
		assertEquals("o1", sdk.parseSplusJson(new JSONObject("{code:1,orderid:o1,data:{productId:p6}}"), bean,
				rechargeCallBack));
		assertEquals("rechargeOrderId {\"code\":\"1011\",\"orderid\":\"o1\",\"productId\":\"p6\"}", got.get(0));
		// With paySwitch 1, partner '0' returns the orderid while partner '5' returns "-1";
		// neither reports, so got still holds one line.
		assertEquals("o2", sdk.parseSplusJson(new JSONObject("{code:1,orderid:o2,data:{paySwitch:1,partner:'0'}}"), bean,
				rechargeCallBack));
		assertEquals("-1", sdk.parseSplusJson(new JSONObject("{code:1,orderid:o3,data:{paySwitch:1,partner:'5'}}"), bean,
				rechargeCallBack));
		assertEquals(1, got.size());
		got.clear();
		// code 0 returns "", reports code 1012, then fails with 1002 and the server's msg.
		assertEquals("", sdk.parseSplusJson(new JSONObject("{code:0,msg:no,data:{}}"), bean, rechargeCallBack));
		assertEquals("[rechargeOrderId {\"code\":\"1012\"}, rechargeFaile 1002 no]", got.toString());
		got.clear();
		// A null reply fails with -1 and the "获取订单失败" text.
		sdk.parseSplusJson(null, bean, rechargeCallBack);
		assertEquals("[rechargeFaile -1 获取订单失败]", got.toString());
		// With a custom pay URL the whole reply comes back as a JSON string; the finally block
		// clears it so other calls use the default.
		sdk.setPexPayUrl("http://pay.example/custom");
		try {
			assertEquals("{\"code\":1,\"orderid\":\"o4\"}", sdk.parseSplusJson(new JSONObject("{code:1,orderid:o4}"), bean,
					rechargeCallBack));
		} finally {
			sdk.setPexPayUrl(null);
		}
	}
}
