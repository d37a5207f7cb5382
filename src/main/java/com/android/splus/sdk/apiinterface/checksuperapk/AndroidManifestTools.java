/*
 * Reads this app's own manifest through PackageManager and records marker names into the
 * SDCardTools check file. A requested permission adds its marker when it equals startSDKPersion or
 * endSDKPersion exactly. An activity adds its marker when its class name contains
 * startSDKComponent or endSDKComponent. Each match appends one more `name#` entry, so repeated
 * matches repeat entries. The write goes to SDCardTools' sdCardPath, which stays empty until
 * SDCardTools.createNewFile runs, so call that first.
 */
package com.android.splus.sdk.apiinterface.checksuperapk;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class AndroidManifestTools {


    private static String startSDKPersion = "startSDKPersion";
    private static String endSDKPersion = "endSDKPersion";
    private static String startSDKComponent = "startSDKComponent";
    private static String endSDKComponent = "endSDKComponent";

    public static void check(Context mContext) {
        Log.d("AndroidManifestTools", "check" + mContext.getPackageName());
        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(), PackageManager.GET_PERMISSIONS);
            // A second lookup with GET_ACTIVITIES, because the first one requested only
            // permissions.
            ActivityInfo[] activities = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES).activities;

            String[] permissions = packageInfo.requestedPermissions;
            for (int i = 0; i < permissions.length; i++) {
                Log.d("AndroidManifestTools", permissions[i]);
                if (startSDKPersion.equals(permissions[i])) {
                    SDCardTools.saveDatasToSDCard(startSDKPersion);
                } else if (endSDKPersion.equals(permissions[i])) {
                    SDCardTools.saveDatasToSDCard(endSDKPersion);
                }
            }

            for (int i = 0; i < activities.length; i++) {
                ActivityInfo activityInfo = activities[i];
                String name = activityInfo.name;
                Log.d("AndroidManifestTools", "name = " + name);
                // This is a substring test. An activity named "a.startSDKComponentActivity"
                // matches, and the start marker takes precedence when a name contains both.
                if (name.contains(startSDKComponent)) {
                    SDCardTools.saveDatasToSDCard(startSDKComponent);
                } else if (name.contains(endSDKComponent)) {
                    SDCardTools.saveDatasToSDCard(endSDKComponent);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
