/*
 * Opens the user center. With SdkConfig.isThirdSdk off, it shows an informational AlertDialog
 * whose single button only dismisses it; every string is looked up by resource name. With the flag
 * on, it reports to the SdkCallback instead.
 */
package com.dornebex.dialog2;

import android.app.Activity;
import android.app.AlertDialog;

import com.dornebex.util.ResourceUtil;
import com.dornebex.util.SdkConfig;
import com.third.base.SdkCallback;

public final class UserCenterHelper {
	public static void OpenUserCenter(Activity activity, SdkCallback callback) {
		if (!SdkConfig.isThirdSdk) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
			dialog.setMessage(activity.getString(ResourceUtil.getStringId(activity, "shsdk_usercenter_info")));
			dialog.setTitle(activity.getString(ResourceUtil.getStringId(activity, "shsdk_usercenter")));
			dialog.setPositiveButton(activity.getString(ResourceUtil.getStringId(activity, "shsdk_sure")), new OkListener());
			dialog.create().show();
		} else {
			callback.onUserCenterCallback(true, "openThirdUserCenter");
		}
	}
}
