/*
 * Stand-in for the ad service's request, which is not rebuilt here: it carries nothing.
 */
package com.google.ads;

public class AdRequest
{
}
