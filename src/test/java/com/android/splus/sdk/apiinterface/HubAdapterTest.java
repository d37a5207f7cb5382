/*
 * Checks the hub adapter's setup on the shared fixture: which adapter a partner number loads and
 * its function flags, the failure for an unknown partner, what onCreate installs, init success and
 * refusal, and the exit confirmation. Tests that change shared static state put it back in finally
 * blocks.
 */
package com.android.splus.sdk.apiinterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.ViewGroup;

import com.android.splus.sdk._test._Test;
import com.android.splus.sdk.apiinterface.config.SplusLanguage;
import com.android.splus.sdk.apiinterface.data.FYDataLogCache;
import com.android.splus.sdk.apiinterface.log.SplusCrashHandler;
import com.android.splus.sdk.apiinterface.log.SplusLogToServer;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Properties;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import play.ExitTrap;

public class HubAdapterTest extends HubFixture {

	@Test
	public void partnerZeroLoadsTheTestAdapterWithItsFlags() {
		// The fixture's configuration loads _Test, which also sets the data-log app id to 1000009.
		IPayManager channel = PayManager.loadChannel(InitBean.initBean);
		assertTrue(channel instanceof _Test);
		assertEquals("1000009", FYDataLogCache.dataLogAppid);
		FuctionManager f = channel.getFuctionManager();
		assertTrue(f.isEnterUserCenter() && f.isSwitchAccount() && f.isExitGame());
		assertFalse(f.isEnterBBS() || f.isLogout() || f.isFloatButton());
	}

	@Test
	public void unknownPartnerFailsPlainlyAndKeepsTheFlags() {
		// Partner 3 has a class name; partner 7 has none, so the error message ends with only the
		// package prefix.
		assertEquals("com.android.splus.sdk._uc._UC", ClassConstants.getClassPackName(3));
		Properties properties = new Properties();
		// A copy of the shared properties is changed, leaving InitBean.initBean as it was.
		properties.putAll(InitBean.initBean.getProperties());
		properties.setProperty("partner", "7");
		try {
			PayManager.loadChannel(new InitBean(properties, ""));
			fail();
		} catch (IllegalStateException e) {
			assertEquals("no channel adapter for partner 7: com.android.splus.sdk.", e.getMessage());
		}
		// After the failure the global flags keep their own values, unlike _Test's: BBS and logout
		// on, switch account off.
		FuctionManager f = FuctionManager.getFuctionManager();
		assertTrue(f.isEnterUserCenter() && f.isEnterBBS() && f.isLogout() && f.isExitGame());
		assertFalse(f.isSwitchAccount() || f.isFloatButton());
	}

	@Test
	public void onCreateShowsTheLogoStartsBuglyAndTheCrashHandlerThenInitActivates() throws Exception {
		// The Bugly id and debug flag are set just for onCreate and removed in finally, so other
		// tests see the defaults.
		InitBean.initBean.getProperties().setProperty("buglyAppid", "bugly-42");
		SplusLogToServer.isDebug = true;
		try {
			sdk.onCreate(activity);
		} finally {
			InitBean.initBean.getProperties().remove("buglyAppid");
			SplusLogToServer.isDebug = false;
		}
		// The newest showing dialog holds a DialogLayout whose first child is wrap_content wide.
		ViewGroup content = (ViewGroup) player.showing().get(0).findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof DialogLayout);
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, ((ViewGroup) content.getChildAt(0)).getChildAt(0).getLayoutParams().width);
		assertEquals("bugly-42", CrashReport.getAppID());
		assertEquals(SplusCrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
		// After three seconds the dialog is gone.
		player.pass(3);
		assertTrue(player.showing().isEmpty());

		sdk.init(activity, 1001, "", initCallBack, false, 1);
		player.waitFor("init", player.saw("init"));
		// Activation answers with 6001 and sets the channel label to test.
		assertEquals("initSuccess 6001", got.get(0));
		assertEquals("test", InitBean.initBean.getSdkChanelInfo().getChannelLable());
	}

	@Test
	public void refusedActivationFailsInit() throws Exception {
		// A wrong key makes activation refuse: code 6002 and the init-fail toast.
		sdk.setInitBean(withKey("not-the-key"));
		sdk.init(activity, 1001, "", initCallBack, false, 1);
		player.waitFor("init", player.saw("init"));
		assertEquals("initFaile 6002", got.get(0));
		assertTrue(ShadowToast.showedToast(SplusLanguage.splusInitFail));
	}

	@Test
	public void exitAsksThenEndsTheProcess() throws Exception {
		sdk.onCreate(activity);
		player.pass(3);
		sdk.exitSDK();
		player.settle();
		// Cancel closes the confirm dialog; the second exitSDK is confirmed with "退出", and
		// ExitTrap.pressed must give 0.
		player.press("取消");
		assertTrue(player.showing().isEmpty());
		sdk.exitSDK();
		player.settle();
		assertEquals(0, ExitTrap.pressed(player, "退出"));
	}
}
