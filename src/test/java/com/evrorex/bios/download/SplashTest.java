/*
 * Pins down the splash's timing and lifecycle. MainActivity animates its layout, plays orion at
 * once and cerrar after a real-time delay, and opens Programa with fade transitions at exactly
 * 5500 ms of looper time. Pausing must end both players. Leaving early must neither crash the
 * CerrarThread nor launch Programa until the splash is resumed.
 */
package com.evrorex.bios.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void playsBothSoundsThenOpensProgramaAfterFiveAndAHalfSeconds() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(400, 0));
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
		MainActivity splash = controller.get();
		ShadowActivity shadow = shadowOf(splash);

		assertNotNull(splash.findViewById(R.id.lin_lay).getAnimation());
		assertTrue(splash.orion.isPlaying());
		assertFalse(splash.cerrar.isPlaying());
		// cerrar starts on wall-clock time, not looper time, so the test sleeps in 50 ms steps for
		// up to 5 seconds instead of idling the looper.
		long limit = System.currentTimeMillis() + 5000;
		while (!splash.cerrar.isPlaying() && System.currentTimeMillis() < limit) {
			Thread.sleep(50);
		}
		assertTrue(splash.cerrar.isPlaying());

		// Idling 5499 ms and then 1 ms proves the start happens at 5500 ms and not a millisecond
		// earlier.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5499));
		assertNull(shadow.getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		Intent started = shadow.getNextStartedActivity();
		assertEquals(Programa.class.getName(), started.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		assertEquals(R.anim.mainfadein, shadow.getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.splashfadeout, shadow.getPendingTransitionExitAnimationResourceId());

		// Pausing after start and resume must release both players, which moves their shadows to
		// END.
		controller.start().resume().pause();
		assertEquals(State.END, shadowOf(splash.orion).getState());
		assertEquals(State.END, shadowOf(splash.cerrar).getState());
	}

	@Test
	public void leavingTheSplashAtOnceNeitherCrashesNorOpensProgramaUntilItIsBack() throws Exception {
		List<Throwable> crashes = new CopyOnWriteArrayList<>();
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		// Only exceptions from the CerrarThread are recorded, so failures on unrelated threads do
		// not count. The previous handler is restored in finally so that later tests keep it.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
			if (thread instanceof MainActivity.CerrarThread) {
				crashes.add(e);
			}
		});
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(400, 0));
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start().resume();
		try {
			// As on a device, a released player throws when it is started.
			shadowOf(controller.get().cerrar).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
			controller.pause().stop();
			// 1.5 seconds of real time gives the cerrar thread its chance to run against the
			// released player.
			Thread.sleep(1500);
			assertEquals(List.of(), crashes);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
		ShadowActivity shadow = shadowOf(controller.get());
		// 6000 ms passes the 5500 ms mark, so no started activity shows the launch did not fire
		// while the splash was away.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
		assertNull(shadow.getNextStartedActivity());

		// After restart and resume, a fresh 5500 ms must bring Programa up.
		controller.restart().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
		assertEquals(Programa.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
	}
}
