/*
 * Checks the Unzipped tab's two lists. Each of the 27 console entries must scroll the file list to
 * the header row with the same text. Of the 161 file-list rows, the 106 that start with a dash are
 * files whose dialog's neutral button views their link. Pressing Yes with no network is checked
 * too.
 */
package com.evrorex.bios.download;

import static com.evrorex.bios.download.ZippedTest.fileName;
import static com.evrorex.bios.download.ZippedTest.nextStarted;
import static com.evrorex.bios.download.ZippedTest.press;
import static com.evrorex.bios.download.ZippedTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnzippedTest {

	@Test
	public void eachConsoleScrollsTheFilesToItsOwnHeader() {
		Unzipped unzipped = RealTabs.showTab("Unzipped");
		assertEquals(27, unzipped.consoles.getCount());
		for (int i = 0; i < unzipped.consoles.getCount(); i++) {
			unzipped.consoles.performItemClick(null, i, i);
			ListView files = unzipped.lista;
			// The console item and the selected file row must be equal, so each header's text
			// matches its console's name.
			assertEquals(unzipped.consoles.getItemAtPosition(i), files.getItemAtPosition(files.getSelectedItemPosition()));
		}
	}

	@Test
	public void eachFileRowOpensTheLinkOfItsOwnNameAndOtherRowsNothing() {
		ListView files = RealTabs.<Unzipped>showTab("Unzipped").lista;
		assertEquals(161, files.getCount());
		int fileRows = 0;
		AlertDialog last = null;
		for (int i = 0; i < files.getCount(); i++) {
			String row = files.getItemAtPosition(i).toString();
			AlertDialog dialog = tap(files, i);
			// Rows without a leading dash are headers. Tapping one opens no new dialog, so the
			// latest dialog is still the one from the last file row, or null before the first.
			if (!row.startsWith("-")) {
				assertSame(row, last, dialog);
				continue;
			}
			fileRows++;
			press(dialog, AlertDialog.BUTTON_NEUTRAL);
			Intent view = nextStarted();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			// A file row's text minus its dash must equal the decoded last segment of its link;
			// for example, row 1 gives 3DO - FZ-10.bin.
			assertEquals(row.substring(1), fileName(view));
			if (i == 1) {
				assertEquals("http://files.example/BIOS%20unzip/3DO/3DO%20-%20FZ-10.bin", view.getDataString());
			}
			last = dialog;
		}
		assertEquals(106, fileRows);
	}

	@Test
	public void withoutANetworkYesAlertsAndExitSaysItCannotDownload() {
		Unzipped unzipped = RealTabs.showTab("Unzipped");
		press(ZippedTest.yesWithoutNetwork(unzipped.lista, 1), AlertDialog.BUTTON_NEGATIVE);
		assertEquals("Unable to download file!!", ShadowToast.getTextOfLatestToast());
		// Declining must not create a download task.
		assertNull(unzipped.downloadFile);
	}
}
