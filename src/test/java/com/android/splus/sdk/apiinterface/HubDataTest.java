/*
 * Follows the hub's data paths against the StandInServer: statistics URLs built after login, a
 * data-log record sent after its ticks and cleared from prefs once stored, a failed batch kept in
 * prefs and retried later, records dropped by the app-id gate, and a crash saved locally then
 * reported once. Helpers wait on server requests rather than fixed sleeps where they can, and
 * tests that change statics restore them in finally.
 */
package com.android.splus.sdk.apiinterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.android.splus.sdk.apiinterface.data.FYDataLogCache;
import com.android.splus.sdk.apiinterface.data.FYDataUtil;
import com.android.splus.sdk.apiinterface.log.SplusCrashHandler;
import com.android.splus.sdk.apiinterface.log.SplusLogToServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import play.Player;

public class HubDataTest extends HubFixture {

	private String datalogPrefs() {
		// The pending batch lives under key datalogkey of the datalog prefs; it reads empty before
		// a send and after a stored one.
		return new SdkSaveDataUtil().getData(activity, "datalog", "datalogkey");
	}

	/** The data server's URLs come with activation, which a game always does first. */
	private void init() throws Exception {
		sdk.init(activity, 1001, "", initCallBack, false, 1);
		// Waits for initSuccess only, so a failed activation times out here.
		player.waitFor("init", player.saw("initSuccess"));
	}

	/** The record reaches the cache once the server time is fetched; the ticks start then. */
	private void cached() throws Exception {
		player.waitFor("server time", new Player.Condition() {
			@Override
			public boolean met() {
				// Polls the server's request log for /time, then settles so the record is in the
				// cache before time is passed.
				return !server.received("/time").isEmpty();
			}
		});
		player.settle();
	}

	private Player.Condition stored(final int count) {
		return new Player.Condition() {
			@Override
			public boolean met() {
				// Counts are totals for the whole test, so the second record waits for 2.
				return server.dataLogs.size() >= count;
			}
		};
	}

	@Test
	public void statisticsBuildTheRoleAndOnlineTimeUrls() throws Exception {
		// The second space-separated word of loginOk()'s result is taken as the uid.
		String uid = loginOk().split(" ")[1];
		sdk.sendGameStatics(activity, "4", "S4", "r9", "Ma Chao", "30", "2", "", "");
		player.settle();
		assertTrue(player.showingTexts().contains("发送创建角色数据成功?"));
		// logRequestUrl is private, so it is read by reflection.
		String url = ReflectionHelpers.getField(sdk, "logRequestUrl");
		assertTrue(url, url.startsWith(APIConstants.GAMESTATICS_URL + "?"));
		assertTrue(url, url.contains("uid=" + uid) && url.contains("roleId=r9") && url.contains("do=2"));

		// onStop builds the online-time URL for the same uid.
		sdk.onStop(activity);
		url = ReflectionHelpers.getField(sdk, "logRequestUrl");
		assertTrue(url, url.startsWith(APIConstants.GAMESTATICS_online_URL + "?") && url.contains("uid=" + uid));
	}

	@Test
	public void dataLogIsKeptSentAfterItsTicksAndClearedWhenStored() throws Exception {
		init();
		final FYDataUtil util = new FYDataUtil();
		util.sendGameStatics(activity, "3", "acc-1", "5", "S5", "", "", "", "", "north", "", "");
		assertTrue(player.showingTexts().contains("新增账号"));
		cached();
		// After 10 seconds nothing is sent and prefs are still empty; 11 more seconds pass the
		// send point.
		player.pass(10);
		assertTrue(server.dataLogs.isEmpty());
		assertTrue(datalogPrefs().isEmpty());
		player.pass(11);
		player.waitFor("stored", stored(1));
		assertEquals("accountCreate", server.dataLogs.get(0).getString("logType"));
		assertEquals("1000009", server.dataLogs.get(0).getString("appId"));
		player.settle();
		assertEquals("", datalogPrefs());

		FYDataUtil.rechargeBean = new RechargeBean();
		FYDataUtil.rechargeBean.setMoney(30f);
		// The recharge record comes from a non-main thread; join makes sure sendGameRecharge has
		// returned before the looper runs.
		Thread gameThread = new Thread(new Runnable() {
			@Override
			public void run() {
				util.sendGameRecharge(activity);
			}
		});
		gameThread.start();
		gameThread.join();
		player.settle();
		player.pass(21);
		player.waitFor("pay stored", stored(2));
		// Money 30f arrives as the string "30.0".
		assertEquals("30.0", server.dataLogs.get(1).getString("payMoney"));
	}

