/*
 * Stand-in for the player library's MediaPlayer, which no registry serves: the three listener
 * interfaces the player screen implements. widget.VideoView calls them, with no player object.
 */
package io.vov.vitamio;

public class MediaPlayer
{
	public interface OnPreparedListener
	{
		void onPrepared(MediaPlayer mp);
	}

	public interface OnBufferingUpdateListener
	{
		void onBufferingUpdate(MediaPlayer mp, int percent);
	}

	public interface OnErrorListener
	{
		boolean onError(MediaPlayer mp, int what, int extra);
	}
}
