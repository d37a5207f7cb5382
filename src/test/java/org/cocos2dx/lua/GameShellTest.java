/*
 * Drives the started WuShuangActivity through the static AppActivity and WuShuangActivity entry
 * points that the Lua side calls. Results bound for Lua are read from the static
 * Cocos2dxLuaJavaBridge.calls list, and SDK hooks from its log tag. Before each test the shared
 * statics are cleared, StandInServer is started, the activity is built and time is passed so the
 * splash is gone. The tests cover login, payment, role upload, exit, logout, the user center,
 * lifecycle forwarding and third-SDK mode.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.dornebex.dialog2.SplashDialog;
import com.dornebex.ui.UiHelper;
import com.dornebex.util.SdkConfig;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import play.ExitTrap;
import play.Player;
import standin.StandInServer;

/** What the game does as the Lua side calls it on the started WuShuangActivity. */
@RunWith(RobolectricTestRunner.class)
public class GameShellTest {
	/**
	 * Role JSON template: the first %s is the upload type and the second is the server id.
	 */
	private static final String ROLE = "{\"uploadType\":\"%s\",\"roleId\":\"r-8\",\"roleName\":\"Zhuge Liang\","
			+ "\"roleLevel\":\"40\",\"serverId\":\"%s\",\"serverName\":\"Shu\",\"hasGold\":\"7\",\"vipLevel\":\"4\","
			+ "\"createTime\":\"1700000000000\"}";
	private StandInServer server;
	private final Player player = new Player();
	/**
	 * A static list shared by every test, hence the clear in start().
	 */
	private final List<String> lua = Cocos2dxLuaJavaBridge.calls;
	private ActivityController<WuShuangActivity> game;

