package com.android.splus.sdk.apiinterface;

/**
 * 权限请求回调
 */

public interface SplusR2RequestPermissionCallback {
    /**
     * 同意(全部同意、部分同意)返回数据
     */
    public  void onGranted(String[] permissions);


    /**
     * 拒绝全部
     */
    public  void onDenied();
}
