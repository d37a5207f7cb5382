/*
 * Builds the white, vertical content view shown inside the download dialog, and picks one of two
 * layouts from the status given to the constructor. init runs once from the constructor.
 * BT_DOWNING builds a message, a spinning progress indicator with a percentage label, and a hidden
 * install button. BT_CANEL and BT_APKINSTALL build a message with two side-by-side buttons.
 * setProValue and setApkInstallBt post their changes to the Activity's UI thread, so download
 * threads can call them, and button taps report back through DownLoadDialogLinstener.
 */
package com.android.splus.sdk.apiinterface.downloadapk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Process;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class DialogProgressView extends LinearLayout {
	
	private TextView mTitle, mDialogue;
	Context context;
	DownLoadDialogLinstener dialogLinstener=null;
	String msg="";
	/**
	 * Chooses the layout in init. It must be one of the DownLoadDialog BT_ codes; any other value
	 * builds no children at all.
	 */
	int status=0;
	/**
	 * These four fields are assigned only by wifiLoadingGame. They stay null in the two-button
	 * layout, because phoneLoadingGame builds its views in locals with the same names, so the null
	 * checks in the setters skip them.
	 */
	TextView butInstall=null;
	TextView proText=null;
	RelativeLayout relativeLayout=null;
	TextView msgText=null;
	
	/**
	 * The context must be an Activity, because setProValue and setApkInstallBt cast it to call
	 * runOnUiThread. Padding is 20dp left and bottom, and 10dp top and right.
	 */
	public DialogProgressView(Context context, String msg,
			int status, DownLoadDialogLinstener dialogLinstener) {
		super(context);
		this.context=context;
		this.msg=msg;
		this.status=status;
		this.dialogLinstener=dialogLinstener;
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(Color.WHITE);
		setPadding((int)StreamTools.dpTopx(context, 20), (int)StreamTools.dpTopx(context, 10), (int)StreamTools.dpTopx(context, 10), (int)StreamTools.dpTopx(context, 20)); // 在内容和边框之间留空
		
		setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		setLayoutParams(params);
		init();
	}
	
	/**
	 * Can be called from any thread, since the text change is posted to the UI thread. In the
	 * two-button layout proText is null, so the call has no effect.
	 */
	public void setProValue(final String proMsg){
		((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
        		if(proText!=null){
        			proText.setText(proMsg);
        		}
            }
        });
	}
	
	/**
	 * Only BT_DOWNING gets the progress layout; the other two codes share the two-button layout.
	 */
	public void init(){
		
		if(status==DownLoadDialog.BT_CANEL){
			 phoneLoadingGame();
		}else if(status==DownLoadDialog.BT_DOWNING){
			 wifiLoadingGame();
		}else if(status==DownLoadDialog.BT_APKINSTALL){
			 phoneLoadingGame();
		}
		
	}
	
	
	/**
	 * Builds the progress layout: the message line, a row holding an 80dp indicator on the left
	 * with the percentage text beside it, then an install button that starts hidden.
	 */
	private void wifiLoadingGame(){
		msgText = new TextView(context);
		msgText.setTextColor(Color.GRAY);
		msgText.setText(msg);
		msgText.setTextSize(12);
		addView(msgText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
		relativeLayout=new RelativeLayout(context);
	
		ProgressBar progressBar= new ProgressBar(context);
		RelativeLayout.LayoutParams lb1=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lb1.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
		lb1.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
		// These explicit sizes override the MATCH_PARENT and WRAP_CONTENT values passed to the
		// constructor above.
		lb1.width=(int)StreamTools.dpTopx(context, 80);
		lb1.height=(int)StreamTools.dpTopx(context, 80);
		lb1.topMargin=(int)StreamTools.dpTopx(context, 3);
		progressBar.setLayoutParams(lb1);
		
		relativeLayout.addView(progressBar);
		
		proText = new TextView(context);
		proText.setTextColor(Color.GRAY);
		proText.setTextSize(12);
		RelativeLayout.LayoutParams lb2=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);	
		lb2.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
		lb2.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
		// The 110dp left margin places the label past the 80dp indicator with a 30dp gap. Both
		// views are vertically centred in the row.
		lb2.leftMargin=(int)StreamTools.dpTopx(context, 110);
		proText.setLayoutParams(lb2);
		
		proText.setText("");
		
		relativeLayout.addView(proText);
		
		LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// This margin is 10 raw pixels; it is not converted through dpTopx like the other sizes.
		layoutParams.topMargin = 10;
		addView(relativeLayout,layoutParams);
		
		butInstall=new TextView(context);
		butInstall.setText("继续游戏");
		butInstall.setTextColor(Color.GRAY);
		butInstall.setTextSize(12);
		butInstall.setBackgroundColor(Color.YELLOW);
		butInstall.setPadding((int)StreamTools.dpTopx(context,40), (int)StreamTools.dpTopx(context,10), (int)StreamTools.dpTopx(context,40), (int)StreamTools.dpTopx(context,10));
		LayoutParams  apkInstalllLayoutParams= new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		apkInstalllLayoutParams.topMargin=(int)StreamTools.dpTopx(context, 15);
		addView(butInstall,apkInstalllLayoutParams);
		
		butInstall.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(dialogLinstener!=null){
					// Reports BT_APKINSTALL. The LOAD_INIT listener in DownLoadUtils answers that
					// code by launching the installer.
					dialogLinstener.callback(DownLoadDialog.BT_APKINSTALL);
				}
			}
		});

		// Stays hidden until setApkInstallBt is called with a value other than GONE.
		butInstall.setVisibility(View.GONE);
	}
	
	/**
	 * Switches between two states. GONE hides the button, shows the progress row and restores the
	 * original message. Any other value, such as the VISIBLE sent at 100% by DownLoadUtils, is
	 * applied to the button, hides the progress row and replaces the message with the "downloaded,
	 * please install" text.
	 */
	public void setApkInstallBt( final int visable){
		((Activity)context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(DialogProgressView.this.context, "ssssssss"+visable, Toast.LENGTH_LONG).show();
				if(visable==View.GONE){
					if(butInstall!=null){
						butInstall.setVisibility(visable);
					}
					if(relativeLayout!=null){
						relativeLayout.setVisibility(View.VISIBLE);
					}
					if(msgText!=null){
						msgText.setText(msg);
					}
				}else{
					if(butInstall!=null){
						butInstall.setVisibility(visable);
					}
					if(relativeLayout!=null){
						relativeLayout.setVisibility(View.GONE);
					}
					if(msgText!=null){
						msgText.setText("游戏资源已下载,请安装最新版本!");
					}
				}
				
			}
		});
	}
	
	
	/**
	 * Builds the two-button layout. The left button ("exit game") ends the process, and the right
	 * button ("continue game") reports BT_DOWNING to the listener.
	 */
	private void phoneLoadingGame(){
		TextView msgText = new TextView(context);
		msgText.setTextColor(Color.GRAY);
		msgText.setText(msg);
		msgText.setTextSize(12);
		addView(msgText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
		RelativeLayout relativeLayout=new RelativeLayout(context);
		
		TextView button1 = new TextView(context);
		button1.setText("退出游戏");
		button1.setTextColor(Color.GRAY);
		button1.setTextSize(12);
		button1.setBackgroundColor(Color.YELLOW);
		button1.setPadding((int)StreamTools.dpTopx(context,20), (int)StreamTools.dpTopx(context,10), (int)StreamTools.dpTopx(context,20), (int)StreamTools.dpTopx(context,10));
		RelativeLayout.LayoutParams lb1=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lb1.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
		button1.setLayoutParams(lb1);
		relativeLayout.addView(button1);
		
		TextView button2 = new TextView(context);
		button2.setTextColor(Color.GRAY);
		button2.setTextSize(12);
		button2.setBackgroundColor(Color.YELLOW);
		button2.setPadding((int)StreamTools.dpTopx(context,20), (int)StreamTools.dpTopx(context,10), (int)StreamTools.dpTopx(context,20), (int)StreamTools.dpTopx(context,10));
		RelativeLayout.LayoutParams lb2=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lb2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
		button2.setLayoutParams(lb2);
		
		button2.setText("继续游戏");
		relativeLayout.addView(button2);

		LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = (int)StreamTools.dpTopx(context, 20);
		layoutParams.leftMargin = (int)StreamTools.dpTopx(context, 20);
		layoutParams.rightMargin = (int)StreamTools.dpTopx(context, 20);
		addView(relativeLayout,layoutParams);
		
		button1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Ends the whole app process, not just the dialog, and the listener is never told.
				Process.killProcess(Process.myPid());   
	            System.exit(0);   
			}
		});
		
		button2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(dialogLinstener!=null){
					// Sends BT_DOWNING whatever status built this view. The G4_STATUS listener
					// starts loading on any code, while the failure and install listeners act only
					// on BT_DOWNING.
					dialogLinstener.callback(DownLoadDialog.BT_DOWNING);
				}
			}
		});
	}

	public void setTitle(String title)
	{
		if(mTitle!=null){
			mTitle.setText(title);
		}
	}
	
	public void setDialogue(String words)
	{
		if(mDialogue!=null){
			mDialogue.setText(words);
		}
	}

}
