/*
 * Shows a payment page in a full-screen WebView and reports the result through the static
 * iappayRechargeCallBack. Callers must set that callback before starting the activity, because
 * onDestroy clears it. The page URL comes from the "iappayKey" intent extra. Links inside the page
 * stay in the WebView, and other URL schemes go to external apps. Page script reports success or
 * cancel through the object named "sdk". The back key either walks the page history or asks the
 * user to confirm abandoning the purchase.
 */
package com.android.splus.sdk.apiinterface.iapppay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.android.splus.sdk.apiinterface.RechargeCallBack;
import com.android.splus.sdk.apiinterface.SDKLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YhyIappayActivity extends Activity {
	/**
	 * Static, so all instances share it; the page and the back-key dialog read it, and onDestroy
	 * sets it to null.
	 */
	public static RechargeCallBack iappayRechargeCallBack = null;

	LinearLayout iappayLinearLayout = null;
	WebView iappayWebView = null;
	YhyJavascriptInterface yhyJavascriptInterface = null;
	String tag = YhyIappayActivity.class.getSimpleName();
	Bundle iappayBundle = null;
	/**
	 * When true, a back press finishes the activity instead of navigating or confirming; onCreate
	 * resets it to false.
	 */
	boolean isPaySuccess = false;
	String payUrl = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		iappayLinearLayout = new LinearLayout(this);
		iappayLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		this.setContentView(iappayLinearLayout);

		iappayBundle = this.getIntent().getExtras();
		if (iappayBundle != null) {
			payUrl = iappayBundle.getString("iappayKey");
		}
		SDKLog.d(tag, payUrl);

		isPaySuccess = false;
		initWebView();
	}

	private void initWebView() {
		iappayWebView = new WebView(this);
		iappayLinearLayout.addView(iappayWebView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        final WebSettings webSettings = iappayWebView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(true);
        webSettings.setUseWideViewPort(true);

        yhyJavascriptInterface = new YhyJavascriptInterface(this);
        // Page script calls the inner class's methods through this name, e.g.
        // sdk.onPaySuccess(msg).
        iappayWebView.addJavascriptInterface(yhyJavascriptInterface, "sdk");
		webSettings.setAllowFileAccess(true);
       iappayWebView.setWebViewClient(new WebViewClient(){
			public boolean shouldOverrideUrlLoading(WebView view,String url){
				SDKLog.d(tag, "shouldOverrideUrlLoading url"+url);
				boolean isWorkedUrl = !TextUtils.isEmpty(url);
				try{
				if(isWorkedUrl)
				{
					//进行判断是否是微信支付
					String httpHead = url.substring(0, 5).toString();
					if(httpHead.equals("http:") || httpHead.equals("https"))
					{
						Pattern patt = Pattern.compile("(transdata=.*?signtype=RSA)");
						Matcher mat = patt.matcher(url);
						if(mat.find())
						{
							view.loadUrl(url);
						}else{
							view.loadUrl(url);
						}
					}else
					{
						toDoHttp_https(url);
					}
				}
				}catch(Exception e)
				{
					isWorkedUrl = false;
				}
				return isWorkedUrl;
			}
		});
		iappayWebView.loadUrl(payUrl);
	}

	private void onBackKeyDown() {
		new AlertDialog.Builder(this).setCancelable(true).setTitle("提  示")
				.setMessage("确认放弃购买商品？")
				.setNegativeButton("取  消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						/* 如果取消退出则关闭对话框 */
						dialog.dismiss();
						dialog.cancel();
					}
				})
				.setPositiveButton("确  定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						/* 关闭对话框 */
						dialog.dismiss();
						dialog.cancel();
						// Failure code 1002 marks a purchase the user chose to abandon, as opposed
						// to 1003, which the page's own cancel sends.
						finishActivity();
						if (iappayRechargeCallBack != null) {
							iappayRechargeCallBack.rechargeFaile(1002, "");
						}
					}
				}).show();
	}
	/**
	 * Hands the URL to whatever app handles its scheme. If no activity accepts it, startActivity
	 * throws, and a dialog the user cannot cancel shows the update notice while this activity
	 * stays open.
	 */
	private void toDoHttp_https(String str)
	{
		try
		{
			Intent it = new Intent(Intent.ACTION_VIEW);
	    	it.setData(Uri.parse(str));
	    	startActivity(it);
		}catch(Exception e1)
		{
			new AlertDialog.Builder(YhyIappayActivity.this)
			.setTitle("支付提示")
			.setCancelable(false)
			.setMessage("微信支付仅支持6.0.2 及以上版本，请将微信更新至最新版本")
			.setPositiveButton("确定",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					dialog.cancel();
				}
			}).show();
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the static callback means a later launch must set it again, or its results go
		// nowhere.
		if (iappayRechargeCallBack != null) {
			iappayRechargeCallBack = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isKeyDown = true;

		SDKLog.d(tag, "goBack = " + iappayWebView.canGoBack());
		// If the page has history, back steps to the previous page, or on success reports
		// rechargeSuccess(null) and finishes. Without history, back finishes on success and
		// otherwise shows the confirm dialog. Back is always consumed; other keys go to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && iappayWebView.canGoBack()) {
			if (isPaySuccess) {
				if (iappayRechargeCallBack != null) {
					iappayRechargeCallBack.rechargeSuccess(null);
				}
				finishActivity();
			} else {
				iappayWebView.goBack();
			}
		} else if (keyCode == KeyEvent.KEYCODE_BACK && !iappayWebView.canGoBack()) {
			if (isPaySuccess) {
				finishActivity();
			} else {
				onBackKeyDown();
			}
		} else {
			isKeyDown = super.onKeyDown(keyCode, event);
		}
		return isKeyDown;
	}

	private void finishActivity() {
		this.finish();
	}

	public class YhyJavascriptInterface {
		Context context = null;

		public YhyJavascriptInterface(Context context) {
			this.context = context;
		}

		/* 由页面脚本通过 sdk.onPayCanle() 调用 */
		@JavascriptInterface
		public void onPayCanle() {
			SDKLog.d(tag, "onPayCanle()");
			if (iappayRechargeCallBack != null) {
				iappayRechargeCallBack.rechargeFaile(1003, "");
			}

			finishActivity();
		}

		@JavascriptInterface
		public void onPaySuccess(String msg) {
			SDKLog.d(tag, "onPaySuccess : " + msg);
			if (iappayRechargeCallBack != null) {
				iappayRechargeCallBack.rechargeSuccess(null);
			}
			
			finishActivity();
		}
	}
}
