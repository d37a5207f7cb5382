/*
 * Robolectric tests for the hub SDK's device-side helpers: the APK update download, the manifest
 * marker check, saved data and the language switch. Each test uses HubFixture's server, player and
 * activity, and mounts external storage first because the download and saved-data helpers write
 * there. The update tests serve the APK bytes from the server, fake the active network type, and
 * run DownLoadUtils. They then read what the player saw: dialog texts, recorded intents, and the
 * requests the server received.
 */
package com.android.splus.sdk.apiinterface;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.android.splus.sdk.apiinterface.checksuperapk.AndroidManifestTools;
import com.android.splus.sdk.apiinterface.checksuperapk.SDCardTools;
import com.android.splus.sdk.apiinterface.checksuperapk.SDcardManager;
import com.android.splus.sdk.apiinterface.config.SplusLanguage;
import com.android.splus.sdk.apiinterface.downloadapk.DownLoadUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import play.Player;

public class HubDeviceTest extends HubFixture {

	/**
	 * The bytes the server hands out for the update, compared byte for byte with the file written
	 * to external storage.
	 */
	private final byte[] apk = "PK fake apk of the next game version".getBytes();

	/**
	 * Without a mounted state the download and SD-card helpers would find no external storage to
	 * write to.
	 */
	@Before
	public void sdCard() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/**
	 * The location where these tests expect DownLoadUtils to store the downloaded APK, relative to
	 * the external storage directory.
	 */
	private File apkFile() {
		return new File(Environment.getExternalStorageDirectory(), ".yhy/.apk/10012.0.apk");
	}

	/**
	 * Treats any recorded ACTION_VIEW intent as the install request, so waiting on it ends once
	 * the installer has been asked to open the file.
	 */
	private Player.Condition installed() {
		return new Player.Condition() {
			@Override
			public boolean met() {
				for (Intent intent : player.intents) {
					if (Intent.ACTION_VIEW.equals(intent.getAction())) {
						return true;
					}
				}
				return false;
			}
		};
	}

