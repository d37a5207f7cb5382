/*
 * Finishes the given LoginProxyActivity as soon as the dialog it is attached to is dismissed.
 */
package com.dornebex.login.activity;

import android.content.DialogInterface;

final class LoginDismissListener implements DialogInterface.OnDismissListener {
	private LoginProxyActivity activity;

	LoginDismissListener(LoginProxyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		activity.finish();
	}
}
