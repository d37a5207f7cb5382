/*
 * Base class that sets up every fusion SDK test. Before each test it starts StandInServer, builds
 * an activity, initialises the SDKEntry instance with the splash argument false, registers the
 * logout listener and clears the static SdkConfig.userName. Callbacks write their results to
 * player.got as lines of space-separated text. Tests wait on these lines and compare them. Because
 * init runs in setUp, got starts with "onInitSuccess 0" in each test.
 */
package com.dornebex.sdk;

import android.app.Activity;

import com.dornebex.login.LoginResult;
import com.dornebex.sdk.callback.InitCallback;
import com.dornebex.sdk.callback.LoginCallback;
import com.dornebex.sdk.callback.LogoutCallback;
import com.dornebex.sdk.callback.PayCallback;
import com.dornebex.ui.UiHelper;
import com.dornebex.util.SdkConfig;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import play.Player;
import standin.StandInServer;

/** The fusion SDK as the game holds it: SDKEntry, an activity, the stand-in server, recorded callbacks. */
@RunWith(RobolectricTestRunner.class)
public abstract class FusionFixture {
	protected StandInServer server;
	protected final Player player = new Player();
	protected final List<String> got = player.got;
	protected Activity activity;
	protected final SDKEntry sdk = SDKEntry.getSdkInstance();

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		sdk.initSdk(activity, true, initCallback, false);
		sdk.setSDKLogoutListener(activity, logoutCallback);
		// userName is static and is set by a login, so clearing it keeps an earlier test's login
		// out of this one.
		SdkConfig.userName = "";
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** What the SDK logged, in order. */
	protected String sdkLog() {
		StringBuilder sb = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UiHelper.TAG)) {
			sb.append(item.msg).append('\n');
		}
		return sb.toString();
	}

	/**
	 * Opens the login dialog, waits until it is showing, fills both fields and presses login. It
	 * does not wait for an answer; the caller waits for the callback it expects.
	 */
	protected void login(String name, String password) throws Exception {
		sdk.login(activity, loginCallback);
		player.settle();
		player.type("et_account", name);
		player.type("et_password", password);
		player.press("登录");
	}

	protected final InitCallback initCallback = new InitCallback() {
		@Override
		public void onInitSuccess(int code, String msg) {
			player.got("onInitSuccess " + code);
		}

		@Override
		public void onInitFailed(int code, String msg) {
			player.got("onInitFailed " + code + " " + msg);
		}

		@Override
		public void onInitError(String msg) {
			player.got("onInitError " + msg);
		}
	};

	protected final LoginCallback loginCallback = new LoginCallback() {
		@Override
		public void onLoginSuccess(int code, LoginResult result) {
			// Records the token's length, not the token, so tests can match a fixed pattern such
			// as "32".
			player.got("onLoginSuccess " + code + " " + result.getUid() + " " + result.getToken().length());
		}

		@Override
		public void onLoginFailed(int code, String msg) {
			player.got("onLoginFailed " + code + " " + msg);
		}

		@Override
		public void onLoginError(String msg) {
			player.got("onLoginError " + msg);
		}
	};

	protected final PayCallback payCallback = new PayCallback() {
		@Override
		public void onPaySuccess(int code, String msg) {
			player.got("onPaySuccess " + code + " " + msg);
		}

		@Override
		public void onPayFailed(int code, String msg) {
			player.got("onPayFailed " + code + " " + msg);
		}

		@Override
		public void onPayError(String msg) {
			player.got("onPayError " + msg);
		}
	};

	protected final LogoutCallback logoutCallback = new LogoutCallback() {
		@Override
		public void onLogoutSuccess() {
			player.got("onLogoutSuccess");
		}

		@Override
		public void onLogoutFailed() {
			player.got("onLogoutFailed");
		}
	};
}
