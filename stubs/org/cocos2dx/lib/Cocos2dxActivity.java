/*
 * Stand-in for the Cocos2d-x engine's activity, which is not rebuilt here: no GL surface and no
 * renderer. runOnGLThread queues the work on the main looper, where the engine's GL thread would
 * have run it.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {
	private final Handler glThread = new Handler(Looper.getMainLooper());

	public void runOnGLThread(Runnable runnable) {
		glThread.post(runnable);
	}
}
