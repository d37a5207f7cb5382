/*
 * Default implementation of the SDK pay-manager interface that turns the game's InitBean and
 * RechargeBean data into signed requests and keeps the logged-in account state between calls.
 * loginSuccessSplus builds and posts the login parameters. mLogindataCallback then fills the
 * shared uid, passport, session and channel fields, which later feed getSplusRecharge and the
 * statistics builders. A failed login opens a retry dialog that reposts the saved parameters until
 * the failure count reaches 5. getSplusRecharge posts an order request and hands the JSON reply to
 * parseSplusJson, which routes it to the recharge and order callbacks. Most lifecycle and platform
 * methods are empty or only record a progress line with SDcardManager, so subclasses can override
 * them.
 */
package com.android.splus.sdk.apiinterface;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.android.splus.sdk.apiinterface.bugly.TXBugly;
import com.android.splus.sdk.apiinterface.checksuperapk.SDcardManager;
import com.android.splus.sdk.apiinterface.config.SplusLanguage;
import com.android.splus.sdk.apiinterface.data.FYDataLogCache;
import com.android.splus.sdk.apiinterface.data.FYDataUtil;
import com.android.splus.sdk.apiinterface.iapppay.YhyIappayActivity;
import com.android.splus.sdk.apiinterface.log.SplusCrashHandler;
import com.android.splus.sdk.apiinterface.log.SplusLogToServer;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此接口类为IPayManager接口实现提供默认的实现
 *
 */
public class AbstractIPayManager implements IPayManager {
    public static final String TAG = "AbstractIPayManager";
    /**
     * Holds the current account. Each successful login replaces it with an anonymous UserAccount
     * whose getters read the fields below at call time. getSplusRecharge reads uid and user name
     * from it before signing an order.
     */
    protected UserAccount mUserModel = null;// 用户信息
    /**
     * Stays an empty string until the login response supplies a uid. A non-empty value also gates
     * session timing in onResume and onStop, and it is part of the recharge and statistics
     * signatures.
     */
    protected String mUid = "";// Splus平台登录后获取用户的UID，联网异步获取
    protected String mPassport = "";// Splus平台登录后获取用户账号，联网异步获取
    protected String mSessionid = "";// Splus平台登录后获取用户登录session，联网异步获取
    protected String mTimestamp = "";// Splus平台登录后获取登录时间，联网异步获取
    protected String mSign = "";// Splus平台登录后获取登录的签名，联网异步获取
    protected String mPartner_Uid = ""; // 渠道用户ID
    protected String mChanelId = "";// Splus平台登录后获取的渠道ID，联网异步获取
    protected String mChanelLable = "";// Splus平台登录后获取渠道标识，联网异步获取
    protected String mChanelName = "";// Splus平台登录后获取渠道名称，联网异步获取
    protected String partnerUserName = "";// 渠道用户名
    /**
     * Recreated on each showProgressDialog call and dismissed before replacement, so this class
     * keeps at most one spinner. It is only touched inside runOnUiThread blocks.
     */
    protected ProgressDialog mProgressDialog;// 提示对话框
    protected LoginCallBack mLoginCallBack = null;// 登录回调接口（需游戏实现）
    private FuctionManager fuctionManager = null;
    /**
     * Receives the "ext" object of a successful login response whenever both the object and this
     * callback are non-null.
     */
    private LoginExtCallBack mLoginExtCallBack = null;
    /**
     * When true, a successful login calls only the ext callback and skips
     * mLoginCallBack.loginSuccess, so the game is told through a single route.
     */
    private boolean isLoginCallback = false;
    /**
     * When true, a successful login writes the channel user id under key "puid" into the
     * "splustest" shared preferences.
     */
    protected boolean isTestSavePuid = false;// 登录成功后是否保存渠道用户ID


    /**
     * Entries are copied into the login request after all built-in keys, so a key such as
     * "partner" here replaces the SDK's own value.
     */
    private Map<String, String> loginExParams = null;//游戏自定义登录 拓展参数
    private Map<String, String> rechargeParams = null;//游戏自定义充值 拓展参数

    LoginFailrCallBack loginFailrCallBack = null;

    /**
     * The id is sent as "goodsID" with every later recharge, but only while it is non-empty. It
     * stays set until it is replaced.
     */
    public void setgoodsID(String goodsId) {
        goodsID = goodsId;
    }

    /**
     * 游戏可定义登录 额外参数
     *
     * @param params
     */
    public void loginSetParams(Map<String, String> params) {
        // Stores the caller's map itself, so later changes the caller makes to that map show up in
        // the next login request. A null or empty map adds nothing.
        loginExParams = new HashMap<>();
        loginExParams = params;

    }

    /**
     * 游戏可定义充值 额外参数
     *
     * @param params
     */
    public void rechargeSetParams(Map<String, String> params) {
        // Stores the caller's map by reference. Its entries override built-in recharge keys of the
        // same name.
        rechargeParams = new HashMap<String, String>();
        rechargeParams = params;
    }

    /**
     * 动态的登录地址，替换内置的登录地址，默认为空
     *
     * @param loginUrl
     */
    public void setPexLogin_Url(String loginUrl) {
        // A null value makes the login and its retries use APIConstants.LOGIN_URL.
        mPexLogin_Url = loginUrl;
    }

    /**
     * A non-null value selects this pay address. It also makes parseSplusJson return the whole
     * response JSON instead of only the order id.
     */
    public void setPexPayUrl(String payUrl) {
        mPexPay_Url = payUrl;
    }

    /**
     * Starts empty, so no "goodsID" parameter is sent until setgoodsID supplies one.
     */
    private String goodsID = "";//充值商品ID


    /**
     * Arms the cancel check in onWindowFocusChanged. The login counts as started but not yet
     * answered, so focus returning to the game before a server reply can be reported as a cancel.
     */
    public void setLoginCallBack(LoginCallBack loginCallBack) {
        mLoginCallBack = loginCallBack;
        isStartSdkLogined = true;
        isSplusLoginBack = false;
    }