	@Before
	public void start() throws Exception {
		server = StandInServer.start();
		lua.clear();
		SdkConfig.userName = "";
		game = Robolectric.buildActivity(WuShuangActivity.class).setup();
		// After this the splash is no longer showing, although it stays in the list of shown
		// dialogs.
		player.pass(3);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Searches the list's toString form, so a marker may span message text but not message
	 * boundaries.
	 */
	private String sdkLog() {
		return ShadowLog.getLogsForTag(UiHelper.TAG).toString();
	}

	/**
	 * Met once Lua has received at least count calls.
	 */
	private Player.Condition luaGot(final int count) {
		return new Player.Condition() {
			@Override
			public boolean met() {
				return lua.size() >= count;
			}
		};
	}

	private void login(String name, String password) throws Exception {
		AppActivity.Login("{}");
		player.settle();
		player.type("et_account", name);
		player.type("et_password", password);
		player.press("登录");
	}

	@Test
	public void startInitsTheSdkAndShowsTheSplash() throws Exception {
		assertEquals(game.get(), AppActivity.context);
		assertEquals("initSuccess", ShadowLog.getLogsForTag("wushuang").get(0).msg);
		assertEquals("wushuang", SdkConfig.gameCode);
		assertTrue(ShadowDialog.getShownDialogs().get(0) instanceof SplashDialog);
		assertTrue(player.showing().isEmpty());
		assertTrue(sdkLog().contains("sdkOnStart") && sdkLog().contains("sdkOnResume"));
	}

	@Test
	public void loginReachesLuaAndARefusalToasts() throws Exception {
		login("caocao", "wei-1");
		player.waitFor("lua", luaGot(1));
		// Success hands Lua a JSON-like object with the uid, a 32-character token id and the
		// channel name.
		assertTrue(lua.get(0), lua.get(0).matches("android_to_Lua_Login_Success\\(\\{ \"uuid\":\"u\\w{10}\", "
				+ "\"tokenid\":\"\\w{32}\", \"sdkName\":\"GAMERONGHE921\"\\}\\)"));

		// Clearing the saved account makes the second login use the dialog, where the wrong
		// password is refused.
		game.get().getSharedPreferences("deepsea", Context.MODE_PRIVATE).edit().clear().commit();
		login("caocao", "wei-2");
		player.waitFor("toast", new Player.Condition() {
			@Override
			public boolean met() {
				return player.toasts.contains("LoginFailed:msg=wrong password");
			}
		});
		// A refusal only shows a toast; Lua gets no second call.
		assertEquals(1, lua.size());
	}

	@Test
	public void paymentIsAnsweredUnpaidAndClearsPayJson() throws Exception {
		String order = "{\"uid\":\"u1\",\"role_id\":\"r-8\",\"role_name\":\"Zhuge Liang\",\"role_level\":\"40\","
				+ "\"server_id\":\"s1\",\"server_name\":\"Shu\",\"order_id\":\"g-9\",\"money\":\"30\",\"product_name\":\"gems\","
				+ "\"product_id\":\"p30\",\"vipLevel\":\"4\",\"time\":\"1700000000\"}";
		AppActivity.MakePayment(order);
		// payJson holds the converted order while the request is pending, and is set to null once
		// the answer arrives, which the wait relies on.
		assertTrue(ReflectionHelpers.<String>getStaticField(WuShuangActivity.class, "payJson").contains("\"payMoney\":\"30\""));
		player.waitFor("pay answer", new Player.Condition() {
			@Override
			public boolean met() {
				return ReflectionHelpers.getStaticField(WuShuangActivity.class, "payJson") == null;
			}
		});
		// A money value of "30" is sent as pay_money "3000", 30 × 100.
		assertEquals("3000", server.received("/api/pay.php").get(0).get("pay_money"));
		assertEquals("g-9", server.received("/api/pay.php").get(0).get("game_no"));

		// An amount of "30.5" produces no request, and the count is still 1 after player.pass(2).
		AppActivity.MakePayment(order.replace("\"30\"", "\"30.5\""));
		player.pass(2);
		assertEquals(1, server.received("/api/pay.php").size());
	}

	@Test
	public void roleUploadForTypes101To103Only() throws Exception {
		login("zhuge", "wolong");
		player.waitFor("lua", luaGot(1));
		// Type 101 is uploaded and type 104 is not, so the role page receives one request.
		AppActivity.SyncPlayer(String.format(ROLE, "101", "s1"));
		AppActivity.SyncPlayer(String.format(ROLE, "104", "s1"));
		player.waitFor("upload", new Player.Condition() {
			@Override
			public boolean met() {
				return sdkLog().contains("onUploadInfoCallback true requestUploadUserInfo");
			}
		});
		assertEquals(1, server.received("/api/role_info.php").size());
		// Type 103 with an empty server id is refused locally with a toast and sends nothing.
		AppActivity.SyncPlayer(String.format(ROLE, "103", ""));
		player.settle();
		assertEquals("参数缺失", ShadowToast.getTextOfLatestToast());
		assertEquals(1, server.received("/api/role_info.php").size());
	}

	@Test
	public void exitCancelsOrEndsTheProcess() throws Exception {
		// Cancelling the exit dialog closes it; confirming the second one ends the process with
		// status 0, as caught by ExitTrap.
		AppActivity.Exit("{}");
		player.settle();
		player.press("取消");
		assertTrue(player.showing().isEmpty());
		AppActivity.Exit("{}");
		player.settle();
		assertEquals(0, ExitTrap.pressed(player, "确定"));
	}

	@Test
	public void logoutReachesLua() throws Exception {
		login("simayi", "jin-1");
		player.waitFor("lua", luaGot(1));
		AppActivity.Logout("{}");
		player.waitFor("lua", luaGot(2));
		assertEquals("android_to_Lua_Logout_Success(true)", lua.get(1));
	}

	@Test
	public void userCenterAndChannelName() throws Exception {
		WuShuangActivity.openUserCenter("{}");
		player.settle();
		assertEquals("[用户中心, 账号信息与安全设置, 确定]", player.showingTexts().toString());
		assertEquals("GAMERONGHE921", AppActivity.getChannelName());
	}

	@Test
	public void lifecycleResultsIntentsAndConfigurationReachTheSdk() throws Exception {
		Configuration portrait = new Configuration(game.get().getResources().getConfiguration());
		portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
		game.pause().stop().restart().start().resume().newIntent(new Intent("wake")).configurationChange(portrait);
		// onActivityResult is invoked by reflection with request code 9, result code 0 and no
		// data; the SDK logs it as "handleResult 9 0".
		ReflectionHelpers.callInstanceMethod(game.get(), "onActivityResult",
				ReflectionHelpers.ClassParameter.from(int.class, 9), ReflectionHelpers.ClassParameter.from(int.class, 0),
				ReflectionHelpers.ClassParameter.from(Intent.class, null));
		game.pause().stop().destroy();
		String log = sdkLog();
		// Each hook is logged by the SDK as the activity forwards pause, stop, restart, the new
		// intent, the portrait change (orientation=1), the result and destroy.
		for (String hook : new String[] { "sdkOnPause", "sdkOnStop", "sdkOnRestart", "sdkOnNewIntent Intent { act=wake }",
				"onConfigurationChanged orientation=1", "handleResult 9 0", "sdkOnDestroy" }) {
			assertTrue(hook, log.contains(hook));
		}
	}

	@Test
	public void thirdSdkModeHandsExitUserCenterAndUploadToTheChannel() throws Exception {
		// In third-SDK mode the user center and role upload go to the channel, with no dialogs
		// shown, and exit ends with status 0 without asking. The finally block puts the static
		// flag back.
		SdkConfig.isThirdSdk = true;
		try {
			WuShuangActivity.openUserCenter("{}");
			AppActivity.SyncPlayer(String.format(ROLE, "102", "s1"));
			assertTrue(player.showing().isEmpty());
			assertTrue(sdkLog().contains("onUserCenterCallback true openThirdUserCenter"));
			assertTrue(sdkLog().contains("onUploadInfoCallback true third upload type 102 role Zhuge Liang"));
			assertEquals(0, ExitTrap.status(new ExitTrap.Action() {
				@Override
				public void run() {
					AppActivity.Exit("{}");
				}
			}));
		} finally {
			SdkConfig.isThirdSdk = false;
		}
	}
}
