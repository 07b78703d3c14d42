package com.zenrotor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.zenrotor.broadcasts.DtSqliteAdapter;
import com.zenrotor.chinese.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;

@RunWith(AppTestRunner.class)
public class MainListActivityTest
{
	@Before
	public void runTasksInline()
	{
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
	}

	static int rowCount()
	{
		DtSqliteAdapter adpt = new DtSqliteAdapter(RuntimeEnvironment.getApplication());
		adpt.openToRead();
		int count = adpt.getRowCountkanallar();
		adpt.close();
		return count;
	}

	@Test
	public void firstStartImportsTheBundledListOnce() throws Exception
	{
		BufferedReader lines = new BufferedReader(new InputStreamReader(
				RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.insertsql), "UTF-8"));
		int inserts = 0;
		for (String line = lines.readLine(); line != null; line = lines.readLine())
			if (line.startsWith("INSERT"))
				inserts++;

		Robolectric.buildActivity(MainListActivity.class).setup();
		assertEquals(inserts, rowCount());
		assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.getBoolean(MainListActivity.SEHIRLER_VERITABANI_YUKLENDI_MISTR, false));

		DtSqliteAdapter adpt = new DtSqliteAdapter(RuntimeEnvironment.getApplication());
		adpt.openToWrite();
		adpt.ExecuteSql("delete from kanallar where id = 1");
		adpt.close();
		Robolectric.buildActivity(MainListActivity.class).setup();
		assertEquals(inserts - 1, rowCount());
	}
}
