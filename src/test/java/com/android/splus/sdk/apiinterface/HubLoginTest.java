/*
 * Login tests for the hub SDK, run against StandInServer. They check the login request's
 * signature, the silent second login, switching account through the switch call and the user
 * center, and the retry dialogs for refused and unreachable logins.
 */
package com.android.splus.sdk.apiinterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.android.splus.sdk.apiinterface.config.SplusLanguage;

import java.util.Map;

import org.junit.Test;

public class HubLoginTest extends HubFixture {

	@Test
	public void loginByTheTestDialogThenBySavedPuid() throws Exception {
		String first = loginOk();
		Map<String, String> form = server.received("/login").get(0);
		// Recomputes the signature the server expects: the lower-case MD5 of deviceno, "1001",
		// "0", "splus_test", time and the app key, joined in that order.
		assertEquals(MD5Util.getMd5toLowerCase(form.get("deviceno") + "1001" + "0" + "splus_test" + form.get("time")
				+ InitBean.initBean.getAppKey()), form.get("sign"));
		assertEquals(form.get("partner_uid"), first.split(" ")[2]);

		// The second login shows no dialog and reports the same line as the first.
		got.clear();
		sdk.login(activity, loginCallBack);
		player.waitFor("second login", player.saw("loginSuccess"));
		assertEquals(first, got.get(0));
		assertTrue(player.showing().isEmpty());
	}

	@Test
	public void switchAccountAndUserCenterLogInAgainAsAnotherPuid() throws Exception {
		String first = loginOk();
		got.clear();
		Thread.sleep(1100); // the test channel's puid changes with the second
		sdk.switchAccount(activity, loginCallBack);
		player.press("切换");
		player.waitFor("switch", player.saw("loginSuccess"));
		assertNotEquals(first, got.get(0));

		got.clear();
		sdk.enterUserCenter(activity, null);
		player.press("切换");
		player.waitFor("user center", player.saw("loginSuccess"));
		// Three login requests in all: the first login, the switch and the user center.
		assertEquals(3, server.received("/login").size());
	}

	@Test
	public void refusedLoginShowsTheRetryDialog() throws Exception {
		// With the wrong key the server answers "sign error", which is shown in the retry dialog
		// while no callback fires.
		sdk.setInitBean(withKey("not-the-key"));
		sdk.login(activity, loginCallBack);
		player.press("登录成功");
		player.waitFor("refusal", player.shows("sign error"));
		assertTrue(got.isEmpty());
	}

	@Test
	public void networkErrorShowsItsTextAndTheFifthRetryFails() throws Exception {
		sdk.setPexLogin_Url("http://" + standin.StandInServer.HUB_HOST + "/no-such-page");
		sdk.login(activity, loginCallBack);
		player.press("登录成功");
		// Each press of OK sends the login again; after the fifth press the sixth request fails
		// and loginFaile is reported, so the page gets 6 requests.
		for (int retry = 1; retry <= 5; retry++) {
			player.waitFor("retry dialog", player.shows(SplusLanguage.splusHttpException));
			// The "=splsu=" separator appears only in the failure message, never in the dialog
			// text.
			assertFalse(player.showingTexts().toString().contains("=splsu="));
			player.press("确定");
		}
		player.waitFor("failure", player.saw("loginFaile"));
		assertTrue(got.get(0).startsWith("loginFaile 8002 code: " + SplusLanguage.splusHttpException + "=splsu="));
		assertEquals(6, server.received("/no-such-page").size());
	}
}
