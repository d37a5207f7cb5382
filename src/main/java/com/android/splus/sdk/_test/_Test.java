/*
 * Simulates a game SDK channel for testing: login, recharge, account switching, exit and
 * statistics each show a dialog where the tester picks an outcome. That choice is then passed to
 * the caller's callbacks or to helpers inherited from AbstractIPayManager. One instance is shared
 * through getInstance. It keeps the Activity from onCreate and the InitBean from setInitBean, and
 * most later calls read these. So setInitBean must come before init, login, recharge or
 * switchAccount, and onCreate before exitSDK or onActivityResult, or those calls dereference null.
 * A login puid comes from shared preferences, or else is the lower-case MD5 of the IMEI joined
 * with the current Unix time.
 */
package com.android.splus.sdk._test;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.android.splus.sdk.apiinterface.AbstractIPayManager;
import com.android.splus.sdk.apiinterface.AppSdkInfoUtil;
import com.android.splus.sdk.apiinterface.DateUtil;
import com.android.splus.sdk.apiinterface.IPayManager;
import com.android.splus.sdk.apiinterface.InitBean;
import com.android.splus.sdk.apiinterface.InitCallBack;
import com.android.splus.sdk.apiinterface.LoginCallBack;
import com.android.splus.sdk.apiinterface.LogoutCallBack;
import com.android.splus.sdk.apiinterface.MD5Util;
import com.android.splus.sdk.apiinterface.Phoneuitl;
import com.android.splus.sdk.apiinterface.RechargeBean;
import com.android.splus.sdk.apiinterface.RechargeCallBack;
import com.android.splus.sdk.apiinterface.RechargeOriderCallBack;
import com.android.splus.sdk.apiinterface.SDKLog;

import java.util.Properties;

public class _Test extends AbstractIPayManager implements IPayManager {
	/**
	 * Created lazily by getInstance and never replaced once set.
	 */
	private static _Test _msplus ;
	/**
	 * Set only in onCreate; exitSDK and onActivityResult use this field instead of a parameter.
	 */
	private Activity activity;
	private static final String TAG = "_Test";
	private String mAppId;
	private String mAppkey;
	private InitCallBack mInitCallBack;
	private InitBean mInitBean;
	private Properties mProperties;
	RechargeBean mRechargeBean = null;
	String msg = "";
	
	private _Test(){}
	
	/**
	 * The first null check skips the lock once the instance exists; the second, inside the lock,
	 * stops two threads that both saw null from each creating an instance.
	 */
	public static _Test getInstance(){
		if(_msplus==null){
			synchronized (_Test.class){
				if(_msplus==null)
					_msplus = new _Test();
			}
		}
		return _msplus;
	}
	
	@Override
	public void onCreate(Activity activity) {
		SDKLog.d(TAG,"super.onCreate(activity) ");
		super.onCreate(activity);
		SDKLog.d(TAG,"onCreate  new----");
		this.activity = activity;
		
	}
	
	@SuppressWarnings({ "deprecation", "static-access" })
	@Override
	public void setInitBean(InitBean bean) {
		super.setInitBean(bean);
		mInitBean = bean;
		// bean must be non-null here. If a key is missing the app id or key becomes "0", so
		// properties lacking test_appkey give mAppkey "0". If the properties object itself is
		// null, both fields keep their earlier values.
		mProperties = mInitBean.getProperties();
		if(mProperties!=null){
			mAppId = mProperties.getProperty("test_appid")==null ? "0" : mProperties.getProperty("test_appid");
			mAppkey = mProperties.getProperty("test_appkey")==null ? "0" : mProperties.getProperty("test_appkey");
		}
		
	}
	
	@Override
	public void init(final Activity activity,Integer gameid, String appkey, InitCallBack initCallBack,boolean useUpdate,Integer orientation) {
		SDKLog.d(TAG, "init");
		super.init(activity,gameid, appkey, initCallBack,useUpdate,orientation);
		// The success listener reads this field rather than the parameter, so a later init call
		// redirects any result still pending to the newer callback.
		mInitCallBack = initCallBack;
		
		// The result is reported only through the callback: 6001 on success, 6002 on failure. The
		// toast is shown on success only.
		mInitBean.initSplus(activity,initCallBack,new InitBean.InitBeanSuccess() {
			
			@SuppressWarnings("deprecation")
			@Override
			public void initBeaned(boolean initBeanSuccess) {
				if(initBeanSuccess){
					ToastShow(activity, "初始化成功");
					mInitCallBack.initSuccess(6001, null);
				}else{
					mInitCallBack.initFaile(6002, "");
				}
			}
		});
	}
	
