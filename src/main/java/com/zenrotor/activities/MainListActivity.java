/*
 * Main menu screen that prepares the local database and sends the user to filtered list screens.
 * On creation it compares the stored version code with the installed one, clearing all preferences
 * on upgrade, and copies the import flag into a static field. It then starts MyAsyncTask, which
 * imports a bundled SQL script in the background unless that flag is set. After laying out the
 * screen, it wires every button to onClick and builds two maps from view id to a where-clause and
 * a title. Clicks and menu items then open GrupActivity with those extras, show dialogs or a share
 * chooser, or start DownloadTask, which rewrites the data from a server text file.
 */
package com.zenrotor.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.zenrotor.broadcasts.DtSqliteAdapter;
import com.zenrotor.broadcasts.Utils;
import com.zenrotor.chinese.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class MainListActivity extends Activity implements View.OnClickListener {

	/**
	 * Keys are view ids widened to long, and values are where fragments sent as the "sqlwhere"
	 * extra. Filled in InitializeKriterler and read in onClick.
	 */
	public Map<Long, String> sqlCondition_ID_Map;
	/**
	 * Uses the same keys as sqlCondition_ID_Map, and values are sent as "titleText". An id present
	 * there but not here, such as btnUlusal, gets a null title extra.
	 */
	public Map<Long, String> Title_ID_Map;
	public static final String APP_VERSON = "APP_VERSON";
	/**
	 * Static so the inner tasks can read it. It is only set from preferences in updatePreferences,
	 * and MyAsyncTask writes the preference but not this field.
	 */
	public static boolean SEHIRLER_VERITABANI_YUKLENDI_MI = false;
	public static final String SEHIRLER_VERITABANI_YUKLENDI_MISTR = "SEHIRLER_VERITABANI_YUKLENDI_MI";
	public final int ID_DIALOG_WARNING = 1231;
	public Dialog dialog;
	public Button btnTumu;
	public Button btnUlusal;
	public Button btnyabanci;
	public Button btnAyarlar;
	public Button btnAra;
	public Button btnFavori;
	public Button btnYardim;
	public Button btnTematik;

	public final int ID_DIALOG_LEGAL = 1233;

	/**
	 * updatePreferences must run before the task is started, because InitializeDb reads the static
	 * flag to decide whether to import. InitializeKriterler builds the click maps while still in
	 * onCreate, before any click can be delivered.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		updatePreferences();

		/* Instantiate and execute the AsyncTask. */

		new MyAsyncTask(this).execute(new String[3]);

		setContentView(R.layout.main);

		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		AdView myad = (AdView) findViewById(R.id.adView);
		// The ad is requested only when the current configuration reports portrait.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

			myad.loadAd(new AdRequest());
		}
		InitializeTitleEvents();
		InitializeKriterler();

	}

	/**
	 * Holds the activity for resources, the adapter and preferences, and runs InitializeDb
	 * off the UI thread. onPostExecute adds nothing beyond the base class.
	 */
	public class MyAsyncTask extends AsyncTask<String, String, String> {
		public Activity activity;

		public MyAsyncTask(Activity activity) {
			this.activity = activity;
		}

		/**
		 * When the flag is false, all rows are deleted, the adapter is reopened for reading, and
		 * the kanallar count decides whether to import. The raw resource is then read whole as
		 * UTF-8 and passed as one script to InsertViaSql. On any exception, the adapter is closed
		 * and the method returns before the flag is written, so the import is tried again on the
		 * next launch.
		 */
		public void InitializeDb() {
			if (!SEHIRLER_VERITABANI_YUKLENDI_MI) {
				DtSqliteAdapter adpt = new DtSqliteAdapter(activity);
				adpt.openToWrite();

				adpt.deleteAll();
				adpt.close();
				adpt.openToRead();

				// A count above two is treated as data already present, and the method returns
				// without writing the flag.
				if (adpt.getRowCountkanallar() > 2) {
					adpt.close();
					return;
				}

				try {
					InputStream in_s = activity.getResources().openRawResource(
							R.raw.insertsql);

					BufferedReader bufferedReader = new BufferedReader(
							new InputStreamReader(in_s, "UTF-8"));

					StringBuilder tmp = new StringBuilder();

					String data = bufferedReader.readLine();
					while (data != null) {

						// Each line gets a trailing newline, so lines "A" and "B" become "A\nB\n"
						// and statements on separate lines stay separated.
						tmp.append(data + "\n");
						data = bufferedReader.readLine();

					}
					bufferedReader.close();

					adpt.openToWrite();
					Log.i("DB_INSERT", "STARTED");
					adpt.InsertViaSql(tmp.toString());
					Log.i("DB_INSERT", "ENDED");
					adpt.close();
				} catch (Exception e) {
					try {
						e.printStackTrace();
						adpt.close();
					} catch (Exception e2) {
						e2.printStackTrace();
					}
					return;
				}
				// A failure on this close also returns before the flag is saved.
				try {
					adpt.close();
				} catch (Exception e2) {
					e2.printStackTrace();
					return;
				}

				// Remember that the bundled data has been imported
				SharedPreferences prefs = PreferenceManager
						.getDefaultSharedPreferences(activity);
				SharedPreferences.Editor edt = prefs.edit();
				try {
					edt.putBoolean(SEHIRLER_VERITABANI_YUKLENDI_MISTR,
							true);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// commit writes synchronously, which runs on the background thread here. The
				// static field is not updated, so it stays false until updatePreferences runs
				// again.
				edt.commit();

			}
		}

		@Override
		protected String doInBackground(String... params) {
			InitializeDb();
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}

	}

	/**
	 * The default for APP_VERSON is the current version code, so a missing key never triggers a
	 * clear. With 5 stored and 6 installed, 5 < 6 clears every preference, including the import
	 * flag. The flag is read after the commit, so it comes back false and the import runs again.
	 */
	public void updatePreferences() {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		int storedVersion = prefs.getInt(APP_VERSON, getPackageVersion());
		if (storedVersion < getPackageVersion()) {
			SharedPreferences.Editor edt = prefs.edit();
			edt.clear();
			edt.commit();
		}

		SEHIRLER_VERITABANI_YUKLENDI_MI = prefs.getBoolean(
				SEHIRLER_VERITABANI_YUKLENDI_MISTR, false);
	}

	/**
	 * Returns the installed versionCode, or 0 if the lookup throws. A 0 can never exceed a stored
	 * non-negative value, so updatePreferences then never clears.
	 */
	public int getPackageVersion() {

		PackageManager packageManager = getPackageManager();
		int versionCode = 0;
		PackageInfo packageInfo;
		try {
			packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;

	}

	/**
	 * Without a network it shows a toast and stops. Otherwise it hides the inline banner and shows
	 * the dialog ad through showad.
	 */
	public void InitializeAd() {
		if (!Utils.isNetworkAvailable(MainListActivity.this)) {
			Utils.CreateCustomToast(MainListActivity.this,
					getString(R.string.nonetwork), true);
			return;
		} else {

			((AdView) findViewById(R.id.adView)).setVisibility(View.GONE);
			showad();
		}

	}

	/**
	 * Builds the dialog for both known ids and returns it, so that showDialog shows and keeps it;
	 * other ids get the base class result.
	 * In the warning dialog, the neutral button opens the store page through a market URI, and the
	 * negative button requests the legal dialog and cancels this one.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog alert;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		switch (id) {

		case ID_DIALOG_WARNING:
			builder.setMessage(getString(R.string.aciklama))
					.setCancelable(false)
					.setNeutralButton(getString(R.string.oyver),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {

									Intent i = new Intent(
											Intent.ACTION_VIEW,
											Uri.parse("market://details?id="
													+ MainListActivity.this
															.getPackageName()));
									startActivity(i);

								}
							})
					.setNegativeButton(getString(R.string.legal),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									showDialog(ID_DIALOG_LEGAL);
									dialog.cancel();

								}
							});

			alert = builder.create();

			alert.setCancelable(true);

			return alert;

		case ID_DIALOG_LEGAL:
			builder.setMessage(getString(R.string.legalaciklama));
			alert = builder.create();

			alert.setCancelable(true);
			return alert;
		default:
			break;
		}
		return super.onCreateDialog(id);

	}

	/**
	 * Attaches this activity as listener to each button, then formats Finals.SHARE_SUBJECT from
	 * shareMessage, the app name and a store link. If formatting throws, for example on mismatched
	 * placeholders, the subject falls back to the link alone.
	 */
	public void InitializeTitleEvents() {
		btnTumu = (Button) findViewById(R.id.btnTumu);
		btnTumu.setOnClickListener(this);

		btnUlusal = (Button) findViewById(R.id.btnUlusal);
		btnUlusal.setOnClickListener(this);

		btnyabanci = (Button) findViewById(R.id.btnyabanci);
		btnyabanci.setOnClickListener(this);

		btnAra = (Button) findViewById(R.id.btnara);
		btnAra.setOnClickListener(this);

		btnAyarlar = (Button) findViewById(R.id.btnayarlar);
		btnAyarlar.setOnClickListener(this);

		((Button) findViewById(R.id.cf_update)).setOnClickListener(this);
		((Button) findViewById(R.id.cf_favoriler)).setOnClickListener(this);
		((Button) findViewById(R.id.cf_info)).setOnClickListener(this);
		((Button) findViewById(R.id.cf_options)).setOnClickListener(this);
		try {
			Finals.SHARE_SUBJECT = String.format(getString(R.string.shareMessage), // mesaj
					getString(R.string.app_name), // uygulama adi
					String.format(" \nhttps://play.google.com/store/apps/details?id=%s",
							getPackageName())); // uygulama url
		} catch (Exception e) {
			Finals.SHARE_SUBJECT = String.format(
					" \nhttps://play.google.com/store/apps/details?id=%s",
					getPackageName());

		}
	}

	/**
	 * Throwable is caught, so any failure while creating or showing the ad dialog is only logged.
	 */
	public void showad() {
		try {
			dialog = Utils.createAdmobDialog(MainListActivity.this);
			dialog.show();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.menu_main, menu);
		menu.findItem(R.id.menu_favor).setIcon(
				R.drawable.btn_star_off_focused_holo_light);
		menu.findItem(R.id.menu_homepage).setIcon(R.drawable.ic_menu_home);
		menu.findItem(R.id.menu_optionsy).setIcon(
				android.R.drawable.ic_menu_preferences);
		menu.findItem(R.id.menu_hakkinda).setIcon(
				android.R.drawable.ic_menu_info_details);
		menu.findItem(R.id.menu_share).setIcon(
				android.R.drawable.ic_menu_share);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * The base result is ignored. Handled ids return true and unknown ids return false.
	 * menu_homepage starts a new instance of this activity, and menu_favor sends the same
	 * condition as the cf_favoriler button.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		Intent i;

		switch (item.getItemId()) {
		case R.id.menu_homepage:
			i = new Intent(MainListActivity.this, MainListActivity.class);
			startActivity(i);
			break;
		case R.id.menu_favor:
			i = new Intent(MainListActivity.this, GrupActivity.class);
			i.putExtra("titleText", getString(R.string.favorimi));
			i.putExtra("sqlwhere", "favorimi = 1");
			startActivity(i);

			break;
		case R.id.menu_optionsy:
			i = new Intent(MainListActivity.this, UserPreferencesActivity.class);
			startActivity(i);
			break;
		case R.id.menu_share:
			i = new Intent(Intent.ACTION_SEND);
			i.setType("text/plain");
			i.putExtra(android.content.Intent.EXTRA_SUBJECT,
					Finals.SHARE_SUBJECT);
			MainListActivity.this.startActivity(Intent.createChooser(i,
					getString(R.string.paylas)));

			break;
		case R.id.menu_hakkinda:
			showDialog(ID_DIALOG_WARNING);
			break;
		default:
			return false;
		}
		return true;
	}

	/**
	 * Shows a cancellable progress dialog, fetches the update text in the background, writes it to
	 * the database, and reports the outcome on the UI thread in onPostExecute.
	 */
	private class DownloadTask extends AsyncTask<String, String, Object> {
		UPDATE_STATUS durum = UPDATE_STATUS.ALREADY_UPDATED;
		private ProgressDialog pd = null;
		public Activity activity;
		boolean takvimGuncellenecekmi = false;
		int PackageVersion;

		public DownloadTask(Activity activity, boolean ptakvimGuncellenecekmi,
				int pPackageVersion) {
			this.activity = activity;
			takvimGuncellenecekmi = ptakvimGuncellenecekmi;
			PackageVersion = pPackageVersion;
		}

		@Override
		protected void onPreExecute() {
			try {
				pd = ProgressDialog.show(activity, activity.getResources().getString(
						R.string.app_name), " Loading...", true, true);
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}

			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(String... values) {
			// Shows the first published value as the progress message.
			pd.setMessage(values[0]);
			super.onProgressUpdate(values);
		}

		/**
		 * A response longer than 20 characters is taken as data for VerileriGuncelle, after which
		 * the status becomes UPDATE_OK and the import flag is saved. Any exception, including one
		 * from a null response, sets ERROR. A shorter response leaves durum at ALREADY_UPDATED. The finally
		 * block closes the adapter on every path.
		 */
		public void UpdateListFromServer() {
			DtSqliteAdapter adpt = new DtSqliteAdapter(activity);

			String url = "https://updates.example/" + activity.getPackageName() + ".txt";
			String UpdatedString = Utils.runHttpGetQuery(url);
			try {
				if (UpdatedString.length() > 20) {
					adpt.openToWrite();
					adpt.VerileriGuncelle(UpdatedString);
					durum = UPDATE_STATUS.UPDATE_OK;

					SharedPreferences prefs = PreferenceManager
							.getDefaultSharedPreferences(activity);
					SharedPreferences.Editor edt = prefs.edit();
					try {
						edt.putBoolean(SEHIRLER_VERITABANI_YUKLENDI_MISTR,
								true);
					} catch (Exception e) {
						e.printStackTrace();
					}
					edt.commit();

				}
			} catch (Exception e) {
				durum = UPDATE_STATUS.ERROR;

			} finally {
				adpt.close();
			}

		}

		@Override
		protected Object doInBackground(String... params) {
			UpdateListFromServer();
			return null;
		}

		/**
		 * UPDATE_OK and ALREADY_UPDATED both show the same toast and start a fresh
		 * MainListActivity so the lists reload. ERROR only shows a toast.
		 */
		@Override
		protected void onPostExecute(Object result) {
			pd.dismiss();
			switch (durum) {

			case UPDATE_OK:
				Toast.makeText(activity, " UPDATE OK ", Toast.LENGTH_SHORT).show();

				Intent i = new Intent(activity, MainListActivity.class);
				activity.startActivity(i);

				break;

			case ERROR:
				Toast.makeText(activity, " ERROR ", Toast.LENGTH_SHORT).show();

				break;

			case ALREADY_UPDATED:
				Toast.makeText(activity, " UPDATE OK ", Toast.LENGTH_SHORT).show();

				Intent i2 = new Intent(activity, MainListActivity.class);
				activity.startActivity(i2);

				break;
			}

		}

	}

	enum UPDATE_STATUS {
		ALREADY_UPDATED,

		UPDATE_OK, ERROR,
	}

	/**
	 * btnTumu maps to a blank condition. btnUlusal's condition is formatted from the country
	 * string, so "XX" gives " ulke like 'XX'". The favourites button shares its condition with the
	 * menu_favor item.
	 */
	public void InitializeKriterler() {
		sqlCondition_ID_Map = new HashMap<Long, String>();
		Title_ID_Map = new HashMap<Long, String>();

		sqlCondition_ID_Map.put((long) R.id.btnTumu, " ");
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		tm.getSimCountryIso();
		String targetcountry = getString(R.string.country);
		sqlCondition_ID_Map.put((long) R.id.btnUlusal, String.format(
				" ulke like '%s'", targetcountry));
		// radio list button
		sqlCondition_ID_Map.put((long) R.id.btnara, " KATEGORI like 'RADYO' ");
		sqlCondition_ID_Map.put((long) R.id.cf_favoriler, " favorimi  = 1 ");

		Title_ID_Map.put((long) R.id.btnTumu, getString(R.string.titletum));
		Title_ID_Map.put((long) R.id.btnara,
				getString(R.string.titleradyo));
		Title_ID_Map.put((long) R.id.cf_favoriler,
				getString(R.string.titlefavori));

	}

	/**
	 * Ids found in the condition map go to GrupActivity with their title and where-clause. Other
	 * ids fall to the switch: cf_update shows a toast and starts DownloadTask, cf_options only
	 * shows a toast, and cf_info opens the same dialog as the about menu item.
	 */
	@Override
	public void onClick(View v) {
		// The int id is cast to long so the lookup matches the Long keys. An Integer key would
		// never equal a Long key.
		if (sqlCondition_ID_Map.keySet().contains((long) v.getId())) {
			Intent i = new Intent(MainListActivity.this, GrupActivity.class);
			i.putExtra("titleText", Title_ID_Map.get((long) v.getId()));
			i.putExtra("sqlwhere", sqlCondition_ID_Map.get((long) v.getId()));
			startActivity(i);
		} else {

			switch (v.getId()) {
			case R.id.cf_update:

				Utils.CreateCustomToast(this, getString(R.string.hazirdegil),
						false);
				DownloadTask tas = new DownloadTask(this, true, getPackageVersion());
				tas.execute(null, null, null);
				
				break;
			case R.id.cf_options:
				Utils.CreateCustomToast(this, getString(R.string.hazirdegil),
						false);

				break;

			case R.id.cf_info:
				showDialog(ID_DIALOG_WARNING);
				break;
			default:
				break;

			// The default label placed before this case does not affect matching, because Java
			// picks the case by its label and not by its position. This branch opens
			// AnaGrupActivity with "YABANCI" as the where extra.
			case R.id.btnyabanci:

				Intent yabanciIntent = new Intent(MainListActivity.this,
						AnaGrupActivity.class);
				String key = "sqlwhere";
				yabanciIntent.putExtra(key, "YABANCI");
				yabanciIntent.putExtra("titleText",
						getString(R.string.titleyabanci));
				startActivity(yabanciIntent);

				break;

			}
		}
	}

}
