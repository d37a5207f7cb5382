/*
 * Singleton facade the game calls for each SDK feature. initSdk loads a key=value config from
 * assets into SdkConfig statics. login stores the game's LoginCallback and opens
 * LoginProxyActivity when a username is saved in the "deepsea" preferences, or a LoginDialog
 * otherwise. logout depends on SdkConfig.userName, set after a successful login, and on the
 * listener from setSDKLogoutListener. Payment, role upload, exit and user center go to helper
 * classes; the last three share the sdkCallback defined here, and the lifecycle hooks only log.
 */
package com.dornebex.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.dornebex.dialog2.ExitDialogHelper;
import com.dornebex.dialog2.SplashDialog;
import com.dornebex.dialog2.UserCenterHelper;
import com.dornebex.dialog2.UserInfoUploader;
import com.dornebex.login.LoginCallback2;
import com.dornebex.login.LoginDialog;
import com.dornebex.login.activity.LoginProxyActivity;
import com.dornebex.pay.handler.PayResponseHandler;
import com.dornebex.sdk.callback.ExitCallback;
import com.dornebex.sdk.callback.InitCallback;
import com.dornebex.sdk.callback.LoginCallback;
import com.dornebex.sdk.callback.LogoutCallback;
import com.dornebex.sdk.callback.PayCallback;
import com.dornebex.ui.UiHelper;
import com.dornebex.util.ResourceUtil;
import com.dornebex.util.SdkConfig;
import com.third.base.SdkCallback;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

/**
 * 融合SDK入口：初始化、登录、支付、角色上报、退出、用户中心、注销，以及生命周期
 */
public class SDKEntry {
	private static SDKEntry sdkEntry = null;
	/**
	 * Set by LoginDialog to the request it creates for each login attempt.
	 */
	public LoginCallback2 loginRequest;
	private LoginCallback loginCall;
	private LogoutCallback logoutCallback;
	private ExitCallback exitCallback;

	/**
	 * 第三方SDK模式下交给各个帮助类的回调
	 */
	private SdkCallback sdkCallback = new SdkCallback() {
		@Override
		public void onUserCenterCallback(boolean success, String msg) {
			UiHelper.logInfo("onUserCenterCallback " + success + " " + msg);
		}

		@Override
		public void onUploadInfoCallback(boolean success, String msg) {
			UiHelper.logInfo("onUploadInfoCallback " + success + " " + msg);
		}

		@Override
		public void onExiGameCallback(boolean success, String msg) {
			UiHelper.logInfo("onExiGameCallback " + success + " " + msg);
			// Relies on exitGame having stored exitCallback first.
			exitCallback.onExit(success);
		}
	};

	public static synchronized SDKEntry getSdkInstance() {
		if (sdkEntry == null) {
			sdkEntry = new SDKEntry();
		}
		return sdkEntry;
	}

	public LoginCallback getLoginCall() {
		return loginCall;
	}

	/**
	 * 读取 assets 中的配置，显示闪屏（showSplash）并回调初始化结果；debug 打开日志
	 */
	public void initSdk(Activity activity, boolean debug, InitCallback callback, boolean showSplash) {
		UiHelper.debug = debug;
		Properties config = new Properties();
		try {
			InputStream in = activity.getAssets().open(SdkConfig.CONFIG_FILE);
			// Properties.load reads key=value text, unlike PayManager's XML format. An unreadable
			// file reports -1 and returns before any SdkConfig field is set.
			config.load(in);
			in.close();
		} catch (Exception e) {
			callback.onInitFailed(-1, "missing assets/" + SdkConfig.CONFIG_FILE);
			return;
		}
		SdkConfig.gameCode = config.getProperty("game_code", "");
		SdkConfig.channelCode = config.getProperty("channel_code", "");
		// Only a trimmed "true", in any letter case, enables third-party mode; a missing key or
		// any other text means false.
		SdkConfig.isThirdSdk = Boolean.parseBoolean(config.getProperty("third_sdk", "false").trim());
		if (showSplash) {
			// Success is reported right after show, without waiting for the splash to close.
			new SplashDialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen).show();
		}
		callback.onInitSuccess(0, "init success");
	}

	public void setSDKLogoutListener(Activity activity, LogoutCallback callback) {
		logoutCallback = callback;
	}

	/**
	 * 已保存账号时快速登录，否则显示登录框
	 */
	public void login(Activity activity, LoginCallback callback) {
		loginCall = callback;
		// LoginRequest writes this username after a successful login, so any earlier successful
		// login leads to quick login here.
		if (activity.getSharedPreferences("deepsea", Context.MODE_PRIVATE).getString("username", "").length() > 0) {
			activity.startActivity(new Intent(activity, LoginProxyActivity.class));
		} else {
			new LoginDialog(activity, ResourceUtil.getStyleId(activity, "dialog"), callback).show();
		}
	}

	public void logout(Activity activity) {
		// Fails when no user is logged in during this process, since LoginRequest sets the name on
		// success and this method clears it. logoutCallback must be registered first through
		// setSDKLogoutListener.
		if (SdkConfig.userName == null || SdkConfig.userName.length() == 0) {
			logoutCallback.onLogoutFailed();
			return;
		}
		SdkConfig.userName = "";
		logoutCallback.onLogoutSuccess();
	}

	@SuppressWarnings("rawtypes")
	public void pay(HashMap params, PayCallback callback, Activity activity) {
		// Each payment gets its own handler and starts with a retry count of 0.
		new PayResponseHandler(callback).send(params, 0);
	}

	public void uploadUserInfo(int type, Activity activity, String roleId, String roleName, String roleLevel,
			String serverId, String serverName, String hasGold, String vipLevel, String createTime) {
		UserInfoUploader.uploadUserInfo(type, activity, roleId, roleName, roleLevel, serverId, serverName, hasGold,
				vipLevel, createTime, sdkCallback);
	}

	public void exitGame(Activity activity, ExitCallback callback) {
		// Stored before delegating so sdkCallback's exit event can reach it; the helper also
		// receives the same callback directly.
		exitCallback = callback;
		ExitDialogHelper.exitGame(activity, callback, sdkCallback);
	}

	public void openUserCenter(Activity activity) {
		UserCenterHelper.OpenUserCenter(activity, sdkCallback);
	}

	/**
	 * Lifecycle hooks only log through UiHelper and change no state.
	 */
	public void sdkOnStart(Activity activity) {
		UiHelper.logInfo("sdkOnStart");
	}

	public void sdkOnRestart(Activity activity) {
		UiHelper.logInfo("sdkOnRestart");
	}

	public void sdkOnResume(Activity activity) {
		UiHelper.logInfo("sdkOnResume");
	}

	public void sdkOnPause(Activity activity) {
		UiHelper.logInfo("sdkOnPause");
	}

	public void sdkOnStop(Activity activity) {
		UiHelper.logInfo("sdkOnStop");
	}

	public void sdkOnDestroy(Activity activity) {
		UiHelper.logInfo("sdkOnDestroy");
	}

	public void sdkOnNewIntent(Activity activity, Intent intent) {
		UiHelper.logInfo("sdkOnNewIntent " + intent);
	}

	public void handleResult(int requestCode, int resultCode, Intent data) {
		UiHelper.logInfo("handleResult " + requestCode + " " + resultCode);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		UiHelper.logInfo("onConfigurationChanged orientation=" + newConfig.orientation);
	}
}
