/*
 * Main menu screen: it sets a custom title bar showing the app name and wires the settings button,
 * the info button and ten topic buttons. It also adds an options menu and a quit prompt on Back.
 * Each topic button opens TopicController with the topic name in the bundle under TOPIC_NAME, then
 * finishes this screen, as do the on-screen settings and info buttons. The options menu instead
 * opens settings or info on top without finishing, so this screen stays beneath them.
 */
package com.valvara.indiaquiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

public class MainMenu extends Activity {
	/**
	 * Request code handed to startActivityForResult for every topic launch; it equals Menu.FIRST.
	 */
	private static final int MENU_VIEW = Menu.FIRST; 
	static int id;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, as Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.main_menu);
		// Loads topic_title_bar into the custom title area requested above, which is allowed only
		// after setContentView.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.topic_title_bar);
		TextView titleText = (TextView)findViewById(R.id.title);
		// Leading spaces pad the name inside the title bar.
		titleText.setText("    "+Constants.APP_NAME);

		ImageButtonAnimation settingButtonAnimation=(ImageButtonAnimation)findViewById(R.id.setting_button_id);
		settingButtonAnimation.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				// Because this instance finishes right after the start, Back from settings does
				// not return to it.
				startActivity(new Intent(MainMenu.this,SettingController.class));
				MainMenu.this.finish();
			}});	
		
		ImageButtonAnimation infoButtonAnimation=(ImageButtonAnimation)findViewById(R.id.info_button_id);
		infoButtonAnimation.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				// Info later restarts MainMenu itself, since this instance is finished here.
				startActivity(new Intent(MainMenu.this, Info.class));
				MainMenu.this.finish();
			}});
		
		ImageButtonAnimation bollywoodButton = (ImageButtonAnimation)findViewById(R.id.bollywood_button_id);
		bollywoodButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// The topic buttons differ only in view id and the TOPIC_NAME string; this one
				// sends Bollywood.
				Intent i = new Intent(MainMenu.this, TopicController.class);
				Bundle b = new Bundle();
				b.putString("TOPIC_NAME", "Bollywood");
				i.putExtras(b);
				// Finish follows straight away, so the topic screen replaces this menu rather than
				// sitting above it.
				MainMenu.this.startActivityForResult(i, MENU_VIEW);
				MainMenu.this.finish();
			}});
		
		ImageButtonAnimation mythologyButton = (ImageButtonAnimation)findViewById(R.id.mythology_button_id);
		mythologyButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainMenu.this, TopicController.class);
				Bundle b = new Bundle();
				b.putString("TOPIC_NAME", "Mythology");
				i.putExtras(b);
				MainMenu.this.startActivityForResult(i, MENU_VIEW);
				MainMenu.this.finish();	
			}});
		
		ImageButtonAnimation politicsButton = (ImageButtonAnimation)findViewById(R.id.politics_button_id);
		politicsButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainMenu.this, TopicController.class);
				Bundle b = new Bundle();
				b.putString("TOPIC_NAME", "Politics");
				i.putExtras(b);
				MainMenu.this.startActivityForResult(i, MENU_VIEW);
				MainMenu.this.finish();				
			}});
		
		ImageButtonAnimation sportButton = (ImageButtonAnimation)findViewById(R.id.sport_button_id);
		sportButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainMenu.this, TopicController.class);
				Bundle b = new Bundle();
				b.putString("TOPIC_NAME", "Sport");
				i.putExtras(b);
				MainMenu.this.startActivityForResult(i, MENU_VIEW);
				MainMenu.this.finish();
			}});
		
		ImageButtonAnimation musicButton = (ImageButtonAnimation)findViewById(R.id.music_button_id);
		musicButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainMenu.this, TopicController.class);
				Bundle b = new Bundle();
				b.putString("TOPIC_NAME", "Music");
				i.putExtras(b);
				MainMenu.this.startActivityForResult(i, MENU_VIEW);
				MainMenu.this.finish();
			}});
		
		ImageButtonAnimation historyButton = (ImageButtonAnimation)findViewById(R.id.history_button_id);
		historyButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainMenu.this, TopicController.class);
				Bundle b = new Bundle();
				b.putString("TOPIC_NAME", "History");
				i.putExtras(b);
				MainMenu.this.startActivityForResult(i, MENU_VIEW);
				MainMenu.this.finish();
			}});
		
		ImageButtonAnimation spaceButton = (ImageButtonAnimation)findViewById(R.id.space_button_id);
		spaceButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainMenu.this, TopicController.class);
				Bundle b = new Bundle();
				b.putString("TOPIC_NAME", "Space");
				i.putExtras(b);
				MainMenu.this.startActivityForResult(i, MENU_VIEW);
				MainMenu.this.finish();
			}});
		
		ImageButtonAnimation cricketButton = (ImageButtonAnimation)findViewById(R.id.cricket_button_id);
		cricketButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainMenu.this, TopicController.class);
				Bundle b = new Bundle();
				b.putString("TOPIC_NAME", "Cricket");
				i.putExtras(b);
				MainMenu.this.startActivityForResult(i, MENU_VIEW);
				MainMenu.this.finish();
			}});
		
		ImageButtonAnimation geographyButton = (ImageButtonAnimation)findViewById(R.id.geography_button_id);
		geographyButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainMenu.this, TopicController.class);
				Bundle b = new Bundle();
				b.putString("TOPIC_NAME", "Geography");
				i.putExtras(b);
				MainMenu.this.startActivityForResult(i, MENU_VIEW);
				MainMenu.this.finish();
			}});
		
		ImageButtonAnimation peopleButton = (ImageButtonAnimation)findViewById(R.id.people_button_id);
		peopleButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainMenu.this, TopicController.class);	
				Bundle b = new Bundle();
				b.putString("TOPIC_NAME", "People");
				i.putExtras(b);
				MainMenu.this.startActivityForResult(i, MENU_VIEW);
				MainMenu.this.finish();
			}});
	
	}
  
	public boolean onCreateOptionsMenu(Menu menu){
		super.onCreateOptionsMenu(menu);
		// Items come from R.menu.menu; returning true lets the menu show.
		final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return true;
	}
	
	public boolean onOptionsItemSelected(MenuItem item){
		// Matches by item id; any id not listed falls to default and returns false, so the system
		// may handle it.
		switch (item.getItemId()){
		case R.id.exit:
			// Exit finishes the screen yet returns false, reporting the item as unhandled.
			finish();
			return false;
			
		case R.id.settings:
			// Unlike the settings button, this leaves MainMenu open beneath SettingController.
			startActivity(new Intent(this,SettingController.class));
			return true;
			
		case R.id.more_apps:
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// Needs an installed app that handles market: URIs; without one, nothing opens.
			intent.setData(Uri.parse("market://search?q=valvara software"));
			// Catching ActivityNotFoundException keeps a missing store app from crashing the menu;
			// the tap just does nothing.
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
			}
			return true;
	
		case R.id.info:
			// Opens Info over this menu; Info's back button then uses CLEAR_TOP when it restarts
			// MainMenu.
			startActivity(new Intent(this, Info.class));
			return true;

		default:
			return false;
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Stays false for every key except Back, so other keys are reported unhandled without
		// calling super.
		boolean alertOnBackButton = false;
		if (keyCode==KeyEvent.KEYCODE_BACK){
			// The dialog only asks; the screen closes when YES calls finish, while NO just
			// dismisses the dialog.
			new AlertDialog.Builder(this)
			.setTitle("Attention")
			.setMessage("Do you really want to quit this Application?")
			.setPositiveButton("YES",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int whichButton) {
				MainMenu.this.finish();
			  }
			 })
			.setNegativeButton("NO", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					
				}
			}).show();
			// Returning true for Back consumes it, so the default back action that would close the
			// screen does not run.
			alertOnBackButton = true;
		}
		return alertOnBackButton;
	}
}
