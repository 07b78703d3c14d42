/*
 * Tests the update button against a local HTTPS server, which serve starts from a folder using the
 * keystore path and password taken from system properties. update taps the button and expects
 * MainListActivity to restart with the OK toast. assertUpdateFails expects the error toast and an
 * unchanged row count. stopServer runs after each test and expects serve to have run in it.
 */
package com.zenrotor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpsServer;
import com.zenrotor.broadcasts.Utils;
import com.zenrotor.chinese.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import updateserver.UpdateServer;

/**
 * The update from the update server's stand-in.
 */
public class UpdateTest extends AppTest
{
	/**
	 * The server looks files up by request path, so this name is the path the app requests.
	 * assertHoldsTheServersList expects one row per line of the file.
	 */
	static final File LIST = new File("stubs/updates/com.zenrotor.chinese.txt");
	HttpsServer server;

	void serve(File folder) throws Exception
	{
		// The server binds UpdateServer.PORT on the loopback address and serves folder's files,
		// with 404 for anything else.
		server = UpdateServer.start(UpdateServer.PORT, folder, new File(System.getProperty("updates.keystore")),
				System.getProperty("updates.password").toCharArray());
	}

	@After
	public void stopServer()
	{
		server.stop(0);
	}

	static MainListActivity update(MainListActivity main)
	{
		main.findViewById(R.id.cf_update).performClick();
		MainListActivity after = next(main, MainListActivity.class);
		// The OK toast text is matched exactly, including its spaces.
		assertTrue(ShadowToast.showedToast(" UPDATE OK "));
		return after;
	}

	@Test
	public void updateReplacesTheTableWithTheServersList() throws Exception
	{
		serve(LIST.getParentFile());
		update(startMain());
		assertHoldsTheServersList();
	}

	@Test
	public void noListOnTheServerLeavesTheTableUntilItIsThere() throws Exception
	{
		// An empty folder makes the server answer 404 for the list, and the update must leave the
		// row count unchanged.
		File folder = Files.createTempDirectory("updates").toFile();
		serve(folder);
		MainListActivity main = startMain();
		int before = query("select count(*) from kanallar");
		main = update(main);
		assertEquals(before, query("select count(*) from kanallar"));
		// Once the file appears, the next update from the restarted main screen replaces the
		// table.
		Files.copy(LIST.toPath(), new File(folder, LIST.getName()).toPath());
		update(main);
		assertHoldsTheServersList();
	}

	@Test
	public void aFailedUpdateLeavesTheTableAsItWas() throws Exception
	{
		MainListActivity main = startMain();
		int before = query("select count(*) from kanallar");
		assertUpdateFails(main, before);
		// With no server running, the request returns null rather than throwing.
		assertNull(Utils.runHttpGetQuery("https://updates.example/" + LIST.getName()));

		File folder = Files.createTempDirectory("updates").toFile();
		File list = new File(folder, LIST.getName());
		List<String> lines = Files.readAllLines(LIST.toPath());
		// Index 2 inserts a statement naming a missing table among the valid lines. The row count
		// must still stay at before, so lines ahead of it must not remain applied.
		lines.add(2, "INSERT INTO nosuchtable VALUES (1);");
		Files.write(list.toPath(), lines);
		serve(folder);
		assertUpdateFails(main, before);

		Files.copy(LIST.toPath(), list.toPath(), StandardCopyOption.REPLACE_EXISTING);
		update(main);
		assertHoldsTheServersList();
	}

	/**
	 * Taps Update, which must report an error and leave the given number of rows.
	 */
	static void assertUpdateFails(MainListActivity main, int rows)
	{
		ShadowToast.reset();
		main.findViewById(R.id.cf_update).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(ShadowToast.showedToast(" ERROR "));
		assertEquals(rows, query("select count(*) from kanallar"));
	}

	static void assertHoldsTheServersList() throws Exception
	{
		assertEquals(Files.readAllLines(LIST.toPath()).size(), query("select count(*) from kanallar"));
		assertEquals(1, query("select count(*) from kanallar where KANALADI = 'Plum Blossom FM'"));
	}
}
