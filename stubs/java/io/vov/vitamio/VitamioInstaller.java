/*
 * Stand-in for the player library's installer check, which no registry serves: it asks the
 * PackageManager whether the player plug-in package is installed.
 */
package io.vov.vitamio;

import android.content.Context;
import android.content.pm.PackageManager;

public class VitamioInstaller
{
	public static class VitamioNotCompatibleException extends Exception
	{
	}

	public static class VitamioNotFoundException extends Exception
	{
	}

	/**
	 * The package name of the player plug-in.
	 */
	public static String getCompatiblePackage()
	{
		return "io.vov.vitamio";
	}

	public static void checkVitamioInstallation(Context context) throws VitamioNotCompatibleException, VitamioNotFoundException
	{
		try
		{
			context.getPackageManager().getPackageInfo(getCompatiblePackage(), 0);
		} catch (PackageManager.NameNotFoundException e)
		{
			throw new VitamioNotFoundException();
		}
	}
}
