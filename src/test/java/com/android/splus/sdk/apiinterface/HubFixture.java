/*
 * Base class that sets up every hub SDK test. Before each test it starts StandInServer, builds an
 * activity, takes the adapter from PayManager and resets its init bean, login URL and retry
 * counter. It also clears the FYDataLogCache singleton, and the server is stopped after each test.
 * The callbacks write each SDK answer as one line, a name followed by its arguments separated by
 * spaces, into player.got. Tests read and split these lines.
 */
package com.android.splus.sdk.apiinterface;

import android.app.Activity;

import com.android.splus.sdk.apiinterface.data.FYDataLogCache;

import java.util.List;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import play.Player;
import standin.StandInServer;

/** The hub SDK as a game holds it: the adapter from PayManager, an activity, the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public abstract class HubFixture {
	protected StandInServer server;
	protected final Player player = new Player();
	protected Activity activity;
	protected AbstractIPayManager sdk;
	/**
	 * The same list object as player.got, so callback lines and player.saw(...) conditions see the
	 * same entries.
	 */
	protected final List<String> got = player.got;

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The adapter keeps fields across calls, so the setters and reflection below return it to
		// a known state for each test.
		sdk = (AbstractIPayManager) PayManager.getInstance().getIPayManager(activity);
		sdk.setInitBean(InitBean.initBean);
		sdk.setPexLogin_Url(null);
		// Resetting failNum keeps retry counting from carrying over from an earlier test.
		ReflectionHelpers.setField(sdk, "failNum", 0);
		// the data-log cache is a process singleton whose timer lived on the last test's looper
		ReflectionHelpers.setStaticField(FYDataLogCache.class, "fyDataLogCache", null);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Copies the shared init bean's properties with a different appkey, leaving InitBean.initBean
	 * as it was; tests use it to get signatures the server refuses.
	 */
	protected InitBean withKey(String appKey) {
		Properties properties = new Properties();
		properties.putAll(InitBean.initBean.getProperties());
		properties.setProperty("appkey", appKey);
		return new InitBean(properties, InitBean.initBean.getDeviceNo());
	}

	/**
	 * Logs in through the SDK's test dialog and returns the last recorded line, "loginSuccess
	 * <uid> <partnerUid>".
	 */
	protected String loginOk() throws Exception {
		sdk.login(activity, loginCallBack);
		player.press("登录成功");
		player.waitFor("login", player.saw("loginSuccess"));
		return got.get(got.size() - 1);
	}

	protected final InitCallBack initCallBack = new InitCallBack() {
		@Override
		public void initSuccess(int code, String msg) {
			player.got("initSuccess " + code);
		}

		@Override
		public void initFaile(int code, String msg) {
			player.got("initFaile " + code);
		}
	};

	protected final LoginCallBack loginCallBack = new LoginCallBack() {
		@Override
		public void loginSuccess(UserAccount account) {
			// Tests split this line on spaces: index 1 is the user uid and index 2 the partner
			// uid.
			player.got("loginSuccess " + account.getUserUid() + " " + account.getPartner_Uid());
		}

		@Override
		public void loginFaile(int code, String msg) {
			player.got("loginFaile " + code + " " + msg);
		}
	};

	protected final RechargeCallBack rechargeCallBack = new RechargeCallBack() {
		@Override
		public void rechargeSuccess(UserAccount account) {
			// A success without an account is recorded as "rechargeSuccess null".
			player.got("rechargeSuccess " + (account == null ? null : account.getUserUid()));
		}

		@Override
		public void rechargeFaile(int code, String msg) {
			player.got("rechargeFaile " + code + " " + msg);
		}

		@Override
		public void rechargeOrderId(String orderJson) {
			player.got("rechargeOrderId " + orderJson);
		}
	};
}
