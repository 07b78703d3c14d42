/*
 * Shared intent-extra keys that pass where clauses, titles and channel data between the list
 * activities, plus the message text used by the share menu action.
 */
package com.zenrotor.activities;

public class Finals {
	
	public static final String INTENT_STRING_KANALLLAR_SQLWHERE = "sqlwhere";
	public static final String INTENT_STRING_KANALLLAR_KANALADI = "kanalAdi";
	public static final String INTENT_STRING_KANALLLAR_URL = "url";
	public static final String INTENT_STRING_KANALLLAR_HEADER = "titleText";
	
	public static String SHARE_SUBJECT =	"Android TV Cepte Uygulamasını tavsiye ederim .Son sürümü buradan indirebilirsin\nhttps://play.google.com/store/apps/details?id=com.zenrotor.broadcasts";
	
}
