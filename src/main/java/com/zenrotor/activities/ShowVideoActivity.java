/*
 * Plays one stream in a full-screen landscape view, using the channel name and URL passed in the
 * launching intent. onCreate checks the player library and the network, binds the views, builds
 * the channel manager and, with the library installed, starts playback. After that, onPrepared,
 * onBufferingUpdate and onError drive the spinner and loading text, and on failure they report the
 * channel and close the screen.
 * onStart measures the display into static fields that CreateAdPanel reads, so measuring has to
 * run first; on most starts it then posts an ad popup over the video. The options menu and its two
 * dialogs match those of the preferences screen.
 */
package com.zenrotor.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.zenrotor.broadcasts.KanalManager;
import com.zenrotor.broadcasts.Utils;
import com.zenrotor.chinese.R;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.VitamioInstaller;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import java.util.Random;

/**
 * Class Listeners: OnPreparedListener, OnBufferingUpdateListener, OnErrorListener
 */
public class ShowVideoActivity extends Activity implements MediaPlayer.OnPreparedListener,
		MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener
{
	/**
	 * Player view, found in InitializeUI; it must be set before InitializeVitamio or any player
	 * callback uses it.
	 */
	private VideoView mVideoView;
	private ProgressBar mProgress;
	/**
	 * Loading percentage text; it is hidden once buffering passes 10 percent, reaches 100 or
	 * playback is running.
	 */
	private TextView mProgressInfo;
	/**
	 * Channel name from the intent extra; it is appended to the error toast and passed when the
	 * channel is reported.
	 */
	private String kanalAdi;

	/**
	 * Stream address after whitespace removal; it goes to the player and is reported as the
	 * failing URL in onError.
	 */
	private Uri path;
	public KanalManager myKanalMgr;

	public AlertDialog dialog;
	private PopupWindow adPopup;

	/**
	 * Display size in pixels, written by calculateMetrics on every start; the fields are static,
	 * so all instances share them, and they stay zero until the first measurement.
	 */
	public static int DISP_WIDTH = 0;
	public static int DISP_HEIGHT = 0;
	public static boolean SEHIRLER_VERITABANI_YUKLENDI_MI = false;
	public static final String SEHIRLER_VERITABANI_YUKLENDI_MISTR = "SEHIRLER_VERITABANI_YUKLENDI_MI";

	/**
	 * Dialog ids matched in onCreateDialog; the two must differ so that each showDialog call
	 * builds the intended dialog.
	 */
	public final int ID_DIALOG_WARNING = 1231;

	public final int ID_DIALOG_LEGAL = 1233;

	public void showad()
	{
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// A window feature has to be requested before setContentView, which is why this call comes
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.videodetails);

		// Forces landscape whatever the device orientation.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		/**
		 * Check for vitamio installation
		 ***/
		boolean installed = checkVitamioInstallation(this);
		/**
		 * Check for Network Connectivity.
		 ***/
		if (Utils.isNetworkAvailable(this) == false)
		{
			// This is only a warning; playback setup continues without a network.
			Utils.CreateCustomToast(this, getString(R.string.nonetwork), true);
		}
		// InitializeUI
		this.InitializeUI();

		// Yeni bir Kanal manageri olusturuyoruz.
		myKanalMgr = new KanalManager(ShowVideoActivity.this);

		// Inttenten url ve kanal adini aliyoruz.
		this.kanalAdi = this.getIntent().getStringExtra("kanalAdi");
		// The launching intent must carry this extra, because a null value makes the replaceAll
		// below throw; spaces and tabs anywhere are removed, so "a b\tc" becomes "abc".
		String tmpuri = this.getIntent().getStringExtra("url");

		// All white space in the url is removed.
		tmpuri = tmpuri.replaceAll("\\s", "");
		// path has to be set before InitializeVitamio, which reads it; without the player library
		// nothing is played.
		this.path = Uri.parse(tmpuri);
		if (installed)
			this.InitializeVitamio();

		// Make Subject Letter if shared
		try
		{
			// INIT SHARE SUBJECT
			Finals.SHARE_SUBJECT = String.format(this.getString(R.string.shareMessage),
					this.getString(R.string.app_name), String.format(" \n" + "https://play.google.com/store/apps/details?id=%s",
							this.getPackageName()));
		} catch (Exception e)
		{
			// If the share message resource cannot be formatted with its two arguments, the
			// subject falls back to the store link alone, so the share menu always has text.
			Finals.SHARE_SUBJECT = String.format(" \n" + "https://play.google.com/store/apps/details?id=%s", this.getPackageName());
		}
	}

	@Override
	protected void onDestroy()
	{
		if (adPopup != null)
			adPopup.dismiss();
		super.onDestroy();

	}

	// UI nesneleri bulunuyor ve ilk degerler atanir.
	public void InitializeUI()
	{
		// These ids come from the videodetails layout, so this must run after setContentView in
		// onCreate.
		this.mVideoView = (VideoView) this.findViewById(R.id.VideoView);
		this.mProgress = (ProgressBar) this.findViewById(R.id.progress);
		this.mProgressInfo = (TextView) this.findViewById(R.id.progressInfo);
	}

	public void InitializeVitamio()
	{
		// A fresh controller gives the user play, pause and seek controls over the view.
		MediaController vitController = new MediaController(this);

		// Burada videoView u online stream etmesi icin path atansin
		this.mVideoView.setVideoURI(this.path);

		this.mVideoView.setMediaController(vitController);
		// The activity itself receives the prepared, buffering and error callbacks through the
		// interfaces it implements.
		this.mVideoView.setOnPreparedListener(this);
		this.mVideoView.setEnabled(true);
		this.mVideoView.setOnBufferingUpdateListener(this);
		this.mVideoView.setOnErrorListener(this);
		this.mVideoView.requestFocus();
		this.mVideoView.setVideoURI(this.path);
		// Start is requested before preparation finishes; onPrepared and onBufferingUpdate call
		// start again once data is ready.
		this.mVideoView.start();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		try
		{
			// Asks the video view to re-measure for the new size; any exception, such as from a
			// missing view, is ignored so the change still reaches the superclass.
			this.mVideoView.requestLayout();
		} catch (Exception e)
		{
		}

		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// Runs before the ad decision so that CreateAdPanel sizes its popup from current display
		// values.
		this.calculateMetrics();

		try
		{
			// nextInt() % 12 lies in -11..11, so its absolute value is 0..11 and 9 of those 12
			// values pass, which means about three starts in four show the ad; for example -14
			// gives -2, abs 2, so no ad.
			if (Math.abs((new Random()).nextInt() % 12) >= 3)
			{
				// Posting to the video view delays the toast and the popup until the view's
				// message queue runs, after the layout is attached.
				this.findViewById(R.id.VideoView).post(new Runnable() {

					public void run()
					{
						Utils.CreateCustomToast(
								ShowVideoActivity.this,
								ShowVideoActivity.this
										.getString(R.string.yukleniyor),
								true);
						ShowVideoActivity.this.CreateAdPanel();
					}
				});
			}

		} catch (Throwable t)
		{
		}

	}

	public void CreateAd()
	{
		// Look up the AdView as a resource and load a request.
		AdView adView = (AdView) this.findViewById(R.id.adView);
		// Loads a default request into the ad view declared in the layout.
		adView.loadAd(new AdRequest());
	}

	public void calculateMetrics()
	{
		Display display = this.getWindowManager().getDefaultDisplay();
		// Display.getSize exists only from API 13, so older systems use the older width and height
		// getters.
		if (Build.VERSION.SDK_INT < 13)
		{
			DISP_WIDTH = display.getWidth(); // deprecated
			DISP_HEIGHT = display.getHeight(); // deprecated
		} else
		{
			Point size = new Point();
			display.getSize(size);
			DISP_WIDTH = size.x;
			DISP_HEIGHT = size.y;
		}

	}

	/**
	 * Reklam paneli yarat
	 */
	public View CreateAdPanel()
	{
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// //////INIT POPUPWINDOW////////////

		Drawable mBackgroundDrawable = this.getResources().getDrawable(
				R.color.transparentcolor);
		// Non-short-circuit &, so both size tests always run; an 800x480 display takes the large
		// popup at 770x460, while a 480x320 display gets the banner layout.
		boolean tablet_haymana_reklam = true & DISP_WIDTH > 475 & DISP_HEIGHT > 400;
		if (tablet_haymana_reklam)
		{
			// Inflated without a parent, because the popup window becomes its container.
			final View pview = inflater.inflate(R.layout.addialog, null, false);
			// Fills the screen minus a 30 pixel horizontal and a 20 pixel vertical margin; the
			// final true makes the popup focusable.
			final PopupWindow pw = new PopupWindow(pview, DISP_WIDTH - 30,
					DISP_HEIGHT - 20, true);
			adPopup = pw;
			pw.setBackgroundDrawable(mBackgroundDrawable);
			pw.setOutsideTouchable(true);

			// Hiding the popup window when finger taps outside of it
			pw.setTouchInterceptor(new View.OnTouchListener()
			{
				// ACTION_OUTSIDE dismisses the popup and consumes the event; every other event
				// returns false and is handled as a normal touch.
				public boolean onTouch(View view, MotionEvent me)
				{
					boolean popupDismissed = false;
					if (me.getAction() == MotionEvent.ACTION_OUTSIDE)
					{
						pw.dismiss();
						popupDismissed = true;
					} else
					{
						popupDismissed = false;
					}
					return popupDismissed;
				}
			});

			// Showing is posted again so the video view's window exists when the popup attaches to
			// it; any failure is printed and the popup is simply not shown.
			this.findViewById(R.id.VideoView).post(new Runnable() {

				public void run()
				{
					try
					{
						pw.showAtLocation((View) ShowVideoActivity.this
								.findViewById(R.id.VideoView), Gravity.CENTER,
								0, 0);
					} catch (Throwable t)
					{
						t.printStackTrace();
					}
				}
			});
		} else
		{
			// ad panel for small screens.
			final View pview = inflater.inflate(R.layout.addialogbanner, null,
					false);
			// Banner variant, fixed at 480 pixels wide and full height minus 20; a 480x320 display
			// gets 480x300.
			final PopupWindow pw = new PopupWindow(pview, 480, DISP_HEIGHT - 20, true);
			adPopup = pw;
			pw.setBackgroundDrawable(mBackgroundDrawable);
			pw.setOutsideTouchable(true);

			// Hiding the popup window when finger taps outside of it
			pw.setTouchInterceptor(new View.OnTouchListener()
			{
				// Same outside-tap dismissal as the large popup.
				public boolean onTouch(View view, MotionEvent me)
				{
					boolean popupDismissed = false;
					if (me.getAction() == MotionEvent.ACTION_OUTSIDE)
					{
						pw.dismiss();
						popupDismissed = true;
					} else
					{
						popupDismissed = false;
					}
					return popupDismissed;
				}
			});

			// Posted and guarded the same way as in the large-screen branch.
			this.findViewById(R.id.VideoView).post(new Runnable() {

				public void run()
				{
					try
					{
						// Show PopupWindow
						pw.showAtLocation((View) ShowVideoActivity.this
								.findViewById(R.id.VideoView), Gravity.CENTER,
								0, 0);
					} catch (Throwable t)
					{
						t.printStackTrace();
					}
				}
			});
		}

		// Both popups are shown asynchronously, so the return value is always null and callers get
		// no handle to the window.
		return null;
	}

	// //////////////////////////////

	private void setVideoSource(String source)
	{
		// Sources that are not http or https URLs are treated as local file paths; network URLs
		// are parsed into a URI.
		if (!URLUtil.isNetworkUrl(source))
		{
			this.mVideoView.setVideoPath(source);
		} else
		{
			this.mVideoView.setVideoURI(Uri.parse(source));
		}
	}

	public void resetLayout()
	{
		// The null check lets this run before InitializeUI without failing; it makes the same
		// layout call as onPrepared.
		if (this.mVideoView != null)
			this.mVideoView.setVideoLayout(1,
					this.mVideoView.getVideoAspectRatio());
	}

	@Override
	public void onPrepared(MediaPlayer mp)
	{
		// Once prepared, the view is sized to the stream's aspect ratio, playback starts and the
		// spinner is removed.
		this.mVideoView.setVideoLayout(1, this.mVideoView.getVideoAspectRatio());
		this.mVideoView.start();
		this.mProgress.setVisibility(View.GONE);
		this.mProgressInfo.setText(getString(R.string.yukleniyor));
		Utils.CreateCustomToast(ShowVideoActivity.this, "..", true);
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent)
	{
		// At 100 percent, or while playing, the percentage text is hidden and nothing else
		// happens.
		if (percent == 100 || this.mVideoView.isPlaying() == true)
		{
			this.mProgressInfo.setVisibility(View.GONE);
			return;
		}
		// Shows the loading string followed by the percent; for example, 7 gives the loading text
		// and then "7  %".
		this.mProgressInfo.setText(this.getString(R.string.yukleniyor) + percent + "  %");

		// Some hints about percent number are not accurate sometimes,it is just
		// a hint,we can start and try to play the video source.
		if (this.mVideoView.isPlaying() == false && percent > 10)
		{
			// Above 10 percent, for example 12, the text is hidden and playback starts without
			// waiting for full buffering; at 10 or below only the text updates.
			this.mProgressInfo.setVisibility(View.GONE);
			this.mVideoView.start();
		}

	}

	/**
	 * Check for vitamio installation. If it is not installed or not
	 * compatible, a dialog is shown.
	 * 
	 * @param context
	 *            just normal context;
	 * 
	 * @return true if it is installed, false if it is not
	 */
	public boolean checkVitamioInstallation(Context context)
	{
		// Starts true and is cleared by either catch, so only a passing check returns true.
		boolean installed = true;
		try
		{
			VitamioInstaller.checkVitamioInstallation(context.getApplicationContext());

		} catch (VitamioInstaller.VitamioNotCompatibleException ncpErr)
		{
			// Both failure kinds show the same cancelable title and message, and onCreate then
			// sets up no player.
			AlertDialog.Builder dialog = new AlertDialog.Builder(ShowVideoActivity.this);
			dialog.setCancelable(true);
			dialog.setTitle(this.getString(R.string.install_msgtitle));
			dialog.setMessage(this.getString(R.string.install_msg));
			dialog.show();
			installed = false;

		} catch (VitamioInstaller.VitamioNotFoundException vnfErr)
		{
			android.content.DialogInterface.OnClickListener dialogHandler = new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					// Open Market
					String compatiblePackage = VitamioInstaller.getCompatiblePackage();
					Uri market_uri = Uri.parse("market://details?id=" + compatiblePackage);
					Intent marketIntent = new Intent(Intent.ACTION_VIEW, market_uri);
					startActivity(marketIntent);
				}
			};

			AlertDialog.Builder dialog = new AlertDialog.Builder(ShowVideoActivity.this);
			dialog.setCancelable(true);
			dialog.setTitle(this.getString(R.string.install_msgtitle));
			dialog.setMessage(this.getString(R.string.install_msg));
			dialog.setPositiveButton(this.getString(R.string.dialog_Evet), dialogHandler);
			dialog.show();
			installed = false;
		}
		return installed;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra)
	{
		// Error happens
		try
		{
			// Show a pop up that will tell that this thing cannot be played.
			String tmp = this.getString(R.string.error_saved) + this.kanalAdi;
			Utils.CreateCustomToast(this, tmp, true);

			// Then report this channel as unavailable and close.
			this.myKanalMgr.ReportKanalasUnAvailable(this.kanalAdi, this.path.toString(), false);
			// finish closes the player only if reporting did not throw; any exception is printed
			// and the activity stays open.
			finish();

		} catch (Exception e)
		{
			e.printStackTrace();
		}
		// Returning true tells the player that the error has been handled.
		return true;
	}

	
	/************************************************** MENU FUNCTIONS ************************************/

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflates the shared main menu and sets icons from app and platform drawables; every id
		// looked up must exist in that menu, or findItem returns null and setIcon throws.
		this.getMenuInflater().inflate(R.menu.menu_main, menu);
		menu.findItem(R.id.menu_favor).setIcon(R.drawable.btn_star_off_focused_holo_light);
		menu.findItem(R.id.menu_homepage).setIcon(R.drawable.ic_menu_home);
		menu.findItem(R.id.menu_optionsy).setIcon(android.R.drawable.ic_menu_preferences);
		menu.findItem(R.id.menu_hakkinda).setIcon(android.R.drawable.ic_menu_info_details);
		menu.findItem(R.id.menu_share).setIcon(android.R.drawable.ic_menu_share);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean handled = false;
		// The superclass result is ignored; only the five ids below return true.
		super.onOptionsItemSelected(item);
		switch (item.getItemId())
		{
		case R.id.menu_homepage:
			Intent homeIntent = new Intent(this, MainListActivity.class);
			this.startActivity(homeIntent);
			handled = true;
			break;

		case R.id.menu_favor:
			Intent favorIntent = new Intent(this, GrupActivity.class);
			// The favorites screen gets its title and an SQL where clause that selects favorite
			// rows.
			favorIntent.putExtra("titleText", "Favorilerim");
			favorIntent.putExtra("sqlwhere", "favorimi = 1");
			this.startActivity(favorIntent);
			handled = true;
			break;

		case R.id.menu_optionsy:
			Intent prefsIntent = new Intent(this, UserPreferencesActivity.class);
			this.startActivity(prefsIntent);
			handled = true;
			break;

		case R.id.menu_share:
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, Finals.SHARE_SUBJECT);
			// The subject is the text built in onCreate; the chooser lets the user pick the target
			// app.
			this.startActivity(Intent.createChooser(intent, this.getString(R.string.paylas)));
			handled = true;
			break;

		case R.id.menu_hakkinda:
			// showDialog calls onCreateDialog with this id.
			this.showDialog(this.ID_DIALOG_WARNING);
			handled = true;
			break;
		}

		return handled;
	}

	@Override
	protected Dialog onCreateDialog(int id)
	{
		android.app.AlertDialog alert = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		switch (id)
		{
		case ID_DIALOG_WARNING:
			String message = this.getString(R.string.aciklama);

			// The builder is marked non-cancelable here, but the created dialog is set cancelable
			// afterwards, and that later call wins.
			builder.setMessage(message).setCancelable(false).setNeutralButton(this.getString(R.string.oyver), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int id)
				{
					// Opens the store page for this app's own package.
					Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ShowVideoActivity.this.getPackageName()));
					ShowVideoActivity.this.startActivity(goToMarket);
				}
			}).setNegativeButton(this.getString(R.string.legal), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id)
				{
					// Opens the legal dialog through showDialog, then cancels this one.
					ShowVideoActivity.this.showDialog(ShowVideoActivity.this.ID_DIALOG_LEGAL);
					dialog.cancel();
				}
			});
			alert = builder.create();
			alert.setCancelable(true);
			// Returned, so that showDialog shows it and keeps it across a rotation.
			return alert;

		case ID_DIALOG_LEGAL:
			String mess = this.getString(R.string.legalaciklama);
			builder.setMessage(mess);
			alert = builder.create();
			alert.setCancelable(true);
			return alert;
		}
		return super.onCreateDialog(id);
	}

}// end of class
