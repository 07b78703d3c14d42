/*
 * Tests the settings screen. Unchecking the import flag makes the next main screen import the
 * bundled list again, and the about menu item shows a dialog that the screen keeps under its
 * ID_DIALOG_WARNING id.
 */
package com.zenrotor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.zenrotor.chinese.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class UserPreferencesActivityTest extends AppTest
{
	@Test
	public void clearingTheImportFlagImportsTheBundledListAgain()
	{
		MainListActivity main = startMain();
		int imported = query("select count(*) from kanallar");
		// Removes the rows with id below 4, so a later count equal to imported shows that the
		// import ran again.
		execute("delete from kanallar where id < 4");

		shadowOf(main).clickMenuItem(R.id.menu_optionsy);
		UserPreferencesActivity settings = next(main, UserPreferencesActivity.class);
		CheckBoxPreference flag = (CheckBoxPreference) settings.findPreference(MainListActivity.SEHIRLER_VERITABANI_YUKLENDI_MISTR);
		assertTrue(flag.isChecked());
		ListView rows = settings.getListView();
		shadowOf(rows).populateItems();
		// Clicking the first row toggles the flag, so the flag's preference must be the list's
		// first item.
		shadowOf(rows).performItemClick(0);
		assertFalse(PreferenceManager.getDefaultSharedPreferences(settings)
				.getBoolean(MainListActivity.SEHIRLER_VERITABANI_YUKLENDI_MISTR, true));

		// With the flag now false, this start imports the bundled list again, and the count must
		// come back to exactly imported.
		startMain();
		assertEquals(imported, query("select count(*) from kanallar"));
	}

	@Test
	public void theScreenKeepsTheAboutDialogItShows()
	{
		UserPreferencesActivity settings = Robolectric.buildActivity(UserPreferencesActivity.class).setup().get();
		shadowOf(settings).clickMenuItem(R.id.menu_hakkinda);
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(about.isShowing());
		assertEquals(settings.getString(R.string.aciklama), shadowOf(about).getMessage().toString());
		// getDialogById returns the dialog the activity created for that id, so the about dialog
		// must come from the managed-dialog path.
		assertSame(about, shadowOf(settings).getDialogById(settings.ID_DIALOG_WARNING));
	}
}
