/*
 * Turns a view click into a call on the DialogBuilder's negativeListener, passing the static
 * QuickLoginDialog.instance as the dialog and BUTTON_NEGATIVE as the button index.
 */
package com.dornebex.dialog2;

import android.app.AlertDialog;
import android.view.View;

import com.dornebex.dialog.DialogBuilder;
import com.dornebex.login.activity.QuickLoginDialog;

public final class NegativeListener implements View.OnClickListener {
	private DialogBuilder dialog;

	public NegativeListener(DialogBuilder d) {
		dialog = d;
	}

	@Override
	public final void onClick(View v) {
		dialog.negativeListener.onClick(QuickLoginDialog.instance, AlertDialog.BUTTON_NEGATIVE);
	}
}
