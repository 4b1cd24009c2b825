/*
 * Exposes device location to React Native through promises. getCurrentLocation checks for a
 * location permission, reads the best last known fix, resolves with it serialized as a
 * TimedLocation, and then stores its latitude and longitude in app preferences. When there is no
 * fix, it rejects with a serialized coded label whose code tells whether GPS is on. savePincode
 * writes to the same preferences, and startLocationService starts LocationService from the current
 * activity while that activity is alive.
 */
package com.flipkart.shopsy.reactnative.nativemodules;

import app.location.CodedLabel;
import app.location.TimedLocation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import app.serialization.provider.JsonUtils2;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.permissions.PermissionGroupType;
import com.flipkart.shopsy.permissions.PermissionResolver;
import com.flipkart.shopsy.permissions.PermissionType;
import com.flipkart.shopsy.services.LocationService;
import com.flipkart.shopsy.utils.LocationUtils;

public class FlipkartLocationModule extends BaseNativeModule {

    public FlipkartLocationModule(ReactApplicationContext reactContext, Context appContext) {
        super(reactContext, appContext, "FlipkartLocationModule");
    }

    public void getCurrentLocation(Promise promise) {
        Context context = getContext();
        if (context != null) {
            // Either the whole location permission group or coarse location alone is enough to go
            // on; without both, the promise is rejected with an empty message.
            if (PermissionResolver.hasPermissionGroup(context, PermissionGroupType.ACCESS_LOCATION) || PermissionResolver.hasPermission(context, PermissionType.ACCESS_COARSE_LOCATION)) {
                Location location = LocationUtils.getBestLastKnownLocation(context, true);
                if (location != null) {
                    TimedLocation timedLocation = new TimedLocation(location);
                    promise.resolve(JsonUtils2.getSerializer(context).serialize(timedLocation));
                    // Only a successful read updates the stored coordinates, and this happens
                    // after the promise resolves; a missing fix leaves the previously saved values
                    // in place.
                    AppPreferences.instance().edit().saveUserLatLong(location.getLatitude(), location.getLongitude()).apply();
                } else {
                    CodedLabel codedLabel = new CodedLabel();
                    // Code 101 is used when GPS is enabled and 100 when it is not, each with its
                    // own message string, so the caller can tell the two failures apart by code.
                    if (LocationUtils.isGPSEnabled(context)) {
                        codedLabel.code = 101;
                        codedLabel.label = context.getResources().getString(R.string.location_not_detected_please_wait_try_again);
                    } else {
                        codedLabel.code = 100;
                        codedLabel.label = context.getResources().getString(R.string.location_not_detected);
                    }
                    promise.reject("error", JsonUtils2.getSerializer(context).serialize(codedLabel));
                }
            } else {
                promise.reject("error", "");
            }
        } else {
            promise.reject("error", "");
        }
    }

    public void savePincode(String pincode) {
        AppPreferences.instance().edit().saveUserPinCode(pincode).apply();
    }

    public void startLocationService(String serviceName) {
        Activity activity = getActivity();
        if (isAlive(activity)) {
            // The service intent is built from the application context, while the alive activity
            // is only the one that starts it.
            activity.startService(new Intent(getContext().getApplicationContext(), LocationService.class));
        }
    }

}
