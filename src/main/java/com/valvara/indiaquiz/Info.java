package com.valvara.indiaquiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

public class Info extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title must be requested before setContentView; setFeatureInt then inflates
		// the title layout, which must happen before findViewById can find the title views.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		WebView webview = new WebView(this);
        WebSettings webSettings = webview.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webview.loadUrl("file:///android_asset/nabout/About.html");
        setContentView(webview);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.topic_details_title_bar);
		TextView titleText = (TextView)findViewById(R.id.topic_detail_title);
		titleText.setText("About us ");
		
		ImageButtonAnimation leftButtonAnimation=(ImageButtonAnimation)findViewById(R.id.topic_detail_title_left_btn);
		leftButtonAnimation.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {				
				// Starts MainMenu afresh and closes this screen, since the on-screen info button
				// finishes MainMenu when it opens this one; CLEAR_TOP closes a menu that the options
				// menu left open, so only one stays.
				Info.this.startActivity(new Intent(Info.this,MainMenu.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				Info.this.finish();
			}
		});
		
	}
}