	/**
	 * Makes ConnectivityManager report a connected network of the given ConnectivityManager TYPE_
	 * constant, which is how DownLoadUtils decides whether to ask before downloading.
	 */
	private void network(int type) {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
				true, NetworkInfo.State.CONNECTED));
	}

	/**
	 * Leaves the mobile-network question dialog open; the caller chooses which button to press.
	 */
	private void downloadOffWifi() throws Exception {
		server.serveFile("/update/wushuang.apk", apk);
		network(ConnectivityManager.TYPE_MOBILE);
		new DownLoadUtils(activity, "1001", "2.0").download("http://" + standin.StandInServer.HUB_HOST + "/update/wushuang.apk");
		player.waitFor("question", player.shows("你当前处于非WiFi网络,游戏中需要下载资源，是否立即下载？"));
	}

	@Test
	public void apkUpdateDownloadsOnWifiThenInstalls() throws Exception {
		server.serveFile("/update/wushuang.apk", apk);
		network(ConnectivityManager.TYPE_WIFI);
		new DownLoadUtils(activity, "1001", "2.0").download("http://" + standin.StandInServer.HUB_HOST + "/update/wushuang.apk");
		player.waitFor("install", installed());
		// On Wi-Fi no question is asked: the file is written, the install intent is sent and the
		// reminder dialog is shown.
		assertTrue(player.showingTexts().contains("游戏资源已下载,请安装最新版本!"));
		assertArrayEquals(apk, Files.readAllBytes(apkFile().toPath()));
		Intent install = player.intents.get(0);
		// The install intent points at the downloaded file with the APK MIME type.
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apkFile().getAbsolutePath(), install.getData().getPath());
		// Pressing continue on the reminder adds a second recorded intent, hence the count of two.
		player.press("继续游戏");
		assertEquals(2, player.intents.size());
	}

	@Test
	public void apkUpdateAsksFirstOffWifiAndInstallsACompleteFileAtOnce() throws Exception {
		downloadOffWifi();
		// Nothing is written while the question is still unanswered.
		assertFalse(apkFile().length() > 0);
		player.press("继续游戏");
		player.waitFor("install", installed());

		// Clearing the intents keeps installed() from being met by the first install intent.
		player.intents.clear();
		new DownLoadUtils(activity, "1001", "2.0").download("http://" + standin.StandInServer.HUB_HOST + "/update/wushuang.apk");
		player.waitFor("install again", installed());
		assertTrue(player.showingTexts().contains("游戏资源已下载,请安装最新版本!"));
		// The server saw three requests for the APK over both downloads in this test.
		assertEquals(3, server.received("/update/wushuang.apk").size());
	}

	@Test
	public void apkUpdateReportsANetworkFailureAndRetries() throws Exception {
		downloadOffWifi();
		// With the server gone, the download that starts after the answer fails.
		server.stop();
		player.press("继续游戏");
		player.waitFor("download failure", player.shows("下载失败!"));
		// Pressing continue on the failure dialog starts again, and the second failure shows the
		// same text.
		player.press("继续游戏");
		player.waitFor("size check failure", player.shows("下载失败!"));
	}

	@Test
	public void manifestCheckRecordsTheMarkers() throws Exception {
		PackageInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
		// Only the two marker strings should be recorded; the INTERNET permission is left out.
		info.requestedPermissions = new String[] { "android.permission.INTERNET", "startSDKPersion", "endSDKPersion" };
		ActivityInfo marker = new ActivityInfo();
		// The activity name contains the component marker, so the check records
		// "startSDKComponent".
		marker.name = "com.example.startSDKComponentActivity";
		marker.applicationInfo = activity.getApplicationInfo();
		info.activities = new ActivityInfo[] { marker };
		assertTrue(SDcardManager.createNewFile());
		AndroidManifestTools.check(activity);
		// Each recorded marker is followed by '#', in the order permissions first, then the
		// activity.
		assertEquals("startSDKPersion#endSDKPersion#startSDKComponent#", SDCardTools.readDatasToSDCard());
		// Creating the file again empties it, so the read that follows returns "".
		assertTrue(SDcardManager.createNewFile());
		assertEquals("", SDCardTools.readDatasToSDCard());
	}

	@Test
	public void savedDataInPrefsAndOnTheSdCard() {
		SdkSaveDataUtil util = new SdkSaveDataUtil();
		Map<String, String> data = new HashMap<String, String>();
		data.put("a", "1");
		// A stored string "null" reads back as "", the same as a key that was never saved.
		data.put("b", "null");
		util.saveData(activity, "store", data);
		assertEquals("1", util.getData(activity, "store", "a"));
		assertEquals("", util.getData(activity, "store", "b"));
		assertEquals("", util.getData(activity, "store", "missing"));
		assertTrue(util.isExitsSdk());
		// The first reference saved for an id wins: "77" keeps ref-a when ref-b is written later.
		assertEquals("ref-a", util.writeFileToSD("77", "ref-a"));
		assertEquals("ref-a", util.writeFileToSD("77", "ref-b"));
		// For id "78" only the first device gives true; dev-2 and dev-3 after it give false, and
		// ref-c stays once written.
		assertTrue(util.returnisSaveData("78", "dev-1"));
		assertFalse(util.returnisSaveData("78", "dev-2"));
		assertEquals("ref-c", util.writeFileToSD("78", "ref-c"));
		assertFalse(util.returnisSaveData("78", "dev-3"));
		assertEquals("ref-c", util.writeFileToSD("78", "ref-d"));

		// These values come from the test app's own configuration; the website entry is not set
		// there, so the call returns null.
		assertEquals("1.0.1", AppSdkInfoUtil.getSDKVersion(activity, "0"));
		assertEquals("1.0.0", AppSdkInfoUtil.getGameVersion(activity));
		assertEquals(activity.getPackageName(), AppSdkInfoUtil.getBundleId(activity));
		assertEquals(null, AppSdkInfoUtil.getSplusSdkWebsite(activity));
		Map<String, Object> puid = new HashMap<String, Object>();
		puid.put("puid", "p-1");
		AppSdkInfoUtil.saveSharedPreferences(activity, "splustest", puid);
		assertEquals("p-1", AppSdkInfoUtil.getSharedPreferences(activity, "splustest").getString("puid", ""));
	}

	@Test
	public void languageChangesTheLoginProgressAndNetworkErrorTexts() throws Exception {
		// The language is a process-wide setting, so the finally block puts Chinese back for later
		// tests, and the last assertion checks it.
		SplusLanguage.initEnSplusLanguage();
		try {
			sdk.setPexLogin_Url("http://" + standin.StandInServer.HUB_HOST + "/no-such-page");
			sdk.login(activity, loginCallBack);
			player.press("登录成功");
			player.waitFor("error", player.shows("An unknown exception"));
			ProgressDialog progress = null;
			// Keeps the last ProgressDialog among the shown dialogs, which is the login progress.
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				progress = dialog instanceof ProgressDialog ? (ProgressDialog) dialog : progress;
			}
			assertEquals("login", String.valueOf(shadowOf(progress).getTitle()));
			// The message has no public getter here, so it is read by reflection from mMessage.
			assertEquals("processing...", ReflectionHelpers.<CharSequence>getField(progress, "mMessage").toString());
		} finally {
			SplusLanguage.initChSplusLanguage();
		}
		assertEquals("发生未知异常", SplusLanguage.splusHttpException);
	}
}
