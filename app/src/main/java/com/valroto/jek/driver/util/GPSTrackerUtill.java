/*
 * Reads the device's cached location from LocationManager for the context it was given. It never
 * asks for fresh updates, so callers must handle a null result.
 */
package com.valroto.jek.driver.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

public class GPSTrackerUtill {

    private final Context context;

    public GPSTrackerUtill(Context context) {
        this.context = context;
    }

    /**
     * The newest last-known fix of the GPS or the network provider, or null when there is none or
     * the location permission is not granted.
     */
    public Location getLocation() {
        // The method only gives up when both permissions are missing; either fine or coarse
        // location is enough to go on.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return null;
        }
        Location best = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = locationManager.getLastKnownLocation(provider);
            // Only the fix time decides which result wins, not accuracy. A GPS fix from time 1000
            // loses to a network fix from time 5000.
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
