package com.zenrotor.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zenrotor.chinese.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Not a test: starts the launcher activity in Robolectric, lets its import finish and prints what
 * the main screen shows. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(AppTestRunner.class)
public class StartApp
{
	@Test
	public void start()
	{
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		MainListActivity main = Robolectric.buildActivity(MainListActivity.class).setup().get();
		System.out.println("Screen: " + main.getTitle());
		ViewGroup buttons = (ViewGroup) main.findViewById(R.id.btnTumu).getParent();
		for (int i = 0; i < buttons.getChildCount(); i++)
		{
			View child = buttons.getChildAt(i);
			if (child instanceof Button)
				System.out.println("  [" + ((Button) child).getText() + "]");
		}
		System.out.println("Channels in the table: " + MainListActivityTest.rowCount());
	}
}
