/*
 * Thin gate over SDCardTools. The directory is rebuilt only when storage is mounted, and entries
 * are saved only for certain partner values.
 */
package com.android.splus.sdk.apiinterface.checksuperapk;

import com.android.splus.sdk.apiinterface.InitBean;

public class SDcardManager {

	  public  static boolean createNewFile(){
		  return !SDCardTools.getSdCardState() ? false : SDCardTools.createNewFile();
	  }

	  public static void saveDatas(final String data){
		  // The partner string is parsed as an int, and only 0 or 105 lead to a write. A
		  // non-numeric partner makes parseInt throw to the caller. Each save starts its own
		  // thread, so the order of appends is not fixed.
		  if  (Integer.parseInt(InitBean.initBean.getPartner()) == 0 || Integer.parseInt(InitBean.initBean.getPartner())==105){
			  new Thread(new Runnable() {
				  @Override
				  public void run() {
					  SDCardTools.saveDatasToSDCard(data);
				  }
			  }).start();
		  }
	  }
}
