package com.zenrotor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.zenrotor.broadcasts.DtSqliteAdapter;
import com.zenrotor.chinese.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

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
		for (String line = lines.readLine(); line != null; line = lines.readLine())
			if (line.startsWith("INSERT"))
				inserts++;

		startMain();
		assertEquals(inserts, query("select count(*) from kanallar"));
		assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.getBoolean(MainListActivity.SEHIRLER_VERITABANI_YUKLENDI_MISTR, false));

		DtSqliteAdapter adpt = new DtSqliteAdapter(RuntimeEnvironment.getApplication());
		adpt.openToWrite();
		adpt.ExecuteSql("delete from kanallar where id = 1");
		adpt.close();
		startMain();
		assertEquals(inserts - 1, query("select count(*) from kanallar"));
	}
}
