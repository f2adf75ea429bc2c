/*
 * Checks the settings screen. The sound toggle starts off, a tap turns it on and plays a sound,
 * pause writes it to the SETTING preferences and resume reads it back. The reset button sets every
 * topic's progress back to 0.
 */
package com.valvara.indiaquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.ToggleButton;

import com.valvara.indiaquiz.pojo.DatabaseActivity;

import org.junit.Test;

public class SettingsTest extends AppHost {
	@Test
	public void soundToggleIsSavedAndRestoredAndResetClearsProgress() throws Exception {
		Activity menu = mainMenu();
		tap(menu, R.id.setting_button_id);
		Activity settings = next(menu);
		assertEquals("Settings", text(settings, R.id.topic_detail_title));
		ToggleButton sound = (ToggleButton) settings.findViewById(R.id.button_toggle);
		assertFalse(sound.isChecked());

		tap(sound);
		assertTrue(sound.isChecked());
		assertTrue(played(R.raw.sci_fi));
		screens.get(settings).pause();
		SharedPreferences prefs = app.getSharedPreferences("SETTING", 0);
		assertTrue(prefs.getBoolean("togglebttn", false));
		// Changed while the screen is paused, so the resume that follows must show the stored
		// value, not the toggle's old state.
		prefs.edit().putBoolean("togglebttn", false).commit();
		screens.get(settings).resume();
		assertFalse(sound.isChecked());

		answeredRight(DatabaseActivity.getQuestionIDs(app, "Geography").get(0));
		// One of Geography's 3 questions right gives 33.
		assertEquals(33, progress().get("Geography").intValue());
		tap(settings, R.id.button1);
		assertEquals(0, progress().get("Geography").intValue());

		tap(settings, R.id.topic_detail_title_left_btn);
		assertTrue(settings.isFinishing());
		assertTrue(next(settings) instanceof MainMenu);
	}
}
