/*
 * Lists either countries or themes from KanalManager, and tapping a row opens GrupActivity with a
 * where clause and a header built from that entry. onCreate picks the mode by whether the intent
 * carries a where-clause extra, fills the adapter's two lists, and stores the mode in the static
 * PAGE_MODE that the row click listeners read. In portrait a banner ad loads; otherwise the banner
 * is hidden and a dialog ad is shown and kept in the dialog field, which onDestroy dismisses. The
 * options menu opens the home list, favorites, preferences, a share chooser or an about dialog
 * built in onCreateDialog.
 */
package com.zenrotor.activities;

import static com.zenrotor.activities.Finals.INTENT_STRING_KANALLLAR_HEADER;
import static com.zenrotor.activities.Finals.INTENT_STRING_KANALLLAR_SQLWHERE;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.zenrotor.broadcasts.KanalManager;
import com.zenrotor.broadcasts.Utils;
import com.zenrotor.chinese.R;

import java.util.ArrayList;

public class AnaGrupActivity extends ListActivity  {
	
	/**
	 * Static so the static nested adapter can read it; it holds the mode set by the most recent
	 * onCreate, starting as TEMALAR from the static block below.
	 */
	public static Page_Mode PAGE_MODE;
	MyStringListAdapter myadapter;
	public String sqlCondition=" 1 = 1 ";
	public String mytitle=" Kanal Listesi ";
	
	public enum Page_Mode{ULKELER,TEMALAR}
	
	/**
	 * Built at field initialisation with this activity as its argument, before onCreate runs.
	 */
	KanalManager kanalManager=new KanalManager(this);
	static
	{
		PAGE_MODE = Page_Mode.TEMALAR;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{
			
			mytitle=getIntent().getStringExtra(INTENT_STRING_KANALLLAR_HEADER);
			
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		setContentView(R.layout.gruplayout);
		
		
		setTitle(mytitle);
		
		if (!Utils.isNetworkAvailable(this))
		{
			Utils.CreateCustomToast(this, getString(R.string.nonetwork),true);
		}
		AdView myad = (AdView) findViewById(R.id.adView);
		
		if ((getResources().getConfiguration().orientation) == Configuration.ORIENTATION_PORTRAIT) {
			myad.loadAd(new AdRequest());
		}
		else
		{
			myad.setVisibility(View.GONE);
			showad();
		}
		myadapter=new MyStringListAdapter(this);
		
		// A where clause in the intent switches the list to countries
		if(getIntent().getStringExtra(INTENT_STRING_KANALLLAR_SQLWHERE)!=null)
		{
			// internalList holds the display names and valuesList the values put into the where
			// clause, so both must keep the same order and size.
			myadapter.internalList=kanalManager.getTumUlkeler();
			myadapter.valuesList = kanalManager.getTumUlkelerStatic();
			PAGE_MODE= Page_Mode.ULKELER;
			// An empty country list still gets the adapter, but a toast tells the user.
			if(myadapter.internalList.size()<1){
				Utils.CreateCustomToast(this, getString(R.string.favoritesdialog),true);
			}
		}
		else
		{
			myadapter.internalList=kanalManager.getTumTemalar();
			// In theme mode both fields point to the same list, so the shown name is also the
			// where-clause value.
			myadapter.valuesList = myadapter.internalList;
			PAGE_MODE= Page_Mode.TEMALAR;
		}
		myadapter.notifyDataSetChanged();
		setListAdapter(myadapter);
	}
	
	@Override
	protected void onDestroy() {
		// dialog is only assigned in showad, so it stays null unless a dialog ad was shown.
		if (dialog != null)
			dialog.dismiss();
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
		
	}
	
	public void InitializeAd()
	{
		if (Utils.isNetworkAvailable(this)) {
			
			((AdView)findViewById(R.id.adView)).setVisibility(View.GONE);
			showad();
			
		}
		else
		{
			Utils.CreateCustomToast(this, getString(R.string.nonetwork),true);
		}
	}
	
	public AlertDialog dialog;
	public void showad() {
		
		dialog=Utils.createAdmobDialog(this);
		dialog.show();
		// The dialog is sized to the display dimensions held in Utils, less 20 in width and 10 in
		// height.
		dialog.getWindow().setLayout(Utils.DISP_WIDTH-20, Utils.DISP_HEIGHT-10);
		
	}
	
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		getMenuInflater().inflate(R.menu.menu_main, menu);
		
		menu.findItem(R.id.menu_favor).setIcon(R.drawable.btn_star_off_focused_holo_light);
		menu.findItem(R.id.menu_homepage).setIcon(R.drawable.ic_menu_home);
		menu.findItem(R.id.menu_optionsy).setIcon(android.R.drawable.ic_menu_preferences);
		menu.findItem(R.id.menu_hakkinda).setIcon(android.R.drawable.ic_menu_info_details);
		menu.findItem(R.id.menu_share).setIcon(android.R.drawable.ic_menu_share);
		
		return super.onCreateOptionsMenu(menu);
	}
	
	
	/**
	 * The lists are assigned from outside after construction; until then getCount reports zero
	 * rows.
	 */
	public static class MyStringListAdapter extends BaseAdapter
	{
		
		public ArrayList<String> internalList;
		public ArrayList<String> valuesList;
		public LayoutInflater mInflater;
		public final int REQUEST_CODE=0;
		public DialogInterface.OnClickListener monClickListener;
		public int pageCount=0;
		public MyStringListAdapter(Context context)
		{
			
			mInflater=LayoutInflater.from(context);
			
		}
		
