/*
 * Holds the SDK's server endpoints as mutable static strings, plus the integer partner ids used to
 * choose among them. getActiveUrl is the entry point. It first lets getSplusWebsite override the
 * log, data-log and game server addresses from an asset properties file and rebuild every endpoint
 * from the game server. It then derives the two data-log sub-paths and the R2 endpoints, and
 * finally maps the partner id to an activation URL. Until getActiveUrl or getSplusWebsite runs,
 * the endpoint fields keep the values built from the defaults at class initialisation. All state
 * is static and shared by every caller, with no synchronisation.
 */
package com.android.splus.sdk.apiinterface;

import android.app.Activity;
import android.widget.Toast;

import java.util.Properties;

public class APIConstants {

	
	private static final String TAG = "APIConstants";
	public static final String CONFIG_FILENAME = "splusconfig.xml";
	
	public static final String Splus_Version = "1.0.1";

	/**
	 * Default game server; the endpoint fields below are concatenated from it once during class
	 * initialisation, so reassigning it alone does not update them, and getSplusWebsite rewrites
	 * them together with it.
	 */
	public static String SPLUS_URL = "http://apitest.sdkhub.example";
	
	public static String LOGIN_URL = SPLUS_URL + "/login";
	public static String ACTIVE_URL = SPLUS_URL + "/active";
	public static String PAY_URL = SPLUS_URL + "/pay/order";
	public static String PAY_VIVI_URL = SPLUS_URL + "/pay/order";
	public static String PAY_TENCENT_URL = SPLUS_URL + "/sdk/yyb_bug_goods.php";
	public static String GAMESTATICS_URL = SPLUS_URL + "/user/role";
	public static String GAMESTATICS_online_URL = SPLUS_URL + "/statistics/onlineTime";
  
	/**
	 * Replaced by the configured log server plus "/log/client" when the properties file supplies a
	 * non-empty value.
	 */
	public static String LOG_URL = "http://sdk.logcenter.example/log/client";
	/**
	 * Base for DATA_LOG_URL_API and DATA_LOG_URL_TIME, which stay empty until getActiveUrl appends
	 * "/api" and "/time" to it.
	 */
	public static String DATA_LOG_URL = "http://api.data.stats.example:8888"; //数据上报
	public static String DATA_LOG_URL_API = ""; 
	public static String DATA_LOG_URL_TIME = ""; 
	
	private static String urlType = "1";

	/**
	 * Returns the activation URL for the partner id mPartner and refreshes all shared endpoint
	 * fields as a side effect. For example, 58, 93, 151 or 182 give TW_ACTIVE_URL, 50 gives
	 * R2_ACTIVE_URL_EN, 98 gives the rebuilt R2_ACTIVE_URL, and 0, 92 or any unlisted id give
	 * ACTIVE_URL.
	 */
	public static String getActiveUrl (Activity activity, int mPartner ){

		// Must run before the data-log paths are built and before ACTIVE_URL is read, since it may
		// replace both DATA_LOG_URL and ACTIVE_URL.
		getSplusWebsite(activity);

		DATA_LOG_URL_API = DATA_LOG_URL+"/api";
		DATA_LOG_URL_TIME = DATA_LOG_URL+"/time";
		// Rebuilds the R2 endpoints from R2_HTTP, which is public and may have been reassigned
		// since class initialisation.
		setR2Http();

		// ACTIVE_URL is read only now, after the override, so the test ids and the default case
		// return the configured endpoint.
		String activeUrl = ACTIVE_URL;
		switch (mPartner) {
		case APIConstants.SPLUS_R2:
			activeUrl = R2_ACTIVE_URL_EN;
			break;
		case APIConstants.SPLUS_GY_R2:
			activeUrl = R2_ACTIVE_URL;
			break;
		//台湾
		 case APIConstants.SPLUS_TW:
		 case APIConstants.SPLUS_TW1:
		 case APIConstants.SPLUS_TW2:
		 case APIConstants.SPLUS_TW3:
			activeUrl = TW_ACTIVE_URL;
			break;
		case APIConstants.SPLUS_TEST:
		case APIConstants.SPLUS_Test: 
			activeUrl = ACTIVE_URL;
			break;
		default:
			break;
		}
		SDKLog.d(TAG, "SplusWebsite:"+activeUrl);
		SDKLog.d(TAG, "SplusWebsite:"+SPLUS_URL);
		
		return activeUrl;
	}
	
	
	
