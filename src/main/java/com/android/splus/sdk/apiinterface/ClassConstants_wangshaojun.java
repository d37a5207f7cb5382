/*
 * Maps a numeric channel id to a class-name suffix under com.android.splus.sdk and, as a side
 * effect, writes that channel's feature flags into the shared FuctionManager instance. Most cases
 * assign a suffix and call setValue with six booleans in this order: user center, BBS, switch
 * account, logout, float button, exit game. The flags live in one static instance, so the last
 * call to getClassPackName decides what FuctionManager reports afterwards. Cases that skip
 * setValue keep the flags from an earlier call, or the defaults of false if there was none.
 */
package com.android.splus.sdk.apiinterface;

public class ClassConstants_wangshaojun {

	/**
	 * The id is used as given, with no range check. An id that matches no case leaves className
	 * empty. For example, id 1 yields "com.android.splus.sdk." ending in a bare dot and leaves
	 * every flag unchanged.
	 */
	public static String getClassPackName(int partert_id) {
		// The empty default is what lets an unmatched id produce the bare package prefix instead
		// of failing here.
		String className = "";
		// Ids are sparse, not contiguous: 1, 7, 11 to 14 and everything from 165 to 332 match no
		// case.
		switch (partert_id) {
			case 0: // 测试包
				className = "_test._Test";
				// Id 0 turns all six flags on. Id 2 below uses the same all-true set.
				FuctionManager.getFuctionManager().setValue(true, true, true, true, true, true);
				break;
			case 2: // 91
				className = "_91._91";
				FuctionManager.getFuctionManager().setValue(true, true, true, true, true, true);
				break;
			case 3: // uc
				className = "_uc._UC";
				// Worked example of the argument order: (true, true, false, true, false, true)
				// gives user center on, BBS on, switch account off, logout on, float button off
				// and exit game on.
				FuctionManager.getFuctionManager().setValue(true, true, false, true, false, true);
				break;
			case 4: // 360
				className = "_360._360";
				FuctionManager.getFuctionManager().setValue(false, true, true, false, false, true);
				// Id 4 is the only case that touches the share flag. setValue never resets it and
				// nothing here sets it back to false, so after this case runs the shared instance
				// keeps reporting true even if a later call picks another id.
				FuctionManager.getFuctionManager().setShareSdk(true);
				break;
			case 5: // 当乐
				// There is no setValue call here, so the flags keep their previous values. The
				// same holds for ids 9, 39, 333 and 336.
				className = "_dl._DL";
				break;
			case 6: // 小米
				className = "_xiaomi._XIAOMI";
				// With the all-false set, the channel exposes none of the six features through
				// FuctionManager.
				FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
				break;
			case 8: // 机锋
				className = "_gfan._GFAN";
				FuctionManager.getFuctionManager().setValue(false, false, false, true, false, false);
				break;
			case 9: // OPPO
				className = "_oppo._OPPO";
				break;
			case 10: // 豌豆荚
				className = "_wdj._WDJ";
				FuctionManager.getFuctionManager().setValue(false, false, true, false, false, false);
				break;
			case 15: // 华为
				className = "_huawei._HUAWEI";
				FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
				break;
			case 16: // 应用宝
				// Here setValue runs before className is assigned. The order of the two statements
				// does not matter because neither reads what the other writes.
				FuctionManager.getFuctionManager().setValue(false, false, true, false, false, false);
				className = "_tencent._Tencent";
				break;
			case 17: // 乐商店
				className = "_lenovo._LENOVO";
				FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
				break;
			case 21: // KK
				className = "_kk._KK";
				// Only the fifth argument is true, so of the six flags just the float button is
				// enabled.
				FuctionManager.getFuctionManager().setValue(false, false, false, false, true, false);
				break;
			case 22:
				FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
				className = "_mz._MZ";
				break;
			case 23:
				className = "_vivo._VIVO";
				FuctionManager.getFuctionManager().setValue(false, false, true, false, false, false);
				break;
			case 24: // 百度推广
				className = "_bd._BD";
				FuctionManager.getFuctionManager().setValue(false, false, false, true, false, false);
				break;
			case 25: // 逸玩
				className = "_yiwan._YIWAN";
				FuctionManager.getFuctionManager().setValue(true, false, true, false, false, true);
				break;
			case 26: // 偶玩
				className = "_ouwan._OUWAN";
				FuctionManager.getFuctionManager().setValue(true, false, true, true, false, false);
				break;
			case 27: // 拇指玩
				className = "_mzw._MZWan";
				FuctionManager.getFuctionManager().setValue(false, false, false, true, false, false);
				break;
			case 30: // 安账通
				className = "_az._AZ";
				FuctionManager.getFuctionManager().setValue(true, false, false, true, false, false);
				break;
			case 31: // KP
				className = "_kp._KP";
				FuctionManager.getFuctionManager().setValue(false, false, true, false, false, false);
				break;
			case 32: // 竟立
				className = "_jingli._JingLi";
				FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
				break;
			case 33: // 易游
				className = "_egame._EGame";
				FuctionManager.getFuctionManager().setValue(false, false, true, false, false, false);
				break;
			case 34: // BAIYUKR
				className = "_bykr._BYKR";
				FuctionManager.getFuctionManager().setValue(false, false, false, true, false, false);
				break;
			case 35: // 爱奇艺
				FuctionManager.getFuctionManager().setValue(false, false, true, false, false, true);
				className = "_aiqiyi._Aiqiyi";
				break;
			case 36: // PPTV
				className = "_pptv._PPTV";
				FuctionManager.getFuctionManager().setValue(false, false, false, true, false, true);
				break;
			case 37: // 37玩
				FuctionManager.getFuctionManager().setValue(true, false, false, true, false, true);
				className = "_37wan._37Wan";
				break;
			case 39:
				className = "_3g._3GGame";
				break;
			case 40: // MMYGame
				className = "_mmy._MMYGame";
				FuctionManager.getFuctionManager().setValue(true, false, false, true, false, false);
				break;
			case 41: // FeiLiu
				className = "_feiliu._FeiLiu";
				FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
				break;
			case 42: // JOLO
				FuctionManager.getFuctionManager().setValue(false, false, true, false, false, false);
				className = "_jolo._JOLO";
				break;
			case 43: // MShop
				className = "_mshop._MShop";
				FuctionManager.getFuctionManager().setValue(false, false, false, true, false, false);
				break;
			case 44: // G4399
				FuctionManager.getFuctionManager().setValue(false, false, true, false, false, true);
				className = "_g4399._G4399";
				break;
			case 45: // 搜狗
				FuctionManager.getFuctionManager().setValue(false, false, true, false, true, true);
				className = "_sougou._Sougou";
				break;
			case 46: // BazaarForce
				FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
				className = "_bf._BF";
				break;
			case 47: // 银贝
				FuctionManager.getFuctionManager().setValue(false, false, true, true, false, false);
				className = "_unipay._UniPay";
				break;
			case 48:
				FuctionManager.getFuctionManager().setValue(false, false, true, false, false, false);
				className = "_mm._MM";
				break;
			case 50:
				FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
				className = "_r2._R2";
				break;
			case 51:
				FuctionManager.getFuctionManager().setValue(false, false, true, false, false, false);
				className = "_xy._XY";
				break;
			case 53:
				FuctionManager.getFuctionManager().setValue(false, false, false, true, false, false);
				className = "_sina._Sina";
				break;
			case 54:
				FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
				className = "_you49._You49";
				break;
			case 55:// 听不听
				// Id 55 is the only set with the first five flags on and exit game off. Ids 0 and
				// 2 turn on all six.
				FuctionManager.getFuctionManager().setValue(true, true, true, true, true, false);
				className = "_tbt._TBT";
				break;
			case 56:// 优酷
				FuctionManager.getFuctionManager().setValue(false, false, false, true, true, true);
				className = "_yk._YK";
				break;
			case 58:// 途维
				FuctionManager.getFuctionManager().setValue(false, false, true, false, false, true);
				className = "_tw._TW";
				break;
			case 59:// YAYA
				FuctionManager.getFuctionManager().setValue(true, false, false, false, false, false);
				className = "_yaya._YAYA";
				break;
			case 60:
				FuctionManager.getFuctionManager().setValue(false, false, false, false, true, true);
				className = "_lewan._LeWan";
				break;
			case 61:// 苏宁
				FuctionManager.getFuctionManager().setValue(false, false, false, true, false, true);
				className = "_suning._SuNing";
				break;
			case 62:// 天马
				FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
				className = "_atm._ATM";
				break;
			case 63:// 娱乐会
				FuctionManager.getFuctionManager().setValue(true, false, false, false, false, false);
				className = "_yyh._YYH";
				break;
			case 65:// 手盟
				FuctionManager.getFuctionManager().setValue(false, false, false, true, true, false);
				className = "_shoumeng._ShouMeng";
				break;
			case 67:// 快玩
				FuctionManager.getFuctionManager().setValue(true, false, false, false, true, false);
				// Ids 67 and 71 resolve to the same suffix with different flags: 67 enables user
				// center and float button, while 71 enables nothing. Only the flags tell the two
				// apart.
				className = "_kw._KW";
				break;
			case 68:// 乐动
				FuctionManager.getFuctionManager().setValue(false, false, true, false, true, false);
				className = "_ld._Ld";
				break;
			case 70://逸龙
				FuctionManager.getFuctionManager().setValue(false, false, true, true, false, false);
				className = "_yl._YL";
				break;
			case 71://快玩Uchsdk
				FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
				className = "_kw._KW";
				break;
			case 76:// 牛蛮爆
				FuctionManager.getFuctionManager().setValue(false, false, false, false, true, true);
				className = "_nmb._NMB";
				break;
			case 79:// 掌游
				FuctionManager.getFuctionManager().setValue(false, false, true, false, false, false);
				className = "_zy._ZY";
				break;
			case 80:// 猎手安卓联运
				FuctionManager.getFuctionManager().setValue(false, false, true, false, true, false);
				className = "_ls._LS";
				break;
			case 81:// 也玩阔推
				FuctionManager.getFuctionManager().setValue(false, false, false, false, true, true);
				className = "_cb._CB";
				break;
			case 83:// 易趣
				FuctionManager.getFuctionManager().setValue(false, false, true, false, false, true);
				className = "_efunfun._Efunfun";
				break;
			case 85:// 手盟HTML
				FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
				className = "_yw._YW";
				break;
			case 87:// YYGame
				FuctionManager.getFuctionManager().setValue(false, false, false, true, false, true);
				className = "_yyGame._YYGame";
				break;
			case 88:// YY-pc
				FuctionManager.getFuctionManager().setValue(false, false, false, true, false, false);
				className = "_yyPC._YYPC";
				break;
			case 89:// 刀刀玩
				FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
				className = "_ddWan._DDWan";
				break;
			case 90:// HiBOX
				FuctionManager.getFuctionManager().setValue(false, false, false, true, false, false);
				className = "_hiBOX._HiBOX";
				break;
			case 91:// 灵天
				FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
				className = "_wYW._WYW";
				break;
			case 93:// 途维1198
				FuctionManager.getFuctionManager().setValue(false, false, true, false, false, true);
				// Ids 58, 93 and 151 map to this suffix with identical flags (switch account and
				// exit game), so this method treats them the same.
				className = "_tw._TW";
				break;
			case 96:// 乐动魔币
				FuctionManager.getFuctionManager().setValue(true, false, true, true, false, true);
				className = "_ldmb._LdMB";
				break;
			case 97://金山游
				FuctionManager.getFuctionManager().setValue(false, false, true, true, true, true);
				className = "_jsy._JSY";
				break;

			case 98:// R2_AI
				FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
				// Id 98 has the same suffix and the same all-false flags as id 50.
				className = "_r2._R2";
				break;
			case 102:// 乐换换
				FuctionManager.getFuctionManager().setValue(false, false, true, false, false, true);
				className = "_lhh._LHH";
				break;
			
			case 103:// 国盘
				FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
				className = "_guopan._XX";
				break;
			case 104:// itools
				FuctionManager.getFuctionManager().setValue(true, false, false, true, false, true);
				className = "_itools._ITOOLS";
				break;
			case 105://	Splus
				className = "_splussdk._SplusSdk";
				// For id 105, user center, switch account, logout and exit game are on, while BBS
				// and float button are off.
				FuctionManager.getFuctionManager().setValue(true, false, true, true, false, true);
				break;
			case 106:// 安丰
				FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
				className = "_anfeng._ANFENG";
				break;
			case 111:// 草花
				FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
				className = "_caohua._CAOHUA";
				break;
			case  112://cc
				FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
				className = "_cc._CC";
				break;
			case 113://乐玩
				FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
				className = "_lvanclub._LvanClub";//正确的包名二级目录
				break;
			case 114:// 西游
				FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
				className = "_xyouxiqun._XYOUXIQUN";
				break;
			case 115:// pj17173
				FuctionManager.getFuctionManager().setValue(true, false, false, false, true, false);
				className = "_pj._PJ";
				break;
			case 116:// 靠谱
				FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
				className = "_kaopu._KAOPU";
				break;
			case 117:// mggame
				FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
				className = "_mgwan._MGWAN";
				break;
			case 118://kdbus
				FuctionManager.getFuctionManager().setValue(false, false, false, true, false, false);
				className = "_kdbus._KDBUS";
				break;
			case 119://酷狗
				FuctionManager.getFuctionManager().setValue(true, false, false, false, false, true);
				className = "_kugo._KUGO";
				break;
			case 120://联副游戏
				FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
				className = "_lffan._LFFAN";
				break;
			case 121://乐玩游戏
				FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
				className = "_lw._LW";
				break;
			case 122://yumi
				FuctionManager.getFuctionManager().setValue(false, false, false, true, false, false);
				className = "_yumi._YUMI";
				break;
			case 123://互利
				FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
				className = "_huli._HULI";
				break;
			case 125://jugame
				FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
				className = "_jugame._JUGAME";
				break;
			case 126://ff
				FuctionManager.getFuctionManager().setValue(false, false, true, true, false, false);
				className = "_ff._FF";
				break;
			case 127://桥联
				FuctionManager.getFuctionManager().setValue(true, false, false, true, false, true);
				className = "_ql._QL";
				break;
			case 128://泉孔
				FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
				className = "_qk._QK";
				break;
			case 129://MMY
				FuctionManager.getFuctionManager().setValue(true, false, false, true, false, false);
				// Id 129 shares its package segment and its flags (user center and logout) with id
				// 40, but names a different class segment.
				className = "_mmy._MMY";
				break;
			case 130://aimei
				FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
				className = "_aimei._AIMEI";
				break;
			case 131://ForGame
				FuctionManager.getFuctionManager().setValue(true, false, false, true, false, false);
				className = "_forgame._ForGame";
				break;
			case 134://s7273
				FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
				className = "_s7273._S7273";
				break;
			case 135://亚速
				FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
				className = "_asyx._ASYX";
				break;
			case 138://拉比助手
				FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
				className = "_lb._LB";
				break;
			case 139://摩豆
				FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
				className = "_moping._MOPING";
				break;
			case 140://easygame
				FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
				className = "_eagame._EAGame";
				break;
			case 146://泉盈
				FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
				className = "_qy._QY";
				break;
			case 147://金猫
				FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
				className = "_jm._JM";
				break;
			case 148://纳帝
				FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
				className = "_nd._ND";
				break;
			case 149://yaowan
				FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
				className = "_yaowan._YAOWAN";
				break;
			case 150://起点
				FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
				className = "_qitianledi._QITIANLEDI";
				break;
			case 151://途维笔趣阁
				FuctionManager.getFuctionManager().setValue(false, false, true, false, false, true);
				className = "_tw._TW";
				break;
			case 154://爆软
				FuctionManager.getFuctionManager().setValue(false,false,false,false,false,false);
				className = "_baoruan._BAORUAN";
				break;
			case 156://douwan
				FuctionManager.getFuctionManager().setValue(false,false,false,false,false,false);
				className = "_douwan._DOUWAN";
				break;
			case 157://奔手机
				FuctionManager.getFuctionManager().setValue(false,false,false,false,false,false);
				className = "_benshouji._BENSHOUJI";
				break;
			case 162://神器
				FuctionManager.getFuctionManager().setValue(false,false,false,false,false,false);
				className = "_shenqi._SHENQI";
				break;
			case 163://游乐园
				FuctionManager.getFuctionManager().setValue(false,false,false,false,false,false);
				className = "_youleyuan._YOULEYUAN";
				break;
			case 164://电邮
				FuctionManager.getFuctionManager().setValue(false,false,false,false,false,false);
				className = "_dianyou._DIANYOU";
				break;
			case 333://YY
				className = "_yy._YY";
				break;
			case 336://金山手游
				className = "_jinshan._JinShan";
				break;
			case 1111://移动蜂巢
				FuctionManager.getFuctionManager().setValue(false, false, false, false, false, true);
				className = "_caike._CAIKE";
				break;
			case 1291://xunleikankan
				FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
				className = "_xunlei._XUNLEI";
				break;
			case 9999://快玩
				FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
				className = "_kuaiwan._KUAIWAN";
				break;
			case 66666://快发
				FuctionManager.getFuctionManager().setValue(false, false, false, false, false, false);
				className = "_kuaifa._KUAIFA";
				break;
		}
		// The concatenation always inserts the dot after the package, so each suffix above starts
		// with its own segment. For example, id 0 gives com.android.splus.sdk._test._Test.
		String name = "com.android.splus.sdk." + className;
		// The resolved name is logged under the tag "test" on every call, including the unmatched
		// case.
		SDKLog.d("test", "className:" + name);
		// Nothing here checks that the named class exists; the method only builds and returns the
		// string.
		return name;
	}

}
