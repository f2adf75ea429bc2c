/*
 * Settings screen with a sound toggle and a progress reset button. The toggle is stored under
 * "togglebttn" in the private "SETTING" preferences: onResume loads it and onPause saves it, so a
 * change is kept whenever the screen leaves the foreground. ResultController reads the same key to
 * decide whether to ring its bell. Reset passes straight to DatabaseActivity.resetProgress.
 */
package com.valvara.indiaquiz;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.valvara.indiaquiz.pojo.DatabaseActivity;

public class SettingController extends Activity 
{
	Button resetButton;
	MediaPlayer mp;
	TextView mTrackingText,mProgressText;
	ToggleButton mSoundBttn;
	SeekBar mSeekBar;
   	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.setting_layout);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.topic_details_title_bar);
		TextView toptext = (TextView) findViewById(R.id.topic_detail_title);
		toptext.setText("Settings");
		ImageButtonAnimation leftTitleButton = (ImageButtonAnimation) findViewById(R.id.topic_detail_title_left_btn);
		leftTitleButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// CLEAR_TOP returns to an existing MainMenu and removes the activities above it,
				// instead of stacking a new copy.
				startActivity(new Intent(SettingController.this,MainMenu.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				finish();
			}
        });
		resetButton = (Button) findViewById(R.id.button1);
		resetButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				resetProgress();
			}
		});
		mSoundBttn = (ToggleButton) findViewById(R.id.button_toggle);
		mSoundBttn.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
					// Plays a sample only when the click switches the toggle on; switching it off
					// stays silent.
					if (mSoundBttn.isChecked())
						playResultSound();
				}
		});
	}
   @Override
	protected void onResume(){
		super.onResume();
		SharedPreferences prefs = getSharedPreferences("SETTING", MODE_PRIVATE);
		boolean restoreToggle = prefs.getBoolean("togglebttn", false);
		mSoundBttn.setChecked(restoreToggle);
	}
	@Override
	protected void onPause() {
		super.onPause();
		 
		// We need an Editor object to make preference changes.
		// All objects are from android.context.Context
		SharedPreferences pref = getSharedPreferences("SETTING", MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		// The value is saved on every pause, not on each click, so it depends on onPause running.
		edit.putBoolean("togglebttn", mSoundBttn.isChecked());
		// Commit the edits!
		edit.commit();			
		}

	public void resetProgress()
	{
		DatabaseActivity.resetProgress(SettingController.this);
	}

	public void playResultSound() {
		// A new player is created on each click and released when it finishes.
		MediaPlayer mp = MediaPlayer.create(getBaseContext(),
				R.raw.sci_fi);
		// Releasing the player when playback ends frees each player created on a click.
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer player) {
				player.release();
			}
		});
		// If start throws, the sample is skipped; the completion listener does not run, so release
		// is not called for that player.
		try {
			mp.start();
		} catch (IllegalArgumentException e) {

		} catch (IllegalStateException e) {

		}
	}
}
