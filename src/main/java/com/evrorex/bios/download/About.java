/*
 * Shows the about layout and links onward: the help menu item opens Help and closes this screen,
 * while email(View), a View-taking click handler, opens Email and leaves this screen on the back
 * stack.
 */
package com.evrorex.bios.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

public class About extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.helpmenu,menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		boolean flag = true;
		switch(item.getItemId()){
		case R.id.help:
		{
			Context context = getApplicationContext();
			Intent intent = new Intent(context, Help.class);
			startActivityForResult(intent, 0);
			// Finishing right after starting Help drops About from the back stack, so Back from
			// Help skips it.
			finish();
			break;
		}
			default:
				// Any item other than help gets the default handling, and its return value is
				// passed on.
				flag = super.onOptionsItemSelected(item);
		}
		return flag;
		
	}
	public void email(View v){
		Context context = getApplicationContext();
		Intent intent = new Intent(context, Email.class);
		startActivityForResult(intent, 0);
	}
}
