/*
 * Stand-in for the ad service's ad sizes, which is not rebuilt here: the two sizes the app names.
 */
package com.google.ads;

public class AdSize
{
	public static final AdSize BANNER = new AdSize();
	public static final AdSize IAB_MRECT = new AdSize();
}
