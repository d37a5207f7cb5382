/*
 * Collects confirm and cancel listeners, then Create builds a QuickLoginDialog with layout
 * sh_exit_dialog and wires its two buttons to PositiveListener and NegativeListener. Both
 * listeners wrap this builder. Create also publishes the dialog and both buttons through
 * QuickLoginDialog's static fields, so each Create replaces the previously published ones.
 */
package com.dornebex.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.dornebex.dialog2.NegativeListener;
import com.dornebex.dialog2.PositiveListener;
import com.dornebex.login.activity.QuickLoginDialog;
import com.dornebex.util.ResourceUtil;

/**
 * 确认/取消对话框（布局 sh_exit_dialog）
 */
public class DialogBuilder {
	public DialogInterface.OnClickListener positiveListener;
	public DialogInterface.OnClickListener negativeListener;
	private Context context;

	public DialogBuilder(Context context) {
		this.context = context;
	}

	public DialogBuilder setPositiveButton(DialogInterface.OnClickListener listener) {
		positiveListener = listener;
		return this;
	}

	public DialogBuilder setnegativeButton(DialogInterface.OnClickListener listener) {
		negativeListener = listener;
		return this;
	}

	public QuickLoginDialog Create() {
		QuickLoginDialog dialog = new QuickLoginDialog(context, ResourceUtil.getStyleId(context, "dialog"));
		dialog.setContentView(ResourceUtil.getLayoutId(context, "sh_exit_dialog"));
		// Back presses and outside touches do not dismiss it.
		dialog.setCancelable(false);
		QuickLoginDialog.instance = dialog;
		// The layout must contain btn_confirm and btn_cancel; a missing id gives null here, and
		// the setOnClickListener calls below then throw.
		QuickLoginDialog.confirmButton = dialog.findViewById(ResourceUtil.getId(context, "btn_confirm"));
		QuickLoginDialog.cancelButton = dialog.findViewById(ResourceUtil.getId(context, "btn_cancel"));
		QuickLoginDialog.confirmButton.setOnClickListener(new PositiveListener(this));
		QuickLoginDialog.cancelButton.setOnClickListener(new NegativeListener(this));
		return dialog;
	}
}
