package com.android.splus.sdk.apiinterface;

import java.security.Permission;

import play.Player;

/** Catches System.exit during one press, so a test can see the process would end. */
public class ExitTrap extends SecurityManager {
	@Override
	public void checkPermission(Permission perm) {
	}

	@Override
	public void checkExit(int status) {
		throw new SecurityException("exit " + status);
	}

	/** Presses the word and returns the exit status it ended the process with. */
	@SuppressWarnings("removal")
	public static int pressed(Player player, String text) throws Exception {
		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new ExitTrap());
		try {
			player.press(text);
		} catch (SecurityException e) {
			return Integer.parseInt(e.getMessage().substring("exit ".length()));
		} finally {
			System.setSecurityManager(old);
		}
		throw new AssertionError("pressing " + text + " did not end the process");
	}
}
