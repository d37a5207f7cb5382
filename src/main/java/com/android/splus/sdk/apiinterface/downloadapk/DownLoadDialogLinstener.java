/*
 * The callback receives the DownLoadDialog code of the tapped dialog button.
 */
package com.android.splus.sdk.apiinterface.downloadapk;

public interface DownLoadDialogLinstener {
	public void callback( final int status);
}
