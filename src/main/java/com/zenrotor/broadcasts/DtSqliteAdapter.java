/*
 * Stores channel rows in an SQLite database named after the app package, with a channel table
 * (kanallar) and a favourites table (favoriler) created by the inner helper. Callers must call
 * openToRead or openToWrite before any other method, because every query and write uses the
 * sqLiteDatabase field that only those two set, and must call close afterwards. Reads run through
 * rawQuery and turn each row into a KanalBilgi via its Cursor converter, or into a plain string
 * list. Writes go through update or execSQL, and several methods paste caller-supplied SQL
 * fragments into the statement text. VerileriGuncelle replaces all channel rows in one transaction
 * from a newline-separated block of statements.
 */
package com.zenrotor.broadcasts;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class DtSqliteAdapter {

	/**
	 * Most channel queries and deletes here target this name, while the favourites table is named
	 * only in literals.
	 */
	public static final String MYDATABASE_TABLE = "kanallar";
	/**
	 * Version given to SQLiteOpenHelper; raising it triggers onUpgrade, which drops and recreates
	 * both tables.
	 */
	public static final int MYDATABASE_VERSION = 1;

	/**
	 * Favourites are keyed by their own autoincrement ID, and KANALID holds the channel's ID in a
	 * text column.
	 */
	public static final String SCRIPT_CREATE_DB_FAVORI = "create table favoriler (ID INTEGER PRIMARY KEY AUTOINCREMENT, KANALID text ,KANALADI text )";

	/**
	 * Column names come from KanalBilgi's COL_ constants, so its Cursor and ContentValues
	 * converters match this schema; ID is the autoincrement key that Update, updateKanalByID and
	 * Delete match on.
	 */
	private static final String SCRIPT_CREATE_DB_kanallar = "create table kanallar ( "
			+ "ID INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ KanalBilgi.COL_URL + " text  ,"
			+ KanalBilgi.COL_KANALADI + " text  ,"
			+ KanalBilgi.COL_ULKE + " text  ,"
			+ KanalBilgi.COL_KATEGORI + " text  ,"
			+ KanalBilgi.COL_RATING + " INTEGER   ,"
			+ KanalBilgi.COL_HATA_SAYISI + " INTEGER ,"
			+ KanalBilgi.COL_LOGO + " text  ,"
			+ KanalBilgi.COL_SILIKMI + " INTEGER  ,"
			+ KanalBilgi.COL_FAVORIMI + " INTEGER  ,"
			+ KanalBilgi.COL_TVSIRANO + " INTEGER ,"
			+ KanalBilgi.COL_DIL + " text  ,"
			+ KanalBilgi.COL_PROTOKOL + " text )";

	/**
	 * Database helper that handles creating and upgrading the tables
	 */
	private SQLiteHelper sqLiteHelper;

	/**
	 * We call this to write or read from the database
	 */
	private SQLiteDatabase sqLiteDatabase;

	/**
	 * The context will be use to open,create or write database
	 */
	private Context context;
	

	/**
	 * Calls onUpgrade on the handle opened earlier, so openToWrite must come first; all rows in
	 * both tables are lost and the empty tables are recreated.
	 */
	public void Upgrade() {
		sqLiteHelper.onUpgrade(this.sqLiteDatabase, 0, MYDATABASE_VERSION);
	}

	/**
	 * Constructor for the class
	 * 
	 * @param c
	 */
	public DtSqliteAdapter(Context c) {
		context = c;
		// The package name is the database file name; the helper opens nothing until openToRead or
		// openToWrite is called.
		sqLiteHelper = new SQLiteHelper(context, c.getPackageName(), null,
				MYDATABASE_VERSION);

	}

	/**
	 * Opens the database to read
	 * 
	 * @return
	 * @throws SQLException
	 */
	public DtSqliteAdapter openToRead() throws SQLException {
		// Sets the handle that the query and write methods use, so calling them before an open
		// call hits a null field.
		sqLiteDatabase = sqLiteHelper.getReadableDatabase();
		return this;
	}

	/**
	 * Opens the database to write
	 * 
	 * @return
	 * @throws SQLException
	 */
	public DtSqliteAdapter openToWrite() throws SQLException {
		sqLiteDatabase = sqLiteHelper.getWritableDatabase();
		return this;
	}

	/**
	 * Close db resources
	 */
	public void close() {
		// Closing the helper closes the handle, but the field keeps the reference, so the adapter
		// must be reopened before further calls.
		sqLiteHelper.close();
	}

	public int deleteAll() {
		// A null where clause removes every channel row and returns how many were removed;
		// favoriler rows stay.
		return sqLiteDatabase.delete(MYDATABASE_TABLE, null, null);
	}

	@SuppressWarnings("resource")
	public ArrayList<String> getTemalar() {
		ArrayList<String> resultList = new ArrayList<String>();

		// Only values longer than one character are kept, so null, empty and one-letter entries
		// drop out; DISTINCT with ORDER BY gives a sorted list without duplicates.
		String searchQuery = String.format(
				"select distinct  tema from %s where tema is not null and length(tema)>1 order by tema asc ",
				MYDATABASE_TABLE);
		Cursor cursor = sqLiteDatabase.rawQuery(searchQuery, null);
		// On an empty result moveToFirst fails and isAfterLast is already true, so the loop is
		// skipped and an empty list is returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			String result = cursor.getString(0);
			resultList.add(result);
			cursor.moveToNext();
		}
		cursor.close();
		return resultList;

	}

	@SuppressWarnings("resource")
	public ArrayList<String> getTumUlkeler() {
		ArrayList<String> resultList = new ArrayList<String>();

		// Same filter as getTemalar on ULKE: stored values "TR", "", "TR", "DE" give ["DE", "TR"].
		String searchQuery = String.format(
				"select distinct  ULKE from %s where ULKE is not null and length(ULKE)>1 order by ulke asc ",
				MYDATABASE_TABLE);
		Cursor cursor = sqLiteDatabase.rawQuery(searchQuery, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			String result = cursor.getString(0);
			resultList.add(result);
			cursor.moveToNext();
		}
		cursor.close();
		return resultList;

	}

	/**
	 * Tablodaki tüm kanalları getirir
	 * 
	 * @return
	 */
	@SuppressWarnings("resource")
	public ArrayList<KanalBilgi> getAllKanalBilgis() {
		ArrayList<KanalBilgi> resultList = new ArrayList<KanalBilgi>();

		// No ORDER BY, so rows come back in whatever order SQLite returns them.
		String searchQuery = String.format("select * from %s ",
				MYDATABASE_TABLE);
		Cursor cursor = sqLiteDatabase.rawQuery(searchQuery, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			KanalBilgi result = KanalBilgi.ConvertToKanalBilgi(cursor);
			resultList.add(result);
			cursor.moveToNext();
		}
		cursor.close();
		return resultList;

	}

	/**
	 * Verilen sql kosuluna uyan ve hata sayisi 5'ten az olan kanallari getirir
	 * 
	 * @param condition
	 *            sql where kosulu
	 * @return
	 */
	@SuppressWarnings("resource")
	public ArrayList<KanalBilgi> getKanalBilgisWithcondition(String condition) {
		ArrayList<KanalBilgi> resultList = new ArrayList<KanalBilgi>();

		// condition is pasted in as raw SQL and ANDed with HATA_SAYISI < 5, hiding channels with
		// five or more reported errors; the order is fewest errors, then country, then name. For
		// condition "ULKE = 'TR'" the text becomes "... where ULKE = 'TR' and HATA_SAYISI < 5
		// ...".
		String searchQuery = String.format(
				"select * from %s where %s and HATA_SAYISI < 5  order by  HATA_SAYISI asc,ULKE asc, KANALADI asc",
				MYDATABASE_TABLE, condition);
		Cursor cursor = sqLiteDatabase.rawQuery(searchQuery, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			KanalBilgi result = KanalBilgi.ConvertToKanalBilgi(cursor);
			resultList.add(result);
			cursor.moveToNext();
		}
		cursor.close();
		return resultList;

	}

	/**
	 * Database tabledaki row sayısını getirir
	 * 
	 * @return
	 */
	@SuppressWarnings("resource")
	public int getRowCount() {
		int count = 0;
		String searchQuery = String.format("select count(*) from %s ",
				MYDATABASE_TABLE);
		Cursor rs = sqLiteDatabase.rawQuery(searchQuery, null);
		rs.moveToFirst();
		// count(*) always yields one row, so column 0 exists even for an empty table, where it is
		// 0.
		count = rs.getInt(0);
		rs.close();
		return count;
	}

	/**
	 * Kanali update eder ve favori durumuna gore favoriler tablosunu gunceller
	 * 
	 * @param myobject
	 *            guncellenecek kanal
	 */
	public void Update(KanalBilgi myobject) {

		// The values include ID, so the key is rewritten to the same value it is matched on.
		sqLiteDatabase.update(MYDATABASE_TABLE,
				myobject.convertToContentValues(), KanalBilgi.COL_ID + " = "
						+ myobject.ID, null);
		// A flag of 1 inserts a favoriler row with the channel's ID and name; any other value
		// removes every favoriler row for that ID.
		if (myobject.FAVORIMI == 1) {
			String s = "insert into favoriler (KANALID,KANALADI) values (?,?);";
			sqLiteDatabase.execSQL(s, new Object[] { myobject.ID, myobject.KANALADI });
		} else {
			String s = String
					.format("delete from favoriler where  KANALID = %d ;",
							myobject.ID);
			sqLiteDatabase.execSQL(s);

		}
	}

	public void updateKanalByID(int Id, String UpdateSql) {

		// UpdateSql is a raw SET list: Id 7 with "RATING = 3" runs "update kanallar set RATING = 3
		// where id= 7".
		String tmp = String.format(
				"update %s set  %s" + " where id= %d ",
				MYDATABASE_TABLE, UpdateSql,Id);
		sqLiteDatabase.execSQL(tmp);
	}

	public void updateKanalByNameUrl(String kanaladi, String url,
			String UpdateSql) {

		// Name and URL are bound as LIKE patterns, so % and _ inside them act as wildcards.
		String tmp = String.format(
				"update %s set %s" + " where "+ KanalBilgi.COL_KANALADI +" like ? "
						+ " and "+ KanalBilgi.COL_URL +" like ? ", MYDATABASE_TABLE,
				UpdateSql);
		sqLiteDatabase.execSQL(tmp, new Object[] { kanaladi, url });
	}

	/**
	 * Verilen kanali ID'sine gore siler
	 * 
	 * @param item
	 *            silinecek kanal
	 */
	public void Delete(KanalBilgi item) {

		// The ID is written as a quoted literal; the INTEGER key column's affinity makes '7'
		// compare equal to 7.
		String tmp = String.format(
				"delete from  %s" + "  where id = '%s' ", MYDATABASE_TABLE,
				item.ID);
		sqLiteDatabase.execSQL(tmp);
	}

	/**
	 * Database tabledaki row sayısını getirir KANALLAR TABLOSUNDAKİ SATIR SAYISI
	 * 
	 * @return
	 */
	@SuppressWarnings("resource")
	public int getRowCountkanallar() {
		int count = 0;
		String searchQuery = String.format("select count(*) from %s ",
				MYDATABASE_TABLE);
		Cursor rs = sqLiteDatabase.rawQuery(searchQuery, null);
		rs.moveToFirst();
		count = rs.getInt(0);
		rs.close();
		return count;
	}

	/**
	 * Sqllite query etmeye yarar
	 * 
	 * @param sql
	 */
	public void ExecuteSql(String sql) {
		sqLiteDatabase.execSQL(sql);

	}

	public void InsertViaSql(String sql) {
		Log.i("InsertViaSql", "STARTED");
		// Each line is one statement; lines under 10 characters, such as blank ones, are skipped.
		String[] mysqlset = sql.split("\n");
		// The batch is all-or-nothing: if a statement throws, endTransaction runs without
		// setTransactionSuccessful and all lines roll back.
		sqLiteDatabase.beginTransaction();
		try {
			for (String ss : mysqlset)
				if (ss != null && ss.length() >= 10) // boşsa veya kisaysa etme bir
														// kaza olmasin
					sqLiteDatabase.execSQL(ss);
			sqLiteDatabase.setTransactionSuccessful();
		} finally {
			sqLiteDatabase.endTransaction();
		}
		Log.i("InsertViaSql", "ENDED");
	}

	/**
	 * This class is for Database Creation and version managment
	 * 
	 */
	public class SQLiteHelper extends SQLiteOpenHelper {

		public SQLiteHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(SCRIPT_CREATE_DB_kanallar);
			db.execSQL(SCRIPT_CREATE_DB_FAVORI);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Both tables are dropped whatever oldVersion is, so favourites are lost as well.
			db.execSQL("DROP TABLE IF EXISTS " + MYDATABASE_TABLE);
			db.execSQL("DROP TABLE IF EXISTS favoriler");
			onCreate(db);
		}

	}

	/**
	 * Tüm kanalları siler ve string sql satırlarıyla yeniden doldurur
	 */

	public void VerileriGuncelle(String updatedString) {
		// deleteAll and InsertViaSql share this outer transaction, and InsertViaSql's own one
		// nests inside it, so a failing insert line also rolls back the delete and the old rows
		// remain.
		sqLiteDatabase.beginTransaction();
		try {
			deleteAll();
			InsertViaSql(updatedString);
			sqLiteDatabase.setTransactionSuccessful();
		} finally {
			sqLiteDatabase.endTransaction();
		}

	}

}
