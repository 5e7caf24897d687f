/*
 * Checks the Zipped tab's 29 archive rows and their dialogs. It also provides the row, button and
 * intent helpers that UnzippedTest and DownloadTest reuse, so every tab is driven the same way. A
 * tap opens a dialog, a press runs the button's handler and drains the main looper, and the
 * started intent is then read from the application's shadow.
 */
package com.evrorex.bios.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZippedTest {

	/** Taps row position of the list and returns the dialog it opened. */
	static AlertDialog tap(ListView list, int position) {
		list.performItemClick(null, position, position);
		// The click does not return a dialog, so the newest one Robolectric recorded is taken. If
		// the row opens none, an older dialog or null comes back.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling runs the work the button posted to the main looper, such as a toast or a dialog,
		// before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The saved file name that a URL gives: its last path segment, decoded. */
	static String fileName(Intent view) {
		// getLastPathSegment decodes percent escapes, so a segment with %20 comes back with plain
		// spaces.
		return Uri.parse(view.getDataString()).getLastPathSegment();
	}

	@Test
	public void eachArchiveOpensTheLinkOfItsOwnName() {
		Zipped zipped = RealTabs.showTab("Zipped");
		ListView files = zipped.lista;
		assertEquals(29, files.getCount());
		for (int i = files.getCount() - 1; i >= 0; i--) {
			AlertDialog dialog = tap(files, i);
			assertEquals("Download file?", shadowOf(dialog).getTitle().toString());
			press(dialog, AlertDialog.BUTTON_NEUTRAL);
			Intent view = nextStarted();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(files.getItemAtPosition(i), fileName(view));
			if (i == 0) {
				assertEquals("https://dl.dropbox.com/u/12345678/BIOS%20Zip/3DO.zip", view.getDataString());
			}
		}
	}

	@Test
	public void noClosesTheDialog() {
		Zipped zipped = RealTabs.showTab("Zipped");
		AlertDialog dialog = tap(zipped.lista, 2);
		press(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertNull(nextStarted());
	}

	/** With no active network, taps row position, presses Yes and returns the alert it opened. */
	static AlertDialog yesWithoutNetwork(ListView list, int position) {
		ConnectivityManager connectivity = (ConnectivityManager) list.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With a null active network the tab treats the device as offline, so Yes opens the
		// network alert instead of downloading.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		press(tap(list, position), AlertDialog.BUTTON_POSITIVE);
		AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Network alert!", shadowOf(alert).getTitle().toString());
		return alert;
	}

	@Test
	public void withoutANetworkYesAlertsAndOffersTheSettings() {
		Zipped zipped = RealTabs.showTab("Zipped");
		press(yesWithoutNetwork(zipped.lista, 0), AlertDialog.BUTTON_POSITIVE);
		// The alert's positive button opens the Wi-Fi settings. Its negative button shows a toast
		// and starts no task, so downloadFile stays null.
		assertEquals(Settings.ACTION_WIFI_SETTINGS, nextStarted().getAction());

		press(yesWithoutNetwork(zipped.lista, 0), AlertDialog.BUTTON_NEGATIVE);
		assertEquals("Unable to download file!!", ShadowToast.getTextOfLatestToast());
		assertNull(zipped.downloadFile);
	}
}
