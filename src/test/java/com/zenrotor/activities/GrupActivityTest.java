/*
 * Tests the channel list screen reached from the main screen's buttons and menu. Each test opens a
 * list through list, which taps a button and uses assertShows to check that the adapter's row
 * count equals a count(*) over kanallar with the same where clause. assertAll then reads each
 * row's KanalBilgi field by reflection. Some tests first change rows with execute after startMain
 * has created and filled the database. The long-press tests drive the popup that popupOfFirstRow
 * opens and read the database afterwards.
 */
package com.zenrotor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zenrotor.broadcasts.KanalBilgi;
import com.zenrotor.broadcasts.KanalManager;
import com.zenrotor.chinese.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

public class GrupActivityTest extends AppTest
{
	/**
	 * Opens the list behind a main screen button and checks it with assertShows.
	 */
	static GrupActivity list(int button, String where)
	{
		MainListActivity main = startMain();
		main.findViewById(button).performClick();
		return assertShows(next(main, GrupActivity.class), where);
	}

	/**
	 * Checks that the list shows exactly the rows that the where clause selects, and at least one.
	 */
	static GrupActivity assertShows(GrupActivity list, String where)
	{
		ListAdapter adapter = list.getListAdapter();
		// This is checked first so that a where clause selecting nothing cannot pass by matching
		// an empty list, where 0 would equal 0.
		assertTrue(adapter.getCount() > 0);
		assertEquals(query("select count(*) from kanallar where " + where), adapter.getCount());
		return list;
	}

	/**
	 * Checks that each of the list's rows has the given column value.
	 */
	static void assertAll(GrupActivity list, String column, String value) throws Exception
	{
		for (int i = 0; i < list.getListAdapter().getCount(); i++)
		{
			KanalBilgi kanal = (KanalBilgi) list.getListAdapter().getItem(i);
			// getField reads a public field named by column, so column must match a public
			// KanalBilgi field exactly, such as ULKE or KATEGORI. assertEquals uses equals, so
			// that field must hold a String equal to value.
			assertEquals(value, KanalBilgi.class.getField(column).get(kanal));
		}
	}

	@Test
	public void allChannelsListsEveryRow()
	{
		GrupActivity list = list(R.id.btnTumu, "1 = 1");
		assertEquals(list.getString(R.string.titletum), list.getTitle());
		// A positive height shows that the list was laid out with room on screen, not only filled
		// with rows.
		assertTrue(list.getListView().getHeight() > 0);
	}

	@Test
	public void nationalListsOnlyTheCountrysRows() throws Exception
	{
		String country = RuntimeEnvironment.getApplication().getString(R.string.country);
		assertAll(list(R.id.btnUlusal, "ULKE = '" + country + "'"), "ULKE", country);
	}

	@Test
	public void radioListsOnlyRadioRows() throws Exception
	{
		assertAll(list(R.id.btnara, "KATEGORI = 'RADYO'"), "KATEGORI", "RADYO");
	}

	@Test
	public void aChannelThatFailedFiveTimesLeavesTheList()
	{
		startMain();
		// startMain above creates and fills the table before this update runs. The where clause
		// below keeps only rows with HATA_SAYISI under 5, and the radio list is then expected to
		// hold 2 rows.
		execute("update kanallar set HATA_SAYISI = 5 where KANALADI = 'Bamboo FM'");
		GrupActivity radio = list(R.id.btnara, "KATEGORI = 'RADYO' and HATA_SAYISI < 5");
		assertEquals(2, radio.getListAdapter().getCount());
	}

	@Test
	public void favouritesListOnlyFavourites() throws Exception
	{
		startMain();
		// Exactly two rows, IDs 3 and 5, are marked, so both the cf_favoriler button and the
		// menu_favor item must show a list of 2.
		execute("update kanallar set FAVORIMI = 1 where ID in (3, 5)");
		GrupActivity list = list(R.id.cf_favoriler, "FAVORIMI = 1");
		assertEquals(2, list.getListAdapter().getCount());

		// A second main screen reaches the same favourites through the menu item instead of the
		// button.
		MainListActivity main = startMain();
		shadowOf(main).clickMenuItem(R.id.menu_favor);
		assertEquals(2, next(main, GrupActivity.class).getListAdapter().getCount());
	}

	/**
	 * Long-presses the first row and returns the popup it opens.
	 */
	static View popupOfFirstRow(GrupActivity list)
	{
		ListView rows = rows(list);
		// performLongClick returns true only if a long-click listener handled the press, so this
		// asserts that the row has one.
		assertTrue(rows.getChildAt(0).findViewById(R.id.textViewEntryText).performLongClick());
		// The application's shadow records the latest PopupWindow shown, which is how the popup is
		// found without a reference from the activity.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		return popup.getContentView();
	}

	@Test
	public void longPressTogglesAFavourite()
	{
		GrupActivity list = list(R.id.btnTumu, "1 = 1");
		KanalBilgi first = (KanalBilgi) list.getListAdapter().getItem(0);
		View popup = popupOfFirstRow(list);

		// The first click sets FAVORIMI to 1 and adds a favoriler row for the channel. The second
		// click below undoes both, so the same button toggles the favourite.
		popup.findViewById(R.id.cf_favoriler).performClick();
		assertEquals(1, query("select FAVORIMI from kanallar where ID = " + first.ID));
		assertEquals(1, query("select count(*) from favoriler where KANALID = " + first.ID));

		popup.findViewById(R.id.cf_favoriler).performClick();
		assertEquals(0, query("select FAVORIMI from kanallar where ID = " + first.ID));
		assertEquals(0, query("select count(*) from favoriler where KANALID = " + first.ID));
	}

	@Test
	public void longPressDeletesAChannelAfterTheConfirmDialog()
	{
		GrupActivity list = list(R.id.btnTumu, "1 = 1");
		KanalBilgi first = (KanalBilgi) list.getListAdapter().getItem(0);
		popupOfFirstRow(list).findViewById(R.id.cf_delete).performClick();

		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(list.getString(R.string.txtdelete), shadowOf(confirm).getMessage().toString());
		// The row is still present before the positive button is pressed, so the delete waits on
		// the confirmation.
		assertEquals(1, query("select count(*) from kanallar where ID = " + first.ID));
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs what the button click posted before the row count is read.
		ShadowLooper.idleMainLooper();
		assertEquals(0, query("select count(*) from kanallar where ID = " + first.ID));
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		// The already open list must reflect the delete: its count must match the table again,
		// with the popup closed.
		assertShows(list, "1 = 1");
	}

	@Test
	public void addingAFavouriteTwiceKeepsIt()
	{
		startMain();
		// Calls the manager directly. Two adds for ID 3 must leave FAVORIMI at 1, and a single
		// remove must then bring it back to 0.
		KanalManager kanallar = new KanalManager(RuntimeEnvironment.getApplication());
		kanallar.addToFavourites(3, true);
		kanallar.addToFavourites(3, true);
		assertEquals(1, query("select FAVORIMI from kanallar where ID = 3"));
		kanallar.addToFavourites(3, false);
		assertEquals(0, query("select FAVORIMI from kanallar where ID = 3"));
	}
}