	/**
	 * Reads the website properties asset and, for each of the three server keys that is present
	 * and non-empty, replaces the matching base address; a missing asset (null properties) leaves
	 * every field unchanged. The game server's host substring selects a path scheme, and the first
	 * matching test wins, so branch order matters when a host contains more than one tested
	 * substring.
	 */
	public static void getSplusWebsite(final Activity activity) {

		Properties p = AppSdkInfoUtil.getSplusSdkWebsite(activity);

		if (p!=null) {
			final String splusGameServer = p.getProperty("splusGameServer");
			final String splusLogServer = p.getProperty("splusLogServer");
			final String splusDataLogServer = p.getProperty("splusDataLogServer");

			// Log and data-log servers are applied independently of the game server, so either can
			// change even when splusGameServer is absent.
			if (splusLogServer != null && !"".equals(splusLogServer)) {
				LOG_URL = splusLogServer+"/log/client";
			}
			if (splusDataLogServer != null && !"".equals(splusDataLogServer)) {
				DATA_LOG_URL = splusDataLogServer;
			}
			SDKLog.d(TAG, "splusGameServer:"+splusGameServer);
			SDKLog.d(TAG, "splusLogServer:"+splusLogServer);
			SDKLog.d(TAG, "splusDataLogServer:"+splusDataLogServer);
			SDKLog.d(TAG, "DATA_LOG_URL:"+DATA_LOG_URL);
			if (splusGameServer != null && !"".equals(splusGameServer)) {
				SPLUS_URL = splusGameServer;
				if (splusGameServer.contains("chapi.sdkhub.example")) {
					ACTIVE_URL = SPLUS_URL + "/active";
					LOGIN_URL = SPLUS_URL + "/login";
					PAY_URL = SPLUS_URL + "/pay/order";

					GAMESTATICS_URL = SPLUS_URL + "/user/role";
					GAMESTATICS_online_URL = SPLUS_URL + "/statistics/onlineTime";
					PAY_VIVI_URL = SPLUS_URL + "/pay/order";
					PAY_TENCENT_URL = SPLUS_URL + "/sdk/yyb_bug_goods.php";  //腾讯应用宝
				}else if (splusGameServer.contains("api.sdkhub.example")) {			//生产环境
					ACTIVE_URL = SPLUS_URL + "/sdk/active.php";
					LOGIN_URL = SPLUS_URL + "/sdk/login.php";
					PAY_URL = SPLUS_URL + "/sdk/payIndex.php";

					GAMESTATICS_URL = SPLUS_URL + "/sdk/pushRole.php";
					GAMESTATICS_online_URL = SPLUS_URL + "/statistics/onlineTime";
					PAY_VIVI_URL = SPLUS_URL + "/sdk/payIndex_ext.php";
					PAY_TENCENT_URL = SPLUS_URL + "/sdk/yyb_bug_goods.php";  //腾讯应用宝

				}else if(splusGameServer.contains("sdk.logcenter.example")){
					ACTIVE_URL = SPLUS_URL + "/active";
					LOGIN_URL = SPLUS_URL + "/login";
					PAY_URL = SPLUS_URL + "/pay/order";
					
					GAMESTATICS_URL = SPLUS_URL + "/user/role";
					GAMESTATICS_online_URL = SPLUS_URL + "/statistics/onlineTime";
					PAY_VIVI_URL = SPLUS_URL + "/pay/order";
					PAY_TENCENT_URL = SPLUS_URL + "/sdk/yyb_bug_goods.php";  //腾讯应用宝

				} else if (splusGameServer.contains("mlsdapi.publisher.example")) {
					ACTIVE_URL = SPLUS_URL + "/sdk/integ.active.php";
					LOGIN_URL = SPLUS_URL + "/sdk/integ.login.php";
					PAY_URL = SPLUS_URL + "/sdk/integ.payIndex.php";
					// This scheme has no role-statistics paths: both statistics fields become the
					// bare server address.
					GAMESTATICS_URL = SPLUS_URL + "";
					GAMESTATICS_online_URL = SPLUS_URL + "";
					PAY_VIVI_URL = SPLUS_URL + "/sdk/integ.payIndex.php";
					PAY_TENCENT_URL = SPLUS_URL + "/sdk/integ.payIndex.php";
				} else if (splusGameServer.contains("203.0.113.10") || splusGameServer.contains("apitest.sdkhub.example")) {
					// The toast is posted to the UI thread because this method may be called from
					// another thread; the endpoint assignments below do not wait for it.
					activity.runOnUiThread(new Runnable(){
						@Override
						public void run() {
							Toast.makeText(activity, "现在SDK运行环境是测试环境.", Toast.LENGTH_LONG).show();
						}
					});
					
					ACTIVE_URL = SPLUS_URL + "/sdk/active.php";
					LOGIN_URL = SPLUS_URL + "/sdk/login.php";
					PAY_URL = SPLUS_URL + "/sdk/payIndex_ext.php";

					GAMESTATICS_URL = SPLUS_URL + "/user/role";
					GAMESTATICS_online_URL = SPLUS_URL + "/statistics/onlineTime";
					PAY_VIVI_URL = SPLUS_URL + "/sdk/payIndex_ext.php";
					PAY_TENCENT_URL = SPLUS_URL + "/sdk/yyb_bug_goods.php";  //腾讯应用宝
				} else {
					// Hosts that matched no earlier test still show the test-environment toast
					// when they contain "apitest", and all of them get the "/active", "/login"
					// path scheme.
					if (splusGameServer.contains("apitest")) {
						activity.runOnUiThread(new Runnable(){
							@Override
							public void run() {
								Toast.makeText(activity, "现在SDK运行环境是测试环境.", Toast.LENGTH_LONG).show();
							}
						});
					}

					ACTIVE_URL = SPLUS_URL + "/active";
					LOGIN_URL = SPLUS_URL + "/login";
					PAY_URL = SPLUS_URL + "/pay/order";
					
					GAMESTATICS_URL = SPLUS_URL + "/user/role";
					GAMESTATICS_online_URL = SPLUS_URL + "/statistics/onlineTime";
					PAY_VIVI_URL = SPLUS_URL + "/pay/order";
					PAY_TENCENT_URL = SPLUS_URL + "/sdk/yyb_bug_goods.php";   //腾讯应用宝
				}
			}else {
				ACTIVE_URL = SPLUS_URL + "/sdk/active.php";
				LOGIN_URL = SPLUS_URL + "/sdk/login.php";
				PAY_URL = SPLUS_URL + "/sdk/payIndex_ext.php";

				GAMESTATICS_URL = SPLUS_URL + "/user/role";
				GAMESTATICS_online_URL = SPLUS_URL + "/statistics/onlineTime";
				PAY_VIVI_URL = SPLUS_URL + "/sdk/payIndex_ext.php";
				PAY_TENCENT_URL = SPLUS_URL + "/sdk/yyb_bug_goods.php"; //腾讯应用宝
			}
		}

	}

