/*
 * Consumes a first back-key press (repeat count 0) while the AutoLoginView's keyHandled flag is
 * true, which keeps the dialog open. Other keys, repeats, or a false flag return false.
 */
package com.dornebex.login.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 这个类是登录界面监听back键单击事件的，不允许back键退出登录界面
 * 
 */
final class BackKeyListener implements DialogInterface.OnKeyListener {
	private AutoLoginView autologinview;

	BackKeyListener(AutoLoginView autologinview) {
		this.autologinview = autologinview;
	}
	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) {
		return (keyCode == KeyEvent.KEYCODE_BACK)&&
                (event.getRepeatCount() == 0) &&
                autologinview.keyHandled;
	}
}
