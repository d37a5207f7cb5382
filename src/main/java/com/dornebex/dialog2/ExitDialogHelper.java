/*
 * Handles a game exit request in one of two ways, chosen by SdkConfig.isThirdSdk: an in-app
 * confirmation dialog, or a direct report to the SdkCallback.
 */
package com.dornebex.dialog2;

import android.app.Activity;

import com.dornebex.dialog.DialogBuilder;
import com.dornebex.sdk.callback.ExitCallback;
import com.dornebex.util.SdkConfig;
import com.third.base.SdkCallback;

public final class ExitDialogHelper {
	
	
	public static void exitGame(final Activity activity, final ExitCallback callback, final SdkCallback sdkCallback) {
		if (!SdkConfig.isThirdSdk) {
			DialogBuilder dialog = new DialogBuilder(activity);
			// The positive button reports exit through ExitCallback; the negative button only
			// closes the dialog, so nothing is reported on cancel.
			dialog.setPositiveButton(new ExitConfirmListener(callback));
			dialog.setnegativeButton(new DismissListener());
			dialog.Create().show();
		} else {
			// No dialog is shown on this path, and the exit is reported as confirmed at once.
			sdkCallback.onExiGameCallback(true, "exitGame");
		}
	}
}
