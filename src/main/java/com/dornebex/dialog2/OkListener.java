/*
 * Button handler that closes the dialog it belongs to; the button index is not used.
 */
package com.dornebex.dialog2;

import android.content.DialogInterface;

final class OkListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
