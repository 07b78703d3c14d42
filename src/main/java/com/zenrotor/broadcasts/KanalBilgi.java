/*
 * Holds one channel row as public fields matching the kanallar columns, and converts it to and
 * from a Bundle, a Cursor row and ContentValues. The COL_ constants are the shared keys:
 * DtSqliteAdapter builds its CREATE TABLE from them and every converter here uses the same name
 * for a given field. A new column therefore needs an entry in each converter as well as in the
 * schema. clone gives a field-by-field copy.
 */
package com.zenrotor.broadcasts;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;

/**
 * Kanallar tablosundaki bir kanalin bilgisi
 */
public class KanalBilgi implements Cloneable {
	/**
	 * Database Table
	 * */
	public static String COL_ID = "ID";
	/**
	 * Each COL_ value serves both as an SQL column name and as a Bundle key; they are non-final
	 * statics, so reassigning one changes both uses at once.
	 */
	public static String COL_URL = "URL";
	public static String COL_KANALADI = "KANALADI";
	public static String COL_ULKE = "ULKE";
	public static String COL_KATEGORI = "KATEGORI";
	public static String COL_RATING = "RATING";
	public static String COL_HATA_SAYISI = "HATA_SAYISI";
	public static String COL_LOGO = "LOGO";
	public static String COL_SILIKMI = "SILIKMI";
	/**
	 * DtSqliteAdapter.Update treats exactly 1 as favourite and any other value as not.
	 */
	public static String COL_FAVORIMI = "FAVORIMI"; // 0, sonra 1
	public static String COL_TVSIRANO = "TVSIRANO";
	public static String COL_DIL= "DIL";
	public static String COL_PROTOKOL= "PROTOKOL";
	

	/**
	 * Class Properties
	 * */
	public int ID;
	public String URL;
	public String KANALADI;
	public String ULKE;
	public String KATEGORI;
	public int RATING;
	/**
	 * Incremented by KanalManager.ReportKanalasUnAvailable; getKanalBilgisWithcondition hides
	 * channels whose count has reached 5.
	 */
	public int HATA_SAYISI;
	public String LOGO;
	public int SILIKMI;
	public int FAVORIMI;
	public int TVSIRANO;
	public String DIL;
	public String PROTOKOL;

	/**
	 * Constructors
	 * */

	public KanalBilgi() {
	};

	/**
	 * Parameter order follows the table's column order.
	 */
	public KanalBilgi( int ID,
			String URL, String KANALADI, String ULKE, String KATEGORI, int RATING,
			int HATA_SAYISI, String LOGO, int SILIKMI , int FAVORIMI, int TVSIRANO,
			String DIL, String PROTOKOL) {
		this.ID=ID;
		this.URL = URL;
		this.KANALADI = KANALADI;
		this.ULKE = ULKE;
		this.KATEGORI = KATEGORI;
		this.RATING = RATING;
		this.HATA_SAYISI = HATA_SAYISI;
		this.LOGO = LOGO;
		this.SILIKMI = SILIKMI;
		this.FAVORIMI = FAVORIMI;
		this.TVSIRANO = TVSIRANO;
		this.DIL = DIL;
		this.PROTOKOL = PROTOKOL;
	}

