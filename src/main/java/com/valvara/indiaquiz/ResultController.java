/*
 * Builds and shows the results page for a finished quiz, grading each answered question as it
 * goes. onCreate reads the topic name and calls getResultPage, which walks the first
 * QuestionController.selected_question_from_user entries of Constants.updatedQuestions, scores
 * them, clears their selections and returns HTML. That HTML is stored in the static
 * Constants.resultPage, which SendMail later reads for its preview and e-mail body. A bell plays
 * only when the "togglebttn" flag in the "SETTING" preferences is true; SettingController writes
 * that flag. The title button and the back key both lead to MainMenu.
 */
package com.valvara.indiaquiz;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.valvara.indiaquiz.pojo.Answer;
import com.valvara.indiaquiz.pojo.DatabaseActivity;
import com.valvara.indiaquiz.pojo.Question;

import java.util.Iterator;

public class ResultController extends Activity {

	/**
	 * Both values are passed to loadDataWithBaseURL together with the generated page.
	 */
	final String mimeType = "text/html";
	final String encoding = "utf-8";
	WebView webview;
	/**
	 * Created in onCreate and released in onDestroy; playSound starts it at most once per screen.
	 */
	MediaPlayer mediaPlayer;
	public String topic_name;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the custom title set below cannot be applied.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		topic_name = getIntent().getExtras().getString("TOPIC_NAME");
		mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.bell);
		webview = new WebView(this);
	
		WebSettings webSettings = webview.getSettings();
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		// Stored in the static field before loading because SendMail reads it later. getResultPage
		// also clears answer selections and updates the database, so it is called once here; a
		// second call would find no selections and report a score of 0.
		Constants.resultPage = getResultPage();
		webview.loadDataWithBaseURL("fake://not/needed", Constants.resultPage,
									 mimeType, encoding, "");
		
		SharedPreferences prefs = getSharedPreferences("SETTING", MODE_PRIVATE);
		boolean restoreToggle = prefs.getBoolean("togglebttn", false);
		if (restoreToggle){
			playSound();
		}
		setContentView(webview);
		// This works only because FEATURE_CUSTOM_TITLE was requested before setContentView.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.result_title_bar);
		TextView toptext = (TextView) findViewById(R.id.result_title);
		toptext.setText("Result");
		// Unlike the back key, this button also finishes the result screen, so it leaves the back
		// stack.
		ImageButtonAnimation leftTitleButton = (ImageButtonAnimation) findViewById(R.id.result_back_button_id);
		leftTitleButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				startActivity(new Intent(ResultController.this,MainMenu.class));
				finish();
			}
        });
	}
	/**
	 * Reads how many correct options the user must pick from the wording of the prompt, e.g. "Mark
	 * two answers" gives 2. Phrases are checked in order and the first match wins; any other
	 * prompt counts as 1.
	 */
	public int answersToBeSelected(Question question){
	if (question.getPrompt().contains("Mark one answer")) return 1;
	else if (question.getPrompt().contains("Mark two answers")) return 2;
	else if (question.getPrompt().contains("Mark three answers")) return 3;
	else if (question.getPrompt().contains("Mark four answers")) return 4;
	else return 1;
	}
	/**
	 * Header markup goes into resultPage, and every question row goes into a separate buffer,
	 * rows. The score is known only after the loop, so it is written between the topic name and
	 * the rows at the end. The cell opened for the topic name is closed by the first entries of
	 * rows.
	 */
	public String getResultPage(){
		StringBuffer resultPage = new StringBuffer();
		resultPage.append("<HTML> <head>");
		resultPage.append("<style type=\"text/css\">");
		resultPage.append("body { margin: 0 0 20px; padding: 0; font-size: 80%; font-family: 'Lucida Grande',Verdana,Arial,Sans-Serif; }");
		resultPage.append("table#sample { border: 1px 1px 1px 1px inset #80b341; width: 100%; } table#sample td { border-top: 1px solid #73D6D1; padding: 2px; text-align: left; font-weight: inherit; }");
		resultPage.append(".toprow { font-style: normal; font-weight: bold; font-size: large; color: #ffffff; background-color: #d48643; text-align: center; }");
		resultPage.append(".question { font-style: normal; text-align: left; color: #3333ff; }");
		resultPage.append(".answer { text-align: left; font-weight: inherit; }");
		resultPage.append(".right-answer { text-align: left; color: green; font-weight: normal; }");
		resultPage.append(".wrong-answer { text-align: left; color: red; font-weight: normal; background-color: #f4bbb8; }");
		resultPage.append("table#sample tr { border-top: 1px solid #cccccc; padding: 2px; text-align: left; font-weight: inherit; }");
		resultPage.append(".odd { background-color: #f5f5f5; } ");
		resultPage.append(".even { background-color: #ffffff; }");
		resultPage.append("</style></head>");
		resultPage.append("<body>");
		resultPage.append("<table id='sample' cellspacing='0'>");
		resultPage.append("<tbody>");
		resultPage.append("<tr>");
		resultPage.append("<td class='toprow' style='text-align: center;'>"+topic_name);
			resultPage.append("<br>");
		StringBuffer rows = new StringBuffer();
		rows.append("</td>");
		rows.append("</tr>");
		// qCount flips between 0 and 1 to alternate row styles, so question 1 is "even", question
		// 2 "odd", and so on.
		int score = 0;
		int qCount = 0;
		int j=1;
		String styleClass = "odd";
		String trClass = "even";
		String answerClass = "answer";
		String wrongAnswerCssClass = "wrong-answer";
		String rightAnswerCssClass = "right-answer";
		// j runs from 1 and is shown as the question number; qi is the zero-based list index.
		// Constants.updatedQuestions must hold at least selected_question_from_user entries.
		for (; j <= QuestionController.selected_question_from_user; j++) {
			int qi = j-1;
			answerClass = "answer";
			// rows alternate between the even and odd styles
			if (qCount == 0) {
				styleClass = "even";
				qCount++;
			} else {
				styleClass = "odd";
				qCount--;
			}
			Question question = Constants.updatedQuestions.get(qi);
			rows.append("<tr class='" + styleClass + "'>");
			rows.append("<td class='question'><span style='font-weight: bold;'>Q "
					+ j + ".</span><br>");
			if (question.getGraphic() != null)
				rows
						.append("<img src=\"file:///android_asset/"
								+ question.getGraphic()
								+ "\" width=\"50px\" height=\"50px\" ></img>");
			rows.append(question.getText() + "</td></tr>");
			// Counts only the correct options the user selected for this question.
			int count = 0;
			for (Iterator<Answer> i = question.getAnswers().iterator(); i.hasNext();) {
				Answer ans = i.next();
				rows.append("<tr class='" + styleClass + "'>");
				String actionAnswerCssVal = null;
				// A correct option gets the green style whether or not it was selected, so
				// unselected correct answers are still shown. A selected wrong option is styled
				// red but does not lower count.
				if (ans.isTrueanswer()) {
					if (ans.isSelected()) {
						count++;
						actionAnswerCssVal = rightAnswerCssClass;						
						// The question scores once count reaches the required number. For "Mark
						// two answers" with both correct options selected, the first gives count 1
						// with no score and the second gives count 2, so score goes up by one.
						if (answersToBeSelected(question)==count) {score++; question.setCorrectlyAnswered(true);
						// Topics whose name contains Constants.MOCK_TEST are graded but not
						// recorded in the database.
						if(!topic_name.contains(Constants.MOCK_TEST))
							DatabaseActivity.updateQuestionStatus(question, ResultController.this);
						}
						// The selection is cleared once it has been graded, so the question
						// objects come back unselected.
						ans.setSelected(false);
					}
					else {
						//already set to false
						actionAnswerCssVal = rightAnswerCssClass;
					}
				}
				else if(!ans.isTrueanswer() && ans.isSelected()){
						actionAnswerCssVal = wrongAnswerCssClass;
						ans.setSelected(false);
				}
				else
					// already set to false
					actionAnswerCssVal = answerClass;
				rows.append("<td class='"+actionAnswerCssVal+"'>");
				// Missing text becomes empty so the concatenation below does not print "null".
				if(ans.getText() == null) ans.setText("");
				// The icon follows the CSS class chosen above: a tick for correct options, a cross
				// for wrong picks, a bullet otherwise.
				if (actionAnswerCssVal.equals(rightAnswerCssClass)) {
					rows.append("<img src=\"file:///android_asset/correct.png\"></img>"+"   "+ans.getText());
				} else if(actionAnswerCssVal.equals(wrongAnswerCssClass)){
					rows.append("<img src=\"file:///android_asset/wrong.png\"></img>"+"   "+ans.getText());
				}
				else
					rows.append("<img src=\"file:///android_asset/bullet.png\"></img>"+"   "+ans.getText());
				if (ans.getGraphics() != null)
					rows.append("<img src=\"file:///android_asset/"
							+ ans.getGraphics()
							+ "\" width=\"50px\" height=\"50px\" ></img>");
			}
			// The explanation row is added only when the question has one and uses the question's
			// row style.
			if (question.getExplanation() != null) {
				rows.append("<tr class='" + styleClass + "'><td>");
				rows.append("<strong>Explanation</strong>:&#160;"
						+ question.getExplanation());
				rows.append("</td></tr>");
			}
		}
		rows.append("</tbody>");
		rows.append("</table>");
		
		rows
				.append("<p><li>This page is generated by <a href=\""
						+ Constants.APP_URL + "\">" + Constants.APP_NAME
						+ "</a> an Android application.</li>  </p><br><br>");
		rows.append("</body>");
		rows.append("</html>");
		// Written after the loop so the real total is known, e.g. "Score:3/5" when 3 of 5
		// questions scored.
		resultPage.append("Score:" + score + "/" + QuestionController.selected_question_from_user
				+ " &#160;<br>");
		resultPage.append(rows);
		return new String(resultPage);
	}
	/**
	 * If start throws either exception, the sound is skipped and the screen still opens.
	 */
	public void playSound() {
		try {
			mediaPlayer.start();
		} catch (IllegalArgumentException e) {

		} catch (IllegalStateException e) {

		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// MediaPlayer.create returns null when it fails, so release is guarded.
		if (mediaPlayer != null) mediaPlayer.release();
	}
	/**
	 * The options menu's one entry opens SendMail, which e-mails Constants.resultPage.
	 */
	public boolean onCreateOptionsMenu(Menu menu){
		super.onCreateOptionsMenu(menu);
		// Only one item is added, and onOptionsItemSelected does not check which item was chosen.
		menu.add("E-mail");
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item){
		startActivity(new Intent(this, SendMail.class));
		return true;
	}
	/**
	 * Back opens MainMenu and consumes the key. Other keys return false, so they are not handled
	 * here.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			super.onKeyDown(keyCode, event);
			startActivity(new Intent(ResultController.this,MainMenu.class));
			return true;
		}
		return false;
	}

}
