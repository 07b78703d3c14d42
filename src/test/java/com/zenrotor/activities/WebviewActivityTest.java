/*
 * Checks that WebviewActivity, started with no extras, loads its fixed home page into m_webview,
 * read from the WebView shadow's last loaded address.
 */
package com.zenrotor.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.zenrotor.chinese.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WebviewActivityTest extends AppTest
{
	@Test
	public void loadsItsHomePage()
	{
		WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class).setup().get();
		WebView view = (WebView) web.findViewById(R.id.m_webview);
		assertEquals("http://www.google.com", shadowOf(view).getLastLoadedUrl());
	}
}
