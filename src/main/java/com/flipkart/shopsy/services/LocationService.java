package com.flipkart.shopsy.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import app.analytics2.OmnitureTracker;
import app.log.Logger2;

import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.permissions.PermissionGroupType;
import com.flipkart.shopsy.permissions.PermissionResolver;

/**
 * One-shot location fetch that waits for the first fix or a stop and reports it through
 * OmnitureTracker.
 */
public class LocationService extends IntentService implements LocationListener {

    // Let's give 5 minutes for service to get locations.
    private static final long SERVICE_TIME_OUT = 1000 * 60 * 5;

    // Used to signal location is received from provider.
    private boolean locationReceived = false;

    // Used to explicitly stop the service.
    private boolean stopRequested = false;

    // Used to signal service to wait/notify for location received or stop requested.
    final Object lock = new Object();

    // To check if the phone has location providers enabled.
    private boolean gpsEnabled = false, networkEnabled = false;

    private LocationManager locationManager;

    // Active provider used to get the location from. Used during onLocationReceived
    // Useful eg. when GPS doesn't work, NETWORK provider might give a location.
    private String activeProvider = LocationManager.NETWORK_PROVIDER;

    private String locationSource;


    /**
     * Defaults to 300000 ms (1000 * 60 * 5). setServiceTimeOut must be called before
     * onHandleIntent starts waiting.
     */
    private long serviceTimeOut = SERVICE_TIME_OUT;

    /**
     * Location into string of comma separated latitude, longitude and active provider
     *
     * @return csv of latitude, longitude, provider
     */
    private String formatLocation(Location location) {
        StringBuilder responseLocation = new StringBuilder();
        // Gives e.g. "12.97,77.59,gps". The provider is the last one registered, not necessarily
        // the one that sent this fix.
        responseLocation.append(location.getLatitude()).append(",").append(location.getLongitude()).append(",").append(activeProvider);
        return responseLocation.toString();
    }

    public LocationService() {
        super("LocationService");
    }

    private String getLocationSource2() {
        String source = FlipkartApplication.getConfigManager().getLocationSource();
        // A null or empty config becomes "", so the equalsIgnoreCase calls never get a null
        // receiver.
        return TextUtils.isEmpty(source) ? "" : source;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        locationSource = getLocationSource2();
        locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        // If the check throws, both flags stay false and onHandleIntent returns at once.
        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
            Logger2.printStackTrace(ex);
        }
    }

    @Override
    public void onDestroy() {
        // Wakes the blocked worker thread so onHandleIntent can return.
        synchronized (lock) {
            stopRequested = true;
            lock.notify(); // Notify calling thread to exit!!!
        }
        if (PermissionResolver.hasPermissionGroup(this, PermissionGroupType.ACCESS_LOCATION)) {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Nothing is registered when both providers are off or the source is "none", in any letter
        // case.
        if ((!gpsEnabled && !networkEnabled) || locationSource.equalsIgnoreCase("none")) {
            return;
        }

        //Request location updates on the main looper
        if (networkEnabled) {
            try {
                // Updates go to the main looper because this worker thread is blocked in lock.wait
                // below and could not run the callbacks itself.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                        0, 0, this, Looper.getMainLooper());
            } catch (SecurityException e) {
                Logger2.printStackTrace(e);
            }
        }

        // GPS is used only when the source is "gps"; network updates stay registered beside it.
        if (locationSource.equalsIgnoreCase("gps") && gpsEnabled) {
            try {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                        0, 0, this, Looper.getMainLooper());
                this.activeProvider = LocationManager.GPS_PROVIDER;
            } catch (SecurityException se) {
                Logger2.printStackTrace(se);
            }
        }

        //Once we receive a location or get a stopRequested, onDestroy() will unblock this thread.
        while (!locationReceived && !stopRequested) {
            synchronized (lock) {
                try {
                    // Waits at most serviceTimeOut. Any wake-up from a fix, onDestroy or the
                    // timeout sets stopRequested, so the loop ends after one wait; only an
                    // interrupt makes it wait again.
                    lock.wait(serviceTimeOut);
                    stopRequested = true; // Initiate stop request
                } catch (InterruptedException e) {
                    Logger2.printStackTrace(e);
                }
            }
        }
    }

    /**
     * Interface: android.location.LocationListener
     */

    @Override
    public void onLocationChanged(Location location) {
        // A null location is still reported, as null.
        String gpsLocation = null;
        if (location != null) {
            gpsLocation = formatLocation(location);
        }
        OmnitureTracker.sendGPSLocation(gpsLocation);
        synchronized (lock) {
            locationReceived = true; // Received once, sent to Omniture.
            lock.notify();
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    public void setLocationManager(LocationManager manager) {
        this.locationManager = manager;
    }

    public void setServiceTimeOut(long timeout) {
        this.serviceTimeOut = timeout;
    }
}
