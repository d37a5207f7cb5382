/*
 * Wraps an Android Dialog around a DialogProgressView and keeps both, so later progress and
 * install-button updates can reach the view. showDialogMessage builds and shows them on the UI
 * thread. The two setters forward to the view and do nothing until that has happened.
 */
package com.android.splus.sdk.apiinterface.downloadapk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class DownLoadDialog {

	/**
	 * Codes passed into DialogProgressView to choose its layout and passed back through the
	 * listener to name the tapped button.
	 */
	static final int BT_CANEL = 0;

	static final int BT_DOWNING = 1;

	static final int BT_APKINSTALL = 2;

	Dialog dialog = null;

	DialogProgressView dialogProgressView = null;

	public void setProTextValus(String proValue) {
		if (dialogProgressView != null) {
			dialogProgressView.setProValue(proValue);
		}
	}

	public void setApkInstallBut(int visable) {
		if (dialogProgressView != null) {
			dialogProgressView.setApkInstallBt(visable);
		}
	}

	/**
	 * runOnUiThread runs the block at once when the caller is already on the UI thread, so the new
	 * dialog is returned. From another thread the block is only queued, and the returned field may
	 * still be null or the earlier dialog.
	 */
	public Dialog showDialogMessage(final Activity context,
			final int type,
			final String message,
			final DownLoadDialogLinstener loadDialogLinstener) {
		try {
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					dialog = new Dialog(context);

					dialogProgressView = new DialogProgressView(context, message, type,
							loadDialogLinstener);
					// The content area is fixed at 300 by 150 dp.
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
							(int) StreamTools.dpTopx(context, 300),
							(int) StreamTools.dpTopx(context, 150));
					dialog.setContentView(dialogProgressView, layoutParams);

					Window dialogWindow = dialog.getWindow();
					dialogWindow.setBackgroundDrawable(new BitmapDrawable());
					WindowManager.LayoutParams lp = dialogWindow.getAttributes();
					lp.alpha = 1.0f;
					WindowManager m = context.getWindowManager();
					m.getDefaultDisplay();
					dialogWindow.setAttributes(lp);

					// The back key and outside taps cannot close the dialog; only a dismiss call
					// from code can.
					dialog.setCancelable(false);
					dialog.show();
				}
			});

		} catch (Exception e) {
			dialog = null;
		}

		return dialog;
	}
}
