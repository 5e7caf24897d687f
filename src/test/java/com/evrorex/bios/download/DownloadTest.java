/*
 * Drives real downloads from the Zipped and Unzipped tabs against the local DownloadServer, which
 * serves target/served by URL path. Each test puts random bytes at the path a row's link points
 * to, taps the row and presses Yes. It then waits on the tab's downloadFile task and compares what
 * landed in external storage with the bytes served, and checks the latest toast. The failure cases
 * cover a file the server lacks, a write that fails, and a cancel before any byte arrives.
 */
package com.evrorex.bios.download;

import static com.evrorex.bios.download.ZippedTest.press;
import static com.evrorex.bios.download.ZippedTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Paths;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import downloadserver.DownloadServer;

/** Downloads through the stand-in server in stubs/, which the hosts file puts on this machine. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
	private static final File SERVED = new File("target/served");

	@Before
	public void startServer() throws Exception {
		// DownloadServer.start returns at once after its first call in the JVM, so calling it
		// before every test starts the server only once. The keystore path comes from the
		// stubs.keystore system property.
		DownloadServer.start(SERVED, new File(System.getProperty("stubs.keystore")), "stand-in".toCharArray());
	}

	/** Puts a file of random bytes where the server serves the URL path. */
	private static byte[] serve(String path) throws Exception {
		// 5000 random bytes give a file whose saved copy can be compared byte for byte. mkdirs
		// creates the nested folders of a path such as BIOS unzip/AMIGA.
		byte[] bytes = new byte[5000];
		new Random().nextBytes(bytes);
		File file = new File(SERVED, path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), bytes);
		return bytes;
	}

	private static void await(AsyncTask<?, ?, ?> task) throws InterruptedException {
		// The task's results are posted to the main looper, which Robolectric runs only when
		// idled. The loop therefore idles it every 20 ms until the task reports FINISHED or 20
		// seconds pass, and the assert then fails a task that hung.
		long limit = System.currentTimeMillis() + 20000;
		while (task.getStatus() != AsyncTask.Status.FINISHED && System.currentTimeMillis() < limit) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertEquals(AsyncTask.Status.FINISHED, task.getStatus());
	}

	private static File saved(String name) {
		// Downloads are expected directly in the external storage root, under the bare file name.
		return new File(Environment.getExternalStorageDirectory(), name);
	}

	@Test
	public void yesSavesAnArchiveFetchedOverHttps() throws Exception {
		byte[] archive = serve("u/12345678/BIOS Zip/Amiga.zip");
		Zipped zipped = RealTabs.showTab("Zipped");
		// Row 1 of the Zipped list is Amiga.zip. Pressing the positive button shows the progress
		// dialog, whose message names the file, before the task is awaited.
		press(tap(zipped.lista, 1), AlertDialog.BUTTON_POSITIVE);
		assertEquals("Downloading Amiga.zip", shadowOf(zipped.mProgressDialog).getMessage().toString());
		await(zipped.downloadFile);

		assertArrayEquals(archive, Files.readAllBytes(saved("Amiga.zip").toPath()));
		assertEquals("File downloaded and saved in: " + saved("Amiga.zip"), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void yesSavesABiosFileFetchedOverHttpUnderItsRowName() throws Exception {
		byte[] rom = serve("BIOS unzip/AMIGA/Kickstart 1.2.rom");
		Unzipped unzipped = RealTabs.showTab("Unzipped");
		// The saved name is the row's file name alone, not the folder path the link uses on the
		// server.
		press(tap(unzipped.lista, 4), AlertDialog.BUTTON_POSITIVE);
		await(unzipped.downloadFile);

		assertArrayEquals(rom, Files.readAllBytes(saved("Kickstart 1.2.rom").toPath()));
		assertEquals("File downloaded and saved in: " + saved("Kickstart 1.2.rom"), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aFileTheServerLacksEndsInAnErrorAndLeavesStorageAsItWas() throws Exception {
		Unzipped unzipped = RealTabs.showTab("Unzipped");
		// Nothing is written under the link of row 160, so the server answers 404.
		press(tap(unzipped.lista, 160), AlertDialog.BUTTON_POSITIVE);
		await(unzipped.downloadFile);

		assertFalse(saved("XBand Modem Bios (US).smc").exists());
		assertEquals("Error while downloading XBand Modem Bios (US).smc", ShadowToast.getTextOfLatestToast());

		// The second round first writes three bytes at the save path. This shows that a failed
		// download leaves an existing file untouched rather than deleting or truncating it.
		Files.write(saved("XBand Modem Bios (US).smc").toPath(), new byte[] {1, 2, 3});
		// Resetting the toasts makes sure the asserted error text comes from this second attempt.
		ShadowToast.reset();
		press(tap(unzipped.lista, 160), AlertDialog.BUTTON_POSITIVE);
		await(unzipped.downloadFile);
		assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(saved("XBand Modem Bios (US).smc").toPath()));
		assertEquals("Error while downloading XBand Modem Bios (US).smc", ShadowToast.getTextOfLatestToast());
	}

	/** A file saved on /dev/full fails its first write, as on a full disk. */
	@Test
	public void aWriteThatFailsEndsInAnErrorAndNoFileInBothTabs() throws Exception {
		serve("u/12345678/BIOS Zip/Amiga.zip");
		// The symlink makes the save path resolve to /dev/full. NOFOLLOW_LINKS below checks that
		// the link itself was removed, since following it would only look at /dev/full.
		Files.createSymbolicLink(saved("Amiga.zip").toPath(), Paths.get("/dev/full"));
		Zipped zipped = RealTabs.showTab("Zipped");
		press(tap(zipped.lista, 1), AlertDialog.BUTTON_POSITIVE);
		await(zipped.downloadFile);
		assertFalse(Files.exists(saved("Amiga.zip").toPath(), LinkOption.NOFOLLOW_LINKS));
		assertEquals("Error while downloading Amiga.zip", ShadowToast.getTextOfLatestToast());

		serve("BIOS unzip/AMIGA/Kickstart 1.2.rom");
		Files.createSymbolicLink(saved("Kickstart 1.2.rom").toPath(), Paths.get("/dev/full"));
		Unzipped unzipped = RealTabs.showTab("Unzipped");
		press(tap(unzipped.lista, 4), AlertDialog.BUTTON_POSITIVE);
		await(unzipped.downloadFile);
		assertFalse(Files.exists(saved("Kickstart 1.2.rom").toPath(), LinkOption.NOFOLLOW_LINKS));
		assertEquals("Error while downloading Kickstart 1.2.rom", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cancelStopsTheDownloadAndDeletesItsFile() throws Exception {
		// A paused executor never runs the task on its own, so the progress dialog stays up and
		// the cancel comes before anything is fetched.
		ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService());
		Zipped zipped = RealTabs.showTab("Zipped");
		press(tap(zipped.lista, 0), AlertDialog.BUTTON_POSITIVE);
		File partial = saved("3DO.zip");
		// A 100-byte file is written at the save path so the test can check that cancel deletes
		// it.
		Files.write(partial.toPath(), new byte[100]);
		ProgressDialog progress = zipped.mProgressDialog;
		assertTrue(progress.isShowing());

		// The progress dialog's negative button cancels the task, deletes the file and dismisses
		// the dialog, as the three asserts require.
		press(progress, ProgressDialog.BUTTON_NEGATIVE);
		assertTrue(((AsyncTask<?, ?, ?>) zipped.downloadFile).isCancelled());
		assertFalse(partial.exists());
		assertFalse(progress.isShowing());
	}
}
