/*
 * Callback that receives the server info for a selection.
 */
package com.android.splus.sdk.apiinterface;

public interface XMSelectEfunfunServerCallBack {

	public void callbackServerInfo(XMEfunfunServerInfo mXMEfunfunServerInfo);
}