	/**
	 * Use the clone method of the super class
	 * 
	 */
	@Override
	public KanalBilgi clone() { 
		KanalBilgi n = null;
		try {
			// Object.clone copies each field; the Strings become shared references, which is fine
			// because String is immutable. The class implements Cloneable, so the catch is not
			// reached and n holds the copy.
			n = (KanalBilgi) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return n;
	} /* fin de clone */

	public Bundle ConvertToBundle() {
		// Keys are the COL_ names, so ConvertToKanalBilgi(Bundle) reads back exactly these
		// entries.
		Bundle tmp = new Bundle();
		tmp.putInt(COL_ID, this.ID);
		tmp.putString(COL_URL, this.URL);
		tmp.putString(COL_KANALADI, this.KANALADI);
		tmp.putString(COL_ULKE, this.ULKE);
		tmp.putString(COL_KATEGORI, this.KATEGORI);
		tmp.putInt(COL_RATING, this.RATING);
		tmp.putInt(COL_HATA_SAYISI, this.HATA_SAYISI);
		tmp.putString(COL_LOGO, this.LOGO);
		tmp.putInt(COL_SILIKMI, this.SILIKMI);
		tmp.putInt(COL_FAVORIMI, this.FAVORIMI);
		tmp.putInt(COL_TVSIRANO, this.TVSIRANO);
		tmp.putString(COL_DIL, this.DIL);
		tmp.putString(COL_PROTOKOL, this.PROTOKOL);
		return tmp;
	}

	/**
	 * Absent int keys come back as 0 and absent string keys as null, following Bundle's defaults.
	 */
	public static KanalBilgi ConvertToKanalBilgi(Bundle bundle) {
		KanalBilgi tmp = new KanalBilgi();
		tmp.ID = bundle.getInt(COL_ID);
		tmp.URL = bundle.getString(COL_URL);
		tmp.KANALADI = bundle.getString(COL_KANALADI);
		tmp.ULKE = bundle.getString(COL_ULKE);
		tmp.KATEGORI = bundle.getString(COL_KATEGORI);
		tmp.RATING = bundle.getInt(COL_RATING);
		tmp.HATA_SAYISI = bundle.getInt(COL_HATA_SAYISI);
		tmp.LOGO = bundle.getString(COL_LOGO);
		tmp.SILIKMI = bundle.getInt(COL_SILIKMI);
		tmp.FAVORIMI = bundle.getInt(COL_FAVORIMI);
		tmp.TVSIRANO = bundle.getInt(COL_TVSIRANO);
		tmp.DIL = bundle.getString(COL_DIL);
		tmp.PROTOKOL = bundle.getString(COL_PROTOKOL);
		return tmp;

	}

	public static KanalBilgi ConvertToKanalBilgi(Cursor cursor) {
		KanalBilgi tmp = new KanalBilgi();
		// Columns are found by name rather than position, so select * works whatever the column
		// order; getColumnIndex returns -1 for a column that is absent.
		tmp.ID = cursor.getInt(cursor.getColumnIndex(COL_ID));
		tmp.URL = cursor.getString(cursor.getColumnIndex(COL_URL));
		tmp.KANALADI = cursor.getString(cursor.getColumnIndex(COL_KANALADI));
		tmp.ULKE = cursor.getString(cursor.getColumnIndex(COL_ULKE));
		tmp.KATEGORI = cursor.getString(cursor.getColumnIndex(COL_KATEGORI));
		tmp.RATING = cursor.getInt(cursor.getColumnIndex(COL_RATING));
		tmp.HATA_SAYISI = cursor.getInt(cursor.getColumnIndex(COL_HATA_SAYISI));
		tmp.LOGO = cursor.getString(cursor.getColumnIndex(COL_LOGO));
		tmp.SILIKMI = cursor.getInt(cursor.getColumnIndex(COL_SILIKMI));
		tmp.FAVORIMI = cursor.getInt(cursor.getColumnIndex(COL_FAVORIMI));
		tmp.TVSIRANO = cursor.getInt(cursor.getColumnIndex(COL_TVSIRANO));
		tmp.DIL = cursor.getString(cursor.getColumnIndex(COL_DIL));
		tmp.PROTOKOL = cursor.getString(cursor.getColumnIndex(COL_PROTOKOL));
		return tmp;
	}

	public ContentValues convertToContentValues() {

		ContentValues cv = new ContentValues();
		// Writing ID means an insert with these values sets the key explicitly instead of letting
		// AUTOINCREMENT choose it; Update relies on ID being present.
		cv.put(COL_ID, this.ID);
		cv.put(COL_URL, this.URL);
		cv.put(COL_KANALADI, this.KANALADI);
		cv.put(COL_ULKE, this.ULKE);
		cv.put(COL_KATEGORI, this.KATEGORI);
		cv.put(COL_RATING, this.RATING);
		cv.put(COL_HATA_SAYISI, this.HATA_SAYISI);
		cv.put(COL_LOGO, this.LOGO);
		cv.put(COL_SILIKMI, this.SILIKMI);
		cv.put(COL_FAVORIMI, this.FAVORIMI);
		cv.put(COL_TVSIRANO, this.TVSIRANO);
		cv.put(COL_DIL, this.DIL);
		cv.put(COL_PROTOKOL, this.PROTOKOL);
		return cv;

	}



};
