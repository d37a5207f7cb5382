/*
 * Runnable that dismisses the given SplashDialog when run; SplashDialog posts it with a delay.
 */
package com.dornebex.dialog2;

final class SplashDismissTask implements Runnable {
	private SplashDialog splash;

	SplashDismissTask(SplashDialog dialog) {
		splash = dialog;
	}

	@Override
	public final void run() {
		splash.dismiss();
	}
}
