package com.briverix.xiaozui.tool;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * 定位: the last known position of the device.
 */
public class GPS {

	/**
	 * {经度, 纬度} (longitude, latitude), or null when no position is known.
	 */
	public static double[] getLocation(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		try {
			for (String provider : manager.getProviders(true)) {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null) {
					return new double[] { location.getLongitude(), location.getLatitude() };
				}
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		return null;
	}
}