	/**
	 * 设置R2服务器 地址
	 */
	private static void setR2Http() {
		// Only R2_ACTIVE_URL is read in this class, by getActiveUrl; R2_LOGIN_URL and R2_PAY_URL
		// are refreshed alongside it but not read here.
		R2_ACTIVE_URL = R2_HTTP + "/sdk/integ.active.php";
		R2_LOGIN_URL = R2_HTTP + "/sdk/integ.login.php";
		R2_PAY_URL = R2_HTTP + "/sdk/integ.payIndex.php";

	}
	
	/**
	 * The body is empty, so the argument is ignored and urlType keeps its initial value.
	 */
	@Deprecated
	public static void setUrlType(String mUrlType) {
	}

	
	/**
	 * Partner ids are compile-time constants, so they can serve as switch case labels, as in
	 * getActiveUrl. Several names share a value (37, 119 and 158 each appear twice), so a switch
	 * may list only one name of each pair, and an id cannot be mapped back to a unique name.
	 */
	public static final int SPLUS = 105;
	public static final int SPLUS_91 = 2;//91渠道
	public static final int SPLUS_UC = 3;//UC游戏
	public static final int SPLUS__360 = 4;//360
	public static final int SPLUS_DL = 5;//当乐
	public static final int SPLUS_XIAOMI = 6;//小米
	public static final int SPLUS_DUOKU = 7;
	public static final int SPLUS_GFAN = 8;
	public static final int SPLUS_OPPO = 9;
	public static final int SPLUS_WDJ = 10;//豌豆荚
	public static final int SPLUS_HUAWEI = 15;//华为
	public static final int SPLUS_TX = 16;//腾讯游戏
	public static final int SPLUS_LENOVO = 17;
	public static final int SPLUS_CB = 81;
	public static final int SPLUS_DDWan = 89;// DD玩
	
