/*
 * Runs a splash screen: it fades in lin_lay, loops a frame animation, and plays orion at once and
 * cerrar about 700 ms later from a background thread. After 5500 ms a handler opens Programa with
 * a fade transition and finishes this activity. The released flag, read and written under the
 * activity's monitor, is shared between onPause and CerrarThread so the delayed start is skipped
 * once the players are released. onStop cancels the pending switch and onRestart schedules it
 * again with the full delay.
 */
package com.evrorex.bios.download;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class MainActivity extends Activity {
	
    /**
     * In milliseconds; after onRestart the whole delay runs again rather than the time left.
     */
    private static final int SPLASH_DISPLAY_TIME = 5500;
    
    MediaPlayer orion;
    MediaPlayer cerrar; 
    /**
     * Set only in onPause, under the activity's lock; CerrarThread reads it under the same lock
     * just before starting cerrar.
     */
    boolean released;
    
    Handler handler;
    
    ImageView iv2;
    
    Animation anim;
    
    @Override
    public void onAttachedToWindow() {

        super.onAttachedToWindow();

        Window window = getWindow();
        // Asks for a 32-bit RGBA surface once the window is attached.
        window.setFormat(PixelFormat.RGBA_8888);

    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// Must follow setContentView, since StartAnimations looks up lin_lay and frame in the main
		// layout.
		StartAnimations();
		
		cerrar = MediaPlayer.create(MainActivity.this, R.raw.rotorfuera);
		orion = MediaPlayer.create(MainActivity.this, R.raw.orion);
		
		// Only orion starts here; cerrar is left for CerrarThread.
		orion.start();
		
        Thread cerrarThread =  new CerrarThread(); 
        cerrarThread.start();
        
        // Leave the splash screen for the main screen after a fixed delay
        handler=new Handler();
		handler.postDelayed(new StartProgramaRunnable(), SPLASH_DISPLAY_TIME);	
	}
	
	private void StartAnimations() {
	    anim = AnimationUtils.loadAnimation(this, R.anim.alpha);
	    // Rewinds the loaded animation so it plays from its start.
	    anim.reset();
	    LinearLayout l=(LinearLayout) findViewById(R.id.lin_lay);
	    // Drops any animation already on the layout before the fade begins.
	    l.clearAnimation();
	    l.startAnimation(anim);
	    
		// Built frame by frame with durations in ms: 40 frames, 5 at 75 and 35 at 120, give one
		// cycle of 375 + 4200 = 4575 ms, so the 5500 ms splash shows one full cycle and about 925
		// ms of the next.
		AnimationDrawable frameAnimation = new AnimationDrawable ();
		frameAnimation.addFrame(getApplicationContext().getResources().getDrawable(R.drawable.frame1), 120);
		frameAnimation.addFrame(getApplicationContext().getResources().getDrawable(R.drawable.frame2), 120);
		frameAnimation.addFrame(getApplicationContext().getResources().getDrawable(R.drawable.frame3), 120);
		frameAnimation.addFrame(getApplicationContext().getResources().getDrawable(R.drawable.frame4), 120);
		frameAnimation.addFrame(getApplicationContext().getResources().getDrawable(R.drawable.frame0), 120);
		frameAnimation.addFrame(getApplicationContext().getResources().getDrawable(R.drawable.frame1), 120);
		frameAnimation.addFrame(getApplicationContext().getResources().getDrawable(R.drawable.frame2), 120);
		frameAnimation.addFrame(getApplicationContext().getResources().getDrawable(R.drawable.framenegative10), 75);
		frameAnimation.addFrame(getApplicationContext().getResources().getDrawable(R.drawable.frame3), 120);
		frameAnimation.addFrame(getApplicationContext().getResources().getDrawable(R.drawable.framenegative12), 75);
		frameAnimation.addFrame(getApplicationContext().getResources().getDrawable(R.drawable.frame4), 120);
		frameAnimation.addFrame(getApplicationContext().getResources().getDrawable(R.drawable.framenegative14), 75);
		frameAnimation.addFrame(getApplicationContext().getResources().getDrawable(R.drawable.frame0), 120);
		frameAnimation.addFrame(getApplicationContext().getResources().getDrawable(R.drawable.framenegative10), 120);
		frameAnimation.addFrame(getApplicationContext().getResources().getDrawable(R.drawable.framenegative12), 120);
		frameAnimation.addFrame(getApplicationContext().getResources().getDrawable(R.drawable.framenegative14), 120);
		frameAnimation.addFrame(getApplicationContext().getResources().getDrawable(R.drawable.framenegative10), 120);
		frameAnimation.addFrame(getApplicationContext().getResources().getDrawable(R.drawable.framenegative12), 120);
		frameAnimation.addFrame(getApplicationContext().getResources().getDrawable(R.drawable.framenegative14), 120);
		frameAnimation.addFrame(getApplicationContext().getResources().getDrawable(R.drawable.framenegative10), 120);
		frameAnimation.addFrame(getApplicationContext().getResources().getDrawable(R.drawable.framenegative12), 120);
		frameAnimation.addFrame(getApplicationContext().getResources().getDrawable(R.drawable.framenegative14), 120);
		frameAnimation.addFrame(getApplicationContext().getResources().getDrawable(R.drawable.framenegative10), 120);
		frameAnimation.addFrame(getApplicationContext().getResources().getDrawable(R.drawable.framenegative12), 120);
		frameAnimation.addFrame(getApplicationContext().getResources().getDrawable(R.drawable.framenegative14), 120);
		frameAnimation.addFrame(getApplicationContext().getResources().getDrawable(R.drawable.framenegative10), 120);
		frameAnimation.addFrame(getApplicationContext().getResources().getDrawable(R.drawable.framenegative12), 120);
		frameAnimation.addFrame(getApplicationContext().getResources().getDrawable(R.drawable.framenegative14), 120);
		frameAnimation.addFrame(getApplicationContext().getResources().getDrawable(R.drawable.framenegative10), 120);
		frameAnimation.addFrame(getApplicationContext().getResources().getDrawable(R.drawable.framenegative12), 120);
		frameAnimation.addFrame(getApplicationContext().getResources().getDrawable(R.drawable.framenegative14), 120);
		frameAnimation.addFrame(getApplicationContext().getResources().getDrawable(R.drawable.frame3), 75);
		frameAnimation.addFrame(getApplicationContext().getResources().getDrawable(R.drawable.framenegative10), 120);
		frameAnimation.addFrame(getApplicationContext().getResources().getDrawable(R.drawable.frame4), 75);
		frameAnimation.addFrame(getApplicationContext().getResources().getDrawable(R.drawable.framenegative12), 120);
		frameAnimation.addFrame(getApplicationContext().getResources().getDrawable(R.drawable.frame0), 120);
		frameAnimation.addFrame(getApplicationContext().getResources().getDrawable(R.drawable.frame1), 120);
		frameAnimation.addFrame(getApplicationContext().getResources().getDrawable(R.drawable.frame2), 120);
		frameAnimation.addFrame(getApplicationContext().getResources().getDrawable(R.drawable.frame3), 120);
		frameAnimation.addFrame(getApplicationContext().getResources().getDrawable(R.drawable.frame4), 120);
		// Loops instead of stopping on the last frame.
		frameAnimation.setOneShot(false);
		ImageView frame = (ImageView)findViewById(R.id.frame);
		frame.setBackgroundDrawable(frameAnimation);
		// Start only once the view is attached, otherwise the animation stays on its first frame
		frame.post(new StartAnimationRunnable(frameAnimation));

	}


	class StartAnimationRunnable implements Runnable{

		private final AnimationDrawable a;
		
		StartAnimationRunnable(AnimationDrawable frameAnimation) {
			a=frameAnimation;
		}
		
		/**
		 * Runs on the UI thread through View.post, after the frame view is attached.
		 */
		public void run() {
			a.start();

		}
	}

	class StartProgramaRunnable implements Runnable {
		public void run() {
			// Posted through the handler, so this runs on the main thread.
			Intent intent = new Intent(MainActivity.this, Programa.class);
			MainActivity.this.startActivity(intent);
			MainActivity.this.finish();
			
			// Must come right after startActivity or finish to replace the default transition.
			overridePendingTransition(R.anim.mainfadein,
                    R.anim.splashfadeout);
		}
	}

	// Plays the second sound shortly after the intro sound has started, unless onPause has released it
	class CerrarThread extends Thread {
		
		public void run() {
			try {
				// Delay between the two sounds, in milliseconds.
				Thread.sleep(700);
			} catch (InterruptedException e) {
				// The finally block still runs, so an interrupt only shortens the wait.
				e.printStackTrace();
			} finally {
				// Same monitor as synchronized (this) in onPause, so the check and start cannot
				// interleave with the release.
				synchronized (MainActivity.this) {
					if (!released) cerrar.start();
				}
			}
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Setting the flag and releasing in one locked block means CerrarThread sees either
		// unreleased players or released set to true.
		synchronized (this) {
			released = true;
			cerrar.release();
			orion.release();
		}
	}
	
	// Leaving the splash holds back the main screen until the splash shows again
	@Override
	protected void onStop() {
		super.onStop();
		// A null token removes every pending callback and message on this handler, including the
		// posted StartProgramaRunnable.
		handler.removeCallbacksAndMessages(null);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Replaces the switch that onStop removed.
		handler.postDelayed(new StartProgramaRunnable(), SPLASH_DISPLAY_TIME);
	}
}
