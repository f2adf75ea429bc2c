/*
 * Topic intro screen that loads the topic's question IDs and description from DatabaseActivity and
 * shows the description. The start button shuffles the IDs and launches QuestionController with
 * the topic name, the number of questions and the ID list, then finishes this screen. The title
 * button and the back key lead to MainMenu.
 */
package com.valvara.indiaquiz;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valvara.indiaquiz.pojo.DatabaseActivity;
import com.valvara.indiaquiz.pojo.Question;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TopicController extends Activity 
{
	 List<String> questionIDs;
	 List<Question> questions;
	 private List<String> topicNames;
	 SeekBar mSeekBar;
	/**
	 * Request code passed to startActivityForResult when launching the quiz.
	 */
	private static final int QUIZCONTROLLER_VIEW = 1;
	ImageButton startButton;
	public static int seekBarProgress;
   	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		
		// A missing extras Bundle makes getExtras() null, so the caller must always pass
		// TOPIC_NAME.
		final String topicName =
	        	getIntent().getExtras().getString("TOPIC_NAME");
	            // Loaded once per onCreate; every press of start reshuffles this same list in
	            // place.
	            questionIDs = DatabaseActivity.getQuestionIDs(this,topicName);
		final String description = DatabaseActivity.getTopicDescription(this,topicName);
        
        setContentView(R.layout.topic_layout);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.topic_details_title_bar);
		TextView toptext = (TextView) findViewById(R.id.topic_detail_title);
		toptext.setText(topicName);
		ImageButtonAnimation leftTitleButton = (ImageButtonAnimation) findViewById(R.id.topic_detail_title_left_btn);
		leftTitleButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				startActivity(new Intent(TopicController.this,MainMenu.class));
				finish();
			}
        });
       
		TextView top = (TextView)findViewById(R.id.topic_title);
		Typeface face = Typeface.create("verdana",Typeface.BOLD);
		top.setTypeface(face);
		top.setText("Do You Know ?");
		TextView text = (TextView)findViewById(R.id.topic_Description);
		face = Typeface.create("verdana",Typeface.NORMAL);
		text.setTypeface(face);
		text.setText(description);
		// This local variable shadows the startButton field, which this method never assigns.
		ImageButtonAnimation startButton = (ImageButtonAnimation)findViewById(R.id.topic_detail_startButton);
        startButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                        Intent i = new Intent(TopicController.this, QuestionController.class);
                        // Shuffling randomises the question order for each attempt. The copy is
                        // needed because putStringArrayList takes an ArrayList.
                        Collections.shuffle(questionIDs);
                        ArrayList<String> questionId = new ArrayList<String>();
                        for (int k = 0; k < questionIDs.size(); k++) {
                                questionId.add(questionIDs.get(k));
                        }
                        Bundle b1 = new Bundle();
                        b1.putString("TOPIC_NAME", topicName);
                        // The count is the full list size, so the quiz covers every question of
                        // the topic.
                        b1.putInt("SELECTED QUESTIONS NO", questionIDs.size());
                        b1.putStringArrayList("QUESTIONID", questionId);
                        i.putExtras(b1);
                        startActivityForResult(i, QUIZCONTROLLER_VIEW);
                        // Finishing right after launch removes the topic screen from the back
                        // stack.
                        finish();
                }
        });
	}
	/**
	 * Back opens MainMenu and consumes the key without finishing this screen; other keys return
	 * false.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			super.onKeyDown(keyCode, event);
			startActivity(new Intent(TopicController.this,MainMenu.class));
			return true;
		}
		return false;
	}
}
