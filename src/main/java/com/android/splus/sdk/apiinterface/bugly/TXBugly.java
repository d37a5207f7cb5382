/*
 * Starts Bugly crash reporting using the `buglyAppid` property of the shared InitBean.initBean. It
 * does nothing when that bean is null or its properties lack the key, so InitBean must be
 * populated before this runs. The "0" default is only reached if the key maps to nothing.
 */
package com.android.splus.sdk.apiinterface.bugly;

import android.app.Activity;

import com.android.splus.sdk.apiinterface.InitBean;
import com.android.splus.sdk.apiinterface.SDKLog;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Properties;

public class TXBugly {

    public  void initTXBugly(Activity activity) {
        SDKLog.d("TXBugly", "TXBugly crashReportAppID11");
        if (InitBean.initBean != null) {
            Properties properties = InitBean.initBean.getProperties();
            if (properties != null && properties.containsKey("buglyAppid")) {
                String crashReportAppID = properties.getProperty("buglyAppid", "0");
                SDKLog.d("TXBugly", "TXBugly crashReportAppID = " + crashReportAppID);
                // The final false turns off Bugly's debug mode.
                CrashReport.initCrashReport(activity, crashReportAppID, false);
            }
        }
    }
}
