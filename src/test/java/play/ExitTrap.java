package play;

import java.security.Permission;

/** Catches System.exit during one action, so a test can see the process would end. */
public class ExitTrap extends SecurityManager {
	public interface Action {
		void run() throws Exception;
	}

	/**
	 * Permits everything else, including restoring the previous manager in status.
	 */
	@Override
	public void checkPermission(Permission perm) {
	}

	@Override
	public void checkExit(int status) {
		throw new SecurityException("exit " + status);
	}

	/** Runs the action and returns the exit status it ended the process with. */
	@SuppressWarnings("removal")
	public static int status(Action action) throws Exception {
		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new ExitTrap());
		try {
			action.run();
		} catch (SecurityException e) {
			// The message is "exit " plus the status, as checkExit builds it; keep both in step.
			return Integer.parseInt(e.getMessage().substring("exit ".length()));
		} finally {
			System.setSecurityManager(old);
		}
		// Only reached when the action returns normally.
		throw new AssertionError("the process did not end");
	}

	public static int pressed(final Player player, final String text) throws Exception {
		return status(new Action() {
			@Override
			public void run() throws Exception {
				player.press(text);
			}
		});
	}
}
