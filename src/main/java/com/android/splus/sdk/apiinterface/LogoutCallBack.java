package com.android.splus.sdk.apiinterface;

/**
 * 注销与用户中心回调，由游戏传入
 */
public interface LogoutCallBack {
}
