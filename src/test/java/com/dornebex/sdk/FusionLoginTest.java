/*
 * Fusion SDK init and login tests. They cover loading settings and showing the splash, the dialog
 * login and then the quick login with the saved account, switching user, empty, wrong and
 * unreachable logins, and logout before and after login.
 */
package com.dornebex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;

import com.dornebex.dialog2.SplashDialog;
import com.dornebex.login.activity.LoginProxyActivity;
import com.dornebex.util.SdkConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FusionLoginTest extends FusionFixture {

	/** A device on which the game shipped without the SDK's settings. */
	public static class NoSettingsActivity extends Activity {
		@Override
		public AssetManager getAssets() {
			return new AssetManager();
		}
	}

	@Test
	public void initLoadsTheSettingsAndShowsTheSplashOrFailsWithoutThem() throws Exception {
		// setUp's init already ran with the shipped settings, which set these static SdkConfig
		// values.
		assertEquals("[onInitSuccess 0]", got.toString());
		assertEquals("wushuang/921/false", SdkConfig.gameCode + "/" + SdkConfig.channelCode + "/" + SdkConfig.isThirdSdk);
		// With the last argument true, init shows SplashDialog, and once player.pass(3) has run it
		// is no longer showing.
		sdk.initSdk(activity, true, initCallback, true);
		player.settle();
		assertTrue(player.showing().get(0) instanceof SplashDialog);
		player.pass(3);
		assertTrue(player.showing().isEmpty());

		got.clear();
		sdk.initSdk(Robolectric.buildActivity(NoSettingsActivity.class).setup().get(), true, initCallback, true);
		assertEquals("[onInitFailed -1 missing assets/dornebex.properties]", got.toString());
	}

	@Test
	public void loginByTheDialogThenQuicklyWithTheSavedAccount() throws Exception {
		login("liubei", "taoyuan1");
		player.waitFor("login", player.saw("onLoginSuccess"));
		// Index 1, since index 0 is setUp's init success.
		String first = got.get(1);
		// Code 0, then 'u' plus ten word characters for the uid, then a 32-character token.
		assertTrue(first, first.matches("onLoginSuccess 0 u\\w{10} 32"));
		assertEquals("liubei", SdkConfig.userName);
		assertTrue(player.showing().isEmpty());

		got.clear();
		// With a saved account, login goes through LoginProxyActivity, which shows the saved name
		// and logs in without the dialog.
		sdk.login(activity, loginCallback);
		player.settle();
		assertTrue(player.launched.get(0) instanceof LoginProxyActivity);
		assertTrue(player.showingTexts().contains("liubei"));
		player.waitFor("quick login", player.saw("onLoginSuccess"));
		// The first 27 characters cover the code and the start of the uid, not the token length.
		assertEquals(first.substring(0, 27), got.get(0).substring(0, 27));
		// The quick login's request, the second to the login page, carries loginType "1".
		assertEquals("1", server.received("/api/login.php").get(1).get("loginType"));
		assertTrue(player.launched.get(0).isFinishing());
	}

	@Test
	public void switchUserGoesBackToTheDialog() throws Exception {
		login("guanyu", "qinglong");
		player.waitFor("login", player.saw("onLoginSuccess"));
		got.clear();
		sdk.login(activity, loginCallback);
		player.settle();
		// Switching account brings back the dialog for a different name, so the server sees two
		// login requests.
		player.press("切换账号");
		player.type("et_account", "zhangfei");
		player.type("et_password", "zhangba");
		player.press("登录");
		player.waitFor("login", player.saw("onLoginSuccess"));
		assertEquals("zhangfei", SdkConfig.userName);
		assertEquals(2, server.received("/api/login.php").size());
	}

	@Test
	public void emptyWrongAndUnreachableLogins() throws Exception {
		// An empty password is refused locally with a toast and no request, and the dialog stays
		// open for the retry below.
		login("zhaoyun", "");
		assertEquals("参数缺失", ShadowToast.getTextOfLatestToast());
		assertTrue(server.received("/api/login.php").isEmpty());
		player.type("et_password", "changban");
		player.press("登录");
		player.waitFor("first login", player.saw("onLoginSuccess"));

		// Clearing these preferences drops the saved account, so the next login opens the dialog
		// rather than the quick path.
		activity.getSharedPreferences("deepsea", Context.MODE_PRIVATE).edit().clear().commit();
		login("zhaoyun", "not-changban");
		player.waitFor("refusal", player.saw("onLoginFailed"));
		// Index 2, after init and the first login's success.
		assertEquals("onLoginFailed 1 wrong password", got.get(2));
		assertTrue(player.showingTexts().contains(activity.getString(
				activity.getResources().getIdentifier("shsdk_login", "string", activity.getPackageName()))));

		// With the server stopped, pressing login in the still-open dialog ends in onLoginError.
		server.stop();
		player.press("登录");
		player.waitFor("error", player.saw("onLoginError"));
	}

	@Test
	public void logoutReportsThroughTheListener() throws Exception {
		// Logout before any login reports onLogoutFailed; after login it reports onLogoutSuccess
		// and clears userName.
		sdk.logout(activity);
		login("machao", "xiliang");
		player.waitFor("login", player.saw("onLoginSuccess"));
		sdk.logout(activity);
		// Exactly 48 characters, cut just before the variable uid of the login line.
		assertEquals("[onInitSuccess 0, onLogoutFailed, onLoginSuccess", got.toString().substring(0, 48));
		assertEquals("onLogoutSuccess", got.get(3));
		assertEquals("", SdkConfig.userName);
	}
}
