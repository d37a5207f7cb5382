/*
 * Declares what a platform integration must provide: setup, login, logout and account switching,
 * payment, user center and forum entry, a floating button, and game statistics. It also covers
 * leaderboards and achievements, sharing, and the forwarding of Activity lifecycle events. Login,
 * logout, recharge, share and permission calls return nothing and report back through the callback
 * objects passed to them. getFuctionManager exposes the flag holder whose values
 * ClassConstants_wangshaojun fills per channel id.
 */
package com.android.splus.sdk.apiinterface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 平台支持回调接口
 */
public interface IPayManager {

    /**
     * 设置日志是否输出
     *
     * @param isdebug
     */
    void setDBUG(boolean isdebug);

    /**
     * 设置初始化参数
     *
     * @param initbean
     */
    void setInitBean(InitBean initbean);

    /**
     * 支持平台的初始化方法
     */
    void init(Activity activity, Integer appId, String channelName, InitCallBack callBack, boolean isPush, Integer channelId);

    /**
     * 登陆
     */
    void login(Activity activity, LoginCallBack callback);

    /**
     * 绑定
     **/
    void bindUser();

    /**
     * One of the few query methods: it returns a boolean directly instead of taking a callback.
     */
    boolean isMusicEnabled();

    /**
     * 注销
     */
    void logout(Activity activity, LogoutCallBack logoutCallBack);

    /**
     * 支付接口
     */
    void recharge(Activity activity, RechargeBean rechargeBean,
                  RechargeCallBack rechargecallback);
    
    /**
     * Takes the same parameter types as recharge. The final modifiers on interface parameters have
     * no effect on implementations.
     */
    void myCardRecharge(final Activity activity, final RechargeBean bean, final RechargeCallBack rechargeCallback);

    /**
     * 按照额度支付
     *
     * @param activity
     * @param quotabean
     */
    void rechargeByQuota(Activity activity, RechargeBean quotabean, RechargeCallBack callback);

    /**
     * 进入用户中心
     *
     * @param activity
     */
    void enterUserCenter(Activity activity, LogoutCallBack callBack);

    /**
     * 进入论坛
     *
     * @param activity
     */
    void enterBBS(Activity activity);

    /**
     * 是否弹出气泡按钮
     */
    void creatFloatButton(Activity activity, boolean visible, int xy,
                          float x_persent);

    /**
     * 关闭气泡按钮
     *
     * @param activity
     */
    void dissmissFloatButton(Activity activity);

    /**
     * 切换账号
     */
    void switchAccount(Activity activity, LoginCallBack callback);

    /**
     * cs center 客服中心
     *
     * @param activity
     */
    void cSCenter(Activity activity, String CSType);

    /**
     * 处理游戏数据统计(非Share数据)
     *
     * @param context
     * @param data
     */
    void onGameDataLogToServer(Context context, String data);

    /**
     * Three overloads share this name and differ only in how many strings follow the Activity:
     * five here, eleven in the next and eight in the last.
     */
    void sendGameStatics(Activity activity, String eventId, String item,
                         String needPoints, String count, String price);

    void sendGameStatics(Activity activity, String eventId,
                         String orderSerialId, String orderType, String orderStatus,
                         String orderAmount, String payType, String gameServerId,
                         String moneyType, String status, String roleId, String roleName);

    /**
     * Matches the previous overload without its trailing status, roleId and roleName strings.
     */
    void sendGameStatics(Activity activity, String eventId,
                         String orderSerialId, String orderType, String orderStatus,
                         String orderAmount, String payType, String gameServerId,
                         String moneyType);

    /**
     * 角色升级统计
     *
     * @param gameEnterLevel
     * @param gameEnterRoleSex
     * @param gameEnterRoleName
     * @param gameEnterServer
     * @param gameEnterVip
     */
    void level(String gameEnterLevel, String gameEnterRoleSex,
               String gameEnterRoleName, String gameEnterServer, String gameEnterVip);

    /**
     * 进入游戏
     */
    void sendEnterGameStatics(Activity activity, String level, String roleID,
                              String roleName, String vipLevel, String severName);

    /**
     * Returns nothing, so any result has to come back through the callback argument.
     */
    void loginEfunfunUser(Activity activity, XMLoginEfunfunServerCallBack callback);


    void selectEfunfunUser(Activity activity, XMSelectEfunfunServerCallBack callback);

    /**
     * Takes no arguments and returns nothing, so it can only act on state the implementation
     * already holds.
     */
    void oriderCallback();

    void efunfunUserServiceLogin();

    /**
     * 应用结束
     */
    void exitSDK();

    /**
     * 排行榜提交分数
     *
     * @param leaderboardId
     * @param score
     */
    void LeaderboardsSubmitScore(Activity activity, String leaderboardId, long score);

    /**
     * 解锁成就
     *
     * @param achievementId
     */
    boolean unlockAchievements(Activity activity, String achievementId);

    /**
     * 显示排行榜
     *
     * @param leaderboardId
     */
    void LeaderboardsShow(Activity activity, String leaderboardId);

    /**
     * Unlike the leaderboard methods, it takes no id.
     */
    void showAchievements(Activity activity);

    /**
     * Level data arrives as a single string, and the interface fixes no format for it.
     */
    void AdjustGameLevelData(String levelData);


    //生命周期
    void onResume(Activity activity);

    /**
     * These hooks mirror Activity lifecycle callbacks and pass the Activity along. onNewIntent,
     * onWindowFocusChanged and onActivityResult below instead take the same arguments as the
     * Activity methods of those names.
     */
    void onPause(Activity activity);

    void onDestroy(Activity activity);

    void onCreate(Activity activity);
    
    void onStart(Activity activity);
    
    void onNewIntent(Intent intent);

    void onStop(Activity activity);

    void onRestart(Activity activity);

    void onWindowFocusChanged(boolean b);

    void onActivityResult(int requestCode, int resultCode, Intent intent);

    /**
     * Hands out the flag holder. ClassConstants_wangshaojun writes the flags through the static
     * getFuctionManager, so an implementation that returns that same instance reflects the last
     * channel id resolved.
     */
    FuctionManager getFuctionManager();

    /**
     * Registers a callback that receives the login status as a boolean.
     */
    void fbLoginStatus(FBLoginStatusCallback statusCallback);

    /**
     * The outcome is reported through callBack rather than through a return value.
     */
    void doSdkShare(Activity activity, String title,String content,String mediaTagName,String messageExt ,String targetUrl,
    		boolean isShareAll, ShareSdkCallBack callBack,String remark,String addinfo);
    
	/**
	 * Setter half of a pair with getLoginType; the interface does not say which strings are valid.
	 */
	void setLoginType(String loginType);

	String getLoginType();
	// R2扩展接口
	public void requestExternalStoragePermission(Context mContext, SplusR2RequestPermissionCallback invitationsCallback);

	/**
	 * 获取易趣服务器
	 */
	XMEfunfunServerInfo getXmEfunfunServerInfo();

	/**
	 * 是否已绑定用户
	 */
	boolean isBindUser();

}
