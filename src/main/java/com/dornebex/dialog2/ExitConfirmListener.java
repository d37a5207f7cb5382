/*
 * Button handler that reports a confirmed exit by calling the stored ExitCallback with true; the
 * dialog and button index are not used.
 */
package com.dornebex.dialog2;

import android.content.DialogInterface;

import com.dornebex.sdk.callback.ExitCallback;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
	private ExitCallback callback;

	ExitConfirmListener(final ExitCallback c) {
		callback = c;
	}

	@Override
	public final void onClick(DialogInterface dialog, int i) {
		callback.onExit(true);
	}
}
