package com.android.splus.sdk.apiinterface;

/**
 * 分享回调，由游戏传入
 */
public interface ShareSdkCallBack {
}
