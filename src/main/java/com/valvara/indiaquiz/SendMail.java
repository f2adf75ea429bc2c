/*
 * Shows an e-mail form with a preview of the last results page. The preview and the mail body both
 * come from the static Constants.resultPage, so ResultController must have built it first. Send
 * builds an ACTION_SEND intent from the recipient and subject fields, opens it through a chooser,
 * then starts MainMenu.
 */
package com.valvara.indiaquiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class SendMail extends Activity {
	private EditText emailTo;
	private EditText emailSubject;
	private Button btnSend;
	private WebView webview;
	final String mimeType = "text/html";
	final String encoding = "utf-8";

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.sendmail);
		
		emailTo = (EditText) findViewById(R.id.editTxtTo);
		emailSubject = (EditText) findViewById(R.id.editTxtSubject);
		webview = (WebView)findViewById(R.id.webView);
		// This is the same markup ResultController built, shown without rebuilding or regrading.
		webview.loadDataWithBaseURL("fake://not/needed", Constants.resultPage,
				 mimeType, encoding, "");
		
		btnSend = (Button) findViewById(R.id.btnEmailSend);
		btnSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.btnEmailSend) {
					// Fire off an email
					sendEmail();
					// MainMenu is started as soon as the chooser is launched, without waiting for
					// the mail app to finish.
					startActivity(new Intent(SendMail.this,MainMenu.class));
	
				}
			}
		});
		
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.topic_details_title_bar);
		TextView toptext = (TextView) findViewById(R.id.topic_detail_title);
		toptext.setText("Email");
		ImageButtonAnimation leftTitleButton = (ImageButtonAnimation) findViewById(R.id.topic_detail_title_left_btn);
		leftTitleButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				startActivity(new Intent(SendMail.this,MainMenu.class));
			}
        });

	}
	protected void sendEmail() {
		// EXTRA_EMAIL takes a String array, so the single typed address is wrapped in one.
		String[] to = { emailTo.getText().toString() };
		Intent sendIntent= new Intent(android.content.Intent.ACTION_SEND);
		sendIntent.putExtra(android.content.Intent.EXTRA_EMAIL, to);
		sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, emailSubject
				.getText().toString());
		sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, Constants.resultPage);
		// The body is the HTML markup, but it is labelled text/plain, so the tags are sent as
		// text.
		sendIntent.setType("text/plain");
		// start the Intent
		startActivity(Intent.createChooser(sendIntent, "MySendMail"));
		
	}

}
