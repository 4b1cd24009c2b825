package com.flipkart.shopsy.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import app.crash.CrashLogger;
import app.log.Logger2;

import java.util.List;

public class LocationUtils
{

	/**
	 * A reading more than 120000 ms (2 minutes) newer always wins, and one that much older always
	 * loses. Within that window, accuracy and provider decide.
	 */
	private static boolean isBetterLocation(Location location, Location bestLocation)
	{
		if(bestLocation == null)
		{
			return true; //No location from previous providers, lets use this.
		}

		// Check whether new location was taken from greater than two min, then new is better
		// Check whether new location was taken from less than two min, then bestlocation is better

		long timeDelta = location.getTime() - bestLocation.getTime();
		boolean isSignificantlyNewer = timeDelta > 120000L;
		boolean isSignificantlyOlder = timeDelta < -120000L;
		boolean isNewer = timeDelta > 0;

		Logger2.debug("older location time " + bestLocation.getTime() + " new location time " + location.getTime());
		Logger2.debug("significantly newer " + isSignificantlyNewer + " isSignificantly older " + isSignificantlyOlder);

		if(isSignificantlyNewer)
		{
			return true;
		}
		else if(isSignificantlyOlder)
		{
			return false;
		}

		// Check whether the location accuracy
		// Check whether the location taken from same provider(to check the accuracy with under param)

		int accuracyDelta = (int) (location.getAccuracy() - bestLocation.getAccuracy());
		boolean isLessAccurate = accuracyDelta > 0;
		boolean isMoreAccurate = accuracyDelta < 0;
		boolean isSignificantlyLessAccurate = accuracyDelta > 200;
		boolean isSameProvider = isSameProvider(location.getProvider(), bestLocation.getProvider());

		// Take the new reading if it is more accurate, or newer and not less accurate, or newer
		// from the same provider and at most 200 m worse.
		boolean takeNew = isMoreAccurate || (isNewer && !isLessAccurate) || (isNewer && !isSignificantlyLessAccurate && isSameProvider);
		return takeNew;
	}

	private static boolean isSameProvider(String provider1, String provider2)
	{
		if(provider1 == null)
		{
			return provider2 == null;
		}
		return provider1.equals(provider2);
	}

	/**
	 * Location.convert throws for NaN or values outside ±180. The result then falls back to the
	 * formatted zero coordinate.
	 */
	public static String convertCoordinateToDegree(double coordinate)
	{
		String latitude = "";
		try
		{
			latitude = Location.convert(coordinate, Location.FORMAT_DEGREES);
		}
		catch(IllegalArgumentException e)
		{
			CrashLogger.logException(e);
			latitude = getDefaultLocation();
		}
		return latitude;
	}

	/**
	 * Returns the most accurate and timely previously detected location.
	 *
	 * @return The most accurate and / or timely previously detected location.
	 */
	public static Location getBestLastKnownLocation(Context context, boolean ignorePassiveProvider)
	{
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location bestResult = null;

		// Iterate through all the providers on the system, keeping
		// note of the best result.
		List<String> matchingProviders = locationManager.getAllProviders();

		if(ignorePassiveProvider && !StringUtils.isNullOrEmpty(matchingProviders))
		{
			matchingProviders.remove(LocationManager.PASSIVE_PROVIDER);
		}

		for(String provider : matchingProviders)
		{
			Logger2.debug("provider is " + provider);
			// A provider that throws, for example for lack of permission, is skipped.
			try
			{
				Location location = locationManager.getLastKnownLocation(provider);
				if(location != null)
				{
					Logger2.debug("location is " + location.toString());
					if(isBetterLocation(location, bestResult))
					{
						bestResult = location;
					}
				}
			}
			catch(Exception e)
			{
				// providers that cannot be queried are skipped
			}
		}

		if(bestResult != null)
		{
			Logger2.debug("Best location is " + bestResult.toString());
		}
		else
		{
			Logger2.debug("Best location is null");
		}
		return bestResult;
	}

	public static String getDefaultLocation()
	{
		return Location.convert(0, Location.FORMAT_DEGREES);
	}

	/**
	 * checker utility for location services
	 */
	public static boolean isGPSEnabled(Context context)
	{
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		try
		{
			return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		}
		catch(Exception e)
		{
			return false;
		}

	}
}
