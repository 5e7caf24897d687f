/*
 * Checks navigation between Programa, About, Help and Email, and the message Email builds. Menus
 * are inflated into a RoboMenu so that each item's title can be asserted before it is clicked.
 * Email buttons are found by their text in the window's view tree. Each started intent is read
 * from the application's shadow, one step at a time.
 */
package com.evrorex.bios.download;

import static com.evrorex.bios.download.ZippedTest.nextStarted;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/** Checks that the activity's menu holds item id titled title, chooses it and returns what started. */
	private static Intent choose(Activity activity, int id, String title) {
		RoboMenu menu = new RoboMenu(activity);
		// Inflating into a RoboMenu exposes the item, so its title can be compared before
		// clickMenuItem runs the activity's selection handler.
		activity.onCreateOptionsMenu(menu);
		assertEquals(title, menu.findItem(id).getTitle());
		shadowOf(activity).clickMenuItem(id);
		return nextStarted();
	}

	private static Intent clickEmailButton(Activity activity) {
		ArrayList<View> buttons = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(buttons, "Email", View.FIND_VIEWS_WITH_TEXT);
		// findViewsWithText also matches non-button views whose text contains Email, so only
		// Buttons are kept, and exactly one must remain.
		buttons.removeIf(view -> !(view instanceof Button));
		assertEquals(1, buttons.size());
		buttons.get(0).performClick();
		return nextStarted();
	}

	@Test
	public void programaMenuOpensAboutAndHelp() {
		Programa programa = Robolectric.buildActivity(Programa.class).setup().get();
		assertEquals(About.class.getName(), choose(programa, R.id.about, "About").getComponent().getClassName());
		assertEquals(Help.class.getName(), choose(programa, R.id.help, "Help").getComponent().getClassName());
	}

	@Test
	public void aboutAndHelpMenusLeadToEachOtherAndFinish() {
		About about = Robolectric.buildActivity(About.class).setup().get();
		Intent help = choose(about, R.id.help, "Help");
		assertEquals(Help.class.getName(), help.getComponent().getClassName());
		// Choosing Help from About must finish About, so the two screens swap instead of piling
		// up.
		assertTrue(about.isFinishing());

		// Help is built from the intent About started, as the system would launch it.
		Help helpScreen = Robolectric.buildActivity(Help.class, help).setup().get();
		assertEquals(About.class.getName(), choose(helpScreen, R.id.about, "About").getComponent().getClassName());
		assertTrue(helpScreen.isFinishing());
	}

	@Test
	public void emailButtonsOpenEmailWhichSendsWhatWasTyped() {
		Programa programa = Robolectric.buildActivity(Programa.class).setup().get();
		assertEquals(Email.class.getName(), clickEmailButton(programa).getComponent().getClassName());
		About about = Robolectric.buildActivity(About.class).setup().get();
		Intent open = clickEmailButton(about);
		assertEquals(Email.class.getName(), open.getComponent().getClassName());

		Email email = Robolectric.buildActivity(Email.class, open).setup().get();
		((EditText) email.findViewById(R.id.etEmails)).setText("friend@example.com");
		((EditText) email.findViewById(R.id.etThings)).setText("the PSX list");
		((EditText) email.findViewById(R.id.ETSexret)).setText("thanks");
		// Only three of the six fields are filled. The empty ones still add their blank paragraph
		// breaks to the message.
		email.findViewById(R.id.bSentEmail).performClick();

		Intent sent = nextStarted();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertArrayEquals(new String[] {"friend@example.com"}, sent.getStringArrayExtra(Intent.EXTRA_EMAIL));
		String text = sent.getStringExtra(Intent.EXTRA_TEXT);
		// Only the order is checked: the things text must come before the secret text. The full
		// message text is passed as the failure message.
		assertTrue(text, text.indexOf("the PSX list") >= 0 && text.indexOf("the PSX list") < text.indexOf("thanks"));
	}
}
