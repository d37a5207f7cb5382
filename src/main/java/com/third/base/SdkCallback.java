/*
 * Receives a success flag and message for user center, role info upload and game exit.
 */
package com.third.base;

/**
 * 第三方SDK模式下，用户中心、角色上报和退出的结果回调
 */
public interface SdkCallback {

	void onUserCenterCallback(boolean success, String msg);

	void onUploadInfoCallback(boolean success, String msg);

	void onExiGameCallback(boolean success, String msg);
}
