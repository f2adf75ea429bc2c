/*
 * Runs one quiz session. The launching Intent supplies the topic, the number of questions and
 * their IDs. Each question is loaded by ID from DatabaseActivity and shown on a freshly built
 * scrolling screen with an ad, an optional image, the question text and answer buttons, and the
 * new screen slides in as it replaces the old. mCounter indexes questionIDs and qCounter is the
 * displayed number, one ahead of it; answering, skipping and going back move both together. Each
 * question passed is appended to the shared Constants.updatedQuestions, and back removes the last
 * entry. When mCounter reaches selected_question_from_user, ResultController starts with the topic
 * name and this activity finishes.
 */
package com.valvara.indiaquiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.admob.android.ads.AdView;
import com.valvara.indiaquiz.pojo.Answer;
import com.valvara.indiaquiz.pojo.DatabaseActivity;
import com.valvara.indiaquiz.pojo.Question;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class QuestionController extends Activity {
	/**
	 * Question IDs for this session, indexed by mCounter, so the list must hold at least
	 * selected_question_from_user entries.
	 */
	ArrayList<String> questionIDs;
	Question questionObject;
	/**
	 * How many answers must be marked before the question advances; set by
	 * populateCurrentQuestion.
	 */
	protected int prompt;
	private static final String TAG = null;
	/**
	 * Count of answers currently selected on the shown question; each screen rebuild resets it to
	 * 0.
	 */
	public int incrementer = 0;
	public static int selected_question_from_user ;
	public static int i=0;
	public static int ans1id = 1;
	
	RelativeLayout parent;
	LinearLayout optionCellLayout;
	
	MediaPlayer mediaPlayer;
	static int slected_question_no;
	int lWidth = LayoutParams.FILL_PARENT;
	int lHeight = LayoutParams.WRAP_CONTENT;
	/**
	 * mCounter is the zero-based position in questionIDs; qCounter is the one-based number printed
	 * as "Q. n".
	 */
	private int mCounter = 0,qCounter=1;
	private static final int RESULTCONTROLLER_VIEW =1;

	public String topic_name;
	
	ImageButton imageButton;
	/**
	 * Loads the question at mCounter and sets prompt from the phrase in its prompt text. The
	 * checks are separate ifs, so a later match wins, and if no phrase matches, prompt keeps the
	 * previous question's value (0 before any match).
	 */
	public void populateCurrentQuestion(){
    	questionObject = DatabaseActivity.getCurrentQuestion(this, getQuestionID());
    	String tempPrompt = questionObject.getPrompt();
    	if (tempPrompt.contains("Mark one answer")) {
			prompt = 1;
		}
		if (tempPrompt.contains("Mark two answers")) {
			prompt = 2;
		}
		if (tempPrompt.contains("Mark three answers")) {
			prompt = 3;
		}
		if (tempPrompt.contains("Mark four answers")) {
			prompt = 4;
		}
	}
	
	public String getQuestionID(){
		return questionIDs.get(mCounter);
	}

	/**
	 * Advances only when the selection count equals prompt. For "Mark two answers", the first tap
	 * gives 1 and nothing happens, and the second gives 2 and the next question loads. Deselecting
	 * lowers the count instead. The end check is separate, so the advance that makes mCounter
	 * equal the total opens the results instead of rebuilding the screen.
	 */
	public void callController(){
				
			if(incrementer==prompt){
				mCounter++;
				qCounter++;
				
				// Records the question object, including its answers' selected flags, for the
				// result screen.
				Constants.updatedQuestions.add(questionObject);
				
				if(mCounter < selected_question_from_user){
					viewController();
				}
			}
			if(mCounter == selected_question_from_user){
				Intent i = new Intent(QuestionController.this,ResultController.class);
				
				Bundle resultBundle = new Bundle();
				resultBundle.putString("TOPIC_NAME", topic_name);
				i.putExtras(resultBundle);
				
				startActivityForResult(i, RESULTCONTROLLER_VIEW);
				finish();
			}

		}
	
	/**
	 * A button's view id is its answer's index in getAnswers(), set in LayoutForOptions, which is
	 * how a tap finds its Answer. Each tap toggles the answer's selection, its background and the
	 * count, then lets callController decide whether to move on.
	 */
	View.OnClickListener answerClickListener = new View.OnClickListener(){
		@Override 
		public void onClick (View v){
			SharedPreferences setting = getSharedPreferences("SETTING", MODE_PRIVATE);
			// The sound plays only when the "togglebttn" flag in the "SETTING" preferences is
			// true.
			boolean restoreToggle = setting.getBoolean("togglebttn", false);
			if(restoreToggle){
				playSound();
			}
			Answer ansObject = questionObject.getAnswers().get(v.getId());
			if(ansObject.isSelected()){
				ansObject.setSelected(false);
				v.setBackgroundResource(R.drawable.ans_back);
				incrementer--;
			}else{
				ansObject.setSelected(true);
				v.setBackgroundResource(R.drawable.ans_back_selected);
				incrementer++;
			}
			callController();
		}
	};
		
@Override
public void onCreate(Bundle savedInstanceState)
{
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_CUSTOM_TITLE|Window.FEATURE_NO_TITLE);
    mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.windows_balloon);
	
	// The extras must carry "TOPIC_NAME", "SELECTED QUESTIONS NO" and "QUESTIONID"; each later
	// lookup depends on them.
	Bundle extras = getIntent().getExtras();
	
	topic_name = extras.getString("TOPIC_NAME");
	selected_question_from_user = extras.getInt("SELECTED QUESTIONS NO");
	questionIDs = extras.getStringArrayList("QUESTIONID");

    // Starts a new, empty answer record for this session before the first question is shown.
    Constants.updatedQuestions = new ArrayList<Question>();
        
    viewController();
	// The custom title layout holds the back, skip and close buttons, so the findViewById lookups
	// below must run after this call.
	getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.question_screen_title_bar);

	ImageButtonAnimation backButtonAnimation = (ImageButtonAnimation) findViewById(R.id.back_button_id);
	backButtonAnimation.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View view) {
			// Going back is allowed only after at least one question, and it drops the last
			// recorded entry so the list length again equals mCounter.
			if(mCounter>=1){
			mCounter--;
			qCounter--;
			Constants.updatedQuestions.remove(Constants.updatedQuestions.size()-1);
			backViewController();
			}else{
				new AlertDialog.Builder(QuestionController.this)
			    .setTitle("Attention")
			    .setMessage("You have reached the first question of the test !")
			    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int whichButton) {
			        	}
			    })
			    .show();
			}
			
		}
	});

	ImageButtonAnimation skipButtonAnimation = (ImageButtonAnimation) findViewById(R.id.skip_button_id);
	skipButtonAnimation.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View view) {
			// Skipping advances without checking selections and records the question as it stands.
			// At the last question no rebuild happens; the results open.
			mCounter++;
			qCounter++;			
			
			Constants.updatedQuestions.add(questionObject);
			
			if(mCounter < selected_question_from_user){
				viewController();
			}
			if(mCounter == selected_question_from_user){
				Intent i = new Intent(QuestionController.this,ResultController.class);
				
				Bundle resultBundle = new Bundle();
				resultBundle.putString("TOPIC_NAME", topic_name);
				i.putExtras(resultBundle);
				
				startActivityForResult(i, RESULTCONTROLLER_VIEW);
				finish();
			}			
 			}
	});

	ImageButtonAnimation quitButtonAnimation = (ImageButtonAnimation) findViewById(R.id.close_button_id);
	quitButtonAnimation.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			new AlertDialog.Builder(QuestionController.this)
		    .setTitle("Attention")
		    .setMessage("Do you really want to quit this test?")
		    .setPositiveButton("YES", new DialogInterface.OnClickListener() {
		        // Confirming returns to MainMenu and finishes this activity.
		        public void onClick(DialogInterface dialog, int whichButton) {
		                   startActivity(new Intent(QuestionController.this,MainMenu.class));
		                   finish();
	                   }
		    })
		    .setNegativeButton("NO", new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int whichButton) {
		        	}
		    })
		    .show();
			}
	});
	
	}
