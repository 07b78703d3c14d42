/*
 * Static helpers for an Android app. InitalizeVals measures the default display into the shared
 * DISP_WIDTH and DISP_HEIGHT fields, and getWidth, getHeight and createAdmobDialog refresh those
 * fields before they read them. runHttpGetQuery sends GET requests one at a time through a single
 * HttpClient that getHttpClient builds on first use. The remaining methods colour list rows, show
 * a custom toast, check for an active network, and do small string, time and date conversions.
 */
package com.zenrotor.broadcasts;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.zenrotor.chinese.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class Utils {
	/**
	 * 30 * 1000 gives 30000 ms, which is used for the connect, socket-read and connection-manager
	 * waits.
	 */
	public static final int HTTP_TIMEOUT = 30 * 1000; // milliseconds
    /**
     * Built on the first query and reused by every later one.
     */
    private static HttpClient mHttpClient;
	/**
	 * These stay 0 until InitalizeVals runs, and each call overwrites them, so the last activity
	 * measured wins.
	 */
	public static int DISP_WIDTH=0;
	public static int DISP_HEIGHT=0;
	
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	public static void InitalizeVals(Activity acc)
	{
			
			Display display = acc.getWindowManager().getDefaultDisplay();
			
			// Display.getSize exists only from API 13, so older devices read width and height
			// separately; both paths give the default display's size in pixels.
			if (Build.VERSION.SDK_INT<13)
			{
				DISP_WIDTH  = display.getWidth();// getWidth() was deprecated at API level 13
				DISP_HEIGHT  = display.getHeight(); // getHeight() was deprecated at API level 13
				 
			}
			else
			{
				 Point size = new Point();
				 display.getSize(size);
				 DISP_WIDTH= size.x;
				 DISP_HEIGHT = size.y;
				
			}
	}
	public static int getHeight(Activity acc)
	{
		// The display is measured again on every call, so a rotation since the last call shows up.
		InitalizeVals(acc);
		return DISP_HEIGHT;
	}
	public static int getWidth(Activity acc)
	{
		InitalizeVals(acc);
		return DISP_WIDTH;
	}
    /**
     * Synchronized so requests run one at a time over the shared client, and the lazy creation in
     * getHttpClient cannot run twice at once.
     */
    public static synchronized String runHttpGetQuery(String url) {
    	StringBuilder buffer = new StringBuilder();
    	HttpClient client = getHttpClient();
    	HttpGet httpGet = new HttpGet(url);
    	HttpResponse response;
    	// On any status other than 200 the body is not read and an empty string is returned; a
    	// request that fails returns null.
    	httpGet.setHeader("User-Agent", "uludag sozluk and application bot / kerem tunc");
		try {// Execute HTTP Get Request
			response = client.execute(httpGet);
			StatusLine statusLine = response.getStatusLine();
			if (statusLine.getStatusCode() == HttpStatus.SC_OK)
			{
			          HttpEntity entity = response.getEntity();
			          InputStream content = entity.getContent();
			          BufferedReader reader = new BufferedReader(new InputStreamReader(content));
			          String line;
			          
			          // readLine strips line endings and "\n" is appended to each line, so a
			          // non-empty body always ends in "\n" and "\r\n" endings become "\n".
			          while ((line=reader.readLine()) != null)
			          {buffer.append(line+"\n");
			          }
			 }else{
			          Log.e("Http error","Failed to download file");
			                 
			 }
			 
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			return null;
		
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		
	
    	return buffer.toString();
    }
    private static HttpClient getHttpClient() {
        // This check has no lock of its own; it relies on its only caller being synchronized.
        if (mHttpClient == null) {
            mHttpClient = new DefaultHttpClient();
            final HttpParams params = mHttpClient.getParams();
             HttpConnectionParams.setConnectionTimeout(params, HTTP_TIMEOUT);
              HttpConnectionParams.setSoTimeout(params, HTTP_TIMEOUT);
              ConnManagerParams.setTimeout(params, HTTP_TIMEOUT);
        }
        return mHttpClient;
    }

	public static void ListViewAlternateRows(View v, int position) {
		
		// Even positions get oddrows and odd positions get evenrows; for example, position 4 gives
		// 4 % 2 == 0, so oddrows.
		if ((( position)% 2) == 0)
        {
			v.setBackgroundColor(v.getContext().getResources().getColor(R.color.oddrows));
 
        }
        else
        {
        	v.setBackgroundColor(v.getContext().getResources().getColor(R.color.evenrows));
 
        }
		
	}
	public static void CreateCustomToast(Context c,String msg,boolean isLong)
	{
		// The inflated layout must contain a TextView with id text, or setText below fails on a
		// null view.
		LayoutInflater inflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Inflate the custom toast layout
		View toastRoot = inflater.inflate(R.layout.ulu_toast_layout, null);
		
		
		TextView toastMessage = (TextView)toastRoot.findViewById(R.id.text);
		
		toastMessage.setText(msg);
		Toast toast = new Toast(c);
		toast.setGravity(Gravity.CENTER_VERTICAL,0,0);
		toast.setDuration(isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
		toast.setView(toastRoot);
		
		toast.show();
	}
	
	public static boolean isNetworkAvailable(Activity kn) {
		ConnectivityManager connectivityManager 
	          = (ConnectivityManager) kn.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    // Only checks that an active network entry exists; its connected state is not read.
	    return activeNetworkInfo != null;
	}
	public static String[] removeEmptyStrings(String[] data)
	{
	    ArrayList<String> result = new ArrayList<String>();

	    for(int i=0; i<data.length; i++)
	    {
	        // Drops null and "" entries but keeps whitespace, so {"a", null, "", " "} becomes
	        // {"a", " "}.
	        if (data[i] != null && data[i].length() >= 1)
	        {
	            result.add(data[i]);
	        }
	    }
	    return  result.toArray(new String[result.size()]);  
	}
	public static AlertDialog createAdmobDialog(Activity parent)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(parent);
        AdView adview;
        Utils.InitalizeVals(parent);
        // For example, 480x800 passes both tests and gets the medium rectangle, while 240x320 gets
        // a banner.
        if ( (Utils.DISP_HEIGHT>500) &&(Utils.DISP_WIDTH>250) )
    	{
        	adview = new AdView(parent, AdSize.IAB_MRECT, parent.getString(R.string.ADMOB_CODE));
    	} 
        else
    	{
    		adview = new com.google.ads.AdView(parent, com.google.ads.AdSize.BANNER, parent.getString(R.string.ADMOB_CODE));
    	}
        
        LinearLayout ll = new LinearLayout(parent);
        ll.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams paramsParent = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
        ll.setLayoutParams(paramsParent);
        ll.addView(adview,paramsParent);
        builder.setView(ll);
        AdRequest adRequest = new AdRequest();
        // The ad starts loading before the dialog exists, so it can fill in while the caller shows
        // the dialog.
        adview.loadAd(adRequest);
		return builder.create();
		
	}
	
	/**
	 * Every element of array must be non-null. A null value makes the result false.
	 */
	public static boolean Contains(String[] array ,String value)
	{
		for (String string : array) {
			if (string.equals(value)) return true;
		}
		return false;
	}
	public static int BugunSuAnaKadarGecenToplamSaniye()
	{
		Calendar c = Calendar.getInstance();
    	int minutes = c.get(Calendar.MINUTE);
	    int Hours = c.get(Calendar.HOUR_OF_DAY);
	    int seconds = c.get(Calendar.SECOND);
	    // Counts seconds since local midnight, from 0 to 86399; for example, 14:05:30 gives
	    // (14*60+5)*60+30 = 50730.
	    int t_seconds = (Hours*60+minutes)*60+seconds;
	    return t_seconds;
	}
	
	public static String convertTarih(String tarih)
	{
		tarih=tarih.trim();
		// Splits on a literal dot and reverses the three parts, so "x.y.z" becomes "zyx"; parts
		// are not padded, and input with fewer than two dots throws
		// ArrayIndexOutOfBoundsException.
		String[] dizi=tarih.split("\\.");
		
		tarih= String.format("%s%s%s",dizi[2],dizi[1],dizi[0]);
		
		return tarih;
	}
	
	public static String clearHtmlChars(String inp)
	{
		//&nbsp;
		String[] errchar={"&nbsp;"};
		for (String item : errchar) {
			// Only "&nbsp;" is removed, and it becomes nothing rather than a space, so words on
			// either side join.
			inp=inp.replace(item, "");
		}
		return inp;
	}
	
	public  static String convertTimeSecondsToTimeSpanString(int timeseconds)
    {
    	int ElapsedHour=0;
    	// Hours do not wrap at 24, so 3725 gives "01: 02 : 05" and 90000 gives "25: 00 : 00".
    	if ((timeseconds/3600)>0) ElapsedHour=(timeseconds/3600);
    	int minutes=0;
    	if (((timeseconds/60)%60)>0) minutes=((timeseconds/60)%60);
    	int ElapsedSecond=0;
    	ElapsedSecond=timeseconds%60;
    	
    	
        String Time = String.format("%02d: %02d : %02d", ElapsedHour, minutes, ElapsedSecond);
        
		return Time;
        
    }
	
	public static String getDayString(int daydif)
	{
		// format: yyyyMMdd
		Calendar cl=Calendar.getInstance();
        // Calendar carries over month and year boundaries, so a daydif of -1 gives yesterday even
        // on the first of a month.
        cl.add(Calendar.DATE, daydif);
        
        // MONTH counts from zero, hence the +1; month and day are padded to two digits for the
        // yyyyMMdd form.
        return String.format("%d%02d%02d",cl.get(Calendar.YEAR),cl.get(Calendar.MONTH)+1,cl.get(Calendar.DAY_OF_MONTH));
        
	}
}
