/*
 * Drives the hub SDK the way a game would under Robolectric: get the channel adapter, create,
 * init, log in, recharge, report role statistics twice, then wait until the StandInServer has
 * stored the data log. Each asynchronous step records its callback through the Player and is
 * awaited with waitFor, which gives up after 20 seconds; button presses make the player's choices
 * in the SDK dialogs.
 */
package play;

import android.app.Activity;

import com.android.splus.sdk.apiinterface.IPayManager;
import com.android.splus.sdk.apiinterface.InitBean;
import com.android.splus.sdk.apiinterface.InitCallBack;
import com.android.splus.sdk.apiinterface.LoginCallBack;
import com.android.splus.sdk.apiinterface.PayManager;
import com.android.splus.sdk.apiinterface.RechargeBean;
import com.android.splus.sdk.apiinterface.RechargeCallBack;
import com.android.splus.sdk.apiinterface.UserAccount;
import com.android.splus.sdk.apiinterface.data.FYDataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * The hub SDK's example: does a game's part with the library against the stand-in server and
 * prints every callback. Run: mvn -q test -Dtest=HubExample
 */
@RunWith(RobolectricTestRunner.class)
public class HubExample {
	@Test
	public void run() throws Exception {
		final StandInServer server = StandInServer.start();
		final Player player = new Player();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		// PayManager chooses the adapter from the SDK's configuration; printing its class shows
		// which channel was loaded.
		IPayManager sdk = PayManager.getInstance().getIPayManager(activity);
		System.out.println("adapter: " + sdk.getClass().getName());
		sdk.onCreate(activity);
		// Three seconds pass so the dialog onCreate shows is gone before init.
		player.pass(3);

		sdk.init(activity, InitBean.initBean.getGameid(), InitBean.initBean.getAppKey(), new InitCallBack() {
			@Override
			public void initSuccess(int code, String msg) {
				player.got("initSuccess " + code);
			}

			@Override
			public void initFaile(int code, String msg) {
				player.got("initFaile " + code + " " + msg);
			}
		}, false, 1);
		// saw("init") matches initSuccess and initFaile alike, so the run goes on after either.
		player.waitFor("init", player.saw("init"));

		LoginCallBack login = new LoginCallBack() {
			@Override
			public void loginSuccess(UserAccount account) {
				player.got("loginSuccess uid=" + account.getUserUid() + " name=" + account.getUserName() + " channel="
						+ account.getChannelLable());
			}

			@Override
			public void loginFaile(int code, String msg) {
				player.got("loginFaile " + code + " " + msg);
			}
		};
		sdk.login(activity, login);
		// Presses "登录成功" in the dialog login shows; the wait then accepts loginSuccess or
		// loginFaile.
		player.press("登录成功");
		player.waitFor("login", player.saw("login"));

		RechargeBean bean = new RechargeBean();
		bean.setServerId(3);
		bean.setServerName("S3");
		bean.setRoleId("r-77");
		bean.setRoleName("Guan Yu");
		bean.setRoleLevel("12");
		bean.setMoney(6f);
		bean.setProductId("gem_60");
		bean.setProductName("60 gems");
		bean.setOutOrderid("game-order-1");
		sdk.rechargeByQuota(activity, bean, new RechargeCallBack() {
			@Override
			public void rechargeSuccess(UserAccount account) {
				player.got("rechargeSuccess uid=" + account.getUserUid());
			}

			@Override
			public void rechargeFaile(int code, String msg) {
				player.got("rechargeFaile " + code + " " + msg);
			}

			@Override
			public void rechargeOrderId(String orderJson) {
				player.got("rechargeOrderId " + orderJson);
			}
		});
		player.press("充值成功");
		// Only rechargeSuccess ends this wait; a rechargeFaile or an order-id callback alone would
		// time out after 20 seconds.
		player.waitFor("recharge", player.saw("rechargeSuccess"));

		// Role statistics through the adapter; the dialog it shows is closed with "确定" once things
		// settle.
		sdk.sendGameStatics(activity, "3", "S3", "r-77", "Guan Yu", "12", "1", "", "");
		player.settle();
		player.press("确定");

		new FYDataUtil().sendGameStatics(activity, "1", "acc-9", "3", "S3", "r-77", "Guan Yu", "12", "2", "east", "", "");
		// The FYDataUtil record shows a dialog first; the run waits for any showing dialog, then
		// presses ok.
		player.waitFor("data-log dialog", new Player.Condition() {
			@Override
			public boolean met() {
				return !player.showing().isEmpty();
			}
		});
		player.press("ok");
		// 21 seconds cover the delay before the data log is sent; the wait then polls until the
		// server holds at least one record.
		player.pass(21);
		player.waitFor("data log stored", new Player.Condition() {
			@Override
			public boolean met() {
				return !server.dataLogs.isEmpty();
			}
		});
		System.out.println("data server stored: " + server.dataLogs);
		server.stop();
	}
}