	/**
	 * Posting to the UI thread lets this be called from any thread.
	 */
	public void ToastShow(final Activity activity, final String msg) {
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	@Override
	public void login(final Activity activity,final  LoginCallBack loginCallBack) {
		super.login(activity, loginCallBack);
		setLoginCallBack(loginCallBack);
		
		isTestSavePuid = true;//测试用
		// Registered before logins runs, so a failure reported by the base class retries with the
		// same activity and callback.
		setLoginFailrCallBack(new LoginFailrCallBack() {
			@Override
			public void callBack() {
				logins(activity, loginCallBack);//登录失败，重新登录，不成功则会无限循环
			}
		});
		
		logins(activity, loginCallBack);//登录
	}

	
	/**
	 * All the work runs on the UI thread. An empty stored puid shows the choice dialog. A
	 * non-empty one logs in at once with no dialog, and nothing in this class writes that
	 * preference.
	 */
	public void logins(final Activity activity,final  LoginCallBack loginCallBack) {
		//避免在非UI线程弹出dialog
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				String puid = AppSdkInfoUtil.getSharedPreferences(activity,"splustest").getString("puid", "");
				SDKLog.d(TAG,"puid : "+puid);
				if(puid==null|| "".equals(puid)){
					AlertDialog.Builder builder = showTestDialog(activity,"登录", "模拟登录");
					builder.setPositiveButton("登录成功", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							SDKLog.d(TAG,"\t\t\t\t\t\tloginSuccessSplus");
							// With IMEI "123" and Unix time 1000, the hashed input is "1231000";
							// the time part gives a new puid on each tap.
							String puid = MD5Util.getMd5toLowerCase(Phoneuitl.getIMEI(activity) 
									+ DateUtil.getUnixTime());
							SDKLog.d(TAG,"puid : "+puid);
							// Appending "" turns the integer game id into a string; the last four
							// arguments are passed empty.
							loginSuccessSplus(activity, mInitBean, mInitBean.getGameid()+"", puid, "", "", "", "");
						}

						
					}).setNegativeButton("登录失败", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Failure goes straight to the caller's callback with code 8002,
							// without the retry set up in login.
							loginCallBack.loginFaile(8002, "登录失败");
						}
					});
					builder.show();
				}else{
					loginSuccessSplus(activity, mInitBean, mInitBean.getGameid()+"", puid, "", "", "", "");
				}
				
			
			}
		});
		
	}
	
	//dialog创建
	public AlertDialog.Builder showTestDialog(Activity activity, String title, String message) {
		// Only builds the dialog; callers add the buttons and call show on the UI thread.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title);
		builder.setMessage(message);
		return builder ;
	}

	
	
	
	@Override
	public void recharge(Activity activity, RechargeBean rechargeBean,RechargeCallBack rechargeCallBack) {
		// Every recharge goes down the fixed-amount path below.
		rechargeByQuota(activity, rechargeBean, rechargeCallBack);
	}
	
	@Override
	public void rechargeByQuota(final Activity activity, final RechargeBean rechargeBean,final RechargeCallBack rechargeCallBack) {//定额支付
		super.rechargeByQuota(activity, rechargeBean, rechargeCallBack);
		SDKLog.d(TAG,"rechargeByQuota = "+rechargeBean);
		// A null bean shows no dialog, and no callback fires.
		if(rechargeBean!=null){
			// Attaches the init data to the bean before getSplusRecharge receives it.
			rechargeBean.setInitBean(mInitBean);
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					AlertDialog.Builder builder = showTestDialog(activity,"定额支付", "是否充值？");
					builder.setPositiveButton("充值成功", new DialogInterface.OnClickListener() {
		
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// After the base-class order step, the order id is toasted and success
							// is reported with the inherited user model.
							getSplusRecharge(activity,rechargeBean,rechargeCallBack,new RechargeOriderCallBack() {
								
								@Override
								public void callBack(String orider) {
									Toast.makeText(activity, "orider="+orider, Toast.LENGTH_SHORT).show();
									rechargeCallBack.rechargeSuccess(mUserModel);
								}
							});
							
						}
		
					}).setNegativeButton("充值失败", new DialogInterface.OnClickListener() {
		
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Code 1002 marks a failure the tester chose, while 1003 below marks a
							// dialog dismissed by back or an outside tap.
							rechargeCallBack.rechargeFaile(1002, "充值失败");
						}
					}).setOnCancelListener(new DialogInterface.OnCancelListener() {
						
						@Override
						public void onCancel(DialogInterface dialog) {
							rechargeCallBack.rechargeFaile(1003, "充值取消");
						}
					});
					builder.show();
				}
			});
		}
	}
	
	
	
	
	@Override
	public void exitSDK() {
		super.exitSDK();
		SDKLog.d(TAG, "onDestroy");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = showTestDialog(activity,"第三方游戏退出", "是否退出游戏");
				builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Ends the process at once; no callback is told of the exit.
						System.exit(0);
					}
				}).setNegativeButton("取消", null);
				builder.show();
			}
		});
	}

	
	@Override
	public void logout(Activity activity, LogoutCallBack logoutCallBack) {
		SDKLog.d(TAG, "logout");
		// Only logs and delegates; this class gives logoutCallBack no result of its own.
		super.logout(activity, logoutCallBack);
	}

	
	@Override
	public void myCardRecharge(Activity activity, RechargeBean rechargeBean,
			RechargeCallBack rechargeCallBack) {
		super.myCardRecharge(activity, rechargeBean, rechargeCallBack);
		
		// Shows a toast only; rechargeCallBack is not called here.
		Toast.makeText(activity, "myCardRecharge", Toast.LENGTH_LONG).show();
	}
	
	@Override
	public void setDBUG(boolean logDbug) {
		SDKLog.d(TAG, "setDBUG");
		super.setDBUG(logDbug);
	}
	
	@Override
	public void enterUserCenter(final Activity activity,final  LogoutCallBack logoutCallBack) {
		SDKLog.d(TAG, "onDestroy");
		super.enterUserCenter(activity, logoutCallBack);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Choosing to switch creates a new puid the same way as login, with no failure
				// choice offered.
				AlertDialog.Builder builder = showTestDialog(activity,"个人中心", "个人中心中是否需要切换账号?");
				builder.setPositiveButton("切换", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String puid = MD5Util.getMd5toLowerCase(Phoneuitl.getIMEI(activity) 
								+ DateUtil.getUnixTime());
						SDKLog.d(TAG,"puid = "+puid);
						loginSuccessSplus(activity, mInitBean, mInitBean.getGameid()+"", puid, "", "", "", "");
					}
				}).setNegativeButton("取消", null);
				builder.show();
			}
		});
	}
	@Override
	public void enterBBS(Activity activity) {
		SDKLog.d(TAG, "onDestroy");
		super.enterBBS(activity);
	}
	
	@Override
	public void sendGameStatics(final Activity activity, String serverId,
			String serverName, String roleId, String roleName, String level,
			String stats, String extend1, String extend2) {
		super.sendGameStatics(activity, serverId, serverName, roleId, roleName, level, stats, extend1, extend2);
		SDKLog.d(TAG, "sendGameStatics serverId = "+serverId+" serverName = "+serverName+" roleId = "+roleId+"  roleName = "+roleName+" level = "+level+"  stats ="+stats+" extend1 = "+extend1+" extend2 = "+extend2);
		// A null stats throws NullPointerException. A value other than "1" or "2" leaves msg with
		// the text from the previous call, so the dialog repeats it.
		if(stats.equals("1")){
			msg = "发送登录数据成功?";
			
		}else if(stats.equals("2")){
			msg = "发送创建角色数据成功?";
		}
		
		// The UI thread reads a copy of msg, so a quick second call does not change the text of
		// the first dialog.
		final String shownMsg = msg;
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				AlertDialog.Builder builder = showTestDialog(activity,"数据统计",shownMsg );
				builder.setPositiveButton("确定", null);
				builder.show();
			}
		});

		
		
	}
	
	@Override
	public void switchAccount(final Activity activity,final  LoginCallBack loginCallBack) {
		super.switchAccount(activity, loginCallBack);
		// Stores the callback with the base class before the dialog appears, so the login below
		// reports to it.
		setLoginCallBack(loginCallBack);
		// Unlike the other dialogs this one is shown on the calling thread, so the caller must
		// already be on the UI thread.
		AlertDialog.Builder builder = showTestDialog(activity, "切换账号", "是否切换账号?");
		builder.setPositiveButton("切换", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String puid = MD5Util.getMd5toLowerCase(Phoneuitl.getIMEI(activity) 
						+ DateUtil.getUnixTime());
				SDKLog.d(TAG,"puid = "+puid);
				loginSuccessSplus(activity, mInitBean, mInitBean.getGameid()+"", puid, "", "", "", "");
			}
		}).setNegativeButton("取消", null);
		builder.show();
	}
	
	@Override
	public void creatFloatButton(final Activity activity, boolean showlasttime,
			int align, float position) {
		SDKLog.d(TAG, "creatFloatButton");
		// The toast is posted before the base class builds anything.
		ToastShow(activity,"悬浮框显示,功能可以参照个人中心");
		
		super.creatFloatButton(activity, showlasttime, align, position);

 	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		SDKLog.d(TAG, "onActivityResult");
		// Uses the activity from onCreate, so onCreate must have run.
		ToastShow(activity,"onActivityResult回调");
	}
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		SDKLog.d(TAG, "onNewIntent");
	}
	@Override
	public void onResume(Activity activity) {
		super.onResume(activity);
		SDKLog.d(TAG, "onResume");
	}
	@Override
	public void onPause(Activity activity) {
		super.onPause(activity);
		SDKLog.d(TAG, "onPause");
	}

	@Override
	public void onStop(Activity activity) {
		super.onStop(activity);
		SDKLog.d(TAG, "onStop");
	}

	@Override
	public void onRestart(Activity activity) {
		super.onRestart(activity);
		SDKLog.d(TAG, "onRestart");
	}

	@Override
	public void onStart(Activity activity) {
		super.onStart(activity);
		SDKLog.d(TAG, "onStart");
	}

	@Override
	public void onDestroy(Activity activity) {
		SDKLog.d(TAG, "onDestroy");
		super.onDestroy(activity);
		// The toast is posted to the activity being destroyed after the base class handles it.
		ToastShow(activity,"隐藏悬浮框");
	}

	
}
