package org.cocos2dx.lua;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity base. The Lua side calls the static methods below; each hands on to the
 * sdkInterface the subclass gave.
 */
public class AppActivity extends Cocos2dxActivity {
	public static Cocos2dxActivity context = null;
	/**
	 * Static, so the interface from the last constructed activity serves every call; it is null
	 * until one is constructed.
	 */
	private static sdkInterface sdk = null;

	public interface sdkInterface {
		String Login(String param);

		String Logout(String param);

		String MakePayment(String param);

		String SyncPlayer(String param);

		String Exit(String param);

		String getChannelName();
	}

	/**
	 * The subclass must pass a non-null interface; it replaces any earlier one.
	 */
	public AppActivity(sdkInterface sdkInterface) {
		super();
		sdk = sdkInterface;
	}

	/**
	 * Throws NullPointerException if no activity has been constructed yet.
	 */
	public static String Login(String param) {
		return sdk.Login(param);
	}

	public static String Logout(String param) {
		return sdk.Logout(param);
	}

	public static String MakePayment(String param) {
		return sdk.MakePayment(param);
	}

	public static String SyncPlayer(String param) {
		return sdk.SyncPlayer(param);
	}

	public static String Exit(String param) {
		return sdk.Exit(param);
	}

	public static String getChannelName() {
		return sdk.getChannelName();
	}
}
