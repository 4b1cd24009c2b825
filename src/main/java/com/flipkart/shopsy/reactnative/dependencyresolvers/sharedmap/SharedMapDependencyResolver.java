/*
 * Builds the value map a React Native shared-map provider reads. It has one top-level key,
 * "async", which maps to a map with the keys "session", "sessionInfo" and "pincode". Each of these
 * holds ResponseHolder objects, and "pincode" nests two more holders, "userPincode" and
 * "sysPincode". A holder reads SessionManager or AppPreferences only when getDataAndSetResponse is
 * called and hands the result to its ValueCallback2, so values reflect state at read time. The two
 * pincode holders also write back through setData. A fresh map tree is built on every
 * getSharedMapObject call.
 */
package com.flipkart.shopsy.reactnative.dependencyresolvers.sharedmap;

import app.cart.model.ApiEnvelope;

import com.google.gson.JsonObject;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.react.bridge.WritableNativeMap;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.config.SessionManager;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.utils.StringUtils;

import app.network3.ResultCallback2;

import app.serialization.provider.JsonUtils2;

import locationupdate.LocationUpdateResponse;

import location.LocationInfo;

import app.session.Call2;

import error.ErrorInfo;

import java.util.HashMap;
import java.util.Map;

import callbacks.SharedMapProvider;
import callbacks.ValueCallback2;
import callbacks.ResponseHolder;

public class SharedMapDependencyResolver implements SharedMapProvider {

    final Context context;

    public SharedMapDependencyResolver(Context context) {
        this.context = context;
    }

    @Override
    public Map<String, Object> getSharedMapObject() {
        // The outer map carries a single entry; every holder sits one level down under "async".
        HashMap<String, Object> sharedMapRankList = new HashMap<>();


        final Map<String, Object> sharedMapTimestampsMap = new HashMap<>();

        // Each builder returns a one-entry map with a distinct key, so putAll never overwrites and
        // the merge order does not change the result.
        sharedMapTimestampsMap.putAll(buildSessionMap());
        sharedMapTimestampsMap.putAll(buildSessionInfoMap());
        sharedMapTimestampsMap.putAll(buildPincodeMap());

        sharedMapRankList.put("async", sharedMapTimestampsMap);

        return sharedMapRankList;
    }

    private Map<String, Object> buildPincodeMap() {
        Map<String, Object> parent = new HashMap<>(1);

        Map<String, Object> pincodePairs = new HashMap<>(2);
        pincodePairs.putAll(buildUserPincodeMap());
        pincodePairs.putAll(buildSysPincodeMap());
        parent.put("pincode", pincodePairs);
        return parent;
    }

    private Map<String, Object> buildSessionInfoMap() {
        Map<String, Object> parent = new HashMap<>(1);
        // Values go into a WritableNativeMap, a React Native bridge map, so the consumer receives
        // a native map rather than a serialized string as in "session".
        parent.put("sessionInfo", new ResponseHolder() {

            @Override
            public void getDataAndSetResponse(ValueCallback2 valueCallback) {
                final WritableNativeMap writableMap = new WritableNativeMap();
                SessionManager sessionManager = FlipkartApplication.getSessionManager();
                writableMap.putString("userAgent", sessionManager.getUserAgent());
                writableMap.putString("sc", sessionManager.getSecureCookie());
                writableMap.putString("sn", sessionManager.getSn());
                writableMap.putString("accountId", sessionManager.getUserAccountId());
                writableMap.putString("email", sessionManager.getUserEmail());
                writableMap.putString("firstName", sessionManager.getUserFirstName());
                writableMap.putString("lastName", sessionManager.getUserLastName());
                writableMap.putBoolean("isLoggedIn", sessionManager.isLoggedIn());
                writableMap.putString("nsid", sessionManager.getNsid());
                writableMap.putString("secureToken", sessionManager.getSecureToken());
                writableMap.putString("vid", sessionManager.getVid());
                writableMap.putString("userName", sessionManager.getUserDisplayName(context));
                // The mobile number falls back to the last login mobile when the account mobile is
                // null or empty; "session" applies the same rule under a different key.
                String userContact = sessionManager.getUserMobile();
                if (StringUtils.isNullOrEmpty(userContact))
                    writableMap.putString("mobileNumber", FlipkartApplication.getSessionManager().getLastLoginMobile());
                else
                    writableMap.putString("mobileNumber", userContact);

                valueCallback.onValueCalculated(writableMap);
            }

            @Override
            public void setData(Object o) {

            }
        });
        return parent;
    }


