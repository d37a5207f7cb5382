/*
 * Response callback that retries a request through a PayResponseHandler. An HTTP 200 reply, or any
 * reply once retryCount is 5 or more, goes to handler.onResponse. Otherwise the params map gets
 * resend_times set to retryCount plus one, and is posted back to the handler as message 1 after a
 * delay that grows with retryCount. The class also holds static controller and URL-list slots, and
 * a helper that reads four string fields from JSON text.
 */
package com.dornebex.floatingView.response;

import android.os.Message;

import com.dornebex.floatingView.FloatingController;
import com.dornebex.pay.handler.PayResponseHandler;
import com.dornebex.ui.UiHelper;
import com.dornebex.util.HttpClient;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ResendResponder implements HttpClient.ResponseCallback {
    public PayResponseHandler handler;
    /**
     * Static slots shared by all instances through the accessors below; this class only stores and
     * returns them.
     */
    private static FloatingController CONTROLLER;
    private static List<String> URLLIST;
    public String tag;
    public int retryCount;
    public HashMap params;

    public static FloatingController getCONTROLLER() {
        return CONTROLLER;
    }

    public static void setCONTROLLER(FloatingController CONTROLLER) {
        ResendResponder.CONTROLLER = CONTROLLER;
    }

    public static List<String> getURLLIST() {
        return URLLIST;
    }

    public static void setURLLIST(List<String> URLLIST) {
        ResendResponder.URLLIST = URLLIST;
    }

    /**
     * Missing keys become empty strings through optString. If the text is not valid JSON, the
     * constructor throws before any put, so the exception is printed and an empty map is returned.
     */
    public static Map<String, String> getJsonData(String jsonData) {
        Map<String, String> result = new HashMap<String, String>();

        try {
            JSONObject object = new JSONObject(jsonData);

            result.put("name", object.optString("name"));
            result.put("title", object.optString("title"));
            result.put("type", object.optString("type"));
            result.put("url", object.optString("url"));
        } catch (JSONException e) {

            e.printStackTrace();
        }

        return result;
    }

    public ResendResponder(PayResponseHandler handler, String tag, int retryCount, HashMap params) {
        this.handler = handler;
        this.tag = tag;
        this.retryCount = retryCount;
        this.params = params;
    }

    /**
     * Leaves handler and params null, so respond on such an instance needs them assigned first.
     */
    public ResendResponder() {
    }

    @Override
    public void respond(String tag, int code, String msg) {
        UiHelper.logInfo(tag + "-this is--" + this.tag);
        // Example: code 500 with retryCount 2 sets resend_times to "3" and posts message 1 after
        // 60 ms. Code 200, or retryCount 5, goes straight to onResponse.
        if ((code == HttpURLConnection.HTTP_OK) || (this.retryCount >= 5)) {
            this.handler.onResponse(tag, code, msg);
        } else {
            // The expression evaluates left to right, so retryCount + 1 is added as a number
            // before it becomes text. The shared params map is changed in place.
            this.params.put("resend_times", this.retryCount + 1 + "");
            Message m = new Message();
            m.what = 1;
            m.obj = this.params;
            // The delay is 30 ms times retryCount, so a retry with retryCount 0 is posted with no
            // delay.
            this.handler.sendMessageDelayed(m,30 * this.retryCount);
        }
    }
}
