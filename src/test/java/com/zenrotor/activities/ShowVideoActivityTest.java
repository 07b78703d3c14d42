/*
 * Tests the player screen. play starts the screen directly with a channel name and stream address
 * in the intent, after startMain has filled the database. installPlugin makes the PackageManager
 * report the player plug-in package as installed, and video returns the screen's VideoView. Player
 * is a MediaPlayer that keeps its buffering listener, so a test can pass it to the prepared
 * listener and then fire buffering updates by hand.
 */
package com.zenrotor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.zenrotor.chinese.R;

import io.vov.vitamio.VitamioInstaller;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ShowVideoActivityTest extends AppTest
{
	static final String NAME = "Bamboo FM";
	static final String URL = "http://streams.example/china/bamboo-fm.m3u8";

	/**
	 * Android's player, as the video view hands it to its prepared listener; it keeps the
	 * buffering listener so that the test can report buffering as the platform does.
	 */
	static class Player extends MediaPlayer
	{
		/**
		 * Set when the video view's prepared callback registers its forwarder. It stays null until
		 * onPrepared has run with this player.
		 */
		OnBufferingUpdateListener buffering;

		@Override
		public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener)
		{
			// The listener is not passed to super, so the platform player never calls it; only the
			// test does.
			buffering = listener;
		}
	}

	static void installPlugin()
	{
		PackageInfo plugin = new PackageInfo();
		plugin.packageName = VitamioInstaller.getCompatiblePackage();
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(plugin);
	}

	static ShowVideoActivity play()
	{
		startMain();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowVideoActivity.class);
		intent.putExtra("kanalAdi", NAME).putExtra("url", URL);
		return Robolectric.buildActivity(ShowVideoActivity.class, intent).setup().get();
	}

	static VideoView video(ShowVideoActivity player)
	{
		return (VideoView) player.findViewById(R.id.VideoView);
	}

	@Test
	public void aTapOnARowPlaysThatChannel()
	{
		installPlugin();
		startMain();
		// Pads the stored address with a leading space, an inner space and a trailing tab. The
		// later check that the video view gets URL exactly shows that all of this whitespace is
		// removed before playing.
		execute("update kanallar set URL = ' http://streams.example/china/ bamboo-fm.m3u8' || char(9) where KANALADI = '" + NAME + "'");

		// A new main screen is started so that the list reads the updated row.
		MainListActivity main = startMain();
		main.findViewById(R.id.btnara).performClick();
		GrupActivity radio = next(main, GrupActivity.class);
		// The first radio row must be the named channel for the assertions below to hold.
		rows(radio).getChildAt(0).findViewById(R.id.textViewEntryText).performClick();
		ShowVideoActivity player = next(radio, ShowVideoActivity.class);

		assertEquals(NAME, player.getIntent().getStringExtra("kanalAdi"));
		assertEquals(URL, shadowOf(video(player)).getVideoURIString());
		assertTrue(video(player).isPlaying());
	}

	@Test
	public void bufferingShowsAndThenHidesTheLoadingText()
	{
		installPlugin();
		ShowVideoActivity player = play();
		Player platform = new Player();
		// Calls the prepared listener that the video view registered, passing the test's Player,
		// which installs the buffering forwarder on it. Pausing then lets the test see the
		// buffering handler restart playback.
		shadowOf(video(player)).getOnPreparedListener().onPrepared(platform);
		video(player).pause();

		TextView info = (TextView) player.findViewById(R.id.progressInfo);
		platform.buffering.onBufferingUpdate(platform, 7);
		assertEquals(View.VISIBLE, info.getVisibility());
		// At 7 percent the loading text shows the yukleniyor string followed by 7, two spaces and
		// a percent sign.
		assertEquals(player.getString(R.string.yukleniyor) + "7  %", info.getText().toString());

		platform.buffering.onBufferingUpdate(platform, 12);
		// At 12 percent the text hides and playback resumes, so buffering ends at some value above
		// 7 and at most 12.
		assertEquals(View.GONE, info.getVisibility());
		assertTrue(video(player).isPlaying());
	}

	@Test
	public void aPlayerErrorReportsTheChannelAndClosesTheScreen()
	{
		installPlugin();
		ShowVideoActivity player = play();
		// The channel starts with no errors recorded.
		assertEquals(0, query("select HATA_SAYISI from kanallar where KANALADI = '" + NAME + "'"));

		// Fires the error listener that the screen set on the video view, as a platform player
		// error would.
		shadowOf(video(player)).getOnErrorListener().onError(new MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		assertTrue(ShadowToast.showedCustomToast(player.getString(R.string.error_saved) + NAME, R.id.text));
		// One error raises HATA_SAYISI from 0 to 1, and the screen then shows the error_saved
		// toast and finishes.
		assertEquals(1, query("select HATA_SAYISI from kanallar where KANALADI = '" + NAME + "'"));
		assertTrue(player.isFinishing());
	}

	@Test
	public void withoutThePluginTheInstallDialogOpensTheStore()
	{
		// Without installPlugin the installation check fails, so the screen shows the install
		// dialog and does not play.
		ShowVideoActivity player = play();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(player.getString(R.string.install_msgtitle), shadowOf(dialog).getTitle().toString());
		assertFalse(video(player).isPlaying());

		assertOpensStore(player, dialog, DialogInterface.BUTTON_POSITIVE, VitamioInstaller.getCompatiblePackage());
	}
}
