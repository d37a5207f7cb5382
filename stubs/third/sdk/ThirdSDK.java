/*
 * Stand-in for the channel SDK that the fusion SDK hands work to in third-SDK mode; the real one
 * is a channel's own library and cannot be had. It takes the role upload the fusion SDK hands it,
 * checks the role's fields and answers through the SdkCallback.
 */
package third.sdk;

import android.app.Activity;

import com.third.base.SdkCallback;

import org.json.JSONObject;

public class ThirdSDK {
	private static ThirdSDK instance;

	public static synchronized ThirdSDK getInstance() {
		if (instance == null) {
			instance = new ThirdSDK();
		}
		return instance;
	}

	public void SDKUploadInfo(Activity activity, SdkCallback callback, String roleJson) {
		try {
			JSONObject role = new JSONObject(roleJson);
			String missing = "";
			for (String key : new String[] { "type", "roleId", "roleName", "roleLevel", "serverId" }) {
				missing += role.optString(key).length() == 0 ? key + " " : "";
			}
			callback.onUploadInfoCallback(missing.length() == 0, missing.length() == 0
					? "third upload type " + role.getInt("type") + " role " + role.getString("roleName")
					: "third upload missing " + missing.trim());
		} catch (Exception e) {
			callback.onUploadInfoCallback(false, "third upload bad role: " + e.getMessage());
		}
	}
}
