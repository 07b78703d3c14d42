/*
 * Gives the app one entry point for channel data: each method opens a new DtSqliteAdapter on the
 * stored context, runs a single read or write and closes it again. Most methods lock on the
 * manager instance, so calls through one manager do not overlap, though separate managers do not
 * share that lock. Country lists come from string array resources, not the database.
 * UpdateListFromServer fetches statement text over HTTP and passes it to the adapter to replace
 * the whole channel table.
 */
package com.zenrotor.broadcasts;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.zenrotor.chinese.R;

import java.util.ArrayList;

/**
 * Kanal listesini veritabani uzerinden yoneten sinif
 */
public class KanalManager {

	public String sehir;
	public String ulke;
	public Context context;
	

	public KanalManager(Context context) {

		this.context = context;
	}

	/**
	 * Tum kanallari verir
	 * 
	 * @return
	 */
	public ArrayList<KanalBilgi> getTumKanallar() {
		synchronized (this) {
			DtSqliteAdapter adpt = new DtSqliteAdapter(context);
			adpt.openToRead();
			ArrayList<KanalBilgi> sehirler = adpt.getAllKanalBilgis();
			adpt.close();
			return sehirler;
		}
	}

	public ArrayList<KanalBilgi> getKanallarByCondition(String sqlwhere) {
		synchronized (this) {
			DtSqliteAdapter adpt = new DtSqliteAdapter(context);
			adpt.openToRead();

			ArrayList<KanalBilgi> sehirler;
			// A null filter or one under 4 characters, such as "" or "x=1", returns every channel
			// with no error limit or ordering; longer filters go through
			// getKanalBilgisWithcondition.
			if (sqlwhere == null || sqlwhere.length() < 4)
				sehirler = adpt.getAllKanalBilgis();
			else
				sehirler = adpt.getKanalBilgisWithcondition(sqlwhere);
			adpt.close();
			return sehirler;
		}
	}

	public ArrayList<String> getTumTemalar() {
		synchronized (this) {
			DtSqliteAdapter adpt = new DtSqliteAdapter(context);
			adpt.openToRead();
			ArrayList<String> sehirler = adpt.getTemalar();
			adpt.close();
			return sehirler;
		}
	}

	public ArrayList<String> getTumUlkeler() {
		synchronized (this) {
			// The list comes from a resource array, so it does not depend on which countries are
			// stored in the table.
			String[] arrayfromResources = context.getResources().getStringArray(R.array.tumulkelerYerelDilde);
			ArrayList<String> sehirler = new ArrayList<String>();
			for (int i = 0; i < arrayfromResources.length; i++)
				sehirler.add(arrayfromResources[i]);
			return sehirler;
		}
	}
	


	/**
	 * Verilen url'ye sahip kanallarin hata sayisini bir artirir
	 * 
	 * @param kanaladi
	 * @param url
	 * @param isAvailable
	 */
	public void ReportKanalasUnAvailable(String kanaladi, String url, boolean isAvailable) {
		synchronized (this) {
			DtSqliteAdapter adpt = new DtSqliteAdapter(context);
			adpt.openToWrite();
		// Doubling single quotes keeps the URL inside the SQL string literal; with no wildcards,
		// LIKE matches the url column ignoring ASCII case, so every matching row's error count
		// goes up by one.
		String	sql=String.format(
					"update kanallar set HATA_SAYISI = HATA_SAYISI + 1 where url like '%s'; ",
					url == null ? null : url.replace("'", "''"));

			adpt.ExecuteSql(sql);
			adpt.close();
			
		}
	}


	/**
	 * 	
	 * bir kanali favori yapar veya unfavori yapar
	 * @param Id
	 */
	public void addToFavourites(int Id, boolean eklesinmi) {
		synchronized (this) {
			DtSqliteAdapter adpt = new DtSqliteAdapter(context);
			adpt.openToWrite();
			
			// Only the flag column changes; the favoriler table is not touched here, unlike
			// UpdateKanal, which goes through DtSqliteAdapter.Update.
			String sql = String.format(
					"update kanallar set  favorimi = %d  where id= %d ",
					eklesinmi ? 1 : 0, Id);
				
			adpt.ExecuteSql(sql);
			adpt.close();
		}
	}
	



	/**
	 * Favorilere eklemek icin bir kanali update eder
	 * 
	 * @param item
	 *            guncellenecek kanal
	 */
	public void UpdateKanal(KanalBilgi item) {
		synchronized (this) {
			DtSqliteAdapter adpt = new DtSqliteAdapter(context);
			adpt.openToWrite();
			// Update also adds or removes the favoriler row according to FAVORIMI.
			adpt.Update(item);
			adpt.close();
		}
	}

	public void DeleteKanal(KanalBilgi item) {
		synchronized (this) {
			DtSqliteAdapter adpt = new DtSqliteAdapter(context);
			adpt.openToWrite();
			adpt.Delete(item);
			adpt.close();
		}
	}

	public ArrayList<String> getTumUlkelerStatic() {
		// Not synchronized, since it only reads resources.
		String[] arrayfromResources = context.getResources().getStringArray(R.array.tumulkelerStatik);
		ArrayList<String> sehirler = new ArrayList<String>();
		for (int i = 0; i < arrayfromResources.length; i++)
			sehirler.add(arrayfromResources[i]);
		return sehirler;

	}


	public String getUrl() {
		String url = "http://www.tvlist.example/android/sin_tvler.php?ne=list&p=" + context.getPackageName();
		return url;

	}

	public void UpdateListFromServer() {
		DtSqliteAdapter adpt = new DtSqliteAdapter(context);
		// The response is treated as newline-separated SQL statements; a body of two characters or
		// fewer leaves the table as it is. Any exception, including a null response, is caught and
		// ignored, and close still runs in finally.
		String UpdatedString = Utils.runHttpGetQuery(getUrl());
		try {
			if (UpdatedString.length() > 2) {
				adpt.openToWrite();
				adpt.VerileriGuncelle(UpdatedString);
			}
		} catch (Exception e) {

		} finally {
			adpt.close();
		}
	}



	public class KanalUpdater extends AsyncTask<String, String, String> {

		public Activity activity;

		public KanalUpdater(Activity activity) {
			
			this.activity = activity;
		}

		@Override
		protected String doInBackground(String... params) {
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

		}

	}

}
