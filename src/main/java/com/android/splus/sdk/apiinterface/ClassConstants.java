/*
 * Maps an integer partner id to a class name string under the com.android.splus.sdk package. As a
 * side effect, it loads that id's feature switches into the shared FuctionManager singleton. One
 * static method runs a single switch: each listed id picks a "package._Class" suffix and usually
 * passes six positional booleans to setValue. The suffix is then logged and appended to a fixed
 * prefix. The flags live in the singleton, not in the return value, so any code that reads
 * FuctionManager depends on this method having first run with the intended id, and a later call
 * with another id overwrites them.
 */
package com.android.splus.sdk.apiinterface;

/**
 * Has no fields and is never instantiated here; its only shared state is what the static lookup
 * writes into FuctionManager.
 */
public class ClassConstants {
	/**
	 * 设置各个渠道功能信息
	 * @param partnerId
	 * @return
	 */
    public static String getClassPackName(int partnerId) {
    	// Starts empty so an unlisted id leaves it untouched in the default branch. The method
    	// then returns the bare prefix "com.android.splus.sdk." ending in a dot with nothing after
    	// it, and no flags are changed.
    	String classPackName = "";
        // Ids are sparse, running from 0 to 66666 with many gaps (for example 1, 7 and 11 to 14);
        // any id not listed, negatives included, reaches default. Every case ends in break, so
        // none falls into the next. Each case that sets flags calls setValue exactly once with six
        // booleans whose meaning comes only from their position, so swapping two arguments changes
        // behaviour with no compile error.
        switch (partnerId) {
            // Case labels must be distinct constants or the switch will not compile, so each id
            // maps to at most one suffix, although several ids below share the same suffix.
            case 0:
                // Worked example: id 0 gives the suffix "_test._Test", so the method returns
                // "com.android.splus.sdk._test._Test", one package segment and one class segment
                // joined by a dot.
                classPackName = "_test._Test";
                // For id 0 the flags are true, false, true, false, false, true: positions one,
                // three and six on, the other three off.
                FuctionManager.getFuctionManager().setValue(true, false, true, false, false,true);
                break;
            case 2:
                classPackName = "_91._91";
                // Id 2 is one of the few cases that switches on all six flags.
                FuctionManager.getFuctionManager().setValue(true, true, true, true, true,true);
                break;
            case 3:
                classPackName = "_uc._UC";
                // Id 3 leaves only the third and fifth flags off.
                FuctionManager.getFuctionManager().setValue(true, true, false, true, false,true);
                break;
            case 4:
                classPackName = "_360._360";
                // Id 4 leaves the first flag off but sets the second, third and sixth; it is also
                // the only case that changes a setting beyond the six setValue flags.
                FuctionManager.getFuctionManager().setValue(false, true, true, false, false,true);
                // No other case in this method calls setShareSdk, so once id 4 has switched this
                // on, a later call with a different id never switches it back off here.
                FuctionManager.getFuctionManager().setShareSdk(true);
                break;
            case 5:
                // Id 5 only chooses the name and never calls setValue, so FuctionManager keeps
                // whatever flags it already held, either its initial values or those left by an
                // earlier call with another id. Ids 9, 39, 333 and 336 behave the same way.
                classPackName = "_dl._DL";
                break;
            case 6:
                classPackName = "_xiaomi._XIAOMI";
                // Id 6 passes all six flags as false. Unlike ids 5 or 9, it clears any flags left
                // by a previous call instead of inheriting them.
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                break;
            case 8:
                classPackName = "_gfan._GFAN";
                FuctionManager.getFuctionManager().setValue(false, false, false, true, false,false);
                break;
            case 9:
                // Like id 5, id 9 returns a name without touching FuctionManager, so the flags in
                // force depend on earlier calls.
                classPackName = "_oppo._OPPO";
                break;
            case 10:
            	classPackName = "_wdj._WDJ";
    			// Id 10 sets only the third flag.
    			FuctionManager.getFuctionManager().setValue(false, false, true, false, false,false);
            	break;
            case 15:
                classPackName = "_huawei._HUAWEI";
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                break;
            case 16:
            	// Here setValue runs before the name is assigned; the two statements do not depend
            	// on each other, so their order within a case has no effect. Ids 191 and 222
            	// return this same suffix with the same flags, only the third one on.
            	FuctionManager.getFuctionManager().setValue(false, false, true, false, false,false);
            	classPackName = "_tencent._Tencent";
            	break;
            case 17:
                classPackName = "_lenovo._LENOVO";
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,true);
                break;
            case 21:
                classPackName = "_kk._KK";
                // Id 21 switches on just the fifth and sixth flags.
                FuctionManager.getFuctionManager().setValue(false, false, false, false, true,true);
                break;
            case 22:
            	FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
            	classPackName = "_mz._MZ";
            	break;
            case 23:
                classPackName = "_vivo._VIVO";
                FuctionManager.getFuctionManager().setValue(false, false, true, false, false,false);
                break;
            case 24:
                classPackName = "_bd._BD";
                FuctionManager.getFuctionManager().setValue(false, false, false, true, false,false);
                break;
            case 25:
            	classPackName = "_yiwan._YIWAN";
            	FuctionManager.getFuctionManager().setValue(true, false, true, false, false,true);
            	break;
            case 26:
                classPackName = "_ouwan._OUWAN";
                // Id 26 sets the first, third and fourth flags and leaves the sixth off, where the
                // otherwise similar id 96 also sets the sixth.
                FuctionManager.getFuctionManager().setValue(true, false, true, true, false,false);
                break;
            case 27:
            	classPackName = "_mzw._MZWan";
            	FuctionManager.getFuctionManager().setValue(false, false, false, true, false,false);
            	break;
            case 28:
            	FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
            	classPackName = "_maopao._MAOPAO";
            	break;
            case 30:
                classPackName = "_az._AZ";
                FuctionManager.getFuctionManager().setValue(true, false, false, true, false,true);
                break;
            case 31:
                classPackName = "_kp._KP";
                FuctionManager.getFuctionManager().setValue(false, false, true, false, false,false);
                break;
            case 32:
                classPackName = "_jingli._JingLi";
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                break;
            case 33:
            	classPackName = "_egame._EGame";
            	FuctionManager.getFuctionManager().setValue(false, false, false, false, false,true);
            	break;
            case 34:
                classPackName = "_bykr._BYKR";
                FuctionManager.getFuctionManager().setValue(false, false, false, true, false,false);
                break;
            case 35:
                FuctionManager.getFuctionManager().setValue(false, false, true, false, false,true);
                classPackName = "_aiqiyi._Aiqiyi";
                break;
            case 36:
                classPackName = "_pptv._PPTV";
                FuctionManager.getFuctionManager().setValue(false, false, false, true, false,true);
                break;
            case 37:
                FuctionManager.getFuctionManager().setValue(true, false, false, true, false,true);
                classPackName = "_37wan._37Wan";
                break;
            case 39:
                // Id 39 sets only the name, with no setValue call, so the previous flags stay in
                // force.
                classPackName = "_3g._3GGame";
                break;
            case 40:
                // Ids 40 and 129 share the "_mmy" package segment but return different class
                // segments ("_MMYGame" and "_MMY"), while passing the same flags: true, false,
                // false, true, false, false.
                classPackName = "_mmy._MMYGame";
                FuctionManager.getFuctionManager().setValue(true, false, false, true, false,false);
                break;
            case 41:
            	classPackName = "_feiliu._FeiLiu";
            	FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
            	break;
            case 42:
                FuctionManager.getFuctionManager().setValue(false, false, true, false, false,false);
                classPackName = "_jolo._JOLO";
                break;
            case 43:
                classPackName = "_mshop._MShop";
                FuctionManager.getFuctionManager().setValue(false, false, false, true, false,false);
                break;
            case 44:
                FuctionManager.getFuctionManager().setValue(false, false, true, false, false,true);
                classPackName = "_g4399._G4399";
                break;
            case 45:
                // Id 45 sets the third, fifth and sixth flags.
                FuctionManager.getFuctionManager().setValue(false, false, true, false, true,true);
                classPackName = "_sougou._Sougou";
                break;
            case 46:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                classPackName = "_bf._BF";
                break;
            case 47:
                FuctionManager.getFuctionManager().setValue(false, false, true, true, false,false);
                classPackName = "_unipay._UniPay";
                break;
            case 48:
                FuctionManager.getFuctionManager().setValue(false, false, true, false, false,false);
                classPackName = "_mm._MM";
                break;
            case 50:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                // Ids 50 and 98 both return "com.android.splus.sdk._r2._R2" and both clear all six
                // flags, so the two ids give the same observable result.
                classPackName = "_r2._R2";
                break;
            case 51:
                FuctionManager.getFuctionManager().setValue(false, false, true, false, false,false);
                classPackName = "_xy._XY";
                break;
            case 53:
                FuctionManager.getFuctionManager().setValue(false, false, false, true, false,true);
                classPackName = "_sina._Sina";
                break;
            case 54:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,true);
                classPackName = "_you49._You49";
                break;
            case 55:
                // Id 55 switches on the first five flags and leaves only the sixth off, the
                // reverse of several later ids that set nothing but the sixth.
                FuctionManager.getFuctionManager().setValue(true, true, true, true, true,false);
                classPackName = "_tbt._TBT";
                break;
            case 56:
                // Id 56 sets flags four, five and six.
                FuctionManager.getFuctionManager().setValue(false, false, false, true, true,true);
                classPackName = "_yk._YK";
                break;
            case 58:
            	FuctionManager.getFuctionManager().setValue(false, false, true, false, false,false);
            	// The suffix "_tw._TW" is returned for four ids, 58, 93, 151 and 182, each passing
            	// the same flags with only the third on; editing one of these cases and not the
            	// others would make ids that now behave alike diverge.
            	classPackName = "_tw._TW";
            	break;
            case 59:
                FuctionManager.getFuctionManager().setValue(true, false, false, false, false,false);
                classPackName = "_yaya._YAYA";
                break;
            case 60:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, true,true);
                classPackName = "_lewan._LeWan";
                break;
            case 61:
                FuctionManager.getFuctionManager().setValue(false, false, false, true, false,true);
                classPackName = "_suning._SuNing";
                break;
            case 62:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                classPackName = "_atm._ATM";
                break;
            case 63:
                FuctionManager.getFuctionManager().setValue(true, false, false, false, false,false);
                classPackName = "_yyh._YYH";
                break;
            case 65:
                FuctionManager.getFuctionManager().setValue(false, false, false, true, true,false);
                classPackName = "_shoumeng._ShouMeng";
                break;
            case 67:
                // Ids 67 and 71 return the same "_kw._KW" name with different flags: 67 switches
                // on the first and fifth, while 71 clears all six. The returned string alone
                // therefore does not show which flags were applied; the id decides.
                FuctionManager.getFuctionManager().setValue(true, false, false, false, true,false);
                classPackName = "_kw._KW";
                break;
            case 68:
                FuctionManager.getFuctionManager().setValue(false, false, true, false, true,false);
                classPackName = "_ld._Ld";
                break;
            case 70:
                FuctionManager.getFuctionManager().setValue(false, false, true, true, false,false);
                classPackName = "_yl._YL";
                break;
            case 71:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                // Same name as id 67, but every flag is false here.
                classPackName = "_kw._KW";
                break;
            case 75:
                FuctionManager.getFuctionManager().setValue(false, false, true, true, false,false);
                classPackName = "_shuyou._SHUYOU";
                break;
            case 76:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, true,true);
                classPackName = "_nmb._NMB";
                break;
            case 79:
                FuctionManager.getFuctionManager().setValue(false, false, true, false, false,false);
                classPackName = "_zy._ZY";
                break;
            case 80:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,true);
                classPackName = "_ls._LS";
                break;
            case 81:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, true,true);
                classPackName = "_cb._CB";
                break;
            case 83:
                FuctionManager.getFuctionManager().setValue(false, false, true, false, false,true);
                classPackName = "_efunfun._Efunfun";
                break;
            case 85:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                classPackName = "_yw._YW";
                break;
            case 87:
                FuctionManager.getFuctionManager().setValue(false, false, false, true, false,true);
                classPackName = "_yyGame._YYGame";
                break;
            case 88:
                FuctionManager.getFuctionManager().setValue(false, false, false, true, false,false);
                classPackName = "_yyPC._YYPC";
                break;
            case 89:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                classPackName = "_ddWan._DDWan";
                break;
            case 90:
                FuctionManager.getFuctionManager().setValue(false, false, false, true, false,false);
                classPackName = "_hiBOX._HiBOX";
                break;
            case 91:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                classPackName = "_wYW._WYW";
                break;
            case 93:
                FuctionManager.getFuctionManager().setValue(false, false, true, false, false,false);
                // Third of the four ids mapped to "_tw._TW", again with only the third flag on.
                classPackName = "_tw._TW";
                break;
            case 96:
                FuctionManager.getFuctionManager().setValue(true, false, true, true, false,true);
                classPackName = "_ldmb._LdMB";
                break;
            case 97:
                // Id 97 sets flags three to six and leaves the first two off.
                FuctionManager.getFuctionManager().setValue(false, false, true, true, true,true);
                classPackName = "_jsy._JSY";
                break;
            case 98:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                // Repeats id 50: same suffix and the same all-false flags.
                classPackName = "_r2._R2";
                break;
            case 102:
                FuctionManager.getFuctionManager().setValue(false, false, true, false, false,true);
                classPackName = "_lhh._LHH";
                break;
            case 103:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                classPackName = "_guopan._XX";
                break;
            case 104:
                FuctionManager.getFuctionManager().setValue(true, false, false, true, false,true);
                classPackName = "_itools._ITOOLS";
                break;
            case 105:
                classPackName = "_splussdk._SplusSdk";
                // Id 105 switches on flags one, three, four and six.
                FuctionManager.getFuctionManager().setValue(true, false, true, true, false,true);
                break;
            case 106:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,true);
                classPackName = "_anfeng._ANFENG";
                break;
            case 111:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                classPackName = "_caohua._CAOHUA";
                break;
            case 112:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                classPackName = "_cc._CC";
                break;
            case 113:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                classPackName = "_lvanclub._LvanClub";
                break;
            case 114:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,true);
                classPackName = "_xyouxiqun._XYOUXIQUN";
                break;
            case 115:
                FuctionManager.getFuctionManager().setValue(true, false, false, false, true,false);
                classPackName = "_pj._PJ";
                break;
            case 116:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                classPackName = "_kaopu._KAOPU";
                break;
            case 117:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                classPackName = "_mgwan._MGWAN";
                break;
            case 118:
                FuctionManager.getFuctionManager().setValue(false, false, false, true, false,false);
                classPackName = "_kdbus._KDBUS";
                break;
            case 119:
                FuctionManager.getFuctionManager().setValue(true, false, false, false, false,true);
                classPackName = "_kugo._KUGO";
                break;
            case 120:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,true);
                classPackName = "_lffan._LFFAN";
                break;
            case 121:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                classPackName = "_lw._LW";
                break;
            case 122:
                FuctionManager.getFuctionManager().setValue(false, false, false, true, false,false);
                classPackName = "_yumi._YUMI";
                break;
            case 123:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                classPackName = "_huli._HULI";
                break;
            case 125:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                classPackName = "_jugame._JUGAME";
                break;
            case 126:
                FuctionManager.getFuctionManager().setValue(false, false, true, true, false,false);
                classPackName = "_ff._FF";
                break;
            case 127:
                FuctionManager.getFuctionManager().setValue(true, false, false, true, false,true);
                classPackName = "_ql._QL";
                break;
            case 128:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                classPackName = "_qk._QK";
                break;
            case 129:
                FuctionManager.getFuctionManager().setValue(true, false, false, true, false,false);
                classPackName = "_mmy._MMY";
                break;
            case 130:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                classPackName = "_aimei._AIMEI";
                break;
            case 131:
                FuctionManager.getFuctionManager().setValue(true, false, false, true, false,false);
                classPackName = "_forgame._ForGame";
                break;
            case 132:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                classPackName = "_japan._Japan";
                break;
            case 134:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                classPackName = "_s7273._S7273";
                break;
            case 135:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                classPackName = "_asyx._ASYX";
                break;
            case 137:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                classPackName = "_youyoucun._YOUYOUCUN";
                break;
            case 138:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,true);
                classPackName = "_lb._LB";
                break;
            case 139:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,true);
                classPackName = "_moping._MOPING";
                break;
            case 140:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                classPackName = "_eagame._EAGame";
                break;
            case 146:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                classPackName = "_qy._QY";
                break;
            case 147:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                classPackName = "_jm._JM";
                break;
            case 148:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                classPackName = "_nd._ND";
                break;
            case 149:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                classPackName = "_yaowan._YAOWAN";
                break;
            case 150:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,true);
                classPackName = "_qitianledi._QITIANLEDI";
                break;
            case 151:
                FuctionManager.getFuctionManager().setValue(false, false, true, false, false,false);
                // Another "_tw._TW" mapping, identical in name and flags to ids 58, 93 and 182.
                classPackName = "_tw._TW";
                break;
            case 154:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                classPackName = "_baoruan._BAORUAN";
                break;
            case 156:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                classPackName = "_douwan._DOUWAN";
                break;
            case 157:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                classPackName = "_benshouji._BENSHOUJI";
                break;
            case 158:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,true);
                classPackName = "_languang._LANGUANG";
                break;
            case 162:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                classPackName = "_shenqi._SHENQI";
                break;
            case 163:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                classPackName = "_youleyuan._YOULEYUAN";
                break;
            case 164:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                classPackName = "_dianyou._DIANYOU";
                break;
            case 167:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                classPackName = "_youxitanzi._YOUXITANZI";
                break;
            case 168:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                classPackName = "_renxinyou._RENXINYOU";
                break;
            case 169:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                classPackName = "_pengyouwan._PENGYOUWAN";
                break;
            case 170:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                classPackName = "_jinritoutiao._JINRITOUTIAO";
                break;
            case 171:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                classPackName = "_neihanduanzi._NEIHANDUANZI";
                break;
            case 172:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                classPackName = "_yeshen._YESHEN";
                break;
            case 178:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                classPackName = "_tiantianyouxi._TIANTIANYOUXI";
                break;
            case 179:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                classPackName = "_haima._HAIMA";
                break;
            case 180:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                classPackName = "_atet._ATET";
                break;
            case 181:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,true);
                classPackName = "_yinhu._YINHU";
                break;
            case 182:
                FuctionManager.getFuctionManager().setValue(false, false, true, false, false,false);
                // Last of the "_tw._TW" ids, with only the third flag on.
                classPackName = "_tw._TW";
                break;
            case 183:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                classPackName = "_liulian._LIULIAN";
                break;
            case 185:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                classPackName = "_qianbao._QIANBAO";
                break;
            case 187:
                FuctionManager.getFuctionManager().setValue(true, false, false, false, false,false);
                classPackName = "_fenghuang._FENGHUANG";
                break;
            case 188:
                FuctionManager.getFuctionManager().setValue(false, false, false, true, false,false);
                classPackName = "_pubagame._Pubagame";
                break;
            case 189:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                classPackName = "_papa._PAPA";
                break;
            case 191:
                FuctionManager.getFuctionManager().setValue(false, false, true, false, false,false);
                // Repeats the suffix and flags of id 16; id 222 below does the same.
                classPackName = "_tencent._Tencent";
                break;
            case 192:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                classPackName = "_moge._MoGe";
                break;
            case 193:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                classPackName = "_damai._DAMAI";
                break;
            case 194:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                classPackName = "_meitu._MEITU";
                break;
            case 195:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,true);
                classPackName = "_quanminzhushou._QUANMINZHUSHOU";
                break;
            case 196:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,true);
                classPackName = "_anqu._ANQU";
                break;
            case 222:
                FuctionManager.getFuctionManager().setValue(false, false, true, false, false,false);
                // Third id with the same suffix and flags as 16 and 191, so the three are
                // interchangeable as far as this method goes.
                classPackName = "_tencent._Tencent";
                break;
            case 333:
                // Ids 333 and 336 set only the name; like 5, 9 and 39 they leave FuctionManager's
                // flags as they were.
                classPackName = "_yy._YY";
                break;
            case 336:
                // No setValue here either, so the flags are inherited from earlier calls.
                classPackName = "_jinshan._JinShan";
                break;
            case 1111:
                // Large ids are matched the same way as small ones, since the case labels need no
                // particular order; 1111 sets only the sixth flag.
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,true);
                classPackName = "_caike._CAIKE";
                break;
            case 1291:
                // Id 1291 clears all six flags.
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                classPackName = "_xunlei._XUNLEI";
                break;
            case 9999:
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                classPackName = "_kuaiwan._KUAIWAN";
                break;
            case 66666:
                // 66666 is the highest id handled and fits easily in an int, so it needs no
                // special treatment; it clears all six flags.
                FuctionManager.getFuctionManager().setValue(false, false, false, false, false,false);
                classPackName = "_kuaifa._KUAIFA";
                break;
            // An unlisted id arrives here with classPackName still empty and makes no
            // FuctionManager call, so any flags from an earlier call remain. The returned string
            // ends in a dot with no class segment.
            default:
                break;
    }
    // Logs the full name under the tag "test" for every id, unlisted ones included, so an
    // unmatched id appears in the log as a name ending in a dot.
    SDKLog.d("test", "className:com.android.splus.sdk." + classPackName);
    // Builds the same expression as the log line, so the logged and returned values always match.
    // The result is never null, because classPackName starts as "" and every case assigns a string
    // literal.
    return "com.android.splus.sdk." + classPackName;
    }
}
