/*
 * Shows a full-screen, non-cancelable splash built from a bundled asset image and dismisses it two
 * seconds later. When the image cannot be opened or decoded, it logs the reason and shows nothing.
 */
package com.android.splus.sdk.apiinterface;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.Window;

import java.io.InputStream;

/**
 * 启动时的logo闪屏，由 DialogLayout 绘制，2秒后关闭
 */
public class DialogLogo {
	public static final String LOGO_FILE = "splusSplash/splus_logo.png";

	public static void showDialogLogo(Activity activity) {
		Bitmap logo = null;
		try {
			InputStream in = activity.getAssets().open(LOGO_FILE);
			logo = BitmapFactory.decodeStream(in);
			in.close();
		} catch (Exception e) {
			SDKLog.d("DialogLogo", "no logo: " + e);
		}
		// decodeStream returns null for data it cannot decode, so a present but unreadable file
		// also skips the splash.
		if (logo == null) {
			return;
		}
		final Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(new DialogLayout(activity, logo, "#FFFFFF"));
		dialog.setCancelable(false);
		dialog.show();
		// new Handler() binds to the calling thread's looper, so this must be called on a thread
		// that has one, normally the UI thread.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				dialog.dismiss();
			}
		}, 2000);
	}
}
