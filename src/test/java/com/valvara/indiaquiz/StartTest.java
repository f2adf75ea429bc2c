/*
 * Checks the launch path and the stored progress. The splash copies the database and loads the
 * topics, then waits on its timer before opening the menu. A database already copied keeps its
 * progress, and progress is a whole percentage per topic. The letters in correct_ans decide which
 * option is the true answer.
 */
package com.valvara.indiaquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;

import com.valvara.indiaquiz.pojo.Answer;
import com.valvara.indiaquiz.pojo.DatabaseActivity;
import com.valvara.indiaquiz.pojo.DatabaseHelper;
import com.valvara.indiaquiz.pojo.Question;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StartTest extends AppHost {
	@Test
	public void launcherCopiesTheDatabaseAndOpensTheMenuAfterItsTimer() throws Exception {
		// topicNames is a static cache; clearing it shows that the launch below fills it again.
		DatabaseActivity.topicNames = null;
		long launched = System.currentTimeMillis();
		Activity splash = launch();
		assertTrue(splash instanceof GetSplashScreen);
		assertTrue(new File(Constants.DB_PATH + Constants.DB_NAME).exists());
		assertEquals(10, DatabaseActivity.topicNames.size());
		assertEquals(1, ((ViewGroup) splash.findViewById(android.R.id.content)).getChildCount());

		// Sleeps until 2.5 s after launch; nothing may have started by then, so the splash stays
		// at least that long without a key press.
		Thread.sleep(Math.max(0, launched + 2500 - System.currentTimeMillis()));
		assertNull(shadowOf(splash).peekNextStartedActivity());
		Intent menu = shadowOf(waitForStart(splash, 2000)).getNextStartedActivity();
		assertEquals(MainMenu.class.getName(), menu.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void anExistingDatabaseIsKept() throws Exception {
		mainMenu();
		answeredRight(DatabaseActivity.getQuestionIDs(app, "Space").get(0));
		// Launches again, so createDataBase finds the copied file and keeps it; 1 of Space's 3
		// questions right stays 33.
		mainMenu();
		assertEquals(33, progress().get("Space").intValue());
	}

	@Test
	public void progressIsAWholePercentagePerTopicAndResetClearsIt() throws Exception {
		mainMenu();
		List<String> all = new ArrayList<String>();
		for (String topic : DatabaseActivity.getTopicNames(app)) {
			all.addAll(DatabaseActivity.getQuestionIDs(app, topic));
			assertEquals(0, progress().get(topic).intValue());
		}
		// Same size and containsAll: the mock test covers exactly the topic questions, if no id
		// repeats.
		assertEquals(all.size(), DatabaseActivity.getMockTestQuestionIDs(app).size());
		assertTrue(DatabaseActivity.getMockTestQuestionIDs(app).containsAll(all));

		for (String id : DatabaseActivity.getQuestionIDs(app, "History").subList(0, 3)) {
			answeredRight(id);
		}
		answeredRight(DatabaseActivity.getQuestionIDs(app, "Music").get(0));
		HashMap<String, Integer> progress = progress();
		// History has 4 questions, so 3 right gives 75; 1 of Music's 3 gives 33.
		assertEquals(75, progress.get("History").intValue());
		assertEquals(33, progress.get("Music").intValue());
		assertEquals(0, progress.get("Sport").intValue());

		DatabaseActivity.resetProgress(app);
		assertEquals(0, progress().get("History").intValue());
	}

	@Test
	public void correctAnsLettersMarkTheTrueAnswers() throws Exception {
		mainMenu();
		// A new helper on the same path reads the file the splash copied.
		SQLiteDatabase db = new DatabaseHelper(app).getReadableDatabase();
		Cursor rows = db.rawQuery("SELECT id, correct_ans FROM india_quiz_db", null);
		while (rows.moveToNext()) {
			Question question = DatabaseActivity.getCurrentQuestion(app, rows.getString(0));
			List<Answer> answers = question.getAnswers();
			assertEquals(4, answers.size());
			for (int i = 0; i < answers.size(); i++) {
				// correct_ans holds a letter, and 'A' + i gives A to D for options 0 to 3; for
				// example "C" marks only option 2 as true.
				assertEquals(question.getText(), rows.getString(1).equals("" + (char) ('A' + i)),
						answers.get(i).isTrueanswer());
			}
		}
		rows.close();
		db.close();
	}
}