@Override
protected void onDestroy() {
	super.onDestroy();
	// Releases the player created in onCreate.
	if (mediaPlayer != null) mediaPlayer.release();
}
/**
 * Rebuilds the whole screen for the current mCounter. The old layout slides left out of view while
 * the new one slides in from the right, each over 500 ms.
 */
public void viewController() {
		
	
	populateCurrentQuestion();
    
    Animation animOut = new TranslateAnimation( TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, -1.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f );
    animOut.setDuration(500); 	 
    

    Animation animIn = new TranslateAnimation( TranslateAnimation.RELATIVE_TO_PARENT, 1.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f );
    animIn.setDuration(500); 
    
    incrementer=0;
	if( parent != null)
	    parent.setAnimation(animOut);	
	
	  
	parent = new RelativeLayout(this);
	parent.setBackgroundColor(Color.WHITE);
	LinearLayout optionsLayout = LayoutForOptions();
	
	ScrollView sv = new ScrollView(this);
	sv.setSmoothScrollingEnabled(true);
	sv.addView(optionsLayout);
	
	parent.addView(sv,0);
	
	parent.setAnimation(animIn);
	setContentView(parent);
	
	}
public void backViewController() {
		
	
	populateCurrentQuestion();
	
	// The reloaded question's selections are cleared so that every button starts unselected and
	// matches the count of 0 set below.
	for(int i=0;i < questionObject.getAnswers().size();i++){
		questionObject.getAnswers().get(i).setSelected(false);	
	}
	
	// The names are reversed here: animOut brings the new layout in from the left, and animIn
	// moves the old layout out to the right.
	Animation animOut = new TranslateAnimation( TranslateAnimation.RELATIVE_TO_PARENT, -1.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f );
    animOut.setDuration(500); 	 
    

    Animation animIn = new TranslateAnimation( TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 1.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f );
    animIn.setDuration(500);
    
    incrementer=0;
	if( parent != null)
	    parent.setAnimation(animIn);
	
	parent = new RelativeLayout(this);
	parent.setBackgroundColor(Color.WHITE);
	LinearLayout optionsLayout = LayoutForOptions();
	
	ScrollView sv = new ScrollView(this);
	sv.setSmoothScrollingEnabled(true);
	sv.addView(optionsLayout);
	
	parent.addView(sv,0);
	setContentView(parent);
	parent.setAnimation(animOut);

}	
	
	//This method is used to get the bitmap of the image which is taken from assets.
	private Bitmap getImageBitmap(String imageName) {
		Bitmap bm = null;
		try {
			AssetManager aManager = getAssets();
			InputStream is = aManager.open(imageName);
			bm = BitmapFactory.decodeStream(is);
			is.close();
			
		} catch (IOException e) {
			// On failure the error is logged and null is returned.
			Log.e(TAG, "Error getting bitmap", e);
		}
		return bm;
	}

	/**
	 * Stacks the ad, the optional question image, the numbered question text and one button per
	 * answer, in that order, in a vertical layout.
	 */
	public LinearLayout LayoutForOptions(){
		   
		optionCellLayout = new LinearLayout(this);
		optionCellLayout.setOrientation(LinearLayout.VERTICAL);
		AdView ad = new AdView(this);
        ad.setLayoutParams(new LinearLayout.LayoutParams(lWidth, lHeight));
        ad.setVisibility(2);
        ad.setVisibility(View.VISIBLE);
        optionCellLayout.addView(ad,new LinearLayout.LayoutParams(lWidth, lHeight));

    	if(questionObject.getGraphic() != null){
    		ImageView questionGraphic = createImageview();
    		Bitmap bp = getImageBitmap(questionObject.getGraphic());
    		questionGraphic.setImageBitmap(bp);
    		optionCellLayout.addView(questionGraphic,new LinearLayout.LayoutParams(lWidth, lHeight));
    	}
    	
		TextView question = createTextView("Q. "+qCounter + " " + questionObject.getText());
		optionCellLayout.addView(question,new LinearLayout.LayoutParams(lWidth, lHeight));
		
		for (int i = 0; i < questionObject.getAnswers().size(); i++) {
			
			Answer a = questionObject.getAnswers().get(i);
			SmoothButton answerButton = answerCell(a.getText(),a.getGraphics());
			answerButton.setOnClickListener(answerClickListener);	
			// The id is the answer's index, which answerClickListener uses to look the answer up.
			answerButton.setId(i);
			
			optionCellLayout.addView(answerButton,new LinearLayout.LayoutParams(lWidth, lHeight));
		}
		return optionCellLayout;
	}
	
	public TextView createTextView(String text){
		TextView tv = new TextView(this);
		tv.setLayoutParams(new LinearLayout.LayoutParams(lWidth, lHeight));
		tv.setBackgroundResource(R.drawable.qback);
        tv.setTextColor(Color.WHITE);
		tv.setPadding(10, 10, 2, 10);
		tv.setGravity(500);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
		tv.setText(text);
		
		return tv;
	}
	
	public TextView createPromptTextView(String text){
		TextView tv = new TextView(this);
        tv.setTextColor(Color.BLACK);
		tv.setPadding(0, 0, 10, 0);
		tv.setGravity(Gravity.RIGHT);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
		tv.setText(text);
		
		return tv;
	}
	
	public ImageView createImageview(){
		return new ImageView(this);
	}
	
	/**
	 * Builds the button for one answer. When a graphic is given, the button shows only the image,
	 * scaled to 100 by 100 whatever its shape: a 200×50 image gets scale factors 0.5 and 2.0. It
	 * sits in the bottom compound slot and no text is set. Without a graphic, the button shows the
	 * text at 15 dip with a fixed height.
	 */
	public SmoothButton answerCell(String text,String graphics){
	
		SmoothButton answerCell = new SmoothButton(this);
		answerCell.setTextColor(Color.BLACK);
		answerCell.setSoundEffectsEnabled(true);
		answerCell.setBackgroundResource(R.drawable.ans_back);
		if(graphics!=null){
			Bitmap bp = getImageBitmap(graphics);
			int width = bp.getWidth();
			int height = bp.getHeight();
			int newWidth = 100;
			int newHeight = 100;
			float scaleWidth =(float) newWidth / width;
			float scaleHeight = (float)newHeight / height;
			//create a matrix for manipulation
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			Bitmap bitmapResize = Bitmap.createBitmap(bp, 0, 0,width, height, matrix, true);
			
			BitmapDrawable bmd = new BitmapDrawable(bitmapResize);
			answerCell.setCompoundDrawablesWithIntrinsicBounds(null, null, null, bmd);
			answerCell.setCompoundDrawablePadding(-20);
		}
		else{
		
		answerCell.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
		answerCell.setHeight(75);
		answerCell.setText(text);
		}
		return answerCell;

	}
	public void playSound () {
		// Exceptions thrown by start are caught and ignored, so a failed sound never stops the
		// click handling.
		try {

			mediaPlayer.start();

		}catch (IllegalArgumentException e) {
		}
		catch (IllegalStateException e) {
		 }
		}
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		boolean consume = false;

		// The back key opens MainMenu and is reported as handled; any other key returns false and
		// is not consumed here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			super.onKeyDown(keyCode, event);
	        startActivity(new Intent(this,MainMenu.class));
	        consume = true;
		}
			
		return consume;
	}
}