	public static final int SPLUS_TEST = 0;

	public static final int SPLUS_SUNING = 61;// 苏宁
	public static final int SPLUS_OUWAN = 26;// 欧玩游戏

	public static final int SPLUS_AIQIYI = 35;// 爱奇艺
	public static final int SPLUS_ShouMeng = 65;// 手盟
	public static final int SPLUS_37Wan = 37;// 37Wan渠道
	public static final int SPLUS_37WAN = 37;
	public static final int SPLUS_JINGLI = 32;
	public static final int SPLUS_HiBOX = 90;
	public static final int SPLUS_3G = 39;//3G门户
	public static final int SPLUS_49YOU = 54;// 49you
	public static final int SPLUS_WYW = 91;
	public static final int SPLUS_YYPC = 88; // YY PC渠道
	public static final int SPLUS_YW = 85; // YW渠道
	public static final int SPLUS_KUWO = 67;// 酷我
	public static final int SPLUS_KW = 71;
	public static final int SPLUS_MOPING = 139;// 魔屏
	
	
	public static final int SPLUS_MM = 48;//移动MM
	public static final int SPLUS_UniPay = 47;//联通支付
	public static final int SPLUS_ANZHI = 30;//安智
	public static final int SPLUS_KUGOU = 119;//酷狗
	public static final int SPLUS_ND = 148;
	public static final int SPLUS_BYKR = 34;
	public static final int SPLUS_XX = 103;
	public static final int SPLUS_DOUWAN = 156;//斗玩
	public static final int SPLUS_ANQU = 196;//安趣 
	public static final int SPLUS_TIANTIANYOUXI = 178;//天天游戏
	public static final int SPLUS_JINRITOUTIAO = 170;//今日头条
	public static final int SPLUS_DAMAI = 193;//大麦
	public static final int SPLUS_MZW = 27;//MZW渠道
	public static final int SPLUS_QK = 128;// QK渠道
	public static final int SPLUS_PPTV = 36; // PPTV渠道
	public static final int SPLUS_YIWAN = 25;//翼玩游戏
	public static final int SPLUS_KK = 21;//KK游戏
	public static final int SPLUS_BD = 24;//百度
	public static final int SPLUS_XM = 83;
	public static final int SPLUS_YUMI = 122;//玉米
	public static final int SPLUS_KUGO = 119;//酷狗
	public static final int SPLUS_TBT = 55;
	public static final int SPLUS_KUAIFA = 66666;//快发
	public static final int SPLUS_KUAIWAN = 9999;//快玩
	public static final int SPLUS_YYH = 63;
	public static final int SPLUS_JSY = 97;
	public static final int SPLUS_YOUKU = 56;//优酷
	public static final int SPLUS_QL = 127;
	public static final int SPLUS_FF = 126;
	public static final int SPLUS_GY_R2 = 98;
	public static final int SPLUS_nmb = 76;
	public static final int SPLUS_S7273 = 134;
	public static final int SPLUS_YAOWAN = 149;//要玩网渠道
	public static final int SPLUS_FeiLiu = 41;//飞流
	public static final int SPLUS_MuMaYI = 40;//木蚂蚁
	public static final int SPLUS_Test = 92;	// 用于打印测试的
	public static final int SPLUS_ATM = 62;//ATM

