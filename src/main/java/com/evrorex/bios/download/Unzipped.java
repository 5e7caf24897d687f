/*
 * Lets the user pick a BIOS entry from a long list and either save it to external storage or open
 * its address in a browser, while a second list of consoles only scrolls the BIOS list to a fixed
 * row. Tapping a BIOS row whose text begins with "-" opens a confirm dialog. "Yes" checks for a
 * network, then getDownloadLink maps the row index to an address and starts a DownloadFile task.
 * "Web" hands the same index to openWebPage instead. The fields mProgressDialog, downloadFile and
 * nombreFile are shared state: getDownloadLink writes them, and the task and the cancel button
 * read them, so getDownloadLink must run before either.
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

/**
 * Class to download the unzipped files
 * 
 * */

public class Unzipped extends Activity {

	/**
	 * lista holds the BIOS rows. Its positions are the indices hard-coded in openWebPage,
	 * getDownloadLink and ConsoleClickListener, so reordering the string array behind it shifts
	 * every one of those numbers.
	 */
	ListView lista, consoles;
	/**
	 * Replaced by each getDownloadLink call. DownloadFile and CancelClickListener read this field
	 * rather than a captured copy, so they act on whichever dialog was created last.
	 */
	ProgressDialog mProgressDialog;
	/**
	 * The task most recently started by getDownloadLink, and the one CancelClickListener cancels.
	 * An index with no matching branch leaves it pointing at the previous task.
	 */
	DownloadFile downloadFile;
	/**
	 * File name taken from the chosen row minus its first character. doInBackground, onPostExecute
	 * and CancelClickListener each rebuild the same external-storage path from it, so all three
	 * must build it the same way.
	 */
	String nombreFile = "";

