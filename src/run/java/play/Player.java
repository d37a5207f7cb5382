package play;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Plays the device and the player under Robolectric: runs the main looper as time passes, launches
 * the activities the code starts, presses and types into what dialogs show, and prints every toast,
 * dialog and other started intent.
 */
public class Player {
	public interface Condition {
		boolean met() throws Exception;
	}

	/**
	 * A set, so report prints each dialog once however often it runs.
	 */
	private final Set<Dialog> dialogsSeen = new HashSet<Dialog>();
	private int toastsSeen = 0;
	public final List<String> got = new ArrayList<String>();
	public final List<String> toasts = new ArrayList<String>();
	public final List<Intent> intents = new ArrayList<Intent>();
	public final List<Activity> launched = new ArrayList<Activity>();

	/** Records and prints a callback the code gave. */
	public void got(String callback) {
		System.out.println("[callback] " + callback);
		got.add(callback);
	}

	/** Met once a callback starting with the prefix was recorded. */
	public Condition saw(final String prefix) {
		return new Condition() {
			@Override
			public boolean met() {
				for (String callback : got) {
					if (callback.startsWith(prefix)) {
						return true;
					}
				}
				return false;
			}
		};
	}

	/** Met once a showing dialog holds the text. */
	public Condition shows(final String text) {
		return new Condition() {
			@Override
			public boolean met() {
				return showingTexts().contains(text);
			}
		};
	}

	/** One short slice of time on the main looper. */
	public void step() throws Exception {
		// Advances looper time by 10 ms, then sleeps 10 ms of real time so that background
		// threads, such as HTTP, can post back.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		Thread.sleep(10);
		launchStarted();
		report();
	}

	/** Lets half a second pass, so that what was started settles. */
	public void settle() throws Exception {
		// 50 steps of 10 ms give 0.5 s of looper time and at least 0.5 s of real time.
		for (int i = 0; i < 50; i++) {
			step();
		}
	}

	/** Lets the given seconds pass on the main looper. */
	public void pass(int seconds) throws Exception {
		// Uses seconds*10 slices of 100 ms; e.g. pass(21) advances 21 s of looper time but sleeps
		// only about 0.4 s, then settle adds 0.5 s more.
		for (int i = 0; i < seconds * 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(2);
		}
		settle();
	}

	public void waitFor(String what, Condition condition) throws Exception {
		// The 20 s limit is wall-clock time, not looper time.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.met()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what + "; showing: " + showingTexts());
			}
			step();
		}
		report();
	}

	/** Presses the view whose text is the given word in the newest showing dialog that has it. */
	public void press(String text) throws Exception {
		View view = find(text, null);
		if (view == null) {
			throw new AssertionError("nothing to press named " + text + "; showing: " + showingTexts());
		}
		System.out.println("[press] " + text);
		view.performClick();
		settle();
	}

	/** Types into the view of the given id name in the newest showing dialog that has it. */
	public void type(String idName, String text) throws Exception {
		TextView view = (TextView) find(null, idName);
		if (view == null) {
			throw new AssertionError("no view " + idName + "; showing: " + showingTexts());
		}
		System.out.println("[type] " + idName + " = " + text);
		// No settle follows here; the caller's next settle runs any work triggered by the text.
		view.setText(text);
	}

	public List<Dialog> showing() {
		List<Dialog> list = new ArrayList<Dialog>();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing()) {
				// Inserting at the front reverses getShownDialogs, so the newest dialog is
				// searched first.
				list.add(0, dialog);
			}
		}
		return list;
	}

	public List<String> showingTexts() {
		List<String> texts = new ArrayList<String>();
		for (Dialog dialog : showing()) {
			collect(dialog.getWindow().getDecorView(), texts);
		}
		return texts;
	}

	private View find(String text, String idName) {
		for (Dialog dialog : showing()) {
			View root = dialog.getWindow().getDecorView();
			// getIdentifier gives 0 for an unknown name, and findViewById(0) then finds nothing.
			View view = idName != null
					? root.findViewById(root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName()))
					: findText(root, text);
			if (view != null) {
				return view;
			}
		}
		return null;
	}

	private static View findText(View view, String text) {
		// Hidden or gone subtrees are skipped, so an invisible view is never pressed or listed.
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		// Needs an exact match of the whole text.
		if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = findText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are left out of the list.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(String.valueOf(((TextView) view).getText()));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	/** Launches this app's activities that the code started; keeps and prints other intents. */
	@SuppressWarnings("unchecked")
	private void launchStarted() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
			intents.add(intent);
			// Explicit intents are launched as activities; implicit ones are only printed and
			// kept.
			if (intent.getComponent() != null) {
				System.out.println("[activity] " + intent.getComponent().getClassName());
				// The class must be on the test classpath, or forName throws and the step fails.
				Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
				launched.add(Robolectric.buildActivity(type, intent).setup().get());
			} else {
				System.out.println("[intent] " + intent);
			}
		}
	}

	private void report() {
		List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		for (; toastsSeen < shown.size(); toastsSeen++) {
			// Toast text is read by reflection from the shadow's field "text".
			String text = ReflectionHelpers.getField(shadowOf(shown.get(toastsSeen)), "text");
			toasts.add(text);
			System.out.println("[toast] " + text);
		}
		for (Dialog dialog : showing()) {
			if (dialogsSeen.add(dialog)) {
				List<String> texts = new ArrayList<String>();
				collect(dialog.getWindow().getDecorView(), texts);
				System.out.println("[dialog] " + texts);
			}
		}
	}
}
