/*
 * Plays quizzes through QuestionController, reading its fields questionObject, optionCellLayout
 * and incrementer, and the shared Constants.updatedQuestions list. Answer buttons have view ids 0
 * to 3, the same as their option index. A tap on an answer records the question in
 * updatedQuestions and moves on, skip records it with nothing selected, and back removes it again.
 * The last question opens ResultController, whose page shows the score and stores it in progress.
 */
package com.valvara.indiaquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvara.indiaquiz.pojo.Answer;
import com.valvara.indiaquiz.pojo.DatabaseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class QuizTest extends AppHost {
	@Test
	public void topicPageShowsTheTopicAndStartsAllItsQuestionsShuffled() throws Exception {
		Activity menu = mainMenu();
		tap(menu, R.id.history_button_id);
		Activity topicPage = next(menu);
		assertEquals("History", text(topicPage, R.id.topic_detail_title));
		assertEquals("Do You Know ?", text(topicPage, R.id.topic_title));
		assertEquals(DatabaseActivity.getTopicDescription(app, "History"), text(topicPage, R.id.topic_Description));
		// Shows the description really comes from the topic's data, not just from the same empty
		// value on both sides.
		assertTrue(text(topicPage, R.id.topic_Description).contains("1947"));

		tap(topicPage, R.id.topic_detail_startButton);
		assertTrue(topicPage.isFinishing());
		Intent quiz = shadowOf(topicPage).getNextStartedActivity();
		assertEquals(QuestionController.class.getName(), quiz.getComponent().getClassName());
		assertEquals("History", quiz.getStringExtra("TOPIC_NAME"));
		// History has 4 questions. The ids are compared as sets because the quiz gets them
		// shuffled, so only membership is checked.
		assertEquals(4, quiz.getIntExtra("SELECTED QUESTIONS NO", 0));
		assertEquals(new HashSet<String>(DatabaseActivity.getQuestionIDs(app, "History")),
				new HashSet<String>(quiz.getStringArrayListExtra("QUESTIONID")));

		backKeyAndTitleBackOpenTheMenu(topicPage, R.id.topic_detail_title_left_btn);
	}

	@Test
	public void answerSkipAndBackMoveThroughTheQuestionsToTheResult() throws Exception {
		QuestionController quiz = (QuestionController) quiz("History");
		assertEquals("Q. 1 " + quiz.questionObject.getText(), question(quiz));

		tap(quiz, R.id.back_button_id);
		assertEquals("You have reached the first question of the test !", shadowOf(dialog()).getMessage().toString());

		String first = quiz.getQuestionID();
		// Picks option 1 of Q. 1; the question then goes into updatedQuestions with that answer
		// selected.
		tap(quiz.findViewById(1));
		assertTrue(question(quiz).startsWith("Q. 2 "));
		assertTrue(Constants.updatedQuestions.get(0).getAnswers().get(1).isSelected());

		tap(quiz, R.id.back_button_id);
		assertEquals(first, quiz.getQuestionID());
		assertTrue(question(quiz).startsWith("Q. 1 "));
		// Going back removes the question from the list and clears the answer it had.
		assertEquals(0, Constants.updatedQuestions.size());
		assertFalse(quiz.questionObject.getAnswers().get(1).isSelected());

		tap(quiz, R.id.skip_button_id);
		assertTrue(question(quiz).startsWith("Q. 2 "));
		for (Answer answer : Constants.updatedQuestions.get(0).getAnswers()) {
			assertFalse(answer.isSelected());
		}
		// From Q. 2 two skips reach Q. 4, the last History question, so no result screen starts
		// until Q. 4 is answered.
		tap(quiz, R.id.skip_button_id);
		tap(quiz, R.id.skip_button_id);
		assertNull(shadowOf(quiz).peekNextStartedActivity());
		tap(quiz.findViewById(0));
		assertTrue(quiz.isFinishing());
		assertTrue(next(quiz) instanceof ResultController);
	}

	@Test
	public void answersShowTheirTextOrPictureAndAQuestionItsPicture() throws Exception {
		QuestionController quiz = (QuestionController) quiz("History");
		for (int q = 0; q < 4; q++) {
			if (quiz.questionObject.getGraphic() != null) {
				// A question's picture is the second child of the option layout.
				assertNotNull(((ImageView) quiz.optionCellLayout.getChildAt(1)).getDrawable());
			}
			for (int i = 0; i < 4; i++) {
				Answer answer = quiz.questionObject.getAnswers().get(i);
				SmoothButton button = (SmoothButton) quiz.findViewById(i);
				if (answer.getGraphics() == null) {
					assertEquals(answer.getText(), button.getText().toString());
				} else {
					// A picture answer carries its image as the bottom compound drawable, which is
					// index 3 in left, top, right, bottom order.
					assertNotNull(button.getCompoundDrawables()[3]);
				}
			}
			// The fourth skip opens the result screen; the loop ends there.
			tap(quiz, R.id.skip_button_id);
		}
	}

	@Test
	public void anAnswerPickedWithoutATouchCountsToo() throws Exception {
		QuestionController quiz = (QuestionController) quiz("Geography");
		// An accessibility click never sets the pressed state, so choosing an answer must not
		// depend on a touch.
		quiz.findViewById(0).performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, null);
		assertTrue(Constants.updatedQuestions.get(0).getAnswers().get(0).isSelected());
		assertTrue(question(quiz).startsWith("Q. 2 "));
	}

	@Test
	public void aSecondTapOnTheSameAnswerTakesItBack() throws Exception {
		QuestionController quiz = (QuestionController) quiz("Sport");
		tap(quiz, R.id.skip_button_id);
		tap(quiz, R.id.skip_button_id);
		// Keeps the Answer object of Q. 3, so the checks below see its own selected flag whatever
		// screen follows the taps.
		Answer answer = quiz.questionObject.getAnswers().get(2);
		tap(quiz.findViewById(2));
		assertTrue(answer.isSelected());
		tap(quiz.findViewById(2));
		assertFalse(answer.isSelected());
		assertEquals(0, quiz.incrementer);
	}

	@Test
	public void closeAsksBeforeQuittingAndBackKeyGoesToTheMenu() throws Exception {
		Activity quiz = quiz("Cricket");
		tap(quiz, R.id.close_button_id);
		assertEquals("Do you really want to quit this test?", shadowOf(dialog()).getMessage().toString());
		answer(dialog(), AlertDialog.BUTTON_NEGATIVE);
		assertFalse(quiz.isFinishing());
		tap(quiz, R.id.close_button_id);
		answer(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(quiz.isFinishing());
		assertTrue(next(quiz) instanceof MainMenu);

		quiz = quiz("Cricket");
		// Unlike the close button, the back key goes straight to the menu without a dialog.
		assertTrue(pressBack(quiz));
		assertTrue(next(quiz) instanceof MainMenu);
	}

	@Test
	public void resultScoresMarksAndStoresTheRightAnswers() throws Exception {
		QuestionController quiz = (QuestionController) quiz("Politics");
		List<String> right = new ArrayList<String>();
		right.add(quiz.getQuestionID());
		tap(quiz.findViewById(trueAnswer(quiz)));
		// (index + 1) % 4 is always another option, for example a right answer at 3 gives 0, so Q.
		// 2 is answered wrong.
		tap(quiz.findViewById((trueAnswer(quiz) + 1) % 4));
		tap(quiz, R.id.skip_button_id);
		ResultController result = (ResultController) next(quiz);

		String page = shadowOf(result.webview).getLastLoadDataWithBaseURL().data;
		assertTrue(page.contains("Politics"));
		// One of the three Politics questions is right, so the score is 1/3.
		assertTrue(page.contains("Score:1/3"));
		// Three correct marks, one per question, and one wrong mark for Q. 2. The other 12 - 3 - 1
		// = 8 options get a bullet.
		assertEquals(3, count(page, "correct.png"));
		assertEquals(1, count(page, "wrong.png"));
		assertEquals(8, count(page, "bullet.png"));
		assertEquals(3, count(page, "Explanation"));
		// One of 3 right gives the whole percentage 33.
		assertEquals(33, progress().get("Politics").intValue());

		backKeyAndTitleBackOpenTheMenu(result, R.id.result_back_button_id);
	}

	@Test
	public void aMockTestIsScoredButNotStored() throws Exception {
		// Launches the app first so the database is copied before the DatabaseActivity calls
		// below.
		mainMenu();
		Intent intent = new Intent(app, QuestionController.class);
		intent.putExtra("TOPIC_NAME", Constants.MOCK_TEST);
		// All mock-test ids are passed, but only one question is asked.
		intent.putExtra("SELECTED QUESTIONS NO", 1);
		intent.putStringArrayListExtra("QUESTIONID", new ArrayList<String>(DatabaseActivity.getMockTestQuestionIDs(app)));
		QuestionController quiz = (QuestionController) start(intent);
		tap(quiz.findViewById(trueAnswer(quiz)));
		ResultController result = (ResultController) next(quiz);
		assertTrue(Constants.resultPage.contains("Score:1/1"));
		// A mock-test score must leave every topic at 0.
		for (int percentage : progress().values()) {
			assertEquals(0, percentage);
		}
	}

	@Test
	public void withSoundOnAnswersAndTheResultPlay() throws Exception {
		// Written before the quiz starts, so the question screen starts with sound on.
		app.getSharedPreferences("SETTING", 0).edit().putBoolean("togglebttn", true).commit();
		QuestionController quiz = (QuestionController) quiz("Music");
		assertFalse(played(R.raw.windows_balloon));
		tap(quiz.findViewById(0));
		assertTrue(played(R.raw.windows_balloon));
		tap(quiz, R.id.skip_button_id);
		tap(quiz, R.id.skip_button_id);
		ResultController result = (ResultController) next(quiz);
		assertTrue(played(R.raw.bell));
		tap(result, R.id.result_back_button_id);
		// END is the player state after release, so destroying the result screen must release its
		// player.
		screens.get(result).pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(result.mediaPlayer).getState());
	}

	/**
	 * Both the back key and the title back button start MainMenu from the same screen. next
	 * removes the first intent, so the second check sees a new one.
	 */
	void backKeyAndTitleBackOpenTheMenu(Activity screen, int titleBack) throws Exception {
		assertTrue(pressBack(screen));
		assertTrue(next(screen) instanceof MainMenu);
		tap(screen, titleBack);
		assertTrue(next(screen) instanceof MainMenu);
	}

	static String question(QuestionController quiz) {
		for (int i = 0; i < quiz.optionCellLayout.getChildCount(); i++) {
			View child = quiz.optionCellLayout.getChildAt(i);
			// Button extends TextView, so it is ruled out to find the question's text; null when
			// there is none.
			if (child instanceof TextView && !(child instanceof Button)) {
				return ((TextView) child).getText().toString();
			}
		}
		return null;
	}

	static int trueAnswer(QuestionController quiz) {
		List<Answer> answers = quiz.questionObject.getAnswers();
		for (int i = 0; i < answers.size(); i++) {
			if (answers.get(i).isTrueanswer()) {
				return i;
			}
		}
		// -1 when no answer is marked true.
		return -1;
	}

	static int count(String page, String part) {
		// With limit -1, split keeps trailing empty strings, so the part count is the match count;
		// for example "a correct.png b correct.png" splits into 3 parts, giving 2. part is a
		// regular expression, and its dot matches any character.
		return page.split(part, -1).length - 1;
	}
}