    private Map<String, Object> buildSessionMap() {
        Map<String, Object> parent = new HashMap<>(1);
        // Unlike "sessionInfo", this holder also bundles both pincodes and the wishlist,
        // unread-notification and cart counts from AppPreferences.
        parent.put("session", new ResponseHolder() {

            @Override
            public void getDataAndSetResponse(ValueCallback2 valueCallback) {
                final Map<String, Object> map = new HashMap<>();
                SessionManager sessionManager = FlipkartApplication.getSessionManager();
                map.put("sc", sessionManager.getSecureCookie());
                map.put("sn", sessionManager.getSn());

                map.put("userPincode", AppPreferences.instance().getUserPinCode());
                map.put("sysPincode", AppPreferences.instance().getSysPinCode());


                map.put("isUserLoggedIn", sessionManager.isLoggedIn());
                map.put("wishlistCount", AppPreferences.instance().getWishListSessionCount());
                map.put("unreadNotificationCount", AppPreferences.instance().getInAppUnreadCount());
                map.put("cartCount", AppPreferences.instance().getCartItemsCount());

                map.put("userName", sessionManager.getUserDisplayName(context));
                map.put("userEmail", sessionManager.getUserEmail());
                String userContact = sessionManager.getUserMobile();
                if (StringUtils.isNullOrEmpty(userContact))
                    map.put("userContactNumber", FlipkartApplication.getSessionManager().getLastLoginMobile());
                else
                    map.put("userContactNumber", userContact);
                // The map is serialized through the JsonUtils2 serializer, so the callback
                // receives serialized output rather than the map itself.
                valueCallback.onValueCalculated(JsonUtils2.getSerializer(context).serialize(map));
            }

            @Override
            public void setData(Object o) {

            }
        });
        return parent;
    }

    private Map<String, Object> buildSysPincodeMap() {
        Map<String, Object> parent = new HashMap<>(1);
        parent.put("sysPincode", new ResponseHolder() {

            @Override
            public void getDataAndSetResponse(ValueCallback2 valueCallback) {
                // Read-only from the caller's side except through setData; no network call is made
                // for the system pincode.
                valueCallback.onValueCalculated(AppPreferences.instance().getSysPinCode());
            }

            @Override
            public void setData(Object o) {
                // setData casts its argument to String, so any other type throws
                // ClassCastException before anything is saved.
                AppPreferences.instance().edit().saveSysPinCode((String) o).apply();
            }
        });
        return parent;
    }

    private Map<String, Object> buildUserPincodeMap() {
        Map<String, Object> parent = new HashMap<>(1);
        parent.put("userPincode", new ResponseHolder() {

            @Override
            public void getDataAndSetResponse(ValueCallback2 valueCallback) {
                valueCallback.onValueCalculated(AppPreferences.instance().getUserPinCode());
            }

            @Override
            public void setData(Object o) {
                // The new pincode is saved locally first and then sent to the server. On success,
                // a non-empty pincode returned by the server overwrites the local value. If the
                // data is null, the pincode is empty, or the call fails, the value saved here
                // stays.
                AppPreferences.instance().edit().saveUserPinCode((String) o).apply();
                final ResultCallback2<LocationUpdateResponse, JsonObject> responseCallback = new ResultCallback2<LocationUpdateResponse, JsonObject>() {
                    @Override
                    public void onFailure(Call2<ApiEnvelope<LocationUpdateResponse>, ApiEnvelope<JsonObject>> call, ErrorInfo<ApiEnvelope<JsonObject>> errorInfo) {
                        // Failure handling is left entirely to the base ResultCallback2; no local
                        // state is rolled back.
                        super.onFailure(call, errorInfo);
                    }

                    @Override
                    public void onSuccess(LocationUpdateResponse data) {
                        if (data != null) {
                            if (!TextUtils.isEmpty(data.pincode)) {
                                AppPreferences.instance().edit().saveUserPinCode(data.pincode).apply();
                            }
                        }
                    }
                };
                // The location update request carries only the pincode; other LocationInfo fields
                // are left at their defaults.
                LocationInfo locationInfo = new LocationInfo();
                locationInfo.pincode = ((String) o);
                FlipkartApplication.getMAPIHttpService().updateUserLocation(locationInfo).enqueue(responseCallback);
            }
        });
        return parent;
    }
}
