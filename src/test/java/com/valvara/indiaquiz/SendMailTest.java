/*
 * Plays a Mythology quiz to its result, opens the mail screen through the result's options item 0,
 * and checks that the screen shows the same report as Constants.resultPage. Filling To and Subject
 * and pressing send must then start MainMenu and a chooser that wraps an ACTION_SEND carrying the
 * address, the subject and the report as text.
 */
package com.valvara.indiaquiz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Test;

public class SendMailTest extends AppHost {
	@Test
	public void resultIsMailedThroughAChooser() throws Exception {
		QuestionController quiz = (QuestionController) quiz("Mythology");
		tap(quiz.findViewById(0));
		// Two skips after the first answer reach the result, so Mythology has three questions
		// here.
		tap(quiz, R.id.skip_button_id);
		tap(quiz, R.id.skip_button_id);
		Activity result = next(quiz);
		assertTrue(menuItem(result, 0));
		Activity mail = next(result);
		String report = Constants.resultPage;
		assertTrue(report.contains("Score:"));
		assertEquals(report, shadowOf((WebView) mail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);

		((EditText) mail.findViewById(R.id.editTxtTo)).setText("reader@example.com");
		((EditText) mail.findViewById(R.id.editTxtSubject)).setText("My score");
		tap(mail, R.id.btnEmailSend);
		// Send starts two screens; next and getNextStartedActivity each remove one of their
		// intents, so both are checked.
		assertTrue(next(mail) instanceof MainMenu);
		Intent chooser = shadowOf(mail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertArrayEquals(new String[] { "reader@example.com" }, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("My score", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(report, send.getStringExtra(Intent.EXTRA_TEXT));

		tap(mail, R.id.topic_detail_title_left_btn);
		assertTrue(next(mail) instanceof MainMenu);
	}
}