	public static final int SPLUS_ITOOLS = 104;//ITOOLS
	public static final int SPLUS_MAOPAO  = 28;//冒泡游戏
	public static final int SPLUS_KP = 31;//KP
	public static final int SPLUS_PAYSDK = 1111;
	public static final int SPLUS_JOLO = 42;//JOLO
	public static final int SPLUS_R2 = 50;//R2
	public static final int SPLUS_SHUYOU = 75;
	public static final int SPLUS_HAIMA = 179;//海马
	public static final int SPLUS_YINHU = 181;//银狐
	public static final int SPLUS_TW = 58;//台湾
	public static final int SPLUS_TW1 = 93;//台湾1
	public static final int SPLUS_TW2 = 151;//台湾2
	public static final int SPLUS_TW3 = 182;//台湾3
	public static final int SPLUS_LEWAN = 60;//楽玩
	public static final int SPLUS_YAYA = 59;//鸭鸭
	public static final int SPLUS_YOUYOUCUN = 137;//游游村
	public static final int SPLUS_MSHOP = 43;
	public static final int SPLUS_SOUGOU = 45;//搜狗
	public static final int SPLUS_G4399 = 44;//4399
	public static final int SPLUS_LS = 80;
	public static final int SPLUS_AIMEI = 130;//  艾美游戏
	public static final int SPLUS_SINA = 53;//新浪
	public static final int SPLUS_XY = 51;//xy
	public static final int SPLUS_XUNLEI = 1291;//迅雷
	public static final int SPLUS_EGAME = 33;
	public static final int SPLUS_JUGAME = 125;
	public static final int SPLUS_BF = 46;//暴风游戏
	public static final int SPLUS_YL = 70;
	public static final int SPLUS_MZ = 22;//魅族
	public static final int SPLUS_VIVO = 23;//vivo
	public static final int SPLUS_PJ = 115;
	public static final int SPLUS_XYOUXIQUN= 114;
	public static final int SPLUS_LvanClub = 113;
	public static final int SPLUS_LW = 121;
	public static final int SPLUS_LFFAN = 120;//乐粉网游
	public static final int SPLUS_QITIANLEDI = 150;//七天乐地
	public static final int SPLUS_SHENQI = 162;//神器游戏
	public static final int SPLUS_YOULEYUAN = 163;//游乐园
	public static final int SPLUS_DIANYOU = 164;
	public static final int SPLUS_FEIZHI = 165;//飞致
	public static final int SPLUS_YOUWAN = 166;//游玩
	public static final int SPLUS_YOUXITANZI = 167;//游戏探子
	public static final int SPLUS_RENXINYOU = 168;//人心游
	public static final int SPLUS_PENGYOUWAN = 169;//朋友玩
	public static final int SPLUS_NEIHANDUANZI = 171;
	public static final int SPLUS_YESHEN = 172;
	 
