/*
 * HTTP callback for the role-info upload. It logs every result, and tells the SdkCallback the
 * upload succeeded only when onSuccess receives code 0. Errors are only logged.
 */
package com.dornebex.dialog2;

import android.app.Activity;

import com.dornebex.ui.UiHelper;
import com.dornebex.util.HttpCallback;
import com.third.base.SdkCallback;

final class UploadInfoCallback extends HttpCallback {

	private SdkCallback callback;

	UploadInfoCallback(Activity activity, String tip, SdkCallback c) {
		super(null, tip);
		callback = c;
	}

	@Override
	public final void onSuccess(int what, String obj) {
		UiHelper.logInfo("code="+what+",msg="+obj);
		if (what == 0)
			callback.onUploadInfoCallback(true, "requestUploadUserInfo");
	}

	@Override
	public final void onError(int code, String msg) {
		UiHelper.logError("code="+code+";msg="+msg);
	}
}
