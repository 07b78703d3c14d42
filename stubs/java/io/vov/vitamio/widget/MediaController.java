/*
 * Stand-in for the player library's controller, which no registry serves: Android's own
 * MediaController.
 */
package io.vov.vitamio.widget;

import android.content.Context;

public class MediaController extends android.widget.MediaController
{
	public MediaController(Context context)
	{
		super(context);
	}
}