	@Test
	public void failedBatchStaysInPrefsAndIsRetriedWithBackOff() throws Exception {
		init();
		// The server refuses data logs, so the first send fails and the batch stays in prefs.
		server.dataLogDown = true;
		new FYDataUtil().sendGameStatics(activity, "4", "acc-2", "5", "S5", "r2", "Pang De", "8", "1", "west", "", "");
		cached();
		player.pass(20);
		player.waitFor("first send", new Player.Condition() {
			@Override
			public boolean met() {
				return !server.received("/api").isEmpty();
			}
		});
		player.settle();
		assertTrue(server.dataLogs.isEmpty() && datalogPrefs().contains("levelUp"));
		server.dataLogDown = false;
		// 30 seconds after the failure no second request has come, showing back-off; within 12
		// more the retry is stored.
		player.pass(30);
		assertEquals(1, server.received("/api").size());
		player.pass(12);
		player.waitFor("retry stored", stored(1));
		player.settle();
		assertEquals("", datalogPrefs());
	}

	@Test
	public void recordsBelowTheAppIdGateAreDropped() throws Exception {
		init();
		// 1000008 falls below the gate, so neither /time nor /api is asked; finally restores
		// 1000009.
		FYDataLogCache.dataLogAppid = "1000008";
		try {
			PayManager.getInstance().onGameDataLogToServer(activity, "{\"logType\":\"login\"}");
			player.pass(21);
		} finally {
			FYDataLogCache.dataLogAppid = "1000009";
		}
		assertTrue(server.received("/time").isEmpty() && server.received("/api").isEmpty());
	}

	@Test
	public void crashIsKeptThenReportedOnce() throws Exception {
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		// The default handler is cleared so init installs the crash handler by itself, and it is
		// restored in finally for the runner.
		Thread.setDefaultUncaughtExceptionHandler(null);
		try {
			SplusCrashHandler.getInstance().init(activity);
			Thread crash = new Thread(new Runnable() {
				@Override
				public void run() {
					throw new IllegalStateException("boom in game thread");
				}
			});
			crash.start();
			crash.join();
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
		SharedPreferences log = AppSdkInfoUtil.getSharedPreferences(activity, "spluslog");
		// The crash is kept locally with isToServer false and the message in logdata.
		assertEquals("false", log.getString("isToServer", ""));
		assertTrue(log.getString("logdata", "").contains("boom in game thread"));

		SplusLogToServer.isDebug = true;
		try {
			// getParenter gives "0" for this configuration.
			assertEquals("0", new SplusLogToServer().getParenter(activity));
			new SplusLogToServer().logToServer(activity);
		} finally {
			SplusLogToServer.isDebug = false;
		}
		// Reporting flips isToServer to true and empties logdata.
		assertEquals("true", log.getString("isToServer", ""));
		assertEquals("", log.getString("logdata", "x"));
		String report = ShadowLog.getLogsForTag("SplusLogToServer").get(1).msg;
		// The second log line under SplusLogToServer is the request URL, with errorType=100 and
		// the message form-encoded, spaces as +.
		assertTrue(report, report.startsWith("hashMapTOgetParams:" + APIConstants.LOG_URL + "?")
				&& report.contains("errorType=100") && report.contains("boom+in+game+thread"));
	}
}
