/*
 * Closes the dialog whose button was clicked; the button index is ignored.
 */
package com.dornebex.dialog2;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int i) {
		dialog.dismiss();
	}
}