    @Deprecated
    public void setLoginFailrCallBack(LoginFailrCallBack callBack) {
        loginFailrCallBack = callBack;
    }


    /**
     * The flag chooses whether a successful login reaches the game through the ext callback alone,
     * instead of also through mLoginCallBack.
     */
    public void setLoginExtCallBack(LoginExtCallBack loginExtCallBack, boolean isCallback) {
        mLoginExtCallBack = loginExtCallBack;
        isLoginCallback = isCallback;
    }


    @Deprecated
    public void setmUserModel(UserAccount UserModel) {
        this.mUserModel = UserModel;
    }


    /**
     * Static, so the last reported server id is shared by every instance. Only the nine-argument
     * sendGameStatics writes it.
     */
    public static String mserverId = "";// 最近一次上报的服务器ID
    private String mPexLogin_Url = null;//可以游戏自定义登录地址
    private String mPexPay_Url = null;//可以游戏自定义充值地址

    /**
     * 统一充值接口回调
     */
    public void getSplusRecharge(final Activity activity, final RechargeBean rechargeBean,
                                 final RechargeCallBack rechargeCallBack, final RechargeOriderCallBack oriderCallBack) {
        // The order callback is stored and the remembered order id is cleared before any request.
        // If rechargeBean or its InitBean is null, no request is sent and no callback fires.
        this.mOriderCallBack = oriderCallBack;
        mOride = "";
        if (rechargeBean != null) {
            // Keeps the current recharge data in a static field of FYDataUtil, where other code
            // can reach it.
            FYDataUtil.rechargeBean = rechargeBean;//记录当前的充值数据
            InitBean mInitBean = rechargeBean.getInitBean();
            HashMap<String, Object> params = new HashMap<String, Object>();
            if (mInitBean != null) {
                Integer gameid = mInitBean.getGameid();// 游戏ID
                String partner = mInitBean.getPartner();// 渠道ID
                String referer = mInitBean.getReferer();// 渠道来源
                // A non-empty sub-channel id replaces the channel source, matching the handling in
                // loginSuccessSplus.
                if (InitBean.sdkChanelInfo != null) {
                    String subchanId = InitBean.sdkChanelInfo.getSubChannelId();//获取子渠道
                    SDKLog.d(TAG, "getSubChannelId = " + subchanId);
                    if (subchanId != null && !"".equals(subchanId)) {
                        referer = subchanId;//设置子渠道
                        SDKLog.d(TAG, "referer = " + referer);
                    }
                }
                SDKLog.d(TAG, "referer = " + referer);
                long time = DateUtil.getUnixTime();// longtime
                String deviceNo = mInitBean.getDeviceNo();// 设备ID
                String serverName = rechargeBean.getServerName();// 服务器名称
                float money = rechargeBean.getMoney();// 充值金额

                String payWay = rechargeBean.getmPayway();// 支付方式
                Integer serverId = rechargeBean.getServerId();
                String roleId = rechargeBean.getRoleId();
                String roleName = rechargeBean.getRoleName();
                String payParams = rechargeBean.getPext();// 支付参数
                String roleLevel = rechargeBean.getRoleLevel();// 角色等级
                String productId = String.valueOf(rechargeBean.getProductId());
                String outOrderid = rechargeBean.getOutOrderid();
                // Without a logged-in account, uid and passport keep their previous values, which
                // start as empty strings.
                if (mUserModel != null) {
                    mUid = mUserModel.getUserUid();// 用户ID
                }
                if (mUserModel != null) {
                    mPassport = mUserModel.getUserName();// 用户名
                }
                // The signature is the lowercase MD5 of gameid, device, partner, uid, money, time
                // and app key, concatenated in that order. For example, gameid 12, device "d1",
                // partner "3", uid "u9", money 6.0f and time 1000 give "12d13u96.01000" followed
                // by the key. The float prints with a decimal point.
                String mdStr = gameid + deviceNo + partner + mUid + money
                        + time + mInitBean.getAppKey();
                String signAll = MD5Util.getMd5toLowerCase(mdStr);

                params.put("deviceno", deviceNo);
                params.put("gameid", gameid);
                params.put("partner", partner);
                params.put("referer", referer);
                params.put("time", time);
                params.put("sign", signAll);
                params.put("uid", mUid);
                params.put("productId", productId);
                params.put("productName", rechargeBean.getProductName());
                params.put("passport", mPassport);
                params.put("serverId", serverId);
                params.put("serverName", serverName);
                params.put("roleId", roleId);
                params.put("roleName", roleName);
                // An empty string, the literal text "null" or a real null all become "0". The
                // equals calls are made on the constant strings, so a null level never throws
                // here.
                if ("".equals(roleLevel) || "null".equals(roleLevel)
                        || roleLevel == null) {
                    roleLevel = "0";
                }
                params.put("roleLevel", roleLevel);
                params.put("money", money);
                params.put("pext", payParams);
                params.put("payway", payWay);
                params.put("mode", Phoneuitl.MODE);
                params.put("os", "android");
                params.put("osver", Phoneuitl.OSVER);
                params.put("sdkver",
                        AppSdkInfoUtil.getSDKVersion(activity, partner));
                params.put("gamever",
                        AppSdkInfoUtil.getGameVersion(activity));
                params.put("mac", Phoneuitl.getLocalMacAddress(activity));
                params.put("bundleName", AppSdkInfoUtil.getBundleId(activity));

                // Only a positive amount marks the order as type 1. Zero or a negative amount
                // leaves type 0.
                int type = 0;
                if (money > 0) {
                    //正式支付
                    type = 1;
                }

                params.put("osType", "2");
                params.put("type", type);//0:沙盒 1：正式
                params.put("debug", 1);
                params.put("gameOrderid", outOrderid);

                params.put("account", mPassport);

                if (goodsID != null && !"".equals(goodsID)) {
                    params.put("goodsID", goodsID);
                }

                // Values pass through String.valueOf, so a null value is sent as the text "null".
                // Because these puts come last, they overwrite built-in keys.
                if (rechargeParams != null && rechargeParams.size() > 0) {
                    //游戏自定义参数处理
                    Set<String> keySet = rechargeParams.keySet();
                    for (String key : keySet) {
                        params.put(key,
                                String.valueOf(rechargeParams.get(key)));
                    }
                }
                // The GET-style URL is built only for logging and logRequestUrl. The actual
                // request posts the params map to the same address.
                final String url2 = NetHttpUtil.hashMapTOgetParams(params, mPexPay_Url == null ? APIConstants.PAY_URL : mPexPay_Url);
                SDKLog.d(TAG, url2);
                logRequestUrl = url2;

                SDKLog.d(TAG, "PAY_URL paras: " + url2);
                RequestModel model = new RequestModel(mPexPay_Url == null ? APIConstants.PAY_URL : mPexPay_Url, params,
                        new LoginParser());
                // 请求网络
                NetHttpUtil.getDataFromServerPOST(activity, model,
                        new NetHttpUtil.DataCallback<JSONObject>() {
                            @Override
                            public void callbackSuccess(JSONObject paramObject) {
                                // parseSplusJson returns "-1" when the payment was handed to
                                // another page or rejected inside the paySwitch branch, and that
                                // value is kept from the game's order callback. An empty result is
                                // reported as rechargeFaile(-1, "").
                                String orider = parseSplusJson(paramObject, rechargeBean, rechargeCallBack);
                                if (orider != null && !"".equals(orider)) {
                                    //返回订单信息给游戏层
                                    SDKLog.d(TAG, "oriderCallBack.callBack(orider)");
                                    if (!"-1".equals(orider)) {
                                        oriderCallBack.callBack(orider);
                                    }
                                } else {
                                    rechargeCallBack
                                            .rechargeFaile(-1, "");
                                    sdkRechargeLog("服务器返回null");
                                }
                            }

                            @Override
                            public void callbackError(String error) {
                                // A transport-level failure is reported with code 1003 and the
                                // error text, and the response is never parsed.
                                rechargeCallBack.rechargeFaile(
                                        1003,
                                        error);

                                sdkRechargeLog(error);
                            }
                        });
            }
        }

    }

