/*
 * Single-method callback that receives a login status as a boolean.
 */
package com.android.splus.sdk.apiinterface;

public interface FBLoginStatusCallback {

    void fbLogin(boolean isLogin);
    
}