		@Override
		public boolean isEmpty() {
			return super.isEmpty();
		}
		@Override
		public int getCount() {
			return internalList==null?0:internalList.size();
		}
		@Override
		public Object getItem(int position) {
			// A position at or past the end yields null instead of throwing.
			return (internalList!=null&&internalList.size()>position?internalList.get(position):null);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View v=convertView;
			if(v==null || v.getTag()==null)
			{
				v=mInflater.inflate(R.layout.entryrowbasic,null);
				
				// Row background styling depends on the position, so alternate rows differ.
				Utils.ListViewAlternateRows(v, position);
				
				String displayText = String.format(" %s ",internalList.get(position));
				TextView entry = (TextView) v.findViewById(R.id.textViewEntryText);
				entry.setText(displayText);
				// Odd rows get the green marker and even rows the red one; list positions are
				// never negative, so one of the two branches always applies.
				if(position%2==1){
					
					entry.setCompoundDrawablesWithIntrinsicBounds(v.getResources().getDrawable(R.drawable.jog_tab_target_green).getCurrent(), null, null, null);
					
				}else if(position%2==0){
					
					entry.setCompoundDrawablesWithIntrinsicBounds(v.getResources().getDrawable(R.drawable.jog_tab_target_red).getCurrent(), null, null, null);
					
				}
				// Opens the channel list filtered by the selected country or theme
				entry.setOnClickListener(new View.OnClickListener (){
					@Override
					public void onClick(View v) {
						
						Intent i=new Intent(v.getContext(), GrupActivity.class);
						if(PAGE_MODE==Page_Mode.ULKELER){
							// For example, with valuesList holding "TR" at this position, the
							// clause becomes "ulke = 'TR'" and the header is the display name
							// followed by the localized kanallari text.
							i.putExtra(INTENT_STRING_KANALLLAR_SQLWHERE,String.format("ulke = '%s'",valuesList.get(position)) );
							i.putExtra(INTENT_STRING_KANALLLAR_HEADER,String.format(" %s %s",internalList.get(position),v.getContext().getString(R.string.kanallari)));
							
						}
						else{
							i.putExtra(INTENT_STRING_KANALLLAR_SQLWHERE,String.format("tema = '%s'",valuesList.get(position)) );
							i.putExtra(INTENT_STRING_KANALLLAR_HEADER,String.format(" %s %s",internalList.get(position),v.getContext().getString(R.string.kanallari)));	
						}
						v.getContext().startActivity(i);
					}
				});
				
			}
			
			return v;
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// The superclass result is ignored; the switch alone decides the return value.
		super.onOptionsItemSelected(item);
		
		switch(item.getItemId())
		{
		
		case R.id.menu_homepage:
			
			
			Intent i2 = new Intent(this, MainListActivity.class);
			startActivity(i2);
			
			return true;
			
		case R.id.menu_favor:
			
			
			Intent i = new Intent(this, GrupActivity.class);
			i.putExtra(INTENT_STRING_KANALLLAR_HEADER, getString(R.string.favorimi));
			// Favorites reuse GrupActivity with a fixed clause that selects rows flagged favorimi
			// = 1.
			i.putExtra(INTENT_STRING_KANALLLAR_SQLWHERE, "favorimi = 1");
			startActivity(i);
			
			return true;
		case R.id.menu_optionsy:
			
			
			Intent i1 = new Intent(this, UserPreferencesActivity.class);
			startActivity(i1);
			
			return true;
			
		case R.id.menu_share:
			Intent tmpint = new Intent(android.content.Intent.ACTION_SEND);
			tmpint.setType("text/plain");
			tmpint.putExtra(Intent.EXTRA_SUBJECT, Finals.SHARE_SUBJECT);
			startActivity(Intent.createChooser(tmpint, getString(R.string.paylas)));
			return true;
			
		case R.id.menu_hakkinda:
			
			showDialog(ID_DIALOG_WARNING);
			
			return true;
			
		default:
			return false;
			
		}
	}
	/**
	 * These ids are passed to showDialog and matched in onCreateDialog.
	 */
	public final int ID_DIALOG_WARNING = 1231;
	public final int ID_DIALOG_LEGAL = 1233;
	@Override
	protected Dialog onCreateDialog(int id) {
		
		
		// A new builder is made for each requested id, so the two dialogs share no buttons or
		// messages.
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		
		switch (id) {
		
		case ID_DIALOG_WARNING:
			builder.setMessage(getString(R.string.aciklama)).setCancelable(false)
					.setNeutralButton(getString(R.string.oyver),
							new DialogInterface.OnClickListener() {
						
						public void onClick(DialogInterface dialog, int id) {
							
							// The market URI built from this package's name opens the app's store
							// listing.
							Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(
									Uri.parse("market://details?id="
											+ getPackageName()));
							startActivity(goToMarket);
						}
					}).setNegativeButton(getString(R.string.legal),
							new DialogInterface.OnClickListener() {
								
								public void onClick(DialogInterface dialog, int id) {
									
									// The legal dialog is shown first, and then the about dialog
									// is cancelled.
									showDialog(ID_DIALOG_LEGAL);
									dialog.cancel();
								}
							});
			AlertDialog alert = builder.create();
			// Although the builder set it as not cancelable, this call makes the built dialog
			// cancelable again.
			alert.setCancelable(true);
			return alert;
			
		case ID_DIALOG_LEGAL:
			builder.setMessage(getString(R.string.legalaciklama));
			AlertDialog alert1 = builder.create();
			alert1.setCancelable(true);
			return alert1;
			
		default:
			break;
		}
		
		// Unknown ids fall through to the superclass.
		return super.onCreateDialog(id);
	}
}
