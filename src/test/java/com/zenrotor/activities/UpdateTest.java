package com.zenrotor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpsServer;
import com.zenrotor.chinese.R;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import updateserver.UpdateServer;

/**
 * The update from the update server's stand-in. The app's one HTTP client is shared; after a 404
 * it keeps its connection, so the 404 case runs last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class UpdateTest extends AppTest
{
	HttpsServer server;

	void serve(File folder) throws Exception
	{
		server = UpdateServer.start(UpdateServer.PORT, folder, new File(System.getProperty("updates.keystore")),
				System.getProperty("updates.password").toCharArray());
	}

	@After
	public void stopServer()
	{
		server.stop(0);
	}

	static MainListActivity update()
	{
		MainListActivity main = startMain();
		main.findViewById(R.id.cf_update).performClick();
		next(main, MainListActivity.class);
		assertTrue(ShadowToast.showedToast(" UPDATE OK "));
		return main;
	}

	@Test
	public void a_updateReplacesTheTableWithTheServersList() throws Exception
	{
		File folder = new File("stubs/updates");
		serve(folder);
		update();
		int lines = Files.readAllLines(new File(folder, "com.zenrotor.chinese.txt").toPath()).size();
		assertEquals(lines, query("select count(*) from kanallar"));
		assertEquals(1, query("select count(*) from kanallar where KANALADI = 'Plum Blossom FM'"));
	}

	@Test
	public void b_noListOnTheServerLeavesTheTable() throws Exception
	{
		serve(Files.createTempDirectory("updates").toFile());
		startMain();
		int before = query("select count(*) from kanallar");
		update();
		assertEquals(before, query("select count(*) from kanallar"));
	}
}
