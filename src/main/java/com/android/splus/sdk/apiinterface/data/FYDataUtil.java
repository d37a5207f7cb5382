/*
 * Builds game event records (login, role creation, account creation, level-up and payment) as JSON
 * strings and hands them to PayManager.onGameDataLogToServer. sendGameStatics stores the latest
 * non-empty level, VIP level, account and region in static fields. sendGameRecharge later uses
 * those values to fill the payment record and then clears them together with the pending recharge.
 * When initialization has finished and the channel is "0", sendGameStatics also shows dialogs
 * naming the event and any empty required fields.
 */
package com.android.splus.sdk.apiinterface.data;

import android.app.Activity;
import android.app.AlertDialog;

import com.android.splus.sdk.apiinterface.InitBean;
import com.android.splus.sdk.apiinterface.PayManager;
import com.android.splus.sdk.apiinterface.RechargeBean;
import com.android.splus.sdk.apiinterface.SDKLog;

import org.json.JSONObject;

public class FYDataUtil {
	/**
	 * Must be set before sendGameRecharge; that method sends it once and then sets it back to
	 * null.
	 */
	public static RechargeBean rechargeBean = null;
	String TAG = "FYDataUtil";
	/**
	 * These four hold the last non-empty values from sendGameStatics; null means none has been
	 * seen since the last payment record.
	 */
	public static String mLevel = null;
	public static String mVipLevel = null;
	public static String mAccountId = null;
	public static String mRegion = null;

	public void sendGameRecharge(Activity activity) {
		SDKLog.d(TAG, "sendGameRecharge < = >");
		RechargeBean rechargeBean2 = rechargeBean;
		try {
			// With no pending recharge, nothing is built or sent.
			if (rechargeBean2 != null) {
				JSONObject json = new JSONObject();
				json.put("logType", "pay");
				json.put("accountId", mAccountId == null ? "" : mAccountId);
				json.put("roleId", rechargeBean.getRoleId());
				json.put("roleName", rechargeBean.getRoleName());
				json.put("level", mLevel == null ? "" : mLevel);
				// A missing VIP level is sent as "0", while the other missing values are sent as
				// empty strings.
				json.put("vipLevel", mVipLevel == null ? "0" : mVipLevel);
				json.put("region", mRegion == null ? "" : mRegion);
				json.put("serverId", String.valueOf(rechargeBean.getServerId()));
				json.put("payMoney", String.valueOf(rechargeBean.getMoney()));
				json.put("currency", "CNY");
				json.put("productId", rechargeBean.getProductId());
				json.put("orderId", rechargeBean.getOutOrderid());
				json.put("payType", "0");
				PayManager.getInstance().onGameDataLogToServer(activity, json.toString());
				// Clearing these means a repeat call without new data sends nothing and does not
				// reuse stale role details.
				rechargeBean = null;
				mLevel = null;
				mVipLevel = null;
				mAccountId = null;
				mRegion = null;
			}
		} catch (Exception e) {
		}

	}

