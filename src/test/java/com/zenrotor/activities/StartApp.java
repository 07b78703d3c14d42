package com.zenrotor.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zenrotor.chinese.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Not a test: starts the launcher activity in Robolectric, lets its import finish and prints what
 * the main screen shows. Run: mvn -q test -Dtest=StartApp
 * With -Dtap=ID it then taps the main screen's button ID and prints the outcome.
 */
public class StartApp extends AppTest
{
	@Test
	public void start()
	{
		MainListActivity main = startMain();
		System.out.println("Screen: " + main.getTitle());
		ViewGroup buttons = (ViewGroup) main.findViewById(R.id.btnTumu).getParent();
		for (int i = 0; i < buttons.getChildCount(); i++)
		{
			View child = buttons.getChildAt(i);
			if (child instanceof Button)
				System.out.println("  [" + ((Button) child).getText() + "]");
		}
		System.out.println("Channels in the table: " + query("select count(*) from kanallar"));

		String tap = System.getProperty("tap");
		if (tap != null)
		{
			main.findViewById(main.getResources().getIdentifier(tap, "id", main.getPackageName())).performClick();
			ShadowLooper.idleMainLooper();
			System.out.println("Tapped " + tap + ", toast: " + ShadowToast.getTextOfLatestToast());
			System.out.println("Channels in the table: " + query("select count(*) from kanallar"));
		}
	}
}
