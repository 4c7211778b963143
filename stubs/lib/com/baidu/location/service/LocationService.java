// Small stand-in for the Baidu location SDK (not the library's code), written from its callers.
package com.baidu.location.service;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClientOption;

import java.util.ArrayList;
import java.util.List;

/**
 * Reaches the device position through Android's LocationManager: start() asks the GPS and network
 * providers for updates, stop() removes them, and every fix goes to the registered listeners.
 */
public class LocationService {
    private static final String TAG = "LocationService";
    private static final long MIN_TIME_MS = 1000;

    private final LocationManager locationManager;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;

    private final LocationListener providerListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            BDLocation bdLocation = new BDLocation();
            // Any fix not from GPS is marked TypeNetWorkLocation, so TypeOffLineLocation, which
            // the SDK can report, never occurs here.
            bdLocation.setLocType(LocationManager.GPS_PROVIDER.equals(location.getProvider())
                    ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
            bdLocation.setLatitude(location.getLatitude());
            bdLocation.setLongitude(location.getLongitude());
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(bdLocation);
            }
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
    };

    public LocationService(Context context) {
        locationManager = (LocationManager) context.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
    }

    public LocationClientOption getDefaultLocationClientOption() {
        return new LocationClientOption();
    }

    /**
     * The option is only stored and never read, so the one-second interval and both providers stay
     * fixed whatever it asks, while the SDK's LocationClient applies an option's settings.
     */
    public boolean setLocationOption(LocationClientOption option) {
        this.option = option;
        return option != null;
    }

    public boolean registerListener(BDLocationListener listener) {
        return listener != null && listeners.add(listener);
    }

    public void unregisterListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        List<String> providers = locationManager.getAllProviders();
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (!providers.contains(provider)) {
                continue;
            }
            try {
                locationManager.requestLocationUpdates(provider, MIN_TIME_MS, 0, providerListener,
                        Looper.getMainLooper());
            } catch (SecurityException e) {
                // no location permission granted: no fixes are delivered, as with the SDK
                Log.w(TAG, "no permission for " + provider, e);
            }
        }
    }

    public void stop() {
        locationManager.removeUpdates(providerListener);
    }
}
