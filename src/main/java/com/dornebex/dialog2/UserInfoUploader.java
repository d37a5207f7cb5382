/*
 * Checks a role's details and sends them either to the SDK's own server or to ThirdSDK, chosen by
 * SdkConfig.isThirdSdk. If Utils.judgeStrNull rejects any of the eight string fields, the method
 * stops with a missing-parameter toast. On the own-server path, some fields are signed with an MD5
 * of a key=value string, packed as JSON, then Base64 and URL-encoded. They are posted with
 * UploadInfoCallback, which relays success to the SdkCallback. On the third-party path, every
 * field plus the type goes into a JSON string handed to ThirdSDK.SDKUploadInfo.
 */
package com.dornebex.dialog2;

import android.app.Activity;

import com.dornebex.ui.UiHelper;
import com.dornebex.util.HttpClient;
import com.dornebex.util.ResourceUtil;
import com.dornebex.util.SdkConfig;
import com.dornebex.util.ToastUtil;
import com.dornebex.util.Utils;
import com.third.base.SdkCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import third.sdk.ThirdSDK;

public final class UserInfoUploader {
	public static void uploadUserInfo(int type, Activity activity, String roleId, String roleName, String roleLevel, String serverId, String serverName, String hasGold, String vipLevel, String createTime, SdkCallback callback) {
		
		UiHelper.logInfo("sdk uploadUserInfo");
		
		// The three nested checks differ only in which fields they test; each failing branch shows
		// the same shsdk_param_miss toast.
		if (!Utils.judgeStrNull(roleId) && !Utils.judgeStrNull(roleName) ) {
			if (!Utils.judgeStrNull(roleLevel) && !Utils.judgeStrNull(serverId)) {
				if (!Utils.judgeStrNull(serverName) && !Utils.judgeStrNull(hasGold) && !Utils.judgeStrNull(vipLevel)
						&& !Utils.judgeStrNull(createTime)) {
					if (!SdkConfig.isThirdSdk) {
						// Here type only picks a log line (101 create role, 102 enter game, 103
						// level up, 104 exit game). Any other value logs nothing and the upload
						// still runs.
						if (type == 101) {
							UiHelper.logInfo("sdk uploadUserInfo--CREATEROLE");
						} else if (type == 102) {
							UiHelper.logInfo("sdk uploadUserInfo--ENTERGAME");
						} else if (type == 104) {
							UiHelper.logInfo("sdk uploadUserInfo--EXITGAME");
						} else if (type == 103) {
							UiHelper.logInfo("sdk uploadUserInfo--LEVELUP");
						}
						// 取MD5签名
						String md5Code = "";
						// Keys are in alphabetical order. Only these seven values are signed and
						// sent; serverName, hasGold, vipLevel, createTime and type are left out on
						// this path.
						md5Code = "channel_code=" + SdkConfig.channelCode
								+ "&game_code=" + SdkConfig.gameCode + "&level="
								+ roleLevel + "&role_id=" + roleId
								+ "&role_name=" + roleName + "&server_id="
								+ serverId + "&uname=" + SdkConfig.userName;
						md5Code = Utils.getMD5(md5Code);
						JSONObject jsonObject = new JSONObject();
						// A JSONException is only printed, and whatever the object holds at that
						// point is still encoded and sent.
						try {
							jsonObject.put("game_code", SdkConfig.gameCode);
							jsonObject.put("channel_code", SdkConfig.channelCode);
							jsonObject.put("uname", SdkConfig.userName);
							jsonObject.put("role_id", roleId);
							jsonObject.put("role_name", roleName);
							jsonObject.put("server_id", serverId);
							jsonObject.put("level", roleLevel);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						String jsonStr = jsonObject.toString();
						// Encoding chain: JSON text, then Base64, then URL-encoded. The result
						// goes out as role_info beside the sign.
						String base64Str = Utils.getBase64(jsonStr);
						String json = Utils.toURLEncoded(base64Str);
						HashMap<String, String> httpParams = new HashMap<String, String>();
						httpParams.put("role_info", json);
						httpParams.put("sign", md5Code);
						// The reply goes to UploadInfoCallback, which calls
						// callback.onUploadInfoCallback only for code 0; the tip string is looked
						// up from shsdk_upload_ing.
						HttpClient.doPostAsync(2,
								"http://sdk-host.example/api/role_info.php",
								httpParams, new UploadInfoCallback(
										null,
										activity.getString(ResourceUtil
												.getStringId(activity,
														"shsdk_upload_ing")),
										callback));
					} else {
						// Third-party path: all nine values, type included, are sent unsigned as
						// one JSON string.
						JSONObject jsonObject = new JSONObject();
						try {
							jsonObject.put("type", type);
							jsonObject.put("roleId", roleId);
							jsonObject.put("roleName", roleName);
							jsonObject.put("roleLevel", roleLevel);
							jsonObject.put("serverId", serverId);
							jsonObject.put("serverName", serverName);
							jsonObject.put("hasGold", hasGold);
							jsonObject.put("vipLevel", vipLevel);
							jsonObject.put("createTime", createTime);
							UiHelper.logInfo(jsonObject.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						ThirdSDK.getInstance().SDKUploadInfo(activity,
								callback, jsonObject.toString());
					}
				} else {
					ToastUtil
							.show(activity, activity
									.getString(ResourceUtil.getStringId(
											activity, "shsdk_param_miss")));
					return;
				}
			} else {
				ToastUtil.show(activity, activity
						.getString(ResourceUtil.getStringId(activity,
								"shsdk_param_miss")));
				return;
			}
		} else {
			ToastUtil.show(activity, activity.getString(ResourceUtil
					.getStringId(activity, "shsdk_param_miss")));
		}
	}
}
