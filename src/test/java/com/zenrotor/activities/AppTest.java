package com.zenrotor.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import com.zenrotor.broadcasts.DtSqliteAdapter;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the app's screens as a user reaches them; the app's AsyncTasks run inline so that each
 * step has finished when the next one starts.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTest
{
	@Before
	public void runTasksInline()
	{
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
	}

	static MainListActivity startMain()
	{
		return Robolectric.buildActivity(MainListActivity.class).setup().get();
	}

	/**
	 * Starts the activity that from asked for last, which must be of the given type.
	 */
	static <T extends Activity> T next(Activity from, Class<T> type)
	{
		ShadowLooper.idleMainLooper();
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Presses the dialog's button and checks that from then opens the store page of the package.
	 */
	static void assertOpensStore(Activity from, AlertDialog dialog, int button, String packageName)
	{
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
		Intent store = shadowOf(from).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=" + packageName, store.getDataString());
	}

	/**
	 * The list's rows, laid out as the screen shows them.
	 */
	static ListView rows(Activity list)
	{
		ListView view = (ListView) list.findViewById(android.R.id.list);
		shadowOf(view).populateItems();
		return view;
	}

	/**
	 * Runs sql on the app's database through the app's own adapter.
	 */
	static void execute(String sql)
	{
		DtSqliteAdapter adpt = new DtSqliteAdapter(RuntimeEnvironment.getApplication());
		adpt.openToWrite();
		adpt.ExecuteSql(sql);
		adpt.close();
	}

	/**
	 * The first column of the first row that sql selects in the app's database.
	 */
	static int query(String sql)
	{
		SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase(
				RuntimeEnvironment.getApplication().getPackageName(), 0, null);
		Cursor cursor = db.rawQuery(sql, null);
		cursor.moveToFirst();
		int result = cursor.getInt(0);
		cursor.close();
		db.close();
		return result;
	}
}
