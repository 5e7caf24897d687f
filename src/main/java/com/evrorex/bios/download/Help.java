/*
 * Shows the help layout and a menu inflated from the aboutmenu resource. Choosing its About item
 * starts About and finishes this activity, so the two screens replace each other instead of
 * stacking up.
 */
package com.evrorex.bios.download;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

/**
 * Tells how to use the app. Its menu leads to About, as About's leads here.
 */
public class Help extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.aboutmenu,menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		boolean flag = true;
		switch(item.getItemId()){
		case R.id.about:
		{
			Intent intent = new Intent(getApplicationContext(), About.class);
			startActivityForResult(intent, 0);
			finish();
			break;
		}
			default:
				// Any item other than About gets the platform's default handling, and that result
				// becomes the return value.
				flag = super.onOptionsItemSelected(item);
		}
		return flag;
	}
}
