/*
 * Shows a list of archive names from a resource array and, when one is tapped, asks whether to
 * download it, open it in a browser or do nothing. A confirmed download first checks for a
 * network, then getDownloadLink maps the list position to a URL, builds a fresh progress dialog
 * and starts a DownloadFile task that streams the file into the external storage root. The file
 * name is kept in the shared nombreFile field, and it must be set before the task runs, because
 * the background copy, the result check and the cancel button all build the same path from it. The
 * task reports percent progress to the dialog and ends with a success or error toast.
 */
package com.evrorex.bios.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class Zipped extends Activity {
	/**
	 * The list's positions are the keys used by openWebPage and getDownloadLink to pick a link.
	 */
	ListView lista;
	/**
	 * Set by getDownloadLink before each task starts; it names the file under the external storage
	 * root for every later step of that download.
	 */
	String nombreFile = "";
	/**
	 * The running task, kept so that CancelDownloadListener can cancel it.
	 */
	DownloadFile downloadFile;
	/**
	 * Read by the task callbacks at the moment they run, so they always act on the dialog most
	 * recently built by getDownloadLink.
	 */
	ProgressDialog mProgressDialog;


	@Override
	protected void onCreate(Bundle savedInstanceState) {


		super.onCreate(savedInstanceState);
		setContentView(R.layout.zipped);

		lista = (ListView) findViewById(R.id.files);

		mProgressDialog = new ProgressDialog(Zipped.this);
		mProgressDialog.setMax(100);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

		lista.setFastScrollEnabled(true);
		// The item order in the string array must match the branch numbers 0 to 28 in openWebPage
		// and getDownloadLink, since the clicked position is what chooses the URL.
		lista.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, getResources()
				.getStringArray(R.array.zipped_names)));
		lista.setOnItemClickListener(new ItemClickListener());

	}




	/**
	 * Reports a network as present whenever there is any active network info; it does not check
	 * whether that network is connected.
	 */
	private boolean isNetworkAvailable() {

		ConnectivityManager connectivityManager = 
				(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null; 
	}



	/**
	 * Opens the chosen archive's link in whatever app handles ACTION_VIEW; nombre is accepted but
	 * not used here.
	 */
	public void openWebPage(int lugar, String nombre){

		String link = "";

		// Each branch tests one position; 2 and 3 appear in swapped order, which does not matter
		// because exactly one equality can match.
		if (lugar==0){
			link = "https://dl.dropbox.com/u/12345678/BIOS%20Zip/3DO.zip";
		}
		else if(lugar==1){
			link = "https://dl.dropbox.com/u/12345678/BIOS%20Zip/Amiga.zip";
		}
		else if(lugar==3){
			link = "https://dl.dropbox.com/u/12345678/BIOS%20Zip/Atari_TOS_206-US_Bios.zip";
		}
		else if(lugar==2){
			link="https://dl.dropbox.com/u/12345678/BIOS%20Zip/Atari.zip";
		}

		else if(lugar==4){
			link="https://dl.dropbox.com/u/12345678/BIOS%20Zip/bsx%20satellaview%20bios.zip";
		}

		else if(lugar==5){
			link="https://dl.dropbox.com/u/12345678/BIOS%20Zip/CD-i.zip";
		}

		else if(lugar==6){
			link="https://dl.dropbox.com/u/12345678/BIOS%20Zip/ColecoVision.zip";
		}

		else if(lugar==7){
			link="https://dl.dropbox.com/u/12345678/BIOS%20Zip/Dreamcast.zip";
		}

		else if(lugar==8){
			link="https://dl.dropbox.com/u/12345678/BIOS%20Zip/gamars%20copier%20bios.zip";
		}

		else if(lugar==9){
			link="https://dl.dropboxusercontent.com/u/12345678/BIOS%20Zip/GC_BIOS.zip";
		}

		else if(lugar==10){
			link="https://dl.dropbox.com/u/12345678/BIOS%20Zip/GBA.zip";
		}

		else if(lugar==11){
			link="https://dl.dropbox.com/u/12345678/BIOS%20Zip/GBC.zip";
		}

		else if(lugar==12){
			link="https://dl.dropbox.com/u/12345678/BIOS%20Zip/Mac_Quadra_Bios.zip";
		}

		else if(lugar==13){
			link="https://dl.dropbox.com/u/12345678/BIOS%20Zip/MAME.zip";
		}

		else if(lugar==14){
			link="https://dl.dropbox.com/u/12345678/BIOS%20Zip/MESS.zip";
		}

		else if(lugar==15){
			link="https://dl.dropbox.com/u/12345678/BIOS%20Zip/NeoGeo_Bios.zip";
		}

		else if(lugar==16){
			link="https://dl.dropbox.com/u/12345678/BIOS%20Zip/nes%20to%20snes%20adapter%20bios.zip";
		}

		else if(lugar==17){
			link="https://dl.dropbox.com/u/12345678/BIOS%20Zip/Nintendo_Disk_System_Boot_Sector.zip";
		}

		else if(lugar==18){
			link="https://dl.dropbox.com/u/12345678/BIOS%20Zip/PCE.zip";
		}

		else if(lugar==19){
			link="https://dl.dropbox.com/u/12345678/BIOS%20Zip/PS2_Bios_scph10000.zip";
		}

		else if(lugar==20){
			link="https://dl.dropbox.com/u/12345678/BIOS%20Zip/PSO.zip";
		}

		else if(lugar==21){
			link="https://dl.dropbox.com/u/12345678/BIOS%20Zip/PSX.zip";
		}

		else if(lugar==22){
			link="https://dl.dropbox.com/u/12345678/BIOS%20Zip/Saturn.zip";
		}
		else if(lugar==23){
			link="https://dl.dropbox.com/u/12345678/BIOS%20Zip/sega32x.zip";
		}

		else if(lugar==24){
			link="https://dl.dropbox.com/u/12345678/BIOS%20Zip/SegaCD.zip";
		}

		else if(lugar==25){
			link="https://dl.dropbox.com/u/12345678/BIOS%20Zip/SMSGG.zip";
		}


		else if(lugar==26){
			link="https://dl.dropbox.com/u/12345678/BIOS%20Zip/ST-V%20BIOS.zip";
		}


		else if(lugar==27){
			link="https://dl.dropbox.com/u/12345678/BIOS%20Zip/Microsoft%20XBox%20Bios.zip";
		}

		else if(lugar==28){
			link="https://dl.dropbox.com/u/12345678/BIOS%20Zip/xband%20modem%20bios.zip";
		}



		// A position outside 0 to 28 leaves link as the empty string it started with.
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(link));
		startActivity(i);
	}



	/**
	 * Stores the name, replaces the progress dialog, then starts a new DownloadFile for the
	 * position's URL; a fresh task is needed each time because an AsyncTask can be executed only
	 * once.
	 */
	public void getDownloadLink(int lugar, String nombre){

		nombreFile = nombre;

		// Built anew for every download so the message names this file and the progress starts
		// clean; it is shown later by onPreExecute.
		mProgressDialog = new ProgressDialog(Zipped.this);
		mProgressDialog.setMax(100);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgressDialog.setMessage("Downloading " + nombre);
		mProgressDialog.setIndeterminate(false);
		mProgressDialog.setCancelable(false);
		// This button is the only way to stop a download, since the dialog itself is not
		// cancelable.
		mProgressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "Cancel", new CancelDownloadListener());

		// If no branch matches, no task starts, so the dialog is never shown.
		if (lugar==0){
			downloadFile = new DownloadFile();
			downloadFile.execute("https://dl.dropbox.com/u/12345678/BIOS%20Zip/3DO.zip");

		}
		else if(lugar==1){
			downloadFile = new DownloadFile();
			downloadFile.execute("https://dl.dropbox.com/u/12345678/BIOS%20Zip/Amiga.zip");

		}
		else if(lugar==3){
			downloadFile = new DownloadFile();
			downloadFile.execute("https://dl.dropbox.com/u/12345678/BIOS%20Zip/Atari_TOS_206-US_Bios.zip");

		}
		else if(lugar==2){
			downloadFile = new DownloadFile();
			downloadFile.execute("https://dl.dropbox.com/u/12345678/BIOS%20Zip/Atari.zip");

		}

		else if(lugar==4){
			downloadFile = new DownloadFile();
			downloadFile.execute("https://dl.dropbox.com/u/12345678/BIOS%20Zip/bsx%20satellaview%20bios.zip");

		}

		else if(lugar==5){
			downloadFile = new DownloadFile();
			downloadFile.execute("https://dl.dropbox.com/u/12345678/BIOS%20Zip/CD-i.zip");

		}

		else if(lugar==6){
			downloadFile = new DownloadFile();
			downloadFile.execute("https://dl.dropbox.com/u/12345678/BIOS%20Zip/ColecoVision.zip");

		}

		else if(lugar==7){
			downloadFile = new DownloadFile();
			downloadFile.execute("https://dl.dropbox.com/u/12345678/BIOS%20Zip/Dreamcast.zip");

		}

		else if(lugar==8){
			downloadFile = new DownloadFile();
			downloadFile.execute("https://dl.dropbox.com/u/12345678/BIOS%20Zip/gamars%20copier%20bios.zip");

		}

		else if(lugar==9){
			downloadFile = new DownloadFile();
			downloadFile.execute("https://dl.dropboxusercontent.com/u/12345678/BIOS%20Zip/GC_BIOS.zip");

		}

		else if(lugar==10){
			downloadFile = new DownloadFile();
			downloadFile.execute("https://dl.dropbox.com/u/12345678/BIOS%20Zip/GBA.zip");

		}

		else if(lugar==11){
			downloadFile = new DownloadFile();
			downloadFile.execute("https://dl.dropbox.com/u/12345678/BIOS%20Zip/GBC.zip");

		}

		else if(lugar==12){
			downloadFile = new DownloadFile();
			downloadFile.execute("https://dl.dropbox.com/u/12345678/BIOS%20Zip/Mac_Quadra_Bios.zip");
		}

		else if(lugar==13){
			downloadFile = new DownloadFile();
			downloadFile.execute("https://dl.dropbox.com/u/12345678/BIOS%20Zip/MAME.zip");

		}

		else if(lugar==14){
			downloadFile = new DownloadFile();
			downloadFile.execute("https://dl.dropbox.com/u/12345678/BIOS%20Zip/MESS.zip");

		}

		else if(lugar==15){
			downloadFile = new DownloadFile();
			downloadFile.execute("https://dl.dropbox.com/u/12345678/BIOS%20Zip/NeoGeo_Bios.zip");

		}

		else if(lugar==16){
			downloadFile = new DownloadFile();
			downloadFile.execute("https://dl.dropbox.com/u/12345678/BIOS%20Zip/nes%20to%20snes%20adapter%20bios.zip");

		}

		else if(lugar==17){
			downloadFile = new DownloadFile();
			downloadFile.execute("https://dl.dropbox.com/u/12345678/BIOS%20Zip/Nintendo_Disk_System_Boot_Sector.zip");

		}

		else if(lugar==18){
			downloadFile = new DownloadFile();
			downloadFile.execute("https://dl.dropbox.com/u/12345678/BIOS%20Zip/PCE.zip");

		}

		else if(lugar==19){
			downloadFile = new DownloadFile();
			downloadFile.execute("https://dl.dropbox.com/u/12345678/BIOS%20Zip/PS2_Bios_scph10000.zip");

		}

		else if(lugar==20){
			downloadFile = new DownloadFile();
			downloadFile.execute("https://dl.dropbox.com/u/12345678/BIOS%20Zip/PSO.zip");

		}

		else if(lugar==21){
			downloadFile = new DownloadFile();
			downloadFile.execute("https://dl.dropbox.com/u/12345678/BIOS%20Zip/PSX.zip");

		}

		else if(lugar==22){
			downloadFile = new DownloadFile();
			downloadFile.execute("https://dl.dropbox.com/u/12345678/BIOS%20Zip/Saturn.zip");
		}
		else if(lugar==23){
			downloadFile = new DownloadFile();
			downloadFile.execute("https://dl.dropbox.com/u/12345678/BIOS%20Zip/sega32x.zip");
		}

		else if(lugar==24){
			downloadFile = new DownloadFile();
			downloadFile.execute("https://dl.dropbox.com/u/12345678/BIOS%20Zip/SegaCD.zip");

		}

		else if(lugar==25){
			downloadFile = new DownloadFile();
			downloadFile.execute("https://dl.dropbox.com/u/12345678/BIOS%20Zip/SMSGG.zip");

		}


		else if(lugar==26){
			downloadFile = new DownloadFile();
			downloadFile.execute("https://dl.dropbox.com/u/12345678/BIOS%20Zip/ST-V%20BIOS.zip");

		}


		else if(lugar==27){
			downloadFile = new DownloadFile();
			downloadFile.execute("https://dl.dropbox.com/u/12345678/BIOS%20Zip/Microsoft%20XBox%20Bios.zip");

		}

		else if(lugar==28){
			downloadFile = new DownloadFile();
			downloadFile.execute("https://dl.dropbox.com/u/12345678/BIOS%20Zip/xband%20modem%20bios.zip");

		}


	}



	/**
	 * Copies one URL to a file on a worker thread, publishing percentages, and returns null on
	 * success or the exception text on failure.
	 */
	private class DownloadFile extends AsyncTask<String, Integer, String> { 
		/**
		 * Counts bytes received by this task; each download uses a new instance, so it starts at
		 * 0.
		 */
		long total = 0;
		@Override
		protected String doInBackground(String... urls) { 
			InputStream input = null;
			OutputStream output = null;
			try { 
				URL url = new URL(urls[0]); 
				URLConnection conection = url.openConnection(); 
				conection.connect(); 

				// Taken from the first connection only; the body is read through a second one
				// opened by url.openStream().
				int lenghtOfFile = conection.getContentLength(); 

				input = new BufferedInputStream(url.openStream()); 
				// FileOutputStream replaces any existing file of the same name.
				output = new FileOutputStream(Environment.getExternalStorageDirectory().toString() +"/"+nombreFile); 
				// Reads at most 1 KB per pass, until the end or a cancel, and publishes progress after
				// every chunk.
				byte data[] = new byte[1024]; 
				int count; 
				while (!isCancelled() && (count = input.read(data)) != -1) 
				{ 
					total +=count; 
					// total is a long, so total * 100 cannot overflow int arithmetic on large
					// files. For example, 512 of 2048 bytes gives 25. An unknown length (-1) gives
					// no percentage.
					if (lenghtOfFile > 0) publishProgress((int) (total * 100 / lenghtOfFile)); 
					output.write(data, 0, count); 
				} 
				output.flush(); 
				output.close(); 
				input.close(); 
			} 
			catch (Exception e) {
				// A download that breaks off closes its streams and leaves no part of a file behind.
				try {
					if (input != null) input.close();
					if (output != null) output.close();
				} catch (Exception closing) {}
				if (output != null) new File(Environment.getExternalStorageDirectory().toString() +"/"+nombreFile).delete();
				return e.toString();
			} 
			// Returns null once the file is saved, else the error, so that an earlier copy of the
			// file is not taken for this download.
			return null; 
		} 

		@Override 
		protected void onPostExecute(String result) { 

			// Rebuilt from nombreFile, which must still hold this download's name when the task
			// finishes.
			final String path = Environment.getExternalStorageDirectory().toString()+"/"+nombreFile;
			File comprobar = new File(path);

			// Success needs both a null result and the file on disk, so a failed copy whose
			// partial file was removed falls through to the error toast.
			if (result == null && comprobar.exists()){
				Toast.makeText(getApplicationContext(), "File downloaded and saved in: " + Environment.getExternalStorageDirectory().toString()+"/"+nombreFile, Toast.LENGTH_LONG).show();
				Toast.makeText(getApplicationContext(), "File downloaded and saved in: " + Environment.getExternalStorageDirectory().toString()+"/"+nombreFile, Toast.LENGTH_LONG).show();

			}
			else{
				Toast.makeText(getApplicationContext(), "Error while downloading " + nombreFile, Toast.LENGTH_LONG).show();
			}
			// Dismissed here in every outcome, including downloads that never report 100 percent,
			// such as those of unknown length.
			mProgressDialog.dismiss();
			super.onPostExecute(result); }


		@Override 
		protected void onPreExecute() { 
			super.onPreExecute();
			// Resets the bar before showing it, so a reused dialog does not start at an old value.
			mProgressDialog.setProgress(0);
			mProgressDialog.show();
		} 


		@Override 
		protected void onProgressUpdate(Integer... progress) { 
			super.onProgressUpdate(progress);
			mProgressDialog.setProgress(progress[0]);
			// At 100 percent a helper thread posts a dismiss that waits one second first, so the
			// full bar stays visible briefly before onPostExecute dismisses it again.
			if (progress[0] == 100){
				DismissTask delayeddismiss = new DismissTask();
				Thread dismissThread = new Thread(delayeddismiss);
				dismissThread.start();
			}
		} 

		/**
		 * Runs on its own thread only to hand DelayedDismiss over to the UI thread, where the
		 * dialog can be touched.
		 */
		private class DismissTask implements Runnable{
			@Override
			public void run() {
				runOnUiThread(new DelayedDismiss());                    
			}
			/**
			 * Runs on the UI thread via runOnUiThread; the one-second sleep therefore happens on
			 * that thread before the dialog is dismissed.
			 */
			private class DelayedDismiss implements Runnable{
				@Override
				public void run() {
					try {                   
						Thread.sleep(1000);
						mProgressDialog.dismiss();                        
					} 
					catch (InterruptedException e){}
				}               
			}
		}

	}


	/**
	 * Builds a three-way dialog for the tapped position; each button's listener captures that
	 * position so it acts on the same item.
	 */
	class ItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parentView, View view, int lugar,
				long id) {
			// Create the builder

			AlertDialog.Builder builder = new AlertDialog.Builder(Zipped.this);

			builder.setTitle("Download file?");

			// substring(0) returns the whole label unchanged.
			builder.setMessage("Are you sure you want to download " +lista.getItemAtPosition(lugar).toString().substring(0)+"?").setCancelable(false)

			// Set the Positive (Yes) button
			.setPositiveButton("Yes", new DownloadConfirmListener(lugar))

			// Set the Negative (No) button
			.setNegativeButton("No", new CancelListener())

			.setNeutralButton("Web", new WebListener(lugar));

			// Create the Alert dialog
			AlertDialog alertDialog = builder.create();
			// Show the alert dialog
			alertDialog.show();
		}

		/**
		 * The browser option; the name it passes drops the label's first character with
		 * substring(1).
		 */
		class WebListener implements DialogInterface.OnClickListener {
			private final int lugar;
			@Override
			public void onClick(DialogInterface dialog, int id) {
				openWebPage(lugar, lista.getItemAtPosition(lugar).toString().substring(1));
			}

			WebListener(int lugar) {
				this.lugar = lugar;
			}
		}

		class CancelListener implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int id) { 
				dialog.cancel();
			}
		}




		/**
		 * Starts the download only when a network is present, and otherwise shows an alert
		 * offering the Wi-Fi settings or a message.
		 */
		class DownloadConfirmListener implements DialogInterface.OnClickListener {
			private final int lugar;


			@Override
			public void onClick(DialogInterface dialog, int id) {
				if (!isNetworkAvailable()) {
					AlertDialog.Builder builder = new AlertDialog.Builder(Zipped.this);

					//Title
					builder.setTitle("Network alert!");

					//Message
					builder.setMessage("You need a network connection.")
					.setCancelable(false)

					//Open settings
					.setPositiveButton("Open Settings", new OpenSettingsListener()) 

					//Exit
					.setNegativeButton("Exit", new UnableToastListener());

					//Create alertDialog
					AlertDialog alertDialog = builder.create();

					//Show it
					alertDialog.show();
				}


				else{
					// The full list label becomes the saved file's name, so labels must be valid
					// file names.
					getDownloadLink(lugar, lista.getItemAtPosition(lugar).toString().substring(0));
				}


			}

			DownloadConfirmListener(int lugar) {
				this.lugar = lugar;
			}

			/**
			 * Opens the system Wi-Fi settings; nothing retries the download when the user returns.
			 */
			class OpenSettingsListener implements DialogInterface.OnClickListener {
				@Override
				public void onClick(final DialogInterface dialog, final int id) {
					startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
				}
			}

			/**
			 * Only shows the message; no download is attempted.
			 */
			class UnableToastListener implements DialogInterface.OnClickListener {
				@Override
				public void onClick(final DialogInterface dialog, final int id) {
					Toast.makeText(getApplicationContext(), "Unable to download file!!", Toast.LENGTH_LONG).show();
				}

			}
		}
	}



	/**
	 * Cancels the running task, removes its file and closes the dialog.
	 */
	class CancelDownloadListener implements DialogInterface.OnClickListener{

		@Override
		public void onClick(DialogInterface dialog, int which) {
			final String path = Environment.getExternalStorageDirectory().toString()+"/"+nombreFile;

			File delete = new File(path);

			// Passing true interrupts the worker, and the read loop also stops at its next
			// isCancelled() check.
			downloadFile.cancel(true);

			delete.delete();

			// Dismissed directly because a cancelled task calls onCancelled instead of
			// onPostExecute, so that dismissal would not run.
			mProgressDialog.dismiss();

		}

	}


}
