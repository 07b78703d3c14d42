/*
 * Shows the app's settings screen from an XML preference resource, with the same options menu and
 * about and legal dialogs as the video screen. Menu choices start the home list, the favorites
 * group, the settings screen again or a share chooser, or open the about dialog. That dialog's
 * buttons open the store page or the legal text.
 */
package com.zenrotor.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.zenrotor.chinese.R;

public class UserPreferencesActivity extends PreferenceActivity
{
	/**
	 * Dialog ids matched in onCreateDialog; they must differ, and they hold the same values as on
	 * the video screen.
	 */
	public final int ID_DIALOG_WARNING = 1231;

	public final int ID_DIALOG_LEGAL = 1233;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Load the preferences from an XML resource
		addPreferencesFromResource(R.xml.settings);
	}

	// /// MENU CODES ////

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Every id looked up below must exist in menu_main, or findItem returns null and setIcon
		// throws.
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_main, menu);

		MenuItem item1 = menu.findItem(R.id.menu_favor);
		item1.setIcon(R.drawable.btn_star_off_focused_holo_light);

		MenuItem item2 = menu.findItem(R.id.menu_homepage);
		item2.setIcon(R.drawable.ic_menu_home);
	
		
		MenuItem item3 = menu.findItem(R.id.menu_optionsy);
		item3.setIcon(android.R.drawable.ic_menu_preferences);

		MenuItem item4 = menu.findItem(R.id.menu_hakkinda);
		item4.setIcon(android.R.drawable.ic_menu_info_details);

		MenuItem item5 = menu.findItem(R.id.menu_share);
		item5.setIcon(android.R.drawable.ic_menu_share);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean handled = false;
		// The superclass result is ignored; only the five ids below report the item as handled.
		super.onOptionsItemSelected(item);
		switch (item.getItemId())
		{
		case R.id.menu_homepage:
			Intent homeIntent = new Intent(this, MainListActivity.class);
			startActivity(homeIntent);
			handled = true;
			break;

		case R.id.menu_favor:
			Intent favorIntent = new Intent(this, GrupActivity.class);
			favorIntent.putExtra("titleText", "Favorilerim");
			favorIntent.putExtra("sqlwhere", "favorimi = 1");
			startActivity(favorIntent);
			handled = true;
			break;
			
		case R.id.menu_optionsy:
			// Starts this same settings screen again from within itself.
			Intent prefsIntent = new Intent(this, UserPreferencesActivity.class);
			startActivity(prefsIntent);
			handled = true;
			break;

		case R.id.menu_share:
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			// The subject is the shared static value, which the video screen assigns in its
			// onCreate.
			intent.putExtra(Intent.EXTRA_SUBJECT, Finals.SHARE_SUBJECT);
			startActivity(Intent.createChooser(intent, this.getString(R.string.paylas)));
			handled = true;
			break;

		case R.id.menu_hakkinda:
			showDialog(this.ID_DIALOG_WARNING);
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

			// The builder is non-cancelable, but the created dialog is set cancelable afterwards,
			// and that later call wins.
			builder.setMessage(message).setCancelable(false).setNeutralButton(this.getString(R.string.oyver), new DialogInterface.OnClickListener() {
		
		
				@Override
				public void onClick(DialogInterface dialog, int id)
				{
					Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + UserPreferencesActivity.this.getPackageName()));
					UserPreferencesActivity.this.startActivity(goToMarket);
				}
			}).setNegativeButton(this.getString(R.string.legal), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id)
				{
					// Shows the legal dialog through showDialog, then cancels the about dialog.
					UserPreferencesActivity.this.showDialog(UserPreferencesActivity.this.ID_DIALOG_LEGAL);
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
	// ////////////// MENU CODES END //////////
	
}
