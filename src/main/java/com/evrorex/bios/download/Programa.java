/*
 * Sets up a two-tab screen whose tabs host the Zipped and Unzipped activities, each marked by a
 * drawable with an empty label, and selects the first. A looping three-frame animation on the
 * frame view starts once the view is attached. The options menu opens About or Help, and
 * email(View) opens Email; this activity stays on the back stack under each of them.
 */
package com.evrorex.bios.download;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;

public class Programa extends TabActivity
{
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.programa);

		Resources res = getResources(); // Resource object to get Drawables
		TabHost tabHost = getTabHost(); // The activity TabHost
		TabHost.TabSpec spec; // TabSpec for the zipped tab
		TabHost.TabSpec spec1; // TabSpec for the unzipped tab
		Intent intent; // Reusable Intent for each tab;

		// Create an Intent to launch an Activity for the tab (to be reused)
		intent = new Intent().setClass(this, Zipped.class);
		// zipped sign
		spec = tabHost.newTabSpec("Zipped").setIndicator("",
				res.getDrawable(R.drawable.zipped)).setContent(intent);
		intent = new Intent().setClass(this, Unzipped.class);
		// unzipped sign
		spec1 = tabHost.newTabSpec("Unzipped").setIndicator("",
				res.getDrawable(R.drawable.unzipped)).setContent(intent);
		// Tabs are indexed in the order added, so Zipped is index 0 and Unzipped index 1.
		tabHost.addTab(spec);


		tabHost.addTab(spec1);
		
		// Index 0 opens on Zipped.
		tabHost.setCurrentTab(0);
		
		findviews();
		
		
		
		ImageView frame = (ImageView)findViewById(R.id.frame);
		AnimationDrawable frameAnimation = new AnimationDrawable ();
		frameAnimation.addFrame(getApplicationContext().getResources().getDrawable(R.drawable.framenegative1), 120);
		frameAnimation.addFrame(getApplicationContext().getResources().getDrawable(R.drawable.framenegative2), 120);
		frameAnimation.addFrame(getApplicationContext().getResources().getDrawable(R.drawable.framenegative3), 120);
		// Three frames of 120 ms make a 360 ms cycle that repeats.
		frameAnimation.setOneShot(false);
		frame.setBackgroundDrawable(frameAnimation);
		// Posted so start runs after the view is attached.
		frame.post(new StartAnimationRunnable(frameAnimation));

	}

	/**
	 * Same pattern as MainActivity's runnable of this name, kept as a separate inner class here.
	 */
	class StartAnimationRunnable implements Runnable{

		private final AnimationDrawable a;
		
		StartAnimationRunnable(AnimationDrawable frameAnimation) {
			a=frameAnimation;
		}
		
		public void run() {
			a.start();

		}
	}
	private void findviews(){
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.programamenu,menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		boolean flag = true;
		switch(item.getItemId()){
			case R.id.about:
			{
				Intent intent = new Intent(this, About.class);
				startActivityForResult(intent, 0);
				// Unlike About's help item, this activity is not finished, so Back returns here.
				break;
			}
			case R.id.help:
			{
				Intent intent1 = new Intent(this, Help.class);
				startActivityForResult(intent1, 0);
				break;
			}
			default:
				// Other items get the default handling and its result.
				flag = super.onOptionsItemSelected(item);
		}
		return flag;
		
	}
	
	public void email(View v){
		Intent intent = new Intent(this, Email.class);
		startActivityForResult(intent, 0);
	}
}