    /**
     * Empty here. It receives a failure description from the recharge paths, and a subclass can
     * override it to record that text.
     */
    public void sdkRechargeLog(String params) {
    }

    /**
     * Only logs. It does not invoke mOriderCallBack with the stored order id.
     */
    @Override
    public void oriderCallback() {
        SDKLog.d(TAG, "oriderCallback() mOriderCallBack.callBack(mOride)");
    }

    RechargeOriderCallBack mOriderCallBack = null;
    /**
     * Set by parseSplusJson to the order id of the latest successful response that carried a
     * "data" object.
     */
    String mOride = "";//记录订单

    /**
     * 解析充值返回的订单号
     */
    public String parseSplusJson(JSONObject paramObject, RechargeBean rechargeBean, RechargeCallBack rechargeCallBack) {
        // A missing or non-numeric "code" reads as 0 through optInt and takes the failure path.
        // With code 1 and no "orderid", optString gives "", which the caller treats as failure.
        String orider = "";
        try {
            if (paramObject != null) {
                int code = paramObject.optInt("code");
                if (1 == code) {
                    orider = paramObject.optString("orderid");//订单号
                    // The order payload sent to rechargeOrderId uses code "1011" and adds
                    // productId, channelId and channelLable only when "data" has them.
                    if (paramObject.has("data")) {
                        JSONObject data = paramObject.getJSONObject("data");
                        JSONObject jsonOrderCallback = new JSONObject();
                        jsonOrderCallback.put("code", String.valueOf(1011));
                        jsonOrderCallback.put("orderid", orider);
                        String paySwith = "0";
                        if (data.has("paySwitch")) {
                            // getInt throws on a value that cannot be read as a number, and that
                            // exception ends in the outer catch with the 1012 payload and
                            // rechargeFaile(-1).
                            paySwith = String.valueOf(data.getInt("paySwitch"));
                        }

                        if (data.has("productId")) {
                            jsonOrderCallback.put("productId", data.getString("productId"));
                        }
                        if (data.has("partner")) {
                            jsonOrderCallback.put("channelId", data.getString("partner"));
                        }
                        if (data.has("partnerCode")) {
                            jsonOrderCallback.put("channelLable", data.getString("partnerCode"));
                        }
                        SDKLog.v(TAG, "回调订单号:" + jsonOrderCallback);
                        mOride = orider;

                        // When paySwitch is "1", the normal order callback is skipped. With an
                        // "iapppay" url, the callback is stored statically in YhyIappayActivity
                        // and that activity is started with the url as "iappayKey". This uses the
                        // activity field, which loginSuccessSplus sets.
                        if (paySwith.equals("1")) {
                            //跳转爱贝支付
                            try {
                                if (data.has("iapppay")) {
                                    JSONObject iapppay = data.getJSONObject("iapppay");
                                    if (iapppay.has("url")) {
                                        String iappayKey = iapppay.getString("url");
                                        YhyIappayActivity.iappayRechargeCallBack = rechargeCallBack;
                                        Intent iappayIntent = new Intent(activity, YhyIappayActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("iappayKey", String.valueOf(iappayKey));
                                        iappayIntent.putExtras(bundle);
                                        activity.startActivity(iappayIntent);
                                    }

                                } else {
                                    // Without an "iapppay" object, only partner "0" returns the
                                    // order id. Any other partner returns "-1". A missing
                                    // "partner" makes getString throw, which the inner catch
                                    // reports as 1002 and "-1".
                                    if ("0".equals(data.getString("partner"))) {
                                        return orider;
                                    }
                                }
                                return "-1";
                            } catch (Exception e) {
                                rechargeCallBack.rechargeFaile(1002, paramObject.optString("msg"));
                                return "-1";
                            }
                        }
                        rechargeCallBack
                                .rechargeOrderId(String.valueOf(jsonOrderCallback));
                    }
                    // With a custom pay address, the caller receives the full response, for
                    // example a string such as {"code":1,"orderid":"A1",...}, instead of just
                    // "A1".
                    if (mPexPay_Url != null) {
                        //游戏方使用自定义充值地址时，返回服务器对应的完整数据
                        orider = String.valueOf(paramObject);
                    }
                } else {
                    sdkRechargeLog(String.valueOf(paramObject));
                    // A failure response that still carries "data" first sends an order payload
                    // with code "1012" and then reports rechargeFaile with 1002 and the server's
                    // "msg".
                    if (paramObject.has("data")) {
                        JSONObject jsonOrderCallback = new JSONObject();
                        jsonOrderCallback.put("code", String.valueOf(1012));
                        rechargeCallBack
                                .rechargeOrderId(String.valueOf(jsonOrderCallback));
                    }
                    rechargeCallBack.rechargeFaile(
                            1002,
                            paramObject.optString("msg"));

                }
            } else {
                sdkRechargeLog("获取订单失败，服务器返回null");
                rechargeCallBack.rechargeFaile(-1, "获取订单失败");
            }
        } catch (Exception e) {
            // Any exception thrown while parsing sends a 1012 payload with empty fields when
            // "data" exists. It then reports rechargeFaile(-1) with the exception message.
            if (paramObject.has("data")) {
                JSONObject jsonOrderCallback = new JSONObject();
                try {
                    jsonOrderCallback.put("code", String.valueOf(1012));
                    jsonOrderCallback.put("orderId", "");
                    jsonOrderCallback.put("productId", "");
                    jsonOrderCallback.put("chanelId", "");
                    jsonOrderCallback.put("chanelLable", "");
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                rechargeCallBack
                        .rechargeOrderId(String.valueOf(jsonOrderCallback));
            }
            rechargeCallBack.rechargeFaile(
                    -1,
                    e.getMessage());
            sdkRechargeLog("充值客户端解析异常" + e.getMessage());
        }
        return orider;
    }

    /**
     * Shared by the first login request and every retry from the failure dialog, so all login
     * replies land here.
     */
    private NetHttpUtil.DataCallback<JSONObject> mLogindataCallback = new NetHttpUtil.DataCallback<JSONObject>() {
        @Override
        public void callbackSuccess(JSONObject paramObject) {
            closeProgressDialog();
            // Marking the reply as received stops onWindowFocusChanged from treating a later focus
            // gain as a login cancel.
            isSplusLoginBack = true;

            SDKLog.d(TAG, "splus 登陆后回调 code:" + (paramObject != null ? paramObject.optString("code") : null));
            try {
                if (null != paramObject && paramObject.optInt("code") == 1) { // 成功
                    // A success resets the retry counter, so a later login failure again allows
                    // five retries.
                    failNum = 0;
                    JSONObject data = paramObject.optJSONObject("data");
                    // If "data" is absent, optJSONObject returns null and this line throws. The
                    // catch block then handles it like a failed login.
                    JSONObject ext = data.optJSONObject("ext");// 拓展参数
                    if (ext != null && mLoginExtCallBack != null) {
                        mLoginExtCallBack.callBackExt(ext);
                    }
                    mUid = data.optString("uid");
                    FYDataLogCache.channelAccid = mUid;
                    if (mUid != null && !"".equals(mUid)) {
                        // Starts the session clock that onStop compares against when it builds the
                        // online-time report.
                        startTime = DateUtil.getUnixTime();
                        SDKLog.d(TAG, "login startTime=" + startTime);
                    }
                    mPassport = data.optString("username");
                    mSessionid = data.optString("sessionID");
                    mTimestamp = data.optString("timestamp");
                    mSign = data.optString("sign");
                    mPartner_Uid = data.optString("partner_uid");// 渠道对应ID
                    if (data.has("partner")) {
                        // optInt turns a non-numeric partner into 0. A missing partner also
                        // becomes "0", and a missing partnerCode or partnerName becomes "test".
                        mChanelId = String.valueOf(data.optInt("partner"));
                    } else {
                        mChanelId = "0";
                    }
                    if (data.has("partnerCode")) {
                        mChanelLable = data.optString("partnerCode");
                    } else {
                        mChanelLable = "test";
                    }
                    if (data.has("partnerName")) {
                        mChanelName = data.optString("partnerName");
                    } else {
                        mChanelName = "test";
                    }
                    if (data.has("partnerUserName")) {
                        partnerUserName = data.optString("partnerUserName");
                    } else {
                        partnerUserName = "";
                    }

                    // The anonymous account reads the outer fields on every call, so any reference
                    // the game keeps sees the values of the most recent login.
                    mUserModel = new UserAccount() {

                        @Override
                        public String getUserUid() {
                            return mUid;
                        }

                        @Override
                        public String getUserName() {
                            return mPassport;
                        }

                        @Override
                        public String getSession() {
                            return mSessionid;
                        }

                        @Override
                        public String getPartner_Uid() {
                            return mPartner_Uid;
                        }

                        @Override
                        public String getTimestamp() {
                            return mTimestamp;
                        }

                        @Override
                        public String getSign() {
                            return mSign;
                        }

                        @Override
                        public String getChannelId() {
                            return mChanelId;
                        }

                        @Override
                        public String getChannelLable() {
                            return mChanelLable;
                        }

                        @Override
                        public String getChannelName() {
                            return mChanelName;
                        }

                        @Override
                        public String getPartnerUserName() {
                            return partnerUserName;
                        }
                    };
                    if (isTestSavePuid) {
                        Map<String, Object> puidMap = new HashMap<String, Object>();
                        puidMap.put("puid", mPartner_Uid);
                        SDKLog.d(TAG, "mPartner_Uid:" + mPartner_Uid);
                        AppSdkInfoUtil.saveSharedPreferences(activity, "splustest",
                                puidMap);
                    }
                    SDKLog.d(TAG, "Splus login ---->登陆成功跳转页面");
                    if (mLoginCallBack != null && !isLoginCallback) {
                        mLoginCallBack.loginSuccess(mUserModel);
                    }
                } else {
                    // 登陆失败
                    SDKLog.d(TAG, "Splus login ---->登陆失败回调");
                    // failNum counts taps on the retry dialog. Failures at counts 0 to 4 show the
                    // dialog, and a failure at count 5 gives up with 8002 and resets the counter,
                    // so six requests fail before the game is told.
                    if (failNum == 5) {
                        failNum = 0;
                        if (mLoginCallBack != null) {
                            mLoginCallBack.loginFaile(8002, "code: " + (paramObject != null ? paramObject.optInt("code") : null));
                        }
                        sdkLoginLog(String.valueOf(paramObject));
                    } else {
                        SDKLog.d(TAG, "faile ---------------");

                        sdkLoginLog(String.valueOf(paramObject));
                        showFailrAlertDialog(activity,
                                paramObject != null ? paramObject.optString("msg") : "");
                    }
                }
            } catch (Exception e) {
                // Reached when a successful-looking response cannot be parsed, so paramObject is
                // non-null here. The same five-retry rule applies.
                if (failNum == 5) {
                    failNum = 0;
                    if (mLoginCallBack != null) {
                        mLoginCallBack.loginFaile(8002, "code: " + paramObject.optInt("code"));
                    }
                    sdkLoginLog(paramObject.toString());
                } else {
                    SDKLog.d(TAG, "faile ---------------");
                    showFailrAlertDialog(activity, paramObject.optString("msg"));
                    sdkLoginLog(paramObject.toString());
                }
            }
        }

        @Override
        public void callbackError(String error) {
            isSplusLoginBack = true;
            closeProgressDialog();
            SDKLog.d(TAG, "callbackError(String error):" + error);
            // Network errors share the retry counter with server-side failures, and the error text
            // is used as the dialog message.
            if (failNum == 5) {
                failNum = 0;
                sdkLoginLog(error);
                if (mLoginCallBack != null) {
                    mLoginCallBack.loginFaile(8002, "code: " + error);
                }
            } else {
                SDKLog.d(TAG, "faile ---------------");
                sdkLoginLog(error);
                showFailrAlertDialog(activity, error);
            }
        }
    };

    /**
     * Created once with the first activity that shows a failure and reused by every later dialog.
     */
    AlertDialog.Builder builder = null;
    private int failNum = 0;

    /**
     * Set only by loginSuccessSplus. closeProgressDialog, the login callback's retry dialog, the
     * saving of preferences and parseSplusJson's payment launch all dereference it, so a login
     * must start before any of them run.
     */
    Activity activity;

    /**
     * Overwritten with the most recent URL built by the recharge, login, online-time or
     * game-statistics paths.
     */
    private String logRequestUrl = "";
    /**
     * The parameters of the last login. The retry dialog reposts this map unchanged, including its
     * original time and sign.
     */
    HashMap<String, Object> params = new HashMap<String, Object>();

    /**
     * 展示提交用户信息失败弹窗
     *
     * @param mActivity
     * @param msg
     */
    public void showFailrAlertDialog(final Activity mActivity, final String msg) {
        // Dialog work must run on the UI thread, and the caller may be a network callback. A null
        // msg would throw at contains, so the callers pass "" when the response is null.
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (builder == null) {
                    builder = new AlertDialog.Builder(mActivity);
                }
                String mssage;
                // Only the text before the first "=splsu=" marker is shown. For example, "Bad
                // token=splsu=42" displays "Bad token".
                if (msg.contains("=splsu=")) {

                    String[] sd = msg.split("=splsu=");
                    mssage = sd[0];

                } else {

                    mssage = msg;
                }
                builder.setTitle("提示");
                builder.setMessage(mssage);
                // The dialog cannot be dismissed without its single button, so each failure ends
                // in a retry or, on the sixth failure, in loginFaile.
                builder.setCancelable(false);

                builder.setNegativeButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                failNum = failNum + 1;
                                showProgressDialog(mActivity);
                                RequestModel model = new RequestModel(mPexLogin_Url == null ? APIConstants.LOGIN_URL : mPexLogin_Url, params,
                                        new LoginParser());
                                NetHttpUtil.getDataFromServerPOST(mActivity,
                                        model, mLogindataCallback);
                            }
                        });
                builder.show();
                SDKLog.d(TAG, "AlertDialog.Builder : " + mssage);
            }
        });

    }

    /**
     * Empty hook that receives the failing login response or error text. Subclasses can override
     * it.
     */
    public void sdkLoginLog(String params) {

    }

    /**
     * Unix seconds of the login or of the last resume after a stop. While it is 0, onStop builds
     * no report.
     */
    long startTime = 0;
    /**
     * Set by onStop and cleared by onResume, so the session clock restarts only after the app has
     * actually stopped.
     */
    boolean endAfter = false;
    protected boolean isSplusLoginBack = false;

    /**
     * 普通sdk登陆，sdk统一登陆接口
     *
     * @param :mAppid        渠道的appid
     * @param _userId        渠道的用户id
     * @param _userSessionId 用户的登录session值
     * @param _userName      用户账号
     * @param _nickname      用户的别名
     */
    public void loginSuccessSplus(final Activity mActivity, InitBean mInitBean,
                                  final String mAppid, String _userId, String _userSessionId,
                                  String _token, String _userName, String _nickname) {
        // Stored first because the callback, the progress dialog and the retry path all rely on
        // this field.
        this.activity = mActivity;
        HashMap<String, Object> params = new HashMap<String, Object>();
        Integer gameid = mInitBean.getGameid();// 游戏ID
        String partner = mInitBean.getPartner();// 渠道ID
        String referer = mInitBean.getReferer();// 渠道来源
        //判断是否子渠道
        if (InitBean.sdkChanelInfo != null) {
            String subchanId = InitBean.sdkChanelInfo.getSubChannelId();//获取子渠道
            SDKLog.d(TAG, "getSubChannelId = " + subchanId);
            if (subchanId != null && !"".equals(subchanId)) {
                referer = subchanId;//设置子渠道
                SDKLog.d(TAG, "referer = " + referer);

            }
        }

        SDKLog.d(TAG, "referer = " + referer);
        long time = DateUtil.getUnixTime();// 创建时间
        String deviceNo = mInitBean.getDeviceNo();// 设备ID
        // The login sign is the lowercase MD5 of device, gameid, partner, referer, time and app
        // key, using the referer after any sub-channel override. For example, "d1", 12, "3", "r"
        // and 1000 give "d1123r1000" followed by the key.
        String mdStr = deviceNo + gameid + partner + referer + time
                + mInitBean.getAppKey();

        String signAll = MD5Util.getMd5toLowerCase(mdStr);
        params.put("deviceno", deviceNo);
        params.put("gameid", gameid);
        params.put("partner", partner);
        params.put("referer", referer);
        params.put("time", time);
        params.put("sign", signAll);

        params.put("mode", Phoneuitl.MODE);
        params.put("os", "android");
        params.put("osver", Phoneuitl.OSVER);
        params.put("sdkver",
                AppSdkInfoUtil.getSDKVersion(activity, partner));
        params.put("gamever",
                AppSdkInfoUtil.getGameVersion(activity));
        params.put("mac", Phoneuitl.getLocalMacAddress(activity));
        params.put("bundleName", AppSdkInfoUtil.getBundleId(activity));

        // Null or empty channel values are sent as empty strings so that every key is always
        // present. partner_username and partner_appid are put as passed, null included.
        if (_userSessionId != null && !"".equals(_userSessionId)) {
            params.put("partner_sessionid", _userSessionId); // 第三方session
        } else {
            params.put("partner_sessionid", "");
        }

        if (_userId != null && !"".equals(_userId)) {
            params.put("partner_uid", _userId); // 渠道第三方UID
        } else {
            params.put("partner_uid", "");
        }

        if (_token != null && !"".equals(_token)) {
            // 针对渠道所带的token值
            params.put("partner_token", _token);
        } else {
            params.put("partner_token", "");
        }

        if (_nickname != null && !"".equals(_nickname)) {
            params.put("partner_nickname", _nickname);
        } else {
            params.put("partner_nickname", "");
        }
        params.put("partner_username", _userName);
        params.put("partner_appid", mAppid);

        // The game's login entries are copied last and override any built-in key of the same name.
        if (loginExParams != null && loginExParams.size() > 0) {
            //游戏自定义登录参数
            Set<String> keySet = loginExParams.keySet();
            for (String key : keySet) {
                params.put(key,
                        String.valueOf(loginExParams.get(key)));
            }
        }
        final String url2 = NetHttpUtil.hashMapTOgetParams(params, mPexLogin_Url == null ? APIConstants.LOGIN_URL : mPexLogin_Url);
        logRequestUrl = url2;
        // 请求参数含渠道token和session，不写入日志
        SDKLog.d(TAG, "LOGIN_URL: " + (mPexLogin_Url == null ? APIConstants.LOGIN_URL : mPexLogin_Url));

        showProgressDialog(mActivity);
        // Saved so the retry button in showFailrAlertDialog can resend exactly this request.
        this.params = params;
        // Set before posting, so once the server login is in flight, a focus change no longer
        // reports a cancel.
        isSplusLoginBack = true;
        RequestModel model = new RequestModel(mPexLogin_Url == null ? APIConstants.LOGIN_URL : mPexLogin_Url, params,
                new LoginParser());
        NetHttpUtil.getDataFromServerPOST(mActivity, model,
                mLogindataCallback);

    }

    /**
     * 显示进度条
     */
    protected void showProgressDialog(final Activity activity) {
        // Nothing is shown for a finishing activity. Any earlier dialog is dismissed first, and
        // exceptions from showing are only printed.
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    try {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                            mProgressDialog = null;
                        }
                        mProgressDialog = new ProgressDialog(activity);
                        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        mProgressDialog.setTitle(SplusLanguage.splusLoginTips);
                        mProgressDialog.setMessage(SplusLanguage.splusLoginProing);
                        mProgressDialog.setIndeterminate(false);
                        mProgressDialog.setCancelable(false);
                        mProgressDialog.setCanceledOnTouchOutside(false);
                        mProgressDialog.show();
                        SDKLog.d(TAG, "----------this.mProgressDialog.show()");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    /**
     * 关闭网络加载圈
     */
    protected void closeProgressDialog() {
        // Uses the activity field rather than a parameter. The dialog is dismissed only while it
        // is showing, and the reference is kept.
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    SDKLog.d(TAG, "----------this.mProgressDialog.dismiss()");
                }
            });
        }

    }

    @Override
    public void setInitBean(InitBean bean) {

    }

    @Override
    public void init(Activity paramActivity, Integer gameid, String appkey,
                     InitCallBack initCallBack, boolean onLineTest, Integer screenType) {
        SDcardManager.saveDatas("init(初始化)顺利运行");
        // Only the screen type is kept. The other init arguments are unused at this level.
        this.screenType = screenType;
    }


    @Override
    public void login(Activity paramActivity, LoginCallBack loginCallBack) {
        SDKLog.d(TAG, "login");
        SDcardManager.saveDatas("login(登录)顺利运行");
    }
    

    @Override
    public void exitSDK() {
        SDcardManager.saveDatas("exitSDK(退出SDK)顺利运行");
    }

    @Override
    public void logout(Activity paramActivity, LogoutCallBack logoutCallBack) {

    }

    @Override
    public void setDBUG(boolean isLogDbug) {
    }

    @Override
    public void enterUserCenter(Activity paramActivity,
                                LogoutCallBack logoutCallBack) {
        SDcardManager.saveDatas("enterUserCenter(进入用户中心)顺利运行");
    }

    @Override
    public void sendGameStatics(Activity paramActivity, String serverId,
                                String serverName, String roleId, String roleName, String roleLevel) {
        // 游戏数据统计
        SDcardManager.saveDatas("sendGameStatics(发送游戏状态)顺利运行");
    }

    @Override
    public void enterBBS(Activity paramActivity) {
        SDcardManager.saveDatas("enterBBS(进入BBS)顺利运行");
    }

    @Override
    public void creatFloatButton(Activity paramActivity, boolean displayUser, int gravity, float y_param) {
        SDcardManager.saveDatas("creatFloatButton(创建悬浮框)顺利运行");
    }

    @Override
    public void onResume(Activity paramActivity) {
        SDKLog.d(TAG, "onResume ");
        // The clock restarts only if onStop ran since the last resume and a user is logged in. For
        // example, stopping at 1600 and resuming at 2000 moves startTime to 2000.
        if (endAfter && mUid != null && !"".equals(mUid)) {
            startTime = DateUtil.getUnixTime();
            SDKLog.d(TAG, "onResume time=" + startTime);
        }
        endAfter = false;
        SDcardManager.saveDatas("onResume顺利运行");
    }

    @Override
    public void onPause(Activity paramActivity) {
        SDcardManager.saveDatas("onPause顺利运行");
    }

    @Override
    public void onRestart(Activity paramActivity) {
        SDcardManager.saveDatas("onRestart顺利运行");
    }

    @Override
    public void onStart(Activity paramActivity) {
        SDcardManager.saveDatas("onStart顺利运行");
    }

    @Override
    public void onStop(Activity paramActivity) {
        SDKLog.d(TAG, "onStop ");
        // When a user is logged in and timing has begun, this builds the online-time report URL
        // from startTime to now. For example, 1000 to 1600 spans 600 seconds.
        endAfter = true;
        if (mUid != null && !"".equals(mUid)) {
            long endTime = DateUtil.getUnixTime();

            if (startTime > 0) {
                String gameId = "";
                String referer = "";
                String gamekey = "";
                String partner = "";
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("uid", mUid);
                // When InitBean.initBean is null, the game id, partner, key and referer stay
                // empty, so the sign covers only the time. A null getter value becomes the text
                // "null".
                InitBean initBean = InitBean.initBean;
                if (initBean != null) {
                    gameId = String.valueOf(initBean.getGameid());
                }
                if (initBean != null) {
                    partner = String.valueOf(initBean.getPartner());
                }
                if (initBean != null) {
                    gamekey = String.valueOf(initBean.getAppKey());
                }
                if (initBean != null) {
                    referer = String.valueOf(initBean.getReferer());
                }
                params.put("loginTime", String.valueOf(startTime));
                params.put("logoutTime", String.valueOf(endTime));
                SDKLog.d(TAG, "onStop loginTime=" + startTime + "  logoutTime = " + endTime);
                params.put("referer", referer);
                params.put("mode", Phoneuitl.MODE);
                params.put("gameid", gameId);
                params.put("osver", Phoneuitl.OSVER);
                long time = DateUtil.getUnixTime();// longtime
                params.put("partner", partner);
                params.put("time", time);
                String mdStr = gameId + referer + partner + time + gamekey;
                String signAll = MD5Util.getMd5toLowerCase(mdStr);
                params.put("sign", signAll);
                // The URL is only stored in logRequestUrl, and no request is sent from here.
                final String url2 = NetHttpUtil.hashMapTOgetParams(params, APIConstants.GAMESTATICS_online_URL);
                logRequestUrl = url2;
            }

        }
        SDcardManager.saveDatas("onStop顺利运行");
    }

    @Override
    public void onDestroy(Activity paramActivity) {
        SDKLog.d(TAG, "onDestroy ");
    }

    @Override
    public void switchAccount(Activity paramActivity,
                              LoginCallBack switchAccountCallBack) {
    }

    @Override
    public void dissmissFloatButton(final Activity paramActivity) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void recharge(Activity paramActivity, RechargeBean rechargeBean,
                         RechargeCallBack rechargeCallBack) {
    }

    @Override
    public void rechargeByQuota(Activity paramActivity, RechargeBean rechargeBean,
                                RechargeCallBack rechargeCallBack) {
    }

    /**
     * Delegates to the static accessor instead of the fuctionManager field.
     */
    @Override
    public FuctionManager getFuctionManager() {
        return FuctionManager.getFuctionManager();
    }

    @Override
    public void onCreate(Activity paramActivity) {
        SDKLog.d("onCreate", "onCreate=" + InitBean.initBean);
        //初始化bugly
        TXBugly tx = new TXBugly();
        tx.initTXBugly(paramActivity);

        // The version lookup here passes the fixed partner "1".
        String sdkVer = AppSdkInfoUtil.getSDKVersion(paramActivity, "1");
        SDKLog.d(TAG, "sdkVersion :" + sdkVer);
        DialogLogo.showDialogLogo(paramActivity);

        // The crash handler is registered only when SplusLogToServer.isDebug is set. TXBugly is
        // initialised on every call.
        if (SplusLogToServer.isDebug) {
            SplusCrashHandler crashHandler = SplusCrashHandler.getInstance();
            // 注册crashHandler
            crashHandler.init(paramActivity);
        }


    }

    @Override
    public void myCardRecharge(Activity paramActivity,
                               RechargeBean rechargeBean, RechargeCallBack rechargeCallBack) {
    }

    @Override
    @Deprecated
    public void sendEnterGameStatics(Activity paramActivity, String serverId,
                                     String serverName, String roleId, String roleName, String roleLevel) {
    }

    @Override
    public void sendGameStatics(Activity paramActivity, String serverId, String serverName,
                                String roleId, String roleName, String roleLevel,
                                String state, String extend1, String extend2) {
        // Records the server id in the static field before the statistics URL is built.
        mserverId = serverId;
        splusGameStatics(paramActivity, roleId, roleName, serverId, serverName, state, roleLevel);
    }

    /**
     * Splus游戏数据统计，生成上报地址
     *
     * @param mActivity
     * @param roleId
     * @param roleName
     * @param serverId
     * @param serverName
     * @param state
     * @param roleLevel
     */
    public void splusGameStatics(Activity mActivity, String roleId, String roleName, String serverId, String serverName, String state, String roleLevel) {
        // Builds the role statistics URL. The state argument is sent as "do".
        HashMap<String, Object> params = new HashMap<String, Object>();
        String gameId = "";
        String gamekey = "";
        String partner = "";
        params.put("uid", mUid);
        params.put("partner_uid", mPartner_Uid);
        InitBean initBean = InitBean.initBean;
        if (initBean != null) {
            gameId = String.valueOf(initBean.getGameid());
        }
        if (initBean != null) {
            partner = String.valueOf(initBean.getPartner());
        }
        if (initBean != null) {
            gamekey = String.valueOf(initBean.getAppKey());
        }
        params.put("gameid", gameId);
        params.put("partner", partner);
        params.put("roleId", roleId);
        params.put("roleName", roleName);
        params.put("serverId", serverId);
        params.put("serverName", serverName);
        params.put("do", state);
        params.put("roleLevel", roleLevel);

        long time = DateUtil.getUnixTime();// longtime
        params.put("time", time);
        params.put("mode", Phoneuitl.MODE);
        params.put("os", "android");
        params.put("osver", Phoneuitl.OSVER);
        // The sign is the lowercase MD5 of uid, channel uid, role id, server id, time and game
        // key. Before login, the empty uid and channel uid add nothing to the string.
        String mdStr = mUid + mPartner_Uid + roleId + serverId + time + gamekey;
        String signAll = MD5Util.getMd5toLowerCase(mdStr);
        params.put("sign", signAll);
        final String url2 = NetHttpUtil.hashMapTOgetParams(params, APIConstants.GAMESTATICS_URL);
        // Only the URL is stored, and no request is sent from this method.
        logRequestUrl = url2;
    }

    @Override
    @Deprecated
    public void doSdkShare(Activity paramActivity, String title, String desc,
                           String content, String picUrl, String sharePageURL,
                           boolean isScreenLandscape, ShareSdkCallBack callBack, String addParm, String Params) {

    }

    @Override
    @Deprecated
    public void level(String levelName, String userName, String type, String userLevel, String addparamString) {
    }

    /**
     * Set by setLoginCallBack and cleared once a cancel has been reported, so each armed login can
     * report a cancel at most once.
     */
    protected boolean isStartSdkLogined = false;

    /**
     * 监听窗口焦点改变，登录已发起但尚未返回时焦点回到游戏，则按取消登录处理
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // All four conditions must hold. Because isSdkLoginCanle defaults to true, this check
        // stays off until a subclass sets it to false.
        SDKLog.d(TAG, hasFocus + "  isStartSdkLogined:" + isStartSdkLogined + "  isSplusLoginBack:" + isSplusLoginBack);
        if (hasFocus && isStartSdkLogined && !isSplusLoginBack && !isSdkLoginCanle) {
            SDKLog.d(TAG, "SPLUS_LOGIN_CANLE");
            //登录已发起且还没有返回，同时焦点已经回到游戏
            if (mLoginCallBack != null) {
                mLoginCallBack.loginFaile(8003, "login canle");
            }
            isStartSdkLogined = false;
        }

    }

    /**
     * true blocks the focus-based cancel in onWindowFocusChanged, and false enables it.
     */
    protected boolean isSdkLoginCanle = true;//sdk是否默认开启 登录挂掉功能

    @Override
    public void bindUser() {

    }

    @Override
    public boolean isBindUser() {
        // Default for platforms without account binding.
        return false;
    }

    @Override
    public void cSCenter(Activity paramActivity, String paramString) {

    }

    @Override
    public boolean isMusicEnabled() {
        return false;
    }

    @Override
    public boolean unlockAchievements(Activity paramActivity,
                                      String paramString) {
        return false;
    }

    @Override
    public void showAchievements(Activity paramActivity) {

    }

    @Override
    public void LeaderboardsSubmitScore(Activity paramActivity,
                                        String paramString, long paramLong) {

    }

    @Override
    public void LeaderboardsShow(Activity paramActivity, String paramString) {

    }

    /**
     * Set from init, and 1 until init supplies another value.
     */
    private int screenType = 1;

    @Override
    public void selectEfunfunUser(Activity activity, XMSelectEfunfunServerCallBack efunfunServerCallBack) {

    }

    @Override
    public XMEfunfunServerInfo getXmEfunfunServerInfo() {
        // Default for platforms without this server selection.
        return null;
    }

    @Override
    public void setLoginType(String type) {

    }

    @Override
    public String getLoginType() {
        // The default keeps no login type, so it returns null.
        return null;
    }

    @Override
    public void loginEfunfunUser(Activity activity, XMLoginEfunfunServerCallBack loginEfunfunServerCallBack) {

    }


    @Override
    public void efunfunUserServiceLogin() {

    }

    @Override
    public void AdjustGameLevelData(String level) {

    }


    @Override
    public void sendGameStatics(Activity activity, String type, String gameAccountId, String serverId, String serverName, String roleId,
                                String roleName, String level, String vipLevel, String region, String extend1, String extend2) {

    }


    @Override
    public void requestExternalStoragePermission(Context context, SplusR2RequestPermissionCallback callback) {

    }

    @Override
    public void fbLoginStatus(FBLoginStatusCallback fbLoginStatusCallback) {

    }

    @Override
    public void onNewIntent(Intent paramIntent) {

    }

    @Override
    public void onGameDataLogToServer(Context context, String logstr) {

    }

    /**
     * Callback type accepted by the deprecated setLoginFailrCallBack.
     */
    public interface LoginFailrCallBack {
        void callBack();
    }


}
