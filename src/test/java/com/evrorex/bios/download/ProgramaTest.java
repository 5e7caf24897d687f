/*
 * Checks the launch path from start to finish. The splash MainActivity is set up with fake 400 ms
 * media and idled for 5.5 seconds, and the intent it starts then opens Programa. Programa's tab
 * host must hold two tabs, with Zipped first and selected, and each tab must run its own activity.
 */
package com.evrorex.bios.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TabHost;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ProgramaTest {

	/** The app's start, as the README runs it: the splash, then the two tabs. */
	@Test
	public void startsFromTheSplashWithZippedAndUnzippedTabs() {
		// Every player gets a 400 ms duration and no preparation delay, so the splash sounds can
		// play under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
		MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
		// 5.5 seconds of looper time is the splash delay that SplashTest checks to the
		// millisecond.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
		Intent next = shadowOf(splash).getNextStartedActivity();
		Programa programa = Robolectric.buildActivity(Programa.class, next).setup().get();
		TabHost tabs = programa.getTabHost();

		assertEquals(2, tabs.getTabWidget().getTabCount());
		assertEquals(0, tabs.getCurrentTab());
		assertEquals("Zipped", tabs.getCurrentTabTag());
		assertTrue(programa.getLocalActivityManager().getActivity("Zipped") instanceof Zipped);

		tabs.setCurrentTab(1);
		assertEquals("Unzipped", tabs.getCurrentTabTag());
		assertTrue(programa.getLocalActivityManager().getActivity("Unzipped") instanceof Unzipped);
	}
}
