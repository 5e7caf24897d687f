package com.evrorex.bios.download;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Writes an email from what is typed in its fields and hands it to a mail app with ACTION_SEND.
 */
public class Email extends Activity
{
	EditText emails, intro, name, things, action, outro, secret;
	Button sendEmail;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.email);
		emails = (EditText) findViewById(R.id.etEmails);
		intro = (EditText) findViewById(R.id.etIntro);
		name = (EditText) findViewById(R.id.etName);
		things = (EditText) findViewById(R.id.etThings);
		action = (EditText) findViewById(R.id.etAction);
		outro = (EditText) findViewById(R.id.etOutro);
		secret = (EditText) findViewById(R.id.ETSexret);
		sendEmail = (Button) findViewById(R.id.bSentEmail);
		sendEmail.setOnClickListener(new SendClickListener());
	}

	class SendClickListener implements View.OnClickListener {
		public void onClick(View v) {
			String[] addresses = { emails.getText().toString() };
			// The six fields, one paragraph each, in the order of the form.
			String message = intro.getText() + "\n\n" + name.getText() + "\n\n" + things.getText()
					+ "\n\n" + action.getText() + "\n\n" + outro.getText() + "\n\n" + secret.getText();
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_EMAIL, addresses);
			intent.putExtra(Intent.EXTRA_TEXT, message);
			intent.setType("text/plain");
			startActivity(intent);
		}
	}
}
