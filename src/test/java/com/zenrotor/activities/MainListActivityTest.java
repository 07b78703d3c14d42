/*
 * Tests the main screen: the first-start import of the bundled channel list, a database upgrade,
 * the about and legal dialogs, the share chooser, the channel list's home menu item, and the
 * options button that is not ready. Row counts come from the database through query. Dialogs,
 * toasts and started intents are read from Robolectric's shadows, after idling the main looper
 * where a click posts work.
 */
package com.zenrotor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import com.zenrotor.broadcasts.DtSqliteAdapter;
import com.zenrotor.chinese.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class MainListActivityTest extends AppTest
{
	@Test
	public void firstStartImportsTheBundledListOnce() throws Exception
	{
		BufferedReader lines = new BufferedReader(new InputStreamReader(
				RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.insertsql), "UTF-8"));
		int inserts = 0;
		// Counts the lines starting with INSERT in the raw insertsql resource. The test takes each
		// such line as one row, so the table must hold exactly that many rows after the first
		// start.
		for (String line = lines.readLine(); line != null; line = lines.readLine())
			if (line.startsWith("INSERT"))
				inserts++;

		MainListActivity main = startMain();
		assertEquals(inserts, query("select count(*) from kanallar"));
		// Every child of the button row's parent must have a positive height after layout.
		ViewGroup buttons = (ViewGroup) main.findViewById(R.id.btnTumu).getParent();
		for (int i = 0; i < buttons.getChildCount(); i++)
			assertTrue(buttons.getChildAt(i).getHeight() > 0);
		// The import sets this preference, and it is what keeps the next start from importing
		// again.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.getBoolean(MainListActivity.SEHIRLER_VERITABANI_YUKLENDI_MISTR, false));

		// Deleting one row and starting again shows that the import ran only once. For example,
		// with 100 inserts the count stays at 99 instead of returning to 100.
		execute("delete from kanallar where id = 1");
		startMain();
		assertEquals(inserts - 1, query("select count(*) from kanallar"));
	}

	@Test
	public void anUpgradeMakesBothTablesAgain()
	{
		startMain();
		DtSqliteAdapter adpt = new DtSqliteAdapter(RuntimeEnvironment.getApplication());
		adpt.openToWrite();
		// Upgrade leaves both kanallar and favoriler present but empty. The count queries below
		// would throw if either table were missing.
		adpt.Upgrade();
		adpt.close();
		assertEquals(0, query("select count(*) from kanallar"));
		assertEquals(0, query("select count(*) from favoriler"));
	}

	@Test
	public void aboutShowsTheTextRatesInTheStoreAndShowsTheLegalText()
	{
		MainListActivity main = startMain();
		main.findViewById(R.id.cf_info).performClick();
		// The cf_info button and the menu_hakkinda item both show the aciklama text.
		assertEquals(main.getString(R.string.aciklama), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		shadowOf(main).clickMenuItem(R.id.menu_hakkinda);
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.aciklama), shadowOf(about).getMessage().toString());
		// The about dialog's neutral button must open the app's own store page.
		assertOpensStore(main, about, DialogInterface.BUTTON_NEUTRAL, "com.zenrotor.chinese");

		about.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The negative button then opens a second dialog with the legal text, read as the latest
		// dialog once the looper has run.
		ShadowLooper.idleMainLooper();
		assertEquals(main.getString(R.string.legalaciklama), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void shareOpensAChooserWithTheShareMessage()
	{
		MainListActivity main = startMain();
		shadowOf(main).clickMenuItem(R.id.menu_share);
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the actual send intent in EXTRA_INTENT. Its subject is the
		// shareMessage format, filled with the app name and the store page line for the package.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(main.getString(R.string.shareMessage, main.getString(R.string.app_name),
				" \nhttps://play.google.com/store/apps/details?id=com.zenrotor.chinese"),
				share.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void homeStartsTheMainScreenAndOptionsIsNotReady()
	{
		MainListActivity main = startMain();
		main.findViewById(R.id.btnTumu).performClick();
		GrupActivity list = next(main, GrupActivity.class);
		shadowOf(list).clickMenuItem(R.id.menu_homepage);
		// next asserts that the menu_homepage item started MainListActivity.
		next(list, MainListActivity.class);

		main.findViewById(R.id.cf_options).performClick();
		// cf_options shows a custom toast whose text view, id text, holds the hazirdegil string.
		assertTrue(ShadowToast.showedCustomToast(main.getString(R.string.hazirdegil), R.id.text));
	}
}
