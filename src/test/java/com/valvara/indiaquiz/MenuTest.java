/*
 * Drives the main menu from a real launch. It checks that the topic and title buttons open their
 * screens and finish the menu, that options-menu items open screens but leave the menu running,
 * and that back asks before quitting.
 */
package com.valvara.indiaquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;

public class MenuTest extends AppHost {
	/**
	 * Each name must match both its button id, in lower case, and the TOPIC_NAME extra the topic
	 * page gets.
	 */
	static final String[] TOPICS = { "Bollywood", "Mythology", "Politics", "Sport", "Music", "History",
			"Space", "Cricket", "Geography", "People" };

	@Test
	public void eachTopicButtonOpensItsTopicAndClosesTheMenu() throws Exception {
		Activity menu = mainMenu();
		for (String topic : TOPICS) {
			// The menu is a new instance on each pass, so its title is checked each time.
			assertEquals("    India Quiz", text(menu, R.id.title));
			tap(menu, getId(topic.toLowerCase() + "_button_id"));
			// The menu finishes when a topic opens, so the loop returns through the new menu that
			// the topic page's title back button starts.
			assertTrue(menu.isFinishing());
			Activity topicPage = next(menu);
			assertEquals(topic, topicPage.getIntent().getStringExtra("TOPIC_NAME"));
			tap(topicPage, R.id.topic_detail_title_left_btn);
			menu = next(topicPage);
		}
	}

	@Test
	public void titleButtonsOpenSettingsAndAboutAndCloseTheMenu() throws Exception {
		Activity menu = mainMenu();
		tap(menu, R.id.setting_button_id);
		assertTrue(menu.isFinishing());
		Activity settings = next(menu);
		assertTrue(settings instanceof SettingController);

		tap(settings, R.id.topic_detail_title_left_btn);
		menu = next(settings);
		tap(menu, R.id.info_button_id);
		assertTrue(menu.isFinishing());
		Activity about = next(menu);
		assertEquals("About us ", text(about, R.id.topic_detail_title));
		WebView page = (WebView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("file:///android_asset/nabout/About.html", shadowOf(page).getLastLoadedUrl());
		// read returns the first byte, or -1 for an empty file, so this fails when the page asset
		// is missing or empty.
		assertTrue(app.getAssets().open("nabout/About.html").read() > 0);

		tap(about, R.id.topic_detail_title_left_btn);
		assertTrue(about.isFinishing());
		assertTrue(next(about) instanceof MainMenu);
	}

	@Test
	public void optionsMenuOpensScreensAndKeepsTheMenu() throws Exception {
		Activity menu = mainMenu();
		assertTrue(menuItem(menu, R.id.settings));
		// Each getNextStartedActivity removes its intent, so the next check sees the Info intent
		// and not this one again.
		assertEquals(SettingController.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		assertTrue(menuItem(menu, R.id.info));
		assertEquals(Info.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		assertFalse(menu.isFinishing());

		assertTrue(menuItem(menu, R.id.more_apps));
		Intent market = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market", market.getData().getScheme());

		// The return value is not checked; only the finishing is.
		menuItem(menu, R.id.exit);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void backAsksBeforeQuitting() throws Exception {
		Activity menu = mainMenu();
		assertTrue(pressBack(menu));
		AlertDialog dialog = dialog();
		assertEquals("Do you really want to quit this Application?", shadowOf(dialog).getMessage().toString());
		answer(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(menu.isFinishing());

		pressBack(menu);
		// A second back press shows a new dialog, so the latest one is fetched again.
		answer(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(menu.isFinishing());
	}
}
