/*
 * Runs a scripted play session as a Robolectric test: it starts the StandInServer and the
 * activity, then reads the script and sends each step to WuShuangActivity's static Lua entry
 * points, the Player or the ActivityController. After every step it lets the main looper settle
 * and prints the new log lines, so the output follows the script in order.
 */
package play;

import android.content.Intent;
import android.content.res.Configuration;

import com.dornebex.ui.UiHelper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.cocos2dx.lua.WuShuangActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

/**
 * Starts the game: WuShuangActivity under Robolectric with the stand-in server and the engine
 * stand-ins, then plays the steps of the file named by -Dscript, one a line:
 * "lua NAME [JSON]" (a call from the Lua side), "type ID_NAME TEXT", "press TEXT", "wait SECONDS",
 * "pause", "resume", "stop", "restart", "newIntent", "rotate", "result CODE". It prints every Lua
 * global call, toast, dialog and SDK and game log line.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
	/**
	 * Count of ShadowLog entries already scanned, so each log line is printed once across calls.
	 */
	private int logsSeen = 0;

	private void printSdkLog() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (; logsSeen < logs.size(); logsSeen++) {
			ShadowLog.LogItem item = logs.get(logsSeen);
			// Only UiHelper's SDK tag and the game's "wushuang" tag are printed; other lines are
			// skipped but still counted.
			if (item.tag.equals(UiHelper.TAG) || item.tag.equals("wushuang")) {
				System.out.println("[" + item.tag + "] " + item.msg);
			}
		}
	}

	@Test
	public void play() throws Exception {
		// Prints a marker when the JVM shuts down, so the output shows the process ended even if
		// game code ends it mid-script.
		Runtime.getRuntime().addShutdownHook(new Thread() {
			@Override
			public void run() {
				System.out.println("[process ends]");
			}
		});
		StandInServer server = StandInServer.start();
		Player player = new Player();
		// setup() drives the activity through create, start and resume before the first step runs.
		ActivityController<WuShuangActivity> game = Robolectric.buildActivity(WuShuangActivity.class).setup();
		player.settle();
		printSdkLog();
		// The script path comes from the "script" system property and must be set.
		for (String line : Files.readAllLines(Paths.get(System.getProperty("script")), StandardCharsets.UTF_8)) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			System.out.println("> " + line);
			// Splits once into command and rest, then the rest once more: "type name_input Guan
			// Yu" gives command type, id name_input and text "Guan Yu".
			String[] step = line.split(" ", 2);
			String arg = step.length > 1 ? step[1] : "";
			String[] words = arg.split(" ", 2);
			switch (step[0]) {
			case "lua":
				// getChannelName takes no argument; any other name is looked up as a public static
				// method taking one String, so "lua Login {}" calls Login("{}") and a missing JSON
				// passes "".
				Object back = words[0].equals("getChannelName") ? WuShuangActivity.getChannelName()
						: WuShuangActivity.class.getMethod(words[0], String.class).invoke(null, words.length > 1 ? words[1] : "");
				System.out.println("[returns] \"" + back + "\"");
				break;
			case "type":
				player.type(words[0], words.length > 1 ? words[1] : "");
				break;
			case "press":
				player.press(arg);
				break;
			case "wait":
				player.waitFor(arg + " s", new Player.Condition() {
					// The end time is fixed when the condition is built: "wait 1.5" waits 1500 ms
					// from now while the looper keeps stepping.
					private final long end = System.currentTimeMillis() + (long) (Double.parseDouble(arg) * 1000);

					@Override
					public boolean met() {
						return System.currentTimeMillis() > end;
					}
				});
				break;
			case "pause":
				game.pause();
				break;
			case "resume":
				game.resume();
				break;
			case "stop":
				game.stop();
				break;
			case "restart":
				game.restart();
				break;
			case "newIntent":
				game.newIntent(new Intent(Intent.ACTION_VIEW));
				break;
			case "rotate":
				Configuration config = new Configuration(game.get().getResources().getConfiguration());
				// Landscape turns to portrait; any other orientation, including undefined, turns
				// to landscape.
				config.orientation = config.orientation == Configuration.ORIENTATION_LANDSCAPE
						? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
				game.configurationChange(config);
				break;
			case "result":
				// onActivityResult is protected, so it is called by reflection with the script's
				// request code, result -1 (RESULT_OK) and an empty intent.
				ReflectionHelpers.callInstanceMethod(game.get(), "onActivityResult",
						ReflectionHelpers.ClassParameter.from(int.class, Integer.parseInt(words[0])),
						ReflectionHelpers.ClassParameter.from(int.class, -1),
						ReflectionHelpers.ClassParameter.from(Intent.class, new Intent()));
				break;
			default:
				// An unknown command ends the whole run with an exception.
				throw new IllegalArgumentException("unknown step: " + line);
			}
			player.settle();
			printSdkLog();
		}
		server.stop();
	}
}
