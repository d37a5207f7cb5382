/*
 * Turns a view click into a call on the DialogBuilder's positiveListener, passing the static
 * QuickLoginDialog.instance as the dialog and BUTTON_POSITIVE as the button index.
 */
package com.dornebex.dialog2;

import android.app.AlertDialog;
import android.view.View;

import com.dornebex.dialog.DialogBuilder;
import com.dornebex.login.activity.QuickLoginDialog;

public final class PositiveListener implements View.OnClickListener {
	private DialogBuilder dialog;

	public PositiveListener(DialogBuilder d) {
		dialog = d;
	}

	@Override
	public final void onClick(View v) {
		dialog.positiveListener.onClick(QuickLoginDialog.instance, AlertDialog.BUTTON_POSITIVE);
	}
}
