/*
 * Tracks the device position through Android's LocationManager for one provider kind, network or
 * GPS, and measures distances from it. The constructor picks the kind. start() seeds latitude and
 * longitude from a last known fix and registers a listener, whose callbacks then overwrite
 * latitude, longitude and location and raise location_has_changed. Callers poll hasChanged() to
 * consume that flag, call isWorking() to see whether the chosen provider is switched on, and call
 * stop() to unregister so that a later start() registers afresh.
 */
package com.commonsware.android.IPEC_Location;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import com.commonsware.android.IPEC_Utilities.IPEC_Utilities;

import java.util.List;

public class IPEC_Location 
{	 
	/**
	 * These are the provider kinds the constructor accepts. Only NETWORK keeps its own kind; every
	 * other value, including NONE and WIFI, becomes GPS.
	 */
	public static final int IPEC_LOCATION_TYPE_NONE = 0;
	public static final int IPEC_LOCATION_TYPE_NETWORK = 1;
	public static final int IPEC_LOCATION_TYPE_WIFI = 2;
	public static final int IPEC_LOCATION_TYPE_GPS = 3;
	
	public int   type = IPEC_LOCATION_TYPE_NONE;

	private LocationManager locationManager = null;
	MyNETWORKLocationListener NETWORKlocationListener = null;
	MyGPSLocationListener GPSlocationListener = null;
	
	//------- location
	public double  latitude;
	public double  longitude;
	public boolean got_location;
	Location location;
	IPEC_Utilities Utility = null;
	/**
	 * Raised by either listener on each fix, and cleared by hasChanged() and start(). It is a
	 * plain field written by the callbacks and read by callers.
	 */
	public boolean location_has_changed = false;
	public Activity activity;

	public boolean isGPSEnabled = false;
	public boolean isNetworkEnabled = false;
	
	public IPEC_Location(Activity pactivity, int ptype, IPEC_Utilities Util) 
	{
		activity = pactivity;
		location = null;
		latitude = 0.0;
		longitude = 0.0;
		got_location = false;
		isGPSEnabled = false;
		isNetworkEnabled = false;

		switch(ptype)
		{
			case IPEC_LOCATION_TYPE_NETWORK:
			{
				locationManager = (LocationManager)activity.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
				type = IPEC_LOCATION_TYPE_NETWORK;
				NETWORKlocationListener = null;
				break;
			}
			case IPEC_LOCATION_TYPE_GPS:
			{
				locationManager = (LocationManager)activity.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
				type = IPEC_LOCATION_TYPE_GPS;
				GPSlocationListener = null;
				break;
			}
			default:
			{
				locationManager = (LocationManager)activity.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
				type= IPEC_LOCATION_TYPE_GPS;
				GPSlocationListener = null;
					
				break;
			}
		}
		Utility = Util;
		
		location_has_changed = false;

		System.out.println("IPEC_Mob_Prog: IPEC_Location CREATING");
	}

	/**
	 * Read-and-clear: this returns true once after one or more fixes have arrived, then false
	 * until the next fix. Two fixes between polls therefore report a single change.
	 */
	public boolean hasChanged()
	{
		boolean ret = false;
		if(location_has_changed == true)
		{
			ret = true;
			location_has_changed = false;
		}
		return ret;
	}

	public boolean isWorking()
	{
		// NETWORK asks LocationManager whether the network provider is enabled, and GPS reads the
		// secure settings through displayGpsStatus(). Either result is also stored in the matching
		// public enabled field.
		switch(type)
		{
			case IPEC_LOCATION_TYPE_NETWORK:
			{
				if (locationManager != null)
				{
					isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
					if(isNetworkEnabled == true)
					{
						System.out.println("IPEC_Mob_Prog: IPEC_Location NETWORK IS WORKING!");
						return true;
					}
					else
					{
						System.out.println("IPEC_Mob_Prog: IPEC_Location NETWORK IS NOT WORKING!!");
						return false;
					}
				}
				else
				{
					System.out.println("IPEC_Mob_Prog: IPEC_Location NETWORK IS NOT WORKING!!");
					return false;
				}
			}
			case IPEC_LOCATION_TYPE_GPS:
			{
				isGPSEnabled = displayGpsStatus();
				if(isGPSEnabled == true)
				{
					System.out.println("IPEC_Mob_Prog: IPEC_Location GPS IS WORKING!");
					return true;
				}
				else
				{
					System.out.println("IPEC_Mob_Prog: IPEC_Location GPS IS NOT WORKING!!");
					return false;
				}
			}
			default:
			{
				return false;
			}
		}
	}