	public void sendGameStatics(final Activity activity, String type, String gameAccountId,
			String serverId, String serverName, String roleId, String roleName,
			String level, String vipLevel, String region, String extend1,
			String extend2) {
		SDKLog.d(TAG, TAG+"=>sendGameStatics=>data=>type = " + type);
		try {
			// Only non-empty arguments overwrite the stored values, so an empty level keeps the
			// previous one for the next payment record.
			if(level != null && !"".equals(level)){
				mLevel = level;
			}
			if(gameAccountId != null && !"".equals(gameAccountId)){
				mAccountId = gameAccountId;
			}
			if(region != null && !"".equals(region)){
				mRegion = region;
			}
			if(vipLevel != null && !"".equals(vipLevel)){
				mVipLevel = vipLevel;
			}
			JSONObject json = new JSONObject();
			// Types "1" to "4" each send one record. Any other type sends nothing and leaves
			// typemsg with the previous call's text.
			if("1".equals(type)){
				typemsg = "登录";
				json.put("logType", "login");
				json.put("accountId", gameAccountId); 
				json.put("roleId", roleId);
				json.put("roleName", roleName);
				json.put("level", level);
				json.put("vipLevel", vipLevel);
				json.put("region", region);
				json.put("serverId", serverId); 
				PayManager.getInstance().onGameDataLogToServer(activity, json.toString());
			}else if("2".equals(type)){
				typemsg = "创建角色";
				json.put("logType", "roleCreate");
				json.put("accountId", gameAccountId); 
				json.put("roleId", roleId);
				json.put("roleName", roleName);
				json.put("level", level);
				json.put("vipLevel", vipLevel);
				json.put("region", region);
				json.put("serverId", serverId); 
				PayManager.getInstance().onGameDataLogToServer(activity, json.toString());
			}else if("3".equals(type)){
				typemsg = "新增账号";
				json.put("logType", "accountCreate");
				json.put("accountId", gameAccountId); 
				json.put("region", region);
				json.put("serverId", serverId); 
				PayManager.getInstance().onGameDataLogToServer(activity, json.toString());
			}else if("4".equals(type)){
				typemsg = "角色升级";
				json.put("logType", "levelUp");
				json.put("accountId", gameAccountId); 
				json.put("roleId", roleId);
				json.put("roleName", roleName);
				// startLevel and endLevel both carry the current level, and duration is fixed at
				// "0".
				json.put("levelType", "0");
				json.put("startLevel", level);
				json.put("endLevel", level);
				json.put("level", level);
				json.put("vipLevel", vipLevel);
				json.put("duration", "0");
				json.put("region", region);
				json.put("serverId", serverId); 
				PayManager.getInstance().onGameDataLogToServer(activity, json.toString());
			}
			
			// 仅渠道 "0" 时弹窗提示上报内容
			if(InitBean.initBean != null){
				String channel = InitBean.initBean.getSdkChanelInfo().getChannelId();
				
				if("0".equals(channel)){
					
				}else{
					return;
				}
			}else{
				return;
			}
			
			
			// Copied so the Runnable shows this call's text.
			final String typeText = typemsg;
			if(activity != null){
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								activity);
						builder.setTitle("提示");
						builder.setMessage(typeText);
						builder.setNegativeButton("ok", null);
						builder.show();
					}
				});
			}
			
			// returnNull is true for a present value, so a line is appended only for a null or
			// empty field. For example, a null serverName with every other field set yields
			// "serverName = 空".
			emptyFieldMsg = "";
			emptyFieldMsg += returnNull(type)?"":"type = 空\n";
			emptyFieldMsg += returnNull(gameAccountId)?"":"gameAccountId = 空\n";
			emptyFieldMsg += returnNull(serverId)?"":"serverId = 空\n";
			emptyFieldMsg += returnNull(serverName)?"":"serverName = 空\n";
			
			// Role fields are checked only for login and role-creation events.
			if("1".equals(type) || "2".equals(type)){
				emptyFieldMsg += returnNull(roleId)?"":"roleId = 空\n";
				emptyFieldMsg += returnNull(roleName)?"":"roleName = 空\n";
				emptyFieldMsg += returnNull(level)?"":"level = 空\n";
				emptyFieldMsg += returnNull(vipLevel)?"":"vipLevel = 空\n";
			}
			
			emptyFieldMsg += returnNull(region)?"":"region = 空\n";
			// Removes the trailing newline left by the last appended line.
			emptyFieldMsg = emptyFieldMsg.trim();
			SDKLog.d(TAG, "str = "+emptyFieldMsg);
			final String fieldText = emptyFieldMsg;
			// The second dialog appears only when at least one field was reported empty.
			if(emptyFieldMsg.contains("空")){
				if(activity != null){
					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							AlertDialog.Builder builder = new AlertDialog.Builder(
									activity);
							builder.setTitle(typeText+"-提示-以下字段值填入不能为空");
							builder.setMessage(fieldText);
							builder.show();
						}
					});
				}
			}
			
		} catch (Exception e) {
		}
	}
	/**
	 * Instance fields; the UI-thread Runnables read copies taken at the call, so a second call
	 * before they run does not change the text they show.
	 */
	String emptyFieldMsg = "";
	String typemsg = "";
	
	/**
	 * Returns true when the string has a value, meaning it is neither null nor empty.
	 */
	private boolean returnNull(String str ){
		if(str != null && !"".equals(str) ){
			return true;
		}else{
			return false;
		}
	}
}
