/*
 * Connects a Cocos2d-x Lua game to an external account and payment SDK by passing an sdkInterface
 * implementation to the AppActivity constructor. The Lua-facing methods (Login, Logout,
 * MakePayment, SyncPlayer, Exit) read JSON strings, post the SDK calls to the UI thread and return
 * "" at once. Results reach Lua later on the GL thread through the named global Lua functions. The
 * static fields uid, token and payJson are shared between these callbacks. onCreate sets context
 * before it initializes the SDK, and every lifecycle override calls super first and then forwards
 * the event to the SDK.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.dornebex.login.LoginResult;
import com.dornebex.sdk.SDKEntry;
import com.dornebex.sdk.callback.ExitCallback;
import com.dornebex.sdk.callback.InitCallback;
import com.dornebex.sdk.callback.LoginCallback;
import com.dornebex.sdk.callback.LogoutCallback;
import com.dornebex.sdk.callback.PayCallback;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;

public class WuShuangActivity extends AppActivity{

	private static String sessionid = "";
	private static final String SDK_TAG = "wushuang";
	/**
	 * Sent as "sdkName" in the login JSON and returned by getChannelName.
	 */
	private static String sdkName = "GAMERONGHE921";

	/**
	 * Set in initWuShuangSDK, while the other methods fetch SDKEntry.getSdkInstance() directly.
	 */
	private static SDKEntry entrySdk = null;

	public WuShuangActivity() {
		super(new sdkInterface() {
			
			@Override
			public String Logout(String param) {
				// The logout runs later on the UI thread, so the empty return says nothing about
				// whether it succeeded; the result reaches Lua through the listener registered in
				// initWuShuangSDK.
				context.runOnUiThread(new Runnable() {
					public void run() {
						SDKEntry.getSdkInstance().logout(AppActivity.context);
					}
				});
				return "";
			} 
			//call login
			@Override
			public String Login(String param) {
				context.runOnUiThread(new Runnable() {
					public void run() {
						// 进入登录
						SDKEntry.getSdkInstance().login(
								AppActivity.context, new LoginCallback() {
									@Override
									public void onLoginSuccess(int code,
											LoginResult loginResult) {
										// Only code 0 stores the credentials and notifies Lua; any
										// other code passed to onLoginSuccess is ignored.
										if (code == 0) {
											// 用户信息封装在LoginResult内
											uid = loginResult.getUid();
											token = loginResult.getToken();

											// The Lua call is made on the GL thread, so uid and
											// token are read from the static fields when this
											// runnable runs.
											context.runOnGLThread(new Runnable() {
												@Override
												public void run() {
													String jsonStr = "";
													// With uid "123" and token "abc" this builds {
													// "uuid":"123", "tokenid":"abc",
													// "sdkName":"GAMERONGHE921"}.
													jsonStr = "{ \"uuid\":\""
															+ uid
															+ "\", \"tokenid\":\""
															+ token
															+ "\", \"sdkName\":\""
															+ sdkName + "\"}";
													int LuaFunctionId = Cocos2dxLuaJavaBridge
															.callLuaGlobalFunctionWithString(
																	"android_to_Lua_Login_Success",
																	jsonStr);
													 // Releases the function reference that the bridge
													 // call returned.
													 Cocos2dxLuaJavaBridge.releaseLuaFunction(LuaFunctionId);
												}
											});
										}

									}

									@Override
									public void onLoginFailed(int code,
											String msg) {
										// Login failures and errors go only to a Toast; Lua
										// receives no callback for them.
										Toast.makeText(
												AppActivity.context,
												"LoginFailed:msg=" + msg,
												Toast.LENGTH_LONG).show();
									}

									@Override
									public void onLoginError(String msg) {
										Toast.makeText(
												AppActivity.context,
												"LoginError:msg=" + msg,
												Toast.LENGTH_LONG).show();
									}
								});
					}
				});
				return "";
			}
			//called Pay
			@Override
			public String MakePayment(String param) {
				HashMap<String, Object> payMap = new HashMap<String, Object>();
				// Any missing key or unparsable number jumps to the catch, which returns before the
				// pay call, so no partly filled order is paid.
				try {
					JSONObject dataInfo = new JSONObject(param);

					payMap.put("uid", dataInfo.getString("uid"));
					payMap.put("role_id", dataInfo.getString("role_id"));
					payMap.put("role_name", dataInfo.getString("role_name"));
					payMap.put("role_level", dataInfo.getString("role_level"));
					payMap.put("server_id", dataInfo.getString("server_id"));
					payMap.put("server_name", dataInfo.getString("server_name"));
					payMap.put("game_no", dataInfo.getString("order_id"));
					// The SDK amount is in cents: money "6" gives "600". A decimal such as "6.5"
					// throws NumberFormatException and ends the method through the catch. Values
					// above 21474836 overflow int when multiplied by 100.
					payMap.put("pay_money", String.valueOf(Integer.parseInt(dataInfo.getString("money")) * 100));// 注:单位为分
					// These keys are present in the map with null values rather than absent.
					payMap.put("order_desc", null);
					payMap.put("order_name", null);
					payMap.put("product_name", dataInfo.getString("product_name"));
					payMap.put("ext", "pay");
					payMap.put("productId",dataInfo.getString("product_id"));

					// This record is kept in the shared payJson string and is not passed to the
					// pay call below.
					JSONObject payObj = new JSONObject();

					payObj.put("logType", "pay");
					payObj.put("accountId", dataInfo.getString("uid"));
					payObj.put("roleId", dataInfo.getString("role_id"));
					payObj.put("roleName", dataInfo.getString("role_name"));
					payObj.put("level", dataInfo.getString("role_level"));
					payObj.put("vipLevel", dataInfo.getString("vipLevel"));
					payObj.put("region", "0");
					payObj.put("serverId",dataInfo.getString("server_id"));
					payObj.put("logTime", dataInfo.getString("time"));
					payObj.put("orderId", dataInfo.getString("order_id"));
					payObj.put("payType", "0");
					payObj.put("currency", "TWD");
					// This amount is in yuan, unscaled: money "6" gives "6".
					payObj.put("payMoney", String.valueOf(Integer.parseInt(dataInfo.getString("money"))));// 注:这里单位为元
					payObj.put("productId", dataInfo.getString("product_id"));

					payJson = payObj.toString();
				} catch (Exception e) {
					e.printStackTrace();
					return "";
				}

				// payMap is filled only when parsing succeeded, because the catch returns first.
				AppActivity.context.runOnUiThread(new Runnable() {
					public void run() {
						SDKEntry.getSdkInstance().pay(
								payMap,
								new PayCallback() {
									@Override
									public void onPaySuccess(int code,
											String msg) {
									}

									@Override
									public void onPayFailed(int code, String msg) {

										// Failure and error both clear payJson; success leaves it
										// in place.
										payJson = null;
									}

									@Override
									public void onPayError(String msg) {

										payJson = null;

									}
								}, AppActivity.context);
					}
				});

				return "";
			}
			//called SyncPlayer
			@Override
			public String SyncPlayer(String param) {
				try {
					JSONObject dataInfo = new JSONObject(param);
					// A non-numeric uploadType throws and falls to the catch, so nothing is
					// uploaded.
					int uploadType = Integer.parseInt(dataInfo
							.getString("uploadType"));
					String roleId = dataInfo.getString("roleId");
					String roleName = dataInfo.getString("roleName");
					String roleLevel = dataInfo.getString("roleLevel");
					String serverId = dataInfo.getString("serverId");
					String serverName = dataInfo.getString("serverName");
					String hasGold = dataInfo.getString("hasGold");
					String vipLevel = dataInfo.getString("vipLevel");
					String createTime = dataInfo.getString("createTime");
					// milliseconds to seconds
					long createTimeSeconds = Long.parseLong(createTime) / 1000;
					createTime = Long.toString(createTimeSeconds);

					// Only types 101, 102 and 103 reach the SDK, and only when roleName is
					// non-empty; other types are ignored.
					switch (uploadType) {
					case 101:
					case 102:
					case 103:
						if (roleName != null && roleName.length() > 0) {
							SDKEntry.getSdkInstance().uploadUserInfo(uploadType,
									AppActivity.context, roleId, roleName,
									roleLevel, serverId, serverName, hasGold,
									vipLevel, createTime);
						}
						break;
					default:
						break;
					}
				} catch (Exception e) {
					// Parse errors are printed and swallowed, so the method returns "" in every
					// case.
					e.printStackTrace();
				}

				return "";
			}
			//call Exit
			@Override
			public String Exit(String param) {
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						SDKEntry.getSdkInstance().exitGame(
								AppActivity.context, new ExitCallback() {
									/**
									 * 退出回调
									 * 
									 * @param isExit
									 *            true 退出游戏
									 */
									@Override
									public void onExit(boolean isExit) {

										if (isExit) {
										
											// Ends the whole process once the SDK confirms the
											// exit; with false the game keeps running.
											System.exit(0);
										}
									
									}
								});
					}
				});
				return "";
			}

			@Override
			public String getChannelName() {
				return sdkName;
			}
		});
	}

	private static String uid = "";
	private static String token = "";

	/**
	 * The json argument is ignored; the call just opens the SDK user center on the UI thread.
	 */
	public static String openUserCenter(String json) {
		context.runOnUiThread(new Runnable() {
			public void run() {
				SDKEntry.getSdkInstance().openUserCenter(AppActivity.context);
			}
		});
		return "";
	}

	/**
	 * Holds the serialized pay record from MakePayment; the pay failure and error callbacks set it
	 * to null.
	 */
	private static String payJson = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set before initWuShuangSDK because the SDK callbacks and lifecycle hooks below read
		// context.
		context = this;
	
		initWuShuangSDK();
	}

	//call sdk init
	public void initWuShuangSDK() {
		 entrySdk = SDKEntry.getSdkInstance();
		// Init success, failure and error are only logged, so the game carries on whatever the
		// outcome.
		entrySdk.initSdk(this,true, new InitCallback() {

			/**
			 * 初始化成功回调
			 */
			@Override
			public void onInitSuccess(int code, String msg) {
				Log.e(SDK_TAG, "initSuccess");
			}
			/**
			 * 初始化失败回调
			 */
			@Override
			public void onInitFailed(int code, String msg) {
				Log.e(SDK_TAG, "initfailed");
			}
			/**
			 * 初始化错误回调
			 */
			@Override
			public void onInitError(String msg) {
				Log.e(SDK_TAG, "onInitError");
			}
		}, true);
		// Runs on logouts the SDK reports, including the one requested through Logout; success
		// calls the Lua global with "true", and failure does nothing.
		entrySdk.setSDKLogoutListener(this, new LogoutCallback() {

			@Override
			public void onLogoutSuccess() {
				
				context.runOnGLThread(new Runnable() {
					private static final String LUAFUNCTION_android_to_Lua_Logout_Success = "android_to_Lua_Logout_Success";

					@Override
					public void run() {
					
						int LuaFunctionId_Logout = Cocos2dxLuaJavaBridge
								.callLuaGlobalFunctionWithString(
										LUAFUNCTION_android_to_Lua_Logout_Success,
										"true");
						 // Frees the Lua function reference returned by the call, as the login
						 // path does.
						 Cocos2dxLuaJavaBridge.releaseLuaFunction(LuaFunctionId_Logout);
					}
				});
			}

			@Override
			public void onLogoutFailed() {
			}

		});
	}


	@Override
	protected void onStart() {
		super.onStart();
		SDKEntry.getSdkInstance().sdkOnStart(context);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		SDKEntry.getSdkInstance().sdkOnRestart(context);

	}

	@Override
	protected void onStop() {
		super.onStop();
		SDKEntry.getSdkInstance().sdkOnStop(context);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes activity results to the SDK so that the screens it launched can complete.
		SDKEntry.getSdkInstance().handleResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		SDKEntry.getSdkInstance().onConfigurationChanged(newConfig);
	}

	@Override
	protected void onResume() {

		super.onResume();
	
		SDKEntry.getSdkInstance().sdkOnResume(context);
		Log.e("----- onResume ----", "");
	}
 
	@Override
	public void onPause() {

		super.onPause();
		
		SDKEntry.getSdkInstance().sdkOnPause(context);
		Log.e("----- onPause ----", " ");
	}

	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		SDKEntry.getSdkInstance().sdkOnDestroy(context);
		Log.e("----- onDestroy ----", "");
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		SDKEntry.getSdkInstance().sdkOnNewIntent(AppActivity.context, intent);

	}

}