	/**
	 * Builds both lists from string-array resources and attaches their click listeners; fast
	 * scrolling is enabled on the BIOS list only.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.unzipped);
		this.consoles = (ListView) super.findViewById(R.id.consoles);
		this.lista = (ListView) super.findViewById(R.id.files);
		this.lista.setFastScrollEnabled(true);
		// The items of R.array.unziped_names become positions 0, 1, 2… in array order, which is
		// the index space every chain and switch in this class keys on.
		this.lista.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, getResources()
						.getStringArray(R.array.unziped_names)));
		// Positions in this list are the case labels of ConsoleClickListener's switch.
		this.consoles.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, getResources()
						.getStringArray(R.array.console_array)));
		// Row taps go to ListItemClickListener, which ignores rows not starting with "-".
		this.lista.setOnItemClickListener(new ListItemClickListener());
		this.consoles.setOnItemClickListener(new ConsoleClickListener());
	}

	
	//Method to check the network status
	private boolean isNetworkAvailable() {
	    // Returns true whenever the system reports an active network entry; the entry's connection
	    // state is not examined.
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    if (activeNetworkInfo == null) {
	    	return false;
	    }else
	    	return true;
	}
	
	/**
	 * 
	 * Opens the URL of the BIOS at the given index in a browser.
	 * 
	 * */
	public void openWebPage(int index){
		// Each branch pairs one list index with one address. The indices and addresses repeat the
		// chain in getDownloadLink, so an entry added or moved must change in both places. Skipped
		// indices (0, 2, 3, 10, 11 …) line up with the rows ConsoleClickListener scrolls to; for
		// example, console 1 scrolls to row 3 and the next handled index is 4.
		String URL = "";
		// Index 1 is the first handled row; row 0, the target of ConsoleClickListener case 0, has
		// no branch.
		if(index == 1){
			URL = "http://files.example/BIOS%20unzip/3DO/3DO%20-%20FZ-10.bin";
		}else if(index == 4){
			URL = "http://files.example/BIOS%20unzip/AMIGA/Kickstart%201.2.rom";
		}else if(index == 5){
			URL = "http://files.example/BIOS%20unzip/AMIGA/Kickstart%201.3.rom";
		}else if(index == 6){
			URL = "http://files.example/BIOS%20unzip/AMIGA/Kickstart%202.0.rom";
		}else if(index == 7){
			URL = "http://files.example/BIOS%20unzip/AMIGA/Kickstart%203.0.rom";
		}else if(index == 8){
			URL = "http://files.example/BIOS%20unzip/AMIGA/Kickstart%203.1.rom";
		}else if(index == 9){
			URL = "http://files.example/BIOS%20unzip/AMIGA/Kickstart%204.0.rom";
		}else if(index == 12){
			URL = "http://files.example/BIOS%20unzip/Atari/5200%20BIOS.rom";
		}else if(index == 13){
			URL = "http://files.example/BIOS%20unzip/Atari/7800%20BIOS%20(E).rom";
		}else if(index == 14){
			URL = "http://files.example/BIOS%20unzip/Atari/7800%20BIOS%20(U).rom";
		}else if(index == 15){
			URL = "http://files.example/BIOS%20unzip/Atari/Jaguar%20BIOS.rom";
		}else if(index == 16){
			URL = "http://files.example/BIOS%20unzip/Atari/Jaguar%20Boot.rom";
		}else if(index == 17){
			URL = "http://files.example/BIOS%20unzip/Atari/Jaguar%20CD%20BIOS.rom";
		}else if(index == 18){
			URL = "http://files.example/BIOS%20unzip/Atari/Lynx%202%20Boot%20Image.bin";
		}else if(index == 19){
			URL = "http://files.example/BIOS%20unzip/Atari/Lynx%20Boot%20Image.bin";
		}else if(index == 20){
			URL = "http://files.example/BIOS%20unzip/Atari/Tos206.img";
		}else if(index == 23){
			URL = "http://files.example/BIOS%20unzip/BSX%20Satellaview/BS%20Satellaview%20BS-X%20(O.S.rom).smc";
		}else if(index == 26){
			URL = "http://files.example/BIOS%20unzip/CD-I/CD-I%20200.rom";
		}else if(index == 27){
			URL = "http://files.example/BIOS%20unzip/CD-I/CD-I%20205.rom";
		}else if(index == 28){
			URL = "http://files.example/BIOS%20unzip/CD-I/CD-I%20220.rom";
		}else if(index == 29){
			URL = "http://files.example/BIOS%20unzip/CD-I/CD-I%20490.rom";
		}else if(index == 30){
			URL = "http://files.example/BIOS%20unzip/CD-I/CD-I%20910.rom";
		}else if(index == 33){
			URL = "http://files.example/BIOS%20unzip/Coleco%20Vision/ColecoVision%20(Different%20Font).rom";
		}else if(index == 34){
			URL = "http://files.example/BIOS%20unzip/Coleco%20Vision/ColecoVision%20(No%20Intro).rom";
		}else if(index == 35){
			URL = "http://files.example/BIOS%20unzip/Coleco%20Vision/ColecoVision.rom";
		}else if(index == 38){
			URL = "http://files.example/BIOS%20unzip/Dreamcast/DC%20-%20BIOS%20(All).bin";
		}else if(index == 39){
			URL = "http://files.example/BIOS%20unzip/Dreamcast/DC%20-%20BIOS.bin";
		}else if(index == 40){
			URL = "http://files.example/BIOS%20unzip/Dreamcast/DC%20-%20Flash%20(All).bin";
		}else if(index == 41){
			URL = "http://files.example/BIOS%20unzip/Dreamcast/DC%20-%20Flash.bin";
		}else if(index == 42){
			URL = "http://files.example/BIOS%20unzip/Dreamcast/DC%20-%20Utopia%20CD%20Loader%20V1.1.cdi";
		}else if(index == 43){
			URL = "http://files.example/BIOS%20unzip/Dreamcast/DC%20-%20Utopia%20CD%20Loader%20V1.1.nrg";
		}else if(index == 44){
			URL = "http://files.example/BIOS%20unzip/Dreamcast/DC%20-%20VMS%20BIOS%20(Full).bin";
		}else if(index == 47){
			URL = "http://files.example/BIOS%20unzip/Gamars/Gamars%20(Copier%20Bios).smc";
		}else if(index == 50){
			URL = "http://files.example/BIOS%20unzip/GBA/gba_bios.bin";
		}else if(index == 53){
			URL = "http://files.example/BIOS%20unzip/GBC/gbc_bios.bin";
		}else if(index == 56){
			URL = "http://files.example/BIOS%20unzip/Mac%20Quadra/mac.rom";
		}else if(index == 65){
			URL = "http://files.example/BIOS%20unzip/NeoGeo/neo-geo.rom";
		}else if(index == 66){
			URL = "http://files.example/BIOS%20unzip/NeoGeo/ng-lo.rom";
		}else if(index == 67){
			URL = "http://files.example/BIOS%20unzip/NeoGeo/ng-sfix.rom";
		}else if(index == 68){
			URL = "http://files.example/BIOS%20unzip/NeoGeo/ng-sm1.rom";
		}else if(index == 71){
			URL = "http://files.example/BIOS%20unzip/NES%20to%20SNES/Tri-Star%20Dos%20-%20NES-SNES%20(Adaptor%20Bios).smc";
		}else if(index == 74){
			URL = "http://files.example/BIOS%20unzip/Nintendo%20Disk%20System/DISKSYS.ROM";
		}else if(index == 77){
			URL = "http://files.example/BIOS%20unzip/PCE/CD-ROM%20System%20V1.00.pce";
		}else if(index == 78){
			URL = "http://files.example/BIOS%20unzip/PCE/CD-ROM%20System%20V2.00.pce";
		}else if(index == 79){
			URL = "http://files.example/BIOS%20unzip/PCE/CD-ROM%20System%20V2.01.pce";
		}else if(index == 80){
			URL = "http://files.example/BIOS%20unzip/PCE/CD-ROM%20System%20V2.10.pce";
		}else if(index == 81){
			URL = "http://files.example/BIOS%20unzip/PCE/CD-ROM%20System%20V3.00.pce";
		}else if(index == 82){
			URL = "http://files.example/BIOS%20unzip/PCE/CD-ROM%20System%20V3.01.pce";
		}else if(index == 83){
			URL = "http://files.example/BIOS%20unzip/PCE/syscard2.pce";
		}else if(index == 84){
			URL = "http://files.example/BIOS%20unzip/PCE/syscard3.pce";
		}else if(index == 85){
			URL = "http://files.example/BIOS%20unzip/PCE/SYSCARD1.PCE";
		}else if(index == 88){
			URL = "http://files.example/BIOS%20unzip/PS2/scph10000.bin";
		}else if(index == 91){
			URL = "http://files.example/BIOS%20unzip/PSO/PSO%20-%20DTLH3000.BIN";
		}else if(index == 92){
			URL = "http://files.example/BIOS%20unzip/PSO/PSO%20-%20DTLH3002.BIN";
		}else if(index == 95){
			URL = "http://files.example/BIOS%20unzip/PSX/PSX%20-%20BIOS41A.BIN";
		}else if(index == 96){
			URL = "http://files.example/BIOS%20unzip/PSX/PSX%20-%20SCPH101.BIN";
		}else if(index == 97){
			URL = "http://files.example/BIOS%20unzip/PSX/PSX%20-%20SCPH1000.BIN";
		}else if(index == 98){
			URL = "http://files.example/BIOS%20unzip/PSX/PSX%20-%20SCPH1001.BIN";
		}else if(index == 99){
			URL = "http://files.example/BIOS%20unzip/PSX/PSX%20-%20SCPH1002.bin";
		}else if(index == 100){
			URL = "http://files.example/BIOS%20unzip/PSX/PSX%20-%20SCPH3000.bin";
		}else if(index == 101){
			URL = "http://files.example/BIOS%20unzip/PSX/PSX%20-%20SCPH3500.bin";
		}else if(index == 102){
			URL = "http://files.example/BIOS%20unzip/PSX/PSX%20-%20SCPH5000.BIN";
		}else if(index == 103){
			URL = "http://files.example/BIOS%20unzip/PSX/PSX%20-%20SCPH5500.BIN";
		}else if(index == 104){
			URL = "http://files.example/BIOS%20unzip/PSX/PSX%20-%20SCPH5502.BIN";
		}else if(index == 105){
			URL = "http://files.example/BIOS%20unzip/PSX/PSX%20-%20SCPH5552.bin";
		}else if(index == 106){
			URL = "http://files.example/BIOS%20unzip/PSX/PSX%20-%20SCPH7000.BIN";
		}else if(index == 107){
			URL = "http://files.example/BIOS%20unzip/PSX/PSX%20-%20SCPH7001.BIN";
		}else if(index == 108){
			URL = "http://files.example/BIOS%20unzip/PSX/PSX%20-%20SCPH7003.BIN";
		}else if(index == 109){
			URL = "http://files.example/BIOS%20unzip/PSX/PSX%20-%20SCPH7502.BIN";
		}else if(index == 112){
			URL = "http://files.example/BIOS%20unzip/Saturn/Action%20Replay%20ROM.bin";
		}else if(index == 113){
			URL = "http://files.example/BIOS%20unzip/Saturn/SS%20-%20BIOS%20(E).bin";
		}else if(index == 114){
			URL = "http://files.example/BIOS%20unzip/Saturn/SS%20-%20BIOS%20(U).bin";
		}else if(index == 115){
			URL = "http://files.example/BIOS%20unzip/Saturn/SS%20-%20BIOS%20V1.00.bin";
		}else if(index == 116){
			URL = "http://files.example/BIOS%20unzip/Saturn/SS%20-%20BIOS%20V1.01.bin";
		}else if(index == 117){
			URL = "http://files.example/BIOS%20unzip/Saturn/SS%20-%20Boot%20Disc.ccd";
		}else if(index == 118){
			URL = "http://files.example/BIOS%20unzip/Saturn/SS%20-%20Boot%20Disc.img";
		}else if(index == 119){
			URL = "http://files.example/BIOS%20unzip/Saturn/SS%20-%20Boot%20Disc.sub";
		}else if(index == 122){
			URL = "http://files.example/BIOS%20unzip/Sega%2032x/32X%20-%20Genesis%20BIOS.bin";
		}else if(index == 123){
			URL = "http://files.example/BIOS%20unzip/Sega%2032x/32X%20-%20Master%20BIOS.bin";
		}else if(index == 124){
			URL = "http://files.example/BIOS%20unzip/Sega%2032x/32X%20-%20Slave%20BIOS.bin";
		}else if(index == 125){
			URL = "http://files.example/BIOS%20unzip/Sega%2032x/SEGA_101.BIN";
		}else if(index == 128){
			URL = "http://files.example/BIOS%20unzip/Sega%20CD/EUR_BIOS.BIN";
		}else if(index == 129){
			URL = "http://files.example/BIOS%20unzip/Sega%20CD/jap_bios.bin";
		}else if(index == 130){
			URL = "http://files.example/BIOS%20unzip/Sega%20CD/Mega%20CD%20-%20M1%20V1.00.bin";
		}else if(index == 131){
			URL = "http://files.example/BIOS%20unzip/Sega%20CD/Mega%20CD%20-%20M1%20V1.00p.bin";
		}else if(index == 132){
			URL = "http://files.example/BIOS%20unzip/Sega%20CD/Mega%20CD%20-%20M1%20V1.00s.bin";
		}else if(index == 133){
			URL = "http://files.example/BIOS%20unzip/Sega%20CD/Mega%20CD%20-%20M2%20V2.00.bin";
		}else if(index == 134){
			URL = "http://files.example/BIOS%20unzip/Sega%20CD/Mega%20CD%20-%20M2%20V2.00w.bin";
		}else if(index == 135){
			URL = "http://files.example/BIOS%20unzip/Sega%20CD/Sega%20CD%20-%20M1%20V1.10.bin";
		}else if(index == 136){
			URL = "http://files.example/BIOS%20unzip/Sega%20CD/Sega%20CD%20-%20M2%20V2.00.bin";
		}else if(index == 137){
			URL = "http://files.example/BIOS%20unzip/Sega%20CD/Sega%20CD%20-%20M2%20V2.00w.bin";
		}else if(index == 138){
			URL = "http://files.example/BIOS%20unzip/Sega%20CD/Sega%20CD%20-%20M2%20V2.11x.bin";
		}else if(index == 139){
			URL = "http://files.example/BIOS%20unzip/Sega%20CD/Sega%20CD%20-%20M2%20V2.21.bin";
		}else if(index == 140){
			URL = "http://files.example/BIOS%20unzip/Sega%20CD/us_bios.bin";
		}else if(index == 143){
			URL = "http://files.example/BIOS%20unzip/Sega%20Master%20System%20Game%20Gear/GameGear%20BIOS%20(E-U).rom";
		}else if(index == 144){
			URL = "http://files.example/BIOS%20unzip/Sega%20Master%20System%20Game%20Gear/GameGear%20BIOS%20(J).rom";
		}else if(index == 145){
			URL = "http://files.example/BIOS%20unzip/Sega%20Master%20System%20Game%20Gear/Mark%20III%20%20BIOS%20V2.1.sms";
		}else if(index == 146){
			URL = "http://files.example/BIOS%20unzip/Sega%20Master%20System%20Game%20Gear/SMS%20%20BIOS%20%2B%20Missile%20Defense.sms";
		}else if(index == 147){
			URL = "http://files.example/BIOS%20unzip/Sega%20Master%20System%20Game%20Gear/SMS%20%20BIOS%20%2B%20Sonic%20the%20Hedgehog.sms";
		}else if(index == 148){
			URL = "http://files.example/BIOS%20unzip/Sega%20Master%20System%20Game%20Gear/SMS%20BIOS%20%2B%20Alex%20Kidd%20in%20Miracle%20World.sms";
		}else if(index == 149){
			URL = "http://files.example/BIOS%20unzip/Sega%20Master%20System%20Game%20Gear/SMS%20BIOS%20V2.4%20%2B%20Hang%20On%20%26%20Safari%20Hunt.sms";
		}else if(index == 150){
			URL = "http://files.example/BIOS%20unzip/Sega%20Master%20System%20Game%20Gear/SMS%20BIOS%20V3.4%20%2B%20Hang%20On.sms";
		}else if(index == 153){
			URL = "http://files.example/BIOS%20unzip/ST-V/MP17951A(J).S";
		}else if(index == 154){
			URL = "http://files.example/BIOS%20unzip/ST-V/MP17952A(U).S";
		}else if(index == 157){
			URL = "http://files.example/BIOS%20unzip/Xbox/xbox.bin";
		}else if(index == 160){
			URL = "http://files.example/BIOS%20unzip/Others/XBand%20Modem%20Bios%20(US).smc";
		}
		// ACTION_VIEW with an http URI lets the system pick an app that handles web addresses.
		// startActivity throws ActivityNotFoundException if no app can handle it.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(URL));
		startActivity(intent);
	}

