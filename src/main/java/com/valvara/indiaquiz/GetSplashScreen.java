/*
 * Prepares the question database through DatabaseHelper and loads topic names. It then shows the
 * splash layout while a background thread waits about three seconds, starts MainMenu and finishes
 * this screen. Pause and resume stop and restart the count through a shared flag, and any key
 * press ends the wait early.
 */
package com.valvara.indiaquiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.valvara.indiaquiz.pojo.DatabaseActivity;
import com.valvara.indiaquiz.pojo.DatabaseHelper;

public class GetSplashScreen extends Activity {

	boolean splashActive;
	boolean  splashPaused;
	DatabaseHelper db = new DatabaseHelper(this);
	//specifies the amount of time to display the splash screen
	long splashTime = 3000;
	Context context = this;
	
	@Override
	/** Called when the activity is first created. */
	public void onCreate(Bundle icicle){
		super.onCreate(icicle);		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// A failure here is only printed, so the splash still runs and MainMenu still opens.
		try{
			db.createDataBase();
			db.openDataBase();
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		//thread for displaying the SplashScreen
		splashPaused = false;
		splashActive = true;
		Thread splashTimer = new Thread(){
			public void run() {
				try {
					 long ms=0;
					 
					 // Counts in 100 ms sleeps and adds only while not paused: 3000 ms needs 30
					 // unpaused steps, and clearing splashActive exits the loop at the next check.
					 while(splashActive && ms < splashTime) {
					   sleep(100);
					   if(!splashPaused) ms+=100;
					 }
					 Intent i = new Intent(GetSplashScreen.this, MainMenu.class);
					 startActivity(i);
					 GetSplashScreen.this.finish();
				}
				catch(Exception e) {
					System.out.println(e.toString());
				}
			}
		};
		DatabaseActivity.getTopicNames(context);
		db.close();
		splashTimer.start();
		setContentView(R.layout.splash);
	}
	
	@Override
	protected void onStop(){
		super.onStop();
	}
	
	@Override
	protected void onPause(){
		super.onPause();
		splashPaused = true;
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		splashPaused = false;
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
	}
	
	//when a key is pressed, exit the SplashScreen
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	  super.onKeyDown(keyCode, event);
	  splashActive = false;
	  return true;
	}
	
}
