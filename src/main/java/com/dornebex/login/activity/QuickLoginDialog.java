/*
 * Dialog type whose first constructor hands the given LoginDialog to a new AutoLoginView with the
 * auto-login layout, and that view shows it. The static instance field is read by PositiveListener
 * and NegativeListener.
 */
package com.dornebex.login.activity;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;

import com.dornebex.login.LoginDialog;
import com.dornebex.util.ResourceUtil;

public class QuickLoginDialog extends Dialog {
	public static QuickLoginDialog instance;
	public static Button confirmButton;
	public static Button cancelButton;

	public QuickLoginDialog(LoginDialog dlg, Context context) {
		super(context);
		new AutoLoginView(dlg, ResourceUtil.getLayoutId(context, "sh_quick_login_auto921_dialog"));
	}

	public QuickLoginDialog(Context context, int theme) {
		super(context, theme);
	}
}
