package com.zenrotor.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zenrotor.chinese.R;

import org.junit.Test;

/**
 * Not a test: starts the launcher activity in Robolectric, lets its import finish and prints what
 * the main screen shows. Run: mvn -q test -Dtest=StartApp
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
	}
}
