/*
 * Shows a list of channel rows chosen by a SQL where-clause that the launching intent passes as
 * "sqlwhere", titled by the "titleText" extra. onCreate fills the static flags map, then loads the
 * rows through kanalManager into a ListAdapterKanalBilgi; getView reads that map for each row.
 * Tapping a row opens ShowVideoActivity, and a long press opens a popup that toggles the favorite
 * flag or deletes the channel; a delete reloads the list with the same condition. The options menu
 * opens home, favorites (this activity again with "favorimi = 1"), preferences, share and an about
 * dialog.
 */
package com.zenrotor.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.zenrotor.broadcasts.DtSqliteAdapter;
import com.zenrotor.broadcasts.KanalBilgi;
import com.zenrotor.broadcasts.KanalManager;
import com.zenrotor.broadcasts.Utils;
import com.zenrotor.chinese.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class GrupActivity extends ListActivity
{	
	/**
	 * InitializeDb skips all of its work while this is true; the key below is the preference it
	 * writes once the bundled script has run.
	 */
	public static boolean SEHIRLER_VERITABANI_YUKLENDI_MI = false;	
	public static final String SEHIRLER_VERITABANI_YUKLENDI_MISTR = "SEHIRLER_VERITABANI_YUKLENDI_MI";
	
	/**
	 * Matches every row, but onCreate replaces it with the "sqlwhere" extra before the first
	 * query.
	 */
	public String sqlCondition = " 1 = 1 "; 
	public String mytitle = " Kanal Listesi ";
	public AlertDialog dialog;
	ListAdapterKanalBilgi myadapter;
	
	/**
	 * Country name to flag drawable
	 */
	public static HashMap<String, Integer> flags;
	
	KanalManager mykanalManager;
	/**
	 * Built during construction, before onCreate, with this activity as context; onCreate,
	 * onPostExecute and the delete path all reload the list through it.
	 */
	KanalManager kanalManager = new KanalManager(this);
	
    /**
     * Both ids go to showDialog and are built in onCreateDialog; the legal dialog is opened from
     * the about dialog's negative button.
     */
    public final int ID_DIALOG_WARNING = 1231;	    
    public final int ID_DIALOG_LEGAL = 1233;	
    
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		
		super.onCreate(savedInstanceState);
		
		mytitle = getString(R.string.titleDefault);	
		// Used as the where-clause of every list query in this activity; for example, the
		// favorites menu item sends "favorimi = 1".
		sqlCondition = getIntent().getStringExtra("sqlwhere");
		
		// Must run before the adapter draws any row, because getView looks up each country in
		// flags.
		InitFlags();

		try
		{
			// If the extra is absent, mytitle becomes null and contains throws; the catch logs it,
			// and the check after setContentView falls back to the app name.
			mytitle = getIntent().getStringExtra("titleText");
			
			if(mytitle.contains(getString(R.string.favorimi)))
			{
				Utils.CreateCustomToast(this, getString(R.string.favorimi), true);			
			}
						
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		

		// The layout must be set before findViewById can return the ad view.
		setContentView(R.layout.gruplayout);		
		if(mytitle == null || mytitle.length() == 0)
		{
			mytitle = getString(R.string.app_name);
		}
		setTitle( mytitle );

		if(!Utils.isNetworkAvailable(this))
			Utils.CreateCustomToast(this, getString(R.string.nonetwork), true);

		AdView myad = (AdView)findViewById(R.id.adView);
		// The banner ad is requested only in portrait orientation.
		if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
			myad.loadAd(new AdRequest());

		myadapter = new ListAdapterKanalBilgi(this);
		myadapter.internalList = kanalManager.getKanallarByCondition(sqlCondition);
		myadapter.notifyDataSetChanged();
		setListAdapter(myadapter);
		  
		
		try
		{
			// Fills the share message's placeholders with the app name and a store link built from
			// the package name; if formatting throws, the link alone is used.
			Finals.SHARE_SUBJECT = String.format(getString(R.string.shareMessage), getString(R.string.app_name), String.format(" \nhttps://play.google.com/store/apps/details?id=%s", this.getPackageName()));
		}
		catch(Exception ex)
		{
			Finals.SHARE_SUBJECT = String.format(" \nhttps://play.google.com/store/apps/details?id=%s", this.getPackageName());
		}

	}
	
	/**
	 * With a network, it hides the banner and shows the full dialog ad through showad; without
	 * one, it only shows a toast.
	 */
	public void InitializeAd()
	{
		
		if(!Utils.isNetworkAvailable(this))
			Utils.CreateCustomToast(this, getString(R.string.nonetwork), true);
		else
		{			
			AdView myad = (AdView)findViewById(R.id.adView);
			myad.setVisibility(View.GONE);
			showad();
		}
	}
	
	/**
	 * Static nested class, so it holds no activity reference; owners replace internalList as a
	 * whole and then call notifyDataSetChanged.
	 */
	public static class ListAdapterKanalBilgi extends BaseAdapter
	{
		public ArrayList<KanalBilgi> internalList;
		public DialogInterface.OnClickListener  monClickListener;
		
		public final int REQUEST_CODE = 0;
		public int pageCount = 0;

		public LayoutInflater mInflater;
		
		
		public ListAdapterKanalBilgi(Context context) 
		{		
		    // Cache the LayoutInflate to avoid asking for a new one each time.
		    mInflater = LayoutInflater.from(context);
		}
		
		@Override
		public boolean isEmpty() {
			return super.isEmpty();
		}

		@Override
		public int getCount() 
		{
			// A null list counts as zero rows.
			return internalList == null ? 0 : internalList.size();
		}

		@Override
		public Object getItem(int position) {
			// A position past the end returns null instead of throwing.
			return (internalList == null || internalList.size() <= position) ? null : internalList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) 
		{			
			View v = convertView;
			
			// A row is bound only in this branch; a convertView that already carries a tag is
			// returned unchanged.
			if(v == null || v.getTag() == null)
			{
		        v = mInflater.inflate(R.layout.entryrowflags, null);

				Utils.ListViewAlternateRows(v, position);
				String displayText = String.format(" %s ",internalList.get(position).KANALADI);
				
				if(internalList.get(position).KATEGORI.equals("YABANCI"))
				{
					// Foreign channels get the country prefix; for example, ULKE "SPAIN" and
					// KANALADI "Uno" become " SPAIN - Uno".
					displayText = String.format(" %s - %s", internalList.get(position).ULKE, internalList.get(position).KANALADI);
				}
				LinearLayout flagLay = (LinearLayout)v.findViewById(R.id.linlayFlag);
				final TextView entry = (TextView)flagLay.findViewById(R.id.textViewEntryText);
				entry.setText(displayText);
				// The flag image is set only for a country present in flags; other rows keep the
				// layout's default image.
				if(flags.get(internalList.get(position).ULKE) != null)
				{
					ImageView tmp = (ImageView)flagLay.findViewById(R.id.imgFlag);
					tmp.setImageDrawable(v.getContext().getResources().getDrawable( flags.get(internalList.get(position).ULKE)));
				}

				// Channels that failed more than once get a gray marker
				if(internalList.get(position).HATA_SAYISI > 1)
				{
					// A failing row always takes the position-0 background style, whatever its
					// real position.
					Utils.ListViewAlternateRows(v, 0);
					entry.setCompoundDrawablesWithIntrinsicBounds(v.getResources().getDrawable(R.drawable.jog_tab_target_gray).getCurrent(), null, null, null);
				}
				else
				{
					// This drawableArr is the adapter's own green/red pair, which hides the outer
					// star array: position 4 gets green and position 5 gets red.
					entry.setCompoundDrawablesWithIntrinsicBounds(v.getResources().getDrawable(drawableArr[position % 2]).getCurrent(), null, null, null);
				}
				
				// The listeners capture position, and internalList is read at click time, so after
				// a reload the index points into the new list.
				entry.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {


						// ShowVideoActivity receives the channel name as "kanalAdi" and the stream
						// address as "url".
						Intent i = new Intent(v.getContext(), ShowVideoActivity.class);
						i.putExtra("kanalAdi", internalList.get(position).KANALADI);
						i.putExtra("url", internalList.get(position).URL);
						
						v.getContext().startActivity(i);

					}
				});
				
				entry.setOnLongClickListener(new View.OnLongClickListener() {
					
					@Override
					public boolean onLongClick(View v) {
						
						// Returning true consumes the long press, so no click fires after the
						// popup opens.
						CreateUpdatePopup(entry, internalList.get(position));
						
						return true;
					}
				});
			}
			return v;
		}
		
		int[] drawableArr = new int[]{R.drawable.jog_tab_target_green, R.drawable.jog_tab_target_red};

	}
	
	
	 /**
	  * Inner class, so onPostExecute can reach this activity's adapter and condition;
	  * doInBackground does no work, and the reload happens on the UI thread.
	  */
	 public class MyAsyncTask extends AsyncTask<String, String, String>
	 {
		public Activity activity;
		public MyAsyncTask(Activity activity)
		{
			this.activity = activity;
		}
		
		/**
		 * Fills the channel table from the bundled SQL script when it holds too few rows.
		 */
		public void InitializeDb()
		{
			if(!SEHIRLER_VERITABANI_YUKLENDI_MI)
			{			
				DtSqliteAdapter adpt = new DtSqliteAdapter(activity);
				adpt.openToRead();
				// Three or more rows count as already loaded and nothing is inserted; with two or
				// fewer, the script runs.
				if(adpt.getRowCountkanallar() > 2)
				{
					adpt.close();
					return;
				}
				InputStream in_s;
				try
				{
					in_s = activity.getResources().openRawResource(R.raw.insertsql);      
					// Reads the whole raw resource into one buffer sized by available() and passes
					// it to InsertViaSql as a single string.
					byte[] b = new byte[in_s.available()];
					in_s.read(b);
					in_s.close();
					// The read handle was closed above, so the adapter is reopened for writing.
					adpt.openToWrite();
					adpt.InsertViaSql(new String(b));
					adpt.close();
				}
				catch (Exception e) 
				{					
					e.printStackTrace();
				}
				try
				{
					// If this close throws, the return skips the preference write, and the next
					// run will try the script again.
					adpt.close();
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
					return;
				}
				SharedPreferences.Editor editor;
				SharedPreferences prefs;
				prefs = PreferenceManager.getDefaultSharedPreferences(activity);
				editor = prefs.edit();	
				try
				{
					editor.putBoolean(SEHIRLER_VERITABANI_YUKLENDI_MISTR, true);	
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
				// commit writes the flag synchronously to the default shared preferences.
				editor.commit();
				
			}
		}
		@Override
		protected String doInBackground(String... params) 
		{
			return null;
		}

		@Override
		protected void onPostExecute(String result) 
		{		
			mykanalManager = new KanalManager(GrupActivity.this);
			// Reloads through kanalManager with the activity's current sqlCondition, then redraws
			// the list.
			myadapter.internalList = kanalManager.getKanallarByCondition(sqlCondition);
			myadapter.notifyDataSetChanged();
			super.onPostExecute(result);
		}
	 }
	 
		
	  @Override
	    public void onConfigurationChanged(Configuration newConfig) {
	        super.onConfigurationChanged(newConfig);
	    }
	  
		@Override
		protected void onStart() 
		{
			super.onStart();
		}

		/**
		 * Static, so the adapter can call it. baseview's context must be an Activity for the width
		 * cast, and a GrupActivity for the delete reload. The popup is screen-wide, 120 pixels
		 * tall, focusable and centered on baseview. The method always returns null.
		 */
		public static View CreateUpdatePopup(View baseview, final KanalBilgi item)
		{
			LayoutInflater inflater = (LayoutInflater) baseview.getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			
			final int height = 120;
						
			final int wwidth = Utils.getWidth((Activity)baseview.getContext());

			View pview = inflater.inflate(R.layout.newkanalupdatedialog, null, true);
			
			final PopupWindow pw = new PopupWindow(pview, wwidth, height, true); 

			final KanalManager kanalManager = new KanalManager(baseview.getContext());
			
			Drawable mBackgroundDrawable = pview.getResources().getDrawable(R.drawable.logo_bkg);
			pw.setBackgroundDrawable(mBackgroundDrawable);

			pw.setOutsideTouchable(true);
			
			// Touches outside the popup dismiss it; every other event returns false and passes
			// through to the popup.
			pw.setTouchInterceptor(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {

					if(event.getAction() == MotionEvent.ACTION_OUTSIDE)
			        {
			            pw.dismiss();
			            return true;
			        }
					return false;
				}
			});
			
			final Button btnfavor = (Button)pview.findViewById(R.id.cf_favoriler);
			// Here drawableArr is the outer static star pair: FAVORIMI 0 shows the focused off
			// star, and 1 shows the big pressed star.
			btnfavor.setCompoundDrawablesWithIntrinsicBounds(null, pview.getResources().getDrawable(drawableArr[item.FAVORIMI % 2]).getCurrent(), null, null);
			
			btnfavor.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) 
				{
					// Reads the row again by ID so the toggle starts from the stored value rather
					// than the captured item; get(0) needs the row to still exist.
					KanalBilgi tmps = kanalManager.getKanallarByCondition(String.format(" id = %s ",item.ID)).get(0);
					btnfavor.setEnabled(false);
					
					// Flips 0 to 1 and 1 to 0 before saving.
					tmps.FAVORIMI = (tmps.FAVORIMI + 1) % 2;
					kanalManager.UpdateKanal(tmps);
					btnfavor.setEnabled(true);
					btnfavor.setCompoundDrawablesWithIntrinsicBounds(null, v.getResources().getDrawable(drawableArr[tmps.FAVORIMI % 2]).getCurrent(), null, null);
					Utils.CreateCustomToast(v.getContext(), "OK", true);
				}
			});
			
			final Button btnDelete = (Button)pview.findViewById(R.id.cf_delete);

			btnDelete.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(final View v) 
				{
					// Disabled so repeated taps can't stack confirm dialogs; the dismiss listener
					// below enables it again after Yes, No or back.
					btnDelete.setEnabled(false);
					
					new AlertDialog.Builder(v.getContext())
					.setTitle(v.getContext().getString(R.string.dialog_Eminmisin))
					.setPositiveButton(v.getContext().getString(R.string.dialog_Evet), new DialogInterface.OnClickListener() {							
						@Override
						public void onClick(DialogInterface dialog, int which) 
						{
							// A clone is passed to DeleteKanal, with the favorite flag copied onto
							// it explicitly.
							KanalBilgi tmps = item.clone();
							tmps.FAVORIMI = item.FAVORIMI;
							kanalManager.DeleteKanal(tmps);
							pw.dismiss();
							// Reloads the owning activity's list with its own condition, so the
							// deleted row disappears at once.
							GrupActivity grup = (GrupActivity) baseview.getContext();
							grup.myadapter.internalList = kanalManager.getKanallarByCondition(grup.sqlCondition);
							grup.myadapter.notifyDataSetChanged();
							btnDelete.setEnabled(true);
							Utils.CreateCustomToast(v.getContext(), "OK", true);

						}
					}).setMessage(v.getContext().getString(R.string.txtdelete)).setNegativeButton(v.getContext().getString(R.string.dialog_Hayir), null).show()
					.setOnDismissListener(new DialogInterface.OnDismissListener() {
						// show() returns the dialog it displays, so this listener is attached to
						// the confirm dialog itself.
						@Override
						public void onDismiss(DialogInterface dialog)
						{
							btnDelete.setEnabled(true);
						}
					});
					
				}
			});
			pw.showAtLocation(baseview, Gravity.CENTER, 0, 0);

			return null;
		}
 
	  public void showad()
	  {			
		    // The window is resized after show(), to the display size minus small margins taken
		    // from Utils.
		    dialog = Utils.createAdmobDialog(this);
			dialog.show();	
			dialog.getWindow().setLayout(Utils.DISP_WIDTH - 20, Utils.DISP_HEIGHT - 10);
	  }

	  /**
	   * Keys must match KanalBilgi.ULKE exactly, in upper case; the empty key maps to the app
	   * logo. The map is rebuilt on every onCreate and shared by all instances.
	   */
	  public void InitFlags()
	  {
		  flags= new HashMap<String, Integer>();
		  flags.put("", R.drawable.logo);
		  flags.put("ARGENTINA", R.drawable.argentina);
		  flags.put("BANGLADESH", R.drawable.logo);
		  flags.put("BRASIL", R.drawable.brazil);
		  flags.put("CHINA", R.drawable.china);
		  flags.put("INDIA", R.drawable.india);
		  flags.put("MEXICO", R.drawable.mexico);
		  flags.put("SPAIN", R.drawable.spain);
		  flags.put("THAILAND", R.drawable.thailand);
		  flags.put("UNITED KINGDOM", R.drawable.uk);
		  
		  flags.put("USA", R.drawable.usa);
		  flags.put("", R.drawable.logo);

	  }
	  /**
	   * Indexed by FAVORIMI % 2 in the popup's favorite button; the adapter uses its own array
	   * with the same name.
	   */
	  static final int[] drawableArr = {R.drawable.btn_star_off_focused_holo_light, R.drawable.btn_star_big_off_pressed};
	  
	  @Override
	  public boolean onCreateOptionsMenu(Menu menu) 
	  {
		  	getMenuInflater().inflate(R.menu.menu_main, menu);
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
		    // The value from super is overwritten for each known id; an unknown id returns false.
		    boolean result = super.onOptionsItemSelected(item);
		    
		    switch(item.getItemId())
		    {

		    	case R.id.menu_homepage:		    		
		    		Intent homeIntent = new Intent(this, MainListActivity.class);
		    		startActivity(homeIntent);				
		    		
		    		result = true;
		    		break;
		    		
		    	case R.id.menu_favor:
		    	
		    		// Favorites reuse this activity; the title contains the favorites string,
		    		// which makes onCreate show its toast.
		    		Intent favorIntent = new Intent(this, GrupActivity.class);
		    		favorIntent.putExtra("titleText", getString(R.string.favorimi));
		    		favorIntent.putExtra("sqlwhere", "favorimi = 1");
		    		startActivity(favorIntent);

		    		result = true;
		    		break;
		    		
		    	case R.id.menu_optionsy:
		    		
		    		Intent optionsIntent = new Intent(this, UserPreferencesActivity.class);
		    		startActivity(optionsIntent);
		    		
		    		result = true;
		    		break;
		    		
		    	case R.id.menu_share:
        		    // Only the subject is filled, with the text that onCreate built.
        		    Intent intent = new Intent(android.content.Intent.ACTION_SEND); 
        	        intent.setType("text/plain");
        	            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, Finals.SHARE_SUBJECT);
        	        startActivity(Intent.createChooser(intent,getString(R.string.paylas)));

        			result = true;
		    		break;

		    	case R.id.menu_hakkinda:

		    		
		    		// showDialog builds the dialog for this id through onCreateDialog the first
		    		// time and reuses it afterwards.
		    		showDialog(ID_DIALOG_WARNING);

	    			result = true;	    			
		    		break;

		    	default:
		    		result = false;
		    		break;
		    }
		    
		    return result;
	  }
	  
	  

		@Override
		protected Dialog onCreateDialog(int id) 
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			switch(id)
			{
				case ID_DIALOG_WARNING:					
					builder.setMessage(getString(R.string.aciklama))
				           .setCancelable(false)				           
				           .setNeutralButton(getString(R.string.oyver), new DialogInterface.OnClickListener() {
				               public void onClick(DialogInterface dialog, int id) {
							    	// A market URI opens the store page for this app's package.
							    	Intent goToMarket = new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + getPackageName()));
							    	startActivity(goToMarket);				    	
				               }
				           })
				           .setNegativeButton(getString(R.string.legal), new DialogInterface.OnClickListener() {
				               public void onClick(DialogInterface dialog, int id) {
			                   	// Opens the legal dialog, then closes the about dialog.
			                   	showDialog(ID_DIALOG_LEGAL);
				                    dialog.cancel();
				               }
				           });
					AlertDialog alert = builder.create();
					// Overrides the builder's setCancelable(false), so back still closes the
					// dialog.
					alert.setCancelable(true);
					return alert;
					
				case ID_DIALOG_LEGAL:					
					
					builder.setMessage(getString(R.string.legalaciklama));
					AlertDialog alert1 = builder.create();
					alert1.setCancelable(true);
					return alert1;
			}
			// Ids that aren't handled go to the default implementation.
			return super.onCreateDialog(id);
			
		}

}
