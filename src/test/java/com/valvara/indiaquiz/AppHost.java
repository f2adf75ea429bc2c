/*
 * Base for the Robolectric tests. Before each test it points the database path at the app's folder
 * and records every media player created. launch and start drive each activity through setup and
 * keep its controller in screens. next follows the intent the previous screen queued, and the
 * static helpers tap views, read text, press back, pick options-menu items and answer dialogs. The
 * last two methods read and write progress through DatabaseActivity, the same as the app.
 */
package com.valvara.indiaquiz;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.valvara.indiaquiz.pojo.DatabaseActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the app in its host as a user does: from the launcher activity, through the screens that
 * each screen starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {
	Application app;
	/**
	 * Every player shadow created during the test, in order of creation; played scans it.
	 */
	final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
	/**
	 * Lets a test drive a screen's lifecycle later, for example pause and resume or destroy, by
	 * passing the activity it got.
	 */
	final Map<Activity, ActivityController<? extends Activity>> screens =
			new HashMap<Activity, ActivityController<? extends Activity>>();

	@Before
	public void startHost() {
		app = RuntimeEnvironment.getApplication();
		// The host's part: the app's database folder here, and media the players can open.
		Constants.DB_PATH = app.getDatabasePath(Constants.DB_NAME).getParent() + "/";
		// Robolectric's player rejects a source it has no media info for. This gives every source
		// an empty info, so the app's players can be prepared and started.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
	}

	Activity launch() throws Exception {
		// The launch intent names the activity that the manifest marks as launcher, so this starts
		// where a user would.
		return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	Activity start(Intent intent) throws Exception {
		// The intent must name its component explicitly; getComponent is null otherwise, and this
		// line then throws.
		Class<? extends Activity> screen =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup runs create, start, post-create, resume and makes the window visible, as a real
		// start does.
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
		screens.put(controller.get(), controller);
		return controller.get();
	}

	/** Opens the screen that the given one started last. */
	Activity next(Activity from) throws Exception {
		// getNextStartedActivity removes the intent it returns, so each started screen can be
		// followed only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen started", intent);
		return start(intent);
	}

	/** Launches the app and leaves the splash with a key press. */
	Activity mainMenu() throws Exception {
		Activity splash = launch();
		splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
		return next(waitForStart(splash, 2000));
	}

	/** Waits for the splash timer thread to start the next screen. */
	Activity waitForStart(Activity splash, long millis) throws InterruptedException {
		// Polls every 20 ms until something was started or time runs out. It returns the splash
		// either way, so a timeout shows up in next as "no screen started".
		long end = System.currentTimeMillis() + millis;
		while (shadowOf(splash).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		return splash;
	}

	Activity quiz(String topic) throws Exception {
		Activity menu = mainMenu();
		// Button ids come from the lower-cased topic, for example "History" gives
		// history_button_id.
		tap(menu, getId(topic.toLowerCase() + "_button_id"));
		Activity topicPage = next(menu);
		tap(topicPage, R.id.topic_detail_startButton);
		return next(topicPage);
	}

	static int getId(String name) throws Exception {
		// Reads the static field of that name by reflection; an unknown name throws
		// NoSuchFieldException.
		return R.id.class.getField(name).getInt(null);
	}

	/** A finger on the view: it is pressed while its click runs. */
	static void tap(View view) {
		// Views that read isPressed during the click see it set, as they would under a finger.
		view.setPressed(true);
		view.performClick();
		view.setPressed(false);
		// Runs the work the click posted to the main thread, so its effects are visible before the
		// next assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void tap(Activity screen, int id) {
		tap(screen.findViewById(id));
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static boolean pressBack(Activity screen) {
		return screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	static boolean menuItem(Activity screen, int id) {
		// Runs the options item with that id as if the user chose it; the result tells whether the
		// screen handled it.
		return screen.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, id, 0);
	}

	static AlertDialog dialog() {
		// The dialog shown most recently by any screen, or null when none was shown.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	static void answer(AlertDialog dialog, int which) {
		tap(dialog.getButton(which));
	}

	boolean played(int sound) {
		for (ShadowMediaPlayer player : players) {
			// Only players on that raw resource that are still started count; one paused or
			// stopped after playing does not.
			if (player.getSourceResId() == sound && player.getState() == ShadowMediaPlayer.State.STARTED) {
				return true;
			}
		}
		return false;
	}

	/** Stores a question as answered right, as the result screen does. */
	void answeredRight(String id) {
		DatabaseActivity.updateQuestionStatus(DatabaseActivity.getCurrentQuestion(app, id), app);
	}

	HashMap<String, Integer> progress() {
		HashMap<String, Integer> progress = new HashMap<String, Integer>();
		// getProgress fills the map with topic name to percentage.
		DatabaseActivity.getProgress(progress, app);
		return progress;
	}
}
