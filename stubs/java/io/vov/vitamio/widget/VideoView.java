/*
 * Stand-in for the player library's video view, which no registry serves: Android's own VideoView
 * plays the stream, and its prepared, buffering and error callbacks are handed on to the player
 * library's listener types.
 */
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends android.widget.VideoView
{
	private MediaPlayer.OnPreparedListener preparedListener;
	private MediaPlayer.OnBufferingUpdateListener bufferingListener;
	private float aspectRatio;

	public VideoView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		super.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(android.media.MediaPlayer mp)
			{
				aspectRatio = mp.getVideoHeight() == 0 ? 0 : (float) mp.getVideoWidth() / mp.getVideoHeight();
				// Android's VideoView gives its player out only here, so buffering is followed
				// from here on.
				mp.setOnBufferingUpdateListener(new android.media.MediaPlayer.OnBufferingUpdateListener() {
					@Override
					public void onBufferingUpdate(android.media.MediaPlayer mp, int percent)
					{
						if (bufferingListener != null)
							bufferingListener.onBufferingUpdate(null, percent);
					}
				});
				if (preparedListener != null)
					preparedListener.onPrepared(null);
			}
		});
	}

	public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener)
	{
		preparedListener = listener;
	}

	public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener)
	{
		bufferingListener = listener;
	}

	public void setOnErrorListener(final MediaPlayer.OnErrorListener listener)
	{
		super.setOnErrorListener(new android.media.MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(android.media.MediaPlayer mp, int what, int extra)
			{
				return listener.onError(null, what, extra);
			}
		});
	}

	public float getVideoAspectRatio()
	{
		return aspectRatio;
	}

	/**
	 * Android's VideoView already keeps the stream's aspect ratio when it measures itself.
	 */
	public void setVideoLayout(int layout, float aspectRatio)
	{
		requestLayout();
	}
}
