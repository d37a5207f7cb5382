package com.dornebex.sdk.callback;

/**
 * Single-method callback that receives the exit decision.
 */
public interface ExitCallback {

	/**
	 * @param isExit true 退出游戏
	 */
	void onExit(boolean isExit);
}
