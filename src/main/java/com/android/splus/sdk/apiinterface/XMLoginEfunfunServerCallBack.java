/*
 * Callback that receives a region id, a region name and server info.
 */
package com.android.splus.sdk.apiinterface;

public interface XMLoginEfunfunServerCallBack {
	
	public void callbackServerInfo(int regionid,String regionname,XMEfunfunServerInfo mXMEfunfunServerInfo);
}