	private boolean displayGpsStatus()
	{
		ContentResolver contentResolver = activity.getApplicationContext().getContentResolver(); 
		boolean gpsStatus = Settings.Secure.isLocationProviderEnabled(contentResolver, LocationManager.GPS_PROVIDER);
		if (gpsStatus)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public void start()
	{
		// The position and the flag are cleared first. When no last known fix exists, or the
		// request throws, latitude and longitude read 0.0 and getDistanceFrom returns -1 until a
		// listener fires.
		location = null;
		
		latitude = 0.0;
		longitude = 0.0;

		location_has_changed = false;
		switch(type)
		{
			case IPEC_LOCATION_TYPE_NETWORK:
			{
				Location temp_loc = null;
				try
				{
					// A listener is registered only when none is held, so calling start() twice
					// does not add a second one. Updates are asked for at most every 5000 ms and
					// after a move of 10 m.
					if(NETWORKlocationListener == null)
					{
						MyNETWORKLocationListener listener = new MyNETWORKLocationListener();
						locationManager.requestLocationUpdates( LocationManager.NETWORK_PROVIDER, 5000, 10, listener);
						NETWORKlocationListener = listener;
						System.out.println("IPEC_Mob_Prog: IPEC_Location REGISTERING Listener");
					}

					if (locationManager != null)
					{
						// The network kind is seeded from the most accurate fix of any enabled
						// provider, while the GPS branch below reads only the GPS provider.
						temp_loc = getLastKnownLocation();
						location=temp_loc;
						if(location != null)
						{
							latitude = location.getLatitude();
							longitude = location.getLongitude();
						}
					}
				}
				catch(Exception e)
				{
					// Failures such as a missing location permission are printed and swallowed,
					// which leaves the cleared values in place.
					e.printStackTrace();
				}
				break;
			}
			case IPEC_LOCATION_TYPE_GPS:
			{
				Location temp_loc = null;
				try
				{
					if(GPSlocationListener == null)
					{
						MyGPSLocationListener listener = new MyGPSLocationListener();
						locationManager.requestLocationUpdates( LocationManager.GPS_PROVIDER, 5000, 10, listener);
						GPSlocationListener = listener;
						System.out.println("IPEC_Mob_Prog: IPEC_Location REGISTERING Listener");
					}

					if (locationManager != null)
					{
						temp_loc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
						location=temp_loc;
						if(location != null)
						{
							latitude = location.getLatitude();
							longitude = location.getLongitude();
						}
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				break;
			}
			default:
			{
				break;
			}
		}	
	}

	// removes the listeners that start() registered, so start() may register them again
	public void stop()
	{
		if(locationManager != null)
		{
			if(NETWORKlocationListener != null)
				locationManager.removeUpdates(NETWORKlocationListener);
			if(GPSlocationListener != null)
				locationManager.removeUpdates(GPSlocationListener);
		}
		// Both fields are cleared even when the manager is null, so the next start() registers new
		// listeners.
		NETWORKlocationListener = null;
		GPSlocationListener = null;
	}

	// most accurate last known location over all enabled providers
	private Location getLastKnownLocation() 
	{
	    Location ret = null;
	    if(locationManager!=null)
	    {
		    List<String> providers = locationManager.getProviders(true);
		    Location bestLocation = null;
		    for (String provider : providers) 
		    {
		        System.out.println("IPEC_Mob_Prog: getLastKnownLocation provider "+provider);
		    	Location l = locationManager.getLastKnownLocation(provider);
		        if (l == null) 
		        {
			        System.out.println("IPEC_Mob_Prog: getLastKnownLocation location NULL!");
		            continue;
		        }
		        // A lower getAccuracy() is a smaller error radius in metres, so between fixes of
		        // 20 m and 5 m the 5 m one wins. Providers with no fix are skipped, and the result
		        // is null when none has one.
		        if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) 
		        {
		            bestLocation = l;
		        }
		    }
		    ret = bestLocation;
	    }
	    return ret;
	}
	
	/**
	 * Each fix is copied into the outer latitude, longitude and location fields and
	 * location_has_changed is raised; status and enable/disable callbacks do nothing.
	 */
	private class MyNETWORKLocationListener implements LocationListener 
	{
		@Override
		public void onLocationChanged(Location loc) 
		{
			double lat = loc.getLatitude();
			double lon = loc.getLongitude();
			System.out.println("IPEC_Mob_Prog: MyNETWORKLocationListener -> latitude " + lat + ", longitude " + lon);
			    		
			latitude = lat;
			longitude = lon;
			location = loc;
			location_has_changed = true;
		}

		@Override
		public void onProviderDisabled(String provider) {}

		@Override
		public void onProviderEnabled(String provider) {}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {}
	}

	/**
	 * Behaves like the network listener, but is held in its own field so that stop() removes the
	 * GPS registration separately.
	 */
	private class MyGPSLocationListener implements LocationListener 
	{
		@Override
		public void onLocationChanged(Location loc) 
		{
			double lat = loc.getLatitude();
			double lon = loc.getLongitude();
			System.out.println("IPEC_Mob_Prog: MyGPSLocationListener -> latitude " + lat + ", longitude " + lon);
			    		
			latitude = lat;
			longitude = lon;
			location = loc;
			location_has_changed = true;
		}

		@Override
		public void onProviderDisabled(String provider) {}
		@Override
		public void onProviderEnabled(String provider) {}
		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {}
	}

	/**
	 * Returns the distance in whole metres from the current location to the given coordinates,
	 * truncated by the cast (12.9 m gives 12). It returns -1 when either string is null or no
	 * location is known yet. A string that does not parse makes parseDouble throw
	 * NumberFormatException, which is not caught here.
	 */
	public int getDistanceFrom(String lat_string, String lon_string)
	{
		Location work_location = null;
		int distance = -1;
		if((lat_string != null)&&(lon_string != null))
		{
			double work_latitude = Double.parseDouble(lat_string);
			double work_longitude = Double.parseDouble(lon_string);
			
			// The target point gets a provider name that matches type. With any other type value,
			// work_location stays null and -1 is returned.
			switch(type)
			{
				case IPEC_LOCATION_TYPE_NETWORK:
				{
					work_location = new Location(LocationManager.NETWORK_PROVIDER);
					break;
				}
				case IPEC_LOCATION_TYPE_GPS:
				{
					work_location = new Location(LocationManager.GPS_PROVIDER);
					break;
				}
			}
			if(work_location != null)
			{
				work_location.setLatitude(work_latitude);
				work_location.setLongitude(work_longitude);
				
				if(location != null)
				{
					distance = (int)location.distanceTo(work_location);
					System.out.println("IPEC_Mob_Prog: getDistanceFrom DISTANCE ------>"+distance);

				}
			}
		}
		return distance;
	}
}
