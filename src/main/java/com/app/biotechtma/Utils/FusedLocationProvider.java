/*
 * The constructor does all the work. It checks GPS, then network, keeping the first enabled
 * provider for the live request and the most recent cached fix from either one. It writes that fix
 * through onLocationChanged, then registers itself for one update delivered on the main looper.
 * Only onLocationChanged acts; the other listener callbacks are empty.
 */
package com.app.biotechtma.Utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

/**
 * Stores the device position in the prefs CURRENTLATITUDE_BIOTECH and CURRENTLONGITUDE_BIOTECH,
 * which the user log sends. It saves the newest last known GPS or network fix at once, then asks
 * for one fresh fix and saves that when it comes. Built only once location permission is granted.
 */
public class FusedLocationProvider implements LocationListener {

    private final Context context;

    public FusedLocationProvider(AppCompatActivity activity) {
        // The application context is kept so that the pending single update does not hold on to
        // the activity.
        context = activity.getApplicationContext();
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        try {
            Location lastLocation = null;
            String updateProvider = null;
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (!locationManager.isProviderEnabled(provider)) {
                    continue;
                }
                // GPS is used for the update when both providers are enabled, because it is
                // checked first; with neither enabled, no update is requested and nothing is
                // saved.
                if (updateProvider == null) {
                    updateProvider = provider;
                }
                Location location = locationManager.getLastKnownLocation(provider);
                // Fix times decide, so a GPS fix taken at 1000 ms loses to a network fix taken at
                // 2000 ms.
                if (location != null && (lastLocation == null || location.getTime() > lastLocation.getTime())) {
                    lastLocation = location;
                }
            }
            if (lastLocation != null) {
                onLocationChanged(lastLocation);
            }
            if (updateProvider != null) {
                locationManager.requestSingleUpdate(updateProvider, this, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            // only coarse permission was granted and the provider needs fine
            Log.w("FusedLocationProvider", "location not permitted", e);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // The coordinates are stored as the String.valueOf text of the doubles, for example
        // "-33.5", and each call overwrites the previous pair.
        Prefs.setValue(context, "CURRENTLATITUDE_BIOTECH", String.valueOf(location.getLatitude()));
        Prefs.setValue(context, "CURRENTLONGITUDE_BIOTECH", String.valueOf(location.getLongitude()));
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