	public static final int SPLUS_CAOHUA = 111;
	public static final int SPLUS_YY = 333;
	public static final int SPLUS_JinShan = 336;    //金山
	public static final int SPLUS_PAPA = 189;
	public static final int SPLUS_SHUNWANG =  190;//顺网
	public static final int SPLUS_R2PuBagame =  188;//R2PuBagame
	public static final int SPLUS_FENGHUANG =  187;//凤凰
	public static final int SPLUS_TX1 =  191;
	public static final int SPLUS_YYGame =  87;
	public static final int SPLUS_MoGe =  192;//魔格游戏
	public static final int SPLUS_ASYX = 135;
	public static final int SPLUS_ANFENG = 106;//安峰游戏
	public static final int SPLUS_JM = 147;
	public static final int SPLUS_QUANMINZHUSHOU = 195;//全民助手
	public static final int SPLUS_QIANBAO = 185;
	public static final int SPLUS_MEITU = 194;
	public static final int SPLUS_R2GJ = 199;
	public static final int SPLUS_TX2 =  222;
	public static final int SPLUS_LIULIAN =  183;
	public static final int SPLUS_HL =  74;
	public static final int SPLUS_KAOPU =  116;//靠谱

	public static final int SPLUS_ATET = 180;
	public static final int SPLUS_BAORUAN = 154;
	public static final int SPLUS_BENSHOUJI = 157;
	public static final int SPLUS_CC = 112;
	public static final int SPLUS_EAGame = 140;
	public static final int SPLUS_ForGame = 131;
	public static final int SPLUS_JAPAN = 132;
	public static final int SPLUS_KDBUS = 118;
	public static final int SPLUS_LANGUANG = 158;
	public static final int SPLUS_LanGuang = 158;
	public static final int SPLUS_LB = 138;
	public static final int SPLUS_LD = 68;
	public static final int SPLUS_LDMB = 96;
	public static final int SPLUS_MGWAN = 117;
	public static final int SPLUS_MMY = 129;
	public static final int SPLUS_ZHANGYUE = 159;

	/**
	 * Public and non-final, so setR2Http rebuilds R2_ACTIVE_URL, R2_LOGIN_URL and R2_PAY_URL from
	 * whatever value it holds when getActiveUrl runs.
	 */
	public static String R2_HTTP = "http://mlsdapi.publisher.example";
	
	/**
	 * These fixed endpoints are not changed by any configuration; getActiveUrl returns
	 * R2_ACTIVE_URL_EN for partner SPLUS_R2 (50).
	 */
	public static final String R2_ACTIVE_URL_EN = "http://mlapi.publisher.example/sdk/integ.active.php";
	public static final String R2_LOGIN_URL_EN = "http://mlapi.publisher.example/sdk/integ.login.php";
	public static final String R2_PAY_URL_EN = "http://mlapi.publisher.example/sdk/integ.payIndex.php";
	  
	/**
	 * Returned by getActiveUrl for any of the four SPLUS_TW ids, and never rewritten because the
	 * field is final.
	 */
	public static final String TW_ACTIVE_URL = "https://mlapi.twpublisher.example/sdk/integ.active.php";
	public static final String TW_LOGIN_URL = "https://mlapi.twpublisher.example/sdk/integ.login.php";
	public static final String TW_PAY_URL = "https://mlapi.twpublisher.example/sdk/integ.payIndex.php";
	
	/**
	 * Static initialisers run in textual order, so R2_HTTP, declared earlier, already holds its
	 * value here. These initial values match what setR2Http produces while R2_HTTP is unchanged.
	 */
	public static String R2_ACTIVE_URL = R2_HTTP+"/sdk/integ.active.php";
	public static String R2_LOGIN_URL = R2_HTTP+"/sdk/integ.login.php";
	public static String R2_PAY_URL = R2_HTTP+"/sdk/integ.payIndex.php";

    public static final int SPLUS_LHH = 102;
    public static final int SPLUS_ZY = 79;//章鱼
    public static final int SPLUS_HULI = 123;//乎里

    public static final int SPLUS_QY = 146;  //乾帆游网
}
