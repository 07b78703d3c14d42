/*
 * Opens a fixed home page in a full-screen web view with JavaScript, plugins and file access
 * enabled, a black background and no scrollbars.
 */
package com.zenrotor.activities;

import android.app.Activity;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zenrotor.chinese.R;

public class WebviewActivity extends Activity
{
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.browserlayout);

		// Set the url to your web page.
		String homeUrl = "http://www.google.com";

		webView = (WebView) findViewById(R.id.m_webview);

		// Get the web view settings instance
		WebSettings settings = webView.getSettings();

		// Enable java script in web view
		settings.setJavaScriptEnabled(true);
		settings.setPluginsEnabled(true);

		// Together with the wide viewport setting, pages load zoomed out to fit the screen width.
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		settings.setAllowFileAccess(true);

		webView.setBackgroundColor(getResources().getColor(R.color.black));
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);

		// Load the url into the web view
		webView.loadUrl(Uri.parse(homeUrl).toString());

		super.onCreate(savedInstanceState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		// Only forwards to the superclass; the page is not reloaded here.
		super.onConfigurationChanged(newConfig);
	}
}