	/**
	 * 
	 * Assigns the index of a BIOS to download the correct URL.
	 * 
	 * */
	public void getDownloadLink(int index, String nombre) {
		// Stored before the task starts because doInBackground names the output file from this
		// field, not from a task parameter.
		nombreFile = nombre;

		// A new dialog on every call. It is only shown by DownloadFile.onPreExecute, so an index
		// with no branch below builds a dialog that never appears.
		mProgressDialog = new ProgressDialog(this);
		// Max 100 matches the percentage doInBackground publishes; for example, 512 of 1024 bytes
		// gives 50.
		mProgressDialog.setMax(100);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgressDialog.setMessage("Downloading " + nombre);
		mProgressDialog.setIndeterminate(false);
		// Back presses and outside taps cannot close it, so the Cancel button is the user's only
		// way out. That button goes through CancelClickListener, which cancels the task and
		// deletes the file.
		mProgressDialog.setCancelable(false);
		mProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
				new CancelClickListener());

		// Same index-to-address table as openWebPage. Each branch creates a new task because an
		// AsyncTask instance can be executed only once; executing the previous downloadFile again
		// would throw IllegalStateException.
		if (index == 1) {
			// Creating the task here, on the UI thread, means its onPreExecute, onProgressUpdate
			// and onPostExecute callbacks run on the UI thread.
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/3DO/3DO%20-%20FZ-10.bin");
		} else if (index == 4) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/AMIGA/Kickstart%201.2.rom");
		} else if (index == 5) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/AMIGA/Kickstart%201.3.rom");
		} else if (index == 6) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/AMIGA/Kickstart%202.0.rom");
		} else if (index == 7) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/AMIGA/Kickstart%203.0.rom");
		} else if (index == 8) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/AMIGA/Kickstart%203.1.rom");
		} else if (index == 9) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/AMIGA/Kickstart%204.0.rom");
		} else if (index == 12) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Atari/5200%20BIOS.rom");
		} else if (index == 13) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Atari/7800%20BIOS%20(E).rom");
		} else if (index == 14) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Atari/7800%20BIOS%20(U).rom");
		} else if (index == 15) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Atari/Jaguar%20BIOS.rom");
		} else if (index == 16) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Atari/Jaguar%20Boot.rom");
		} else if (index == 17) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Atari/Jaguar%20CD%20BIOS.rom");
		} else if (index == 18) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Atari/Lynx%202%20Boot%20Image.bin");
		} else if (index == 19) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Atari/Lynx%20Boot%20Image.bin");
		} else if (index == 20) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Atari/Tos206.img");
		} else if (index == 23) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/BSX%20Satellaview/BS%20Satellaview%20BS-X%20(O.S.rom).smc");
		} else if (index == 26) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/CD-I/CD-I%20200.rom");
		} else if (index == 27) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/CD-I/CD-I%20205.rom");
		} else if (index == 28) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/CD-I/CD-I%20220.rom");
		} else if (index == 29) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/CD-I/CD-I%20490.rom");
		} else if (index == 30) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/CD-I/CD-I%20910.rom");
		} else if (index == 33) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Coleco%20Vision/ColecoVision%20(Different%20Font).rom");
		} else if (index == 34) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Coleco%20Vision/ColecoVision%20(No%20Intro).rom");
		} else if (index == 35) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Coleco%20Vision/ColecoVision.rom");
		} else if (index == 38) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Dreamcast/DC%20-%20BIOS%20(All).bin");
		} else if (index == 39) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Dreamcast/DC%20-%20BIOS.bin");
		} else if (index == 40) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Dreamcast/DC%20-%20Flash%20(All).bin");
		} else if (index == 41) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Dreamcast/DC%20-%20Flash.bin");
		} else if (index == 42) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Dreamcast/DC%20-%20Utopia%20CD%20Loader%20V1.1.cdi");
		} else if (index == 43) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Dreamcast/DC%20-%20Utopia%20CD%20Loader%20V1.1.nrg");
		} else if (index == 44) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Dreamcast/DC%20-%20VMS%20BIOS%20(Full).bin");
		} else if (index == 47) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Gamars/Gamars%20(Copier%20Bios).smc");
		} else if (index == 50) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/GBA/gba_bios.bin");
		} else if (index == 53) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/GBC/gbc_bios.bin");
		} else if (index == 56) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Mac%20Quadra/mac.rom");
		} else if (index == 65) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/NeoGeo/neo-geo.rom");
		} else if (index == 66) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/NeoGeo/ng-lo.rom");
		} else if (index == 67) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/NeoGeo/ng-sfix.rom");
		} else if (index == 68) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/NeoGeo/ng-sm1.rom");
		} else if (index == 71) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/NES%20to%20SNES/Tri-Star%20Dos%20-%20NES-SNES%20(Adaptor%20Bios).smc");
		} else if (index == 74) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Nintendo%20Disk%20System/DISKSYS.ROM");
		} else if (index == 77) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/PCE/CD-ROM%20System%20V1.00.pce");
		} else if (index == 78) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/PCE/CD-ROM%20System%20V2.00.pce");
		} else if (index == 79) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/PCE/CD-ROM%20System%20V2.01.pce");
		} else if (index == 80) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/PCE/CD-ROM%20System%20V2.10.pce");
		} else if (index == 81) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/PCE/CD-ROM%20System%20V3.00.pce");
		} else if (index == 82) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/PCE/CD-ROM%20System%20V3.01.pce");
		} else if (index == 83) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/PCE/syscard2.pce");
		} else if (index == 84) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/PCE/syscard3.pce");
		} else if (index == 85) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/PCE/SYSCARD1.PCE");
		} else if (index == 88) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/PS2/scph10000.bin");
		} else if (index == 91) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/PSO/PSO%20-%20DTLH3000.BIN");
		} else if (index == 92) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/PSO/PSO%20-%20DTLH3002.BIN");
		} else if (index == 95) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/PSX/PSX%20-%20BIOS41A.BIN");
		} else if (index == 96) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/PSX/PSX%20-%20SCPH101.BIN");
		} else if (index == 97) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/PSX/PSX%20-%20SCPH1000.BIN");
		} else if (index == 98) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/PSX/PSX%20-%20SCPH1001.BIN");
		} else if (index == 99) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/PSX/PSX%20-%20SCPH1002.bin");
		} else if (index == 100) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/PSX/PSX%20-%20SCPH3000.bin");
		} else if (index == 101) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/PSX/PSX%20-%20SCPH3500.bin");
		} else if (index == 102) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/PSX/PSX%20-%20SCPH5000.BIN");
		} else if (index == 103) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/PSX/PSX%20-%20SCPH5500.BIN");
		} else if (index == 104) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/PSX/PSX%20-%20SCPH5502.BIN");
		} else if (index == 105) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/PSX/PSX%20-%20SCPH5552.bin");
		} else if (index == 106) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/PSX/PSX%20-%20SCPH7000.BIN");
		} else if (index == 107) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/PSX/PSX%20-%20SCPH7001.BIN");
		} else if (index == 108) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/PSX/PSX%20-%20SCPH7003.BIN");
		} else if (index == 109) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/PSX/PSX%20-%20SCPH7502.BIN");
		} else if (index == 112) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Saturn/Action%20Replay%20ROM.bin");
		} else if (index == 113) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Saturn/SS%20-%20BIOS%20(E).bin");
		} else if (index == 114) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Saturn/SS%20-%20BIOS%20(U).bin");
		} else if (index == 115) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Saturn/SS%20-%20BIOS%20V1.00.bin");
		} else if (index == 116) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Saturn/SS%20-%20BIOS%20V1.01.bin");
		} else if (index == 117) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Saturn/SS%20-%20Boot%20Disc.ccd");
		} else if (index == 118) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Saturn/SS%20-%20Boot%20Disc.img");
		} else if (index == 119) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Saturn/SS%20-%20Boot%20Disc.sub");
		} else if (index == 122) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Sega%2032x/32X%20-%20Genesis%20BIOS.bin");
		} else if (index == 123) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Sega%2032x/32X%20-%20Master%20BIOS.bin");
		} else if (index == 124) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Sega%2032x/32X%20-%20Slave%20BIOS.bin");
		} else if (index == 125) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Sega%2032x/SEGA_101.BIN");
		} else if (index == 128) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Sega%20CD/EUR_BIOS.BIN");
		} else if (index == 129) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Sega%20CD/jap_bios.bin");
		} else if (index == 130) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Sega%20CD/Mega%20CD%20-%20M1%20V1.00.bin");
		} else if (index == 131) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Sega%20CD/Mega%20CD%20-%20M1%20V1.00p.bin");
		} else if (index == 132) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Sega%20CD/Mega%20CD%20-%20M1%20V1.00s.bin");
		} else if (index == 133) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Sega%20CD/Mega%20CD%20-%20M2%20V2.00.bin");
		} else if (index == 134) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Sega%20CD/Mega%20CD%20-%20M2%20V2.00w.bin");
		} else if (index == 135) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Sega%20CD/Sega%20CD%20-%20M1%20V1.10.bin");
		} else if (index == 136) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Sega%20CD/Sega%20CD%20-%20M2%20V2.00.bin");
		} else if (index == 137) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Sega%20CD/Sega%20CD%20-%20M2%20V2.00w.bin");
		} else if (index == 138) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Sega%20CD/Sega%20CD%20-%20M2%20V2.11x.bin");
		} else if (index == 139) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Sega%20CD/Sega%20CD%20-%20M2%20V2.21.bin");
		} else if (index == 140) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Sega%20CD/us_bios.bin");
		} else if (index == 143) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Sega%20Master%20System%20Game%20Gear/GameGear%20BIOS%20(E-U).rom");
		} else if (index == 144) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Sega%20Master%20System%20Game%20Gear/GameGear%20BIOS%20(J).rom");
		} else if (index == 145) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Sega%20Master%20System%20Game%20Gear/Mark%20III%20%20BIOS%20V2.1.sms");
		} else if (index == 146) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Sega%20Master%20System%20Game%20Gear/SMS%20%20BIOS%20%2B%20Missile%20Defense.sms");
		} else if (index == 147) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Sega%20Master%20System%20Game%20Gear/SMS%20%20BIOS%20%2B%20Sonic%20the%20Hedgehog.sms");
		} else if (index == 148) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Sega%20Master%20System%20Game%20Gear/SMS%20BIOS%20%2B%20Alex%20Kidd%20in%20Miracle%20World.sms");
		} else if (index == 149) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Sega%20Master%20System%20Game%20Gear/SMS%20BIOS%20V2.4%20%2B%20Hang%20On%20%26%20Safari%20Hunt.sms");
		} else if (index == 150) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Sega%20Master%20System%20Game%20Gear/SMS%20BIOS%20V3.4%20%2B%20Hang%20On.sms");
		} else if (index == 153) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/ST-V/MP17951A(J).S");
		} else if (index == 154) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/ST-V/MP17952A(U).S");
		} else if (index == 157) {
			downloadFile = new DownloadFile();
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Xbox/xbox.bin");
		} else if (index == 160) {
			downloadFile = new DownloadFile();
			// Highest handled index. A position beyond it reaches no branch, and no task starts.
			downloadFile
					.execute("http://files.example/BIOS%20unzip/Others/XBand%20Modem%20Bios%20(US).smc");
		}
	}

	/**
	 * One download off the UI thread. The single String argument is the address, progress values
	 * are integer percentages, and the result is null on success or the exception text on failure.
	 */
	private class DownloadFile extends AsyncTask<String, Integer, String> {
		/**
		 * Bytes copied so far. It is a long so that total * 100 below cannot overflow int; an int
		 * would overflow past about 21.4 million bytes (2^31 / 100).
		 */
		long total = 0;

		@Override
		protected String doInBackground(String... urls) {
			// Declared outside the try so the catch can close whichever stream was actually
			// opened.
			InputStream entrada = null;
			OutputStream salida = null;
			try {

				// Only the first argument is used; any extra addresses are ignored.
				URL url = new URL(urls[0]);
				URLConnection conection = url.openConnection();
				conection.connect();
				// Returns -1 when the server sends no length. The guard below then skips progress
				// reporting, so the bar stays at 0 until onPostExecute dismisses the dialog.
				int lenghtOfFile = conection.getContentLength();
				// The bytes come from url.openStream(), which opens its own connection; conection
				// above is used only to read the length.
				entrada = new BufferedInputStream(url.openStream());
				// Writes straight into the root of external storage; FileOutputStream truncates
				// any existing file with the same name.
				salida = new FileOutputStream(Environment
						.getExternalStorageDirectory().toString()
						+ "/"
						+ nombreFile);

				// Each pass reads at most 1024 bytes into this buffer.
				byte data[] = new byte[1024];
				// total is 0 here, since a task instance is never reused, so the bar starts empty.
				mProgressDialog.setProgress((int) total);
				int count;
				// isCancelled() is tested before every read, so cancel(true) stops the copy at the
				// next chunk boundary. A cancelled task still falls through to the closes below
				// and returns null.
				while (!isCancelled() && (count = entrada.read(data)) != -1) {
					// Worked example for a 3000-byte file: reads ending at 1024, 2048 and 3000
					// bytes publish 34, 68 and 100 (integer division), and the 100 triggers
					// DismissTask.
					total += count;
					// publishing the progress, when the length is known....
					if (lenghtOfFile > 0)
						publishProgress((int) (total * 100 / lenghtOfFile));
					// Writes only count bytes, because the last read usually fills the buffer only
					// partly.
					salida.write(data, 0, count);
				}

				// Flushes before closing so buffered bytes reach the file before onPostExecute
				// checks that it exists.
				salida.flush();
				salida.close();
				entrada.close();

			} catch (Exception e) {
				// a broken download closes its streams and leaves no part of a file
				try {
					// Failures while closing are swallowed so that the original exception is the
					// one returned.
					if (entrada != null)
						entrada.close();
					if (salida != null)
						salida.close();
				} catch (Exception closing) {
				}
				// salida is non-null only if the FileOutputStream was created, so a failure before
				// that point, such as a bad address or no connection, deletes nothing.
				if (salida != null)
					new File(Environment.getExternalStorageDirectory()
							.toString() + "/" + nombreFile).delete();
				// A non-null result sends onPostExecute to the error toast.
				return e.toString();
			}
			// Reached on a finished copy and also after a cancelled loop.
			return null;
		}

		/**
		 * Runs on the UI thread after doInBackground returns, but not for a cancelled task:
		 * AsyncTask calls onCancelled instead, so cleanup after a cancel happens in
		 * CancelClickListener.
		 */
		protected void onPostExecute(String result) {
				String nombreCompleto = Environment
						.getExternalStorageDirectory().toString() + "/"
						+ nombreFile;
				// Success needs both a null result and the output file present on disk.
				if (result == null && new File(nombreCompleto).exists() == true) {
					Toast.makeText(
							getApplicationContext(),
							"File downloaded and saved in: "
									+ Environment.getExternalStorageDirectory()
											.toString() + "/" + nombreFile, Toast.LENGTH_LONG)
							.show();
					
					Toast.makeText(
							getApplicationContext(),
							"File downloaded and saved in: "
									+ Environment.getExternalStorageDirectory()
											.toString() + "/" + nombreFile, Toast.LENGTH_LONG)
							.show();
				} else {
					// Shown for any non-null result, and also when the file is missing despite a
					// null result.
					Toast.makeText(getApplicationContext(),
							"Error while downloading " + nombreFile, Toast.LENGTH_LONG).show();
				}
			// The only dismissal when no content length was known, because no progress was ever
			// published.
			mProgressDialog.dismiss();
			super.onPostExecute(result);
		}

		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the UI thread before doInBackground, so the dialog built in getDownloadLink
			// is visible before the first byte arrives.
			mProgressDialog.show();
		}

		protected void onProgressUpdate(Integer... progress) {
			super.onProgressUpdate(progress);
			// progress[0] is the percentage passed to publishProgress.
			mProgressDialog.setProgress(progress[0]);
			// Exactly 100 occurs only on the read that brings total to the reported length; with
			// length 3000, that is the read ending at byte 3000.
			if (progress[0] == 100) {
				new Thread(new DismissTask()).start();
			}
		}

		/**
		 * Starts a new thread whose only job is to post DelayedDismiss back onto the UI thread.
		 */
		class DismissTask implements Runnable {
			public void run() {
				runOnUiThread(new DelayedDismiss());
			}

			/**
			 * Posted with runOnUiThread, so its one-second sleep runs on the UI thread before the
			 * dismissal; onPostExecute also dismisses the same dialog.
			 */
			class DelayedDismiss implements Runnable {
				public void run() {
					try {
						Thread.sleep(1000);
						mProgressDialog.dismiss();
					} catch (InterruptedException e) {
					}
				}
			}
		}
	}

	/**
	 * Created per confirm dialog with the tapped row's position and attached to its "Yes" button.
	 */
	class PositiveClickListener implements
			DialogInterface.OnClickListener {
		/**
		 * Row index in lista, used both to look up the row text and as the key for
		 * getDownloadLink's chain.
		 */
		int position;

		public void onClick(DialogInterface dialog, int id) {

			// Equivalent to !isNetworkAvailable().
			if (!isNetworkAvailable() == true) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						Unzipped.this);
				builder.setTitle("Network alert!");
				// Non-cancelable, so one of the two buttons must be chosen. Neither button retries
				// the download; the user has to tap the row again.
				builder.setMessage("You need a network connection.")
						.setCancelable(false)
						.setPositiveButton("Open Settings", new OpenSettingsListener())
						.setNegativeButton("Exit", new ExitListener());
				AlertDialog alert = builder.create();
				alert.show();
			} else {
				// substring(1) drops the leading "-" that ListItemClickListener required; a row
				// "-bios.bin" is saved as bios.bin.
				getDownloadLink(position, lista.getItemAtPosition(position)
						.toString().substring(1));
			}
		}

		/**
		 * Sends the user to the system Wi-Fi settings screen only.
		 */
		class OpenSettingsListener implements
				DialogInterface.OnClickListener {
			public void onClick(DialogInterface dialog, int which) {
				// Starts the settings screen and does nothing else; the download is not resumed on
				// return.
				startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
			}
		}

		/**
		 * The "Exit" button only shows a toast; the activity stays open.
		 */
		class ExitListener implements DialogInterface.OnClickListener {

			public void onClick(DialogInterface dialog, int which) {
				Toast.makeText(getApplicationContext(),
						"Unable to download file!!", Toast.LENGTH_LONG).show();
			}
		}

		/**
		 * Captures the row position when the confirm dialog is built, so a later tap on "Yes" uses
		 * that row.
		 */
		PositiveClickListener(int positionS) {
			this.position = positionS;
		}

	}

	/**
	 * "No" on the confirm dialog closes it and starts nothing.
	 */
	class NoClickListener implements DialogInterface.OnClickListener {
		public void onClick(DialogInterface dialog, int id) {
			dialog.cancel();
		}
	}

	/**
	 * Attached to the progress dialog's Cancel button in getDownloadLink.
	 */
	class CancelClickListener implements
			DialogInterface.OnClickListener {
		public void onClick(DialogInterface dialog, int id) {
			// Must match the path doInBackground writes to character for character, or the partial
			// file is not the one deleted.
			String nombreCompleto = Environment.getExternalStorageDirectory()
					.toString()
					+ "/"
					+ nombreFile;
			File cancelFile = new File(nombreCompleto);
			// cancel(true) also interrupts the worker thread. The copy loop stops at its next
			// isCancelled() check, and onPostExecute will not run.
			downloadFile.cancel(true);
			cancelFile.delete();
			// Closes the dialog here because onPostExecute is skipped for a cancelled task.
			mProgressDialog.dismiss();
		}

	}

	/**
	 * Shows a confirm dialog for rows whose text starts with "-" and ignores every other row.
	 */
	class ListItemClickListener implements AdapterView.OnItemClickListener {

		/**
		 * 
		 * Listener for the list of BIOS, if the name start with a
		 * "-" it is available for download and a confirmation
		 * dialog is shown
		 */
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Only rows whose text begins with "-" react; any other row does nothing.
			if (lista.getItemAtPosition(position).toString().startsWith("-") == true) {
				AlertDialog.Builder builder = new AlertDialog.Builder(Unzipped.this);
				builder.setTitle("Download file?");
				// The dash is stripped from the name shown, the same way PositiveClickListener
				// strips it for the file name.
				builder.setMessage(
						"Are you sure you want to download "
								+ lista.getItemAtPosition(position).toString()
										.substring(1) + "?")
						.setCancelable(false)
						.setPositiveButton("Yes", new PositiveClickListener(position))
						.setNegativeButton("No", new NoClickListener())
						.setNeutralButton("Web", new WebClickListener(position));
				AlertDialog alert = builder.create();
				alert.show();
			}
		}
		
		/**
		 * The neutral "Web" button; it holds the same row position that "Yes" would use.
		 */
		class WebClickListener implements DialogInterface.OnClickListener {
			int position;
			
			public void onClick(DialogInterface dialog, int which) {
				// Passes the row position to openWebPage as its index, the same key
				// getDownloadLink would receive.
				openWebPage(position);
			}
			
			WebClickListener(int positionS){
				this.position = positionS;
			}
		}
	}
	
	/**
	 * Each console position jumps lista to one fixed BIOS row.
	 */
	class ConsoleClickListener implements AdapterView.OnItemClickListener {

		/**
		 * 
		 * Listener for the list of consoles, displays the correct 
		 * position in the bios list
		 */
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Each case moves a fixed BIOS row to the top of lista with zero pixel offset. For
			// most consoles, the target is one row before the first index the download chains
			// handle; for example, case 2 goes to row 11 and the first handled index is 12. Rows
			// 58 and 61 (cases 11 and 12) are followed by no handled index.
			switch(position){
			case 0:
				lista.setSelectionFromTop(0, 0);
				break;
			case 1:
				lista.setSelectionFromTop(3, 0);
				break;
			case 2:
				lista.setSelectionFromTop(11, 0);
				break;
			case 3:
				lista.setSelectionFromTop(22, 0);
				break;
			case 4:
				lista.setSelectionFromTop(25, 0);
				break;
			case 5:
				lista.setSelectionFromTop(32, 0);
				break;
			case 6:		
				lista.setSelectionFromTop(37, 0);
				break;
			case 7:
				lista.setSelectionFromTop(46, 0);
				break;
			case 8:
				lista.setSelectionFromTop(49, 0);
				break;
			case 9:
				lista.setSelectionFromTop(52, 0);
				break;
			case 10:
				lista.setSelectionFromTop(55, 0);
				break;
			case 11:
				lista.setSelectionFromTop(58, 0);
				break;
			case 12:
				lista.setSelectionFromTop(61, 0);
				break;
			case 13:
				lista.setSelectionFromTop(64, 0);
				break;
			case 14:
				lista.setSelectionFromTop(70, 0);
				break;
			case 15:
				lista.setSelectionFromTop(73, 0);
				break;
			case 16:
				lista.setSelectionFromTop(76, 0);
				break;
			case 17:
				lista.setSelectionFromTop(87, 0);
				break;
			case 18:
				lista.setSelectionFromTop(90, 0);
				break;
			case 19:
				lista.setSelectionFromTop(94, 0);
				break;
			case 20:
				// Row 111; handled indices 112 to 119 follow it.
				lista.setSelectionFromTop(111, 0);
				break;
			case 21:
				lista.setSelectionFromTop(121, 0);
				break;
			case 22:
				lista.setSelectionFromTop(127, 0);
				break;
			case 23:
				lista.setSelectionFromTop(142, 0);
				break;
			case 24:
				lista.setSelectionFromTop(152, 0);
				break;
			case 25:
				lista.setSelectionFromTop(156, 0);
				break;
			case 26:
				// Row 159, the last target; index 160 is the final handled entry.
				lista.setSelectionFromTop(159, 0);
				break;
			// Console positions above 26 leave the BIOS list where it is.
			default:
				break;
			}
		}

	}
}
