package com.flipkart.reacthelpersdk.modules.network;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule;
import com.flipkart.reacthelpersdk.modules.caching.JsonCache;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.network.request.ApiRequest;
import app.network.request.ErrorResponse;
import app.network.request.HttpMethod;
import app.network.request.TimedValue;

import network2.NetworkService;

import app.callback2.ResultCallback2;

import app.manager.DependencyLocator;
import app.manager.ReadableMapConverter;
import app.manager.ReadableMapDefaults;

/**
 * The CrossPlatformNetworkCaller class is responsible for doing network calls on behalf of react native.
 *
 * This class handles all the work to make a network call. It uses a NetworkService implementation
 * to do the actual work of making the network calls and also to cancel network calls.
 *
 * Besides network calls, this class has APIs to fetch and save JSON data to the cache.
 */
public class CrossPlatformNetworkCaller extends BaseNativeModule {
    /**
     * Shared with the cache write tasks, which reach it through their callback's caller field.
     */
    JsonCache cacheManager;
    final private String cacheKeyName = "cacheKey";
    /**
     * Also the output key for the TTL in cache responses. A local of the same name shadows it in
     * getNetworkResponse, so it is read there through this.
     */
    final private String cacheTTLInMillis = "cacheTTLInMillis";

    private NetworkService networkDependency;

    /**
     * Builds the map resolved to JS. A missing cache entry becomes an empty TimedValue, so the
     * result always carries all three keys. lastUpdateTime is null when no timestamp is set.
     */
    private WritableMap convertCacheResponseToWriteableMap(TimedValue cacheResponse){
        if(cacheResponse==null){
            cacheResponse = new TimedValue();
        }
        WritableMap writableMap = Arguments.createMap();
        writableMap.putString("cacheResponse", cacheResponse.label);
        Date date = cacheResponse.timestamp;
        writableMap.putString("lastUpdateTime", date==null?null:date.toString());
        writableMap.putDouble(cacheTTLInMillis, cacheResponse.amount);
        return writableMap;
    }
    public CrossPlatformNetworkCaller(ReactApplicationContext reactContext, Context context) {
        super(reactContext, context, "NetworkCaller");
        // One cache per module instance. The table name and numbers are passed to JsonCache as
        // they are.
        cacheManager = new JsonCache(getContext(), "cache_details_datatable", 500, 60);
    }
    /**
     * Getter for NetworkService
     * It uses the NetworkService to do the actual work.
     * @return NetworkService
     */
    private NetworkService getNetworkDependencyInstance(){
        // Looked up lazily and kept once found. If the locator finds nothing, the field stays null
        // and the lookup runs again on the next call.
        if (networkDependency == null) {
            DependencyLocator<NetworkService> networkDependencyLocator =
                    new DependencyLocator<>(getReactApplicationContext(), NetworkService.class);
            networkDependency = networkDependencyLocator.find();
        }
        return networkDependency;
    }

    /**
     * getNetworkResponse:
     * This is internal method to fire a network call.
     * This entire module delegates the heavyweight and core work of making a raw HTTP request and providing the response
     * to the NetworkService.
     * The job of this method is to translate a network request from JS world to Native world and then
     * simply delegate it to the NetworkService.
     * This method allows both a Promise Callback and a Cache writing Callback.
     */
    private void getNetworkResponse(ReadableMap networkRequest, ResultCallback2<String> callback){
        ApiRequest apiRequest = new ApiRequest();
        String cacheKey = ReadableMapDefaults.getStringOrDefault(networkRequest, cacheKeyName);
        String requestUid = ReadableMapDefaults.getStringOrDefault(networkRequest, "requestUid");
        apiRequest.apiVersion = ReadableMapDefaults.getStringOrDefault(networkRequest, "apiVersion");
        String requestType = ReadableMapDefaults.getStringOrDefault(networkRequest, "requestType");
        apiRequest.relativeUrl = ReadableMapDefaults.getStringOrDefault(networkRequest, "relativeRequestUrl");
        apiRequest.hostName = ReadableMapDefaults.getStringOrDefault(networkRequest, "hostName");
        ReadableMap extraVals = ReadableMapDefaults.getReadableMapOrDefault(networkRequest, "extraValues");
        // Missing maps become empty maps, so the service never receives null extras, headers or
        // query params.
        apiRequest.extraValues = extraVals!=null? ReadableMapConverter.recursivelyDeconstructReadableMap(extraVals): new HashMap<String, Object>();
        ReadableMap extraOptions = ReadableMapDefaults.getReadableMapOrDefault(networkRequest, "extraRequestHeaders");
        apiRequest.headers = (extraOptions != null? ReadableMapConverter.deconstructSimpleReadableMap(extraOptions): new HashMap<String, String>());
        // Form encoding is switched on only by an exact match of the header value. A value with
        // extra parameters, such as a charset, leaves it off.
        if(apiRequest.headers.containsKey("Content-Type") && apiRequest.headers.get("Content-Type").equals("application/x-www-form-urlencoded")){
            apiRequest.formEncoded = true;
        }
        ReadableMap postParams = ReadableMapDefaults.getReadableMapOrDefault(networkRequest, "postParams");
        ReadableMap queryParams = ReadableMapDefaults.getReadableMapOrDefault(networkRequest, "queryMap");
        apiRequest.queryParams = queryParams != null? ReadableMapConverter.deconstructSimpleReadableMap(queryParams): new HashMap<String, String>();
        String contentType =  ReadableMapDefaults.getStringOrDefault(networkRequest, "contentType");
        double timeoutDurationInMillis = ReadableMapDefaults.getDoubleOrDefault(networkRequest, "networkTimeoutDurationInMillis");
        int retryCount = ReadableMapDefaults.getIntOrDefault(networkRequest, "retryCount");
        double cacheTTLInMillis = ReadableMapDefaults.getDoubleOrDefault(networkRequest, this.cacheTTLInMillis);
        apiRequest.secure = ReadableMapDefaults.getBooleanOrDefault(networkRequest, "isSecureRequest");
        // Form bodies go to formParams as a flat string map. All other bodies are converted
        // recursively into postParams, so nested JS objects are kept only outside form mode.
        if(apiRequest.formEncoded){
            // The method name is built from suffixes in a fixed order. For example, POST with the
            // form header and isSecureRequest becomes POST_FORM_SECURE. HttpMethod.valueOf throws
            // IllegalArgumentException when no such constant exists.
            requestType+="_FORM";
            apiRequest.formParams = postParams != null ? ReadableMapConverter.deconstructSimpleReadableMap(postParams) : new HashMap<String, String>() ;
        }else{
            apiRequest.postParams = postParams != null ? ReadableMapConverter.recursivelyDeconstructReadableMap(postParams) : new HashMap<String, Object>(){} ;
        }
        if (apiRequest.secure){
            requestType+="_SECURE";
        }
        // Without a requestType the method is left as ApiRequest has it.
        if(requestType!=null)
        apiRequest.method = HttpMethod.valueOf(requestType);
        NetworkService networkDependency = getNetworkDependencyInstance();
        if(networkDependency!=null){
            networkDependency.getResponseString(apiRequest, callback);
        }else{
            // With no NetworkService the call still fails through the callback, with status 424,
            // so the JS promise is always settled.
            ErrorResponse response = new ErrorResponse();
            response.errorMessage ="Something went wrong";
            response.errorCode = 424;
            response.errorBody = "Something went wrong";
            callback.OnFailure(response);
        }
    }

    /**
     * getAsyncNetworkResponse:
     * Makes an http network call asynchronously and resolves the Promise with the String response.
     */
    public void getAsyncNetworkResponse(ReadableMap postRequest, final Promise promise) {
        getNetworkResponse(postRequest, new ResultCallback2<String>() {
            @Override
            public void OnFailure(ErrorResponse errorResponse) {
                // Rejects with the whole ErrorResponse as text, unlike the deprecated variant,
                // which passes only statusMessage.
                promise.reject(String.valueOf(errorResponse.errorCode), errorResponse.toString());
            }
            @Override
            public void OnSuccess(String responseAsString) {
                promise.resolve(responseAsString);
            }
        });
    }

    /**
     * cancelNetworkRequest:
     * Cancels the network request with the given uid through the NetworkService.
     */
    public void cancelNetworkRequest(String requestUid) {
        // A null uid or a missing NetworkService makes this a silent no-op.
        if(requestUid != null) {
            NetworkService networkDependency = getNetworkDependencyInstance();
            if(networkDependency!=null){
                networkDependency.cancelNetworkRequest(requestUid);
            }
        }
    }
    /**
     * Reads from a JSON Cache which is maintained in the database and returns results asynchronously.
     * Input to the method is a ReadableMap with the cacheKey.
     * Resolves to a WritableMap with the cached JSON , last update time and its ttl in millis,
     * with empty values if no cache was found.
     * Uses JsonCache to manage a Caching mechanism.
     */
    public void getCacheResponseAsync(ReadableMap cacheKey, Promise promise) {
        TimedValue cacheResponse = null;
        // A database error is only logged and treated as a miss, so the promise still resolves
        // with empty values.
        try {
            cacheResponse = cacheManager.getJSONDataFromCache(ReadableMapDefaults.getStringOrDefault(cacheKey, this.cacheKeyName), ReadableMapDefaults.getDoubleOrDefault(cacheKey, cacheTTLInMillis));
        } catch (SQLException e) {
            e.printStackTrace();
        }
        WritableMap response = convertCacheResponseToWriteableMap(cacheResponse);
        promise.resolve(response);
    }

    /**
     * Saves JSON data to the cache database.
     */
    public void saveCacheResponse(ReadableMap cacheKey, String cacheValue, final Promise promise) {
        // A missing or empty key skips the write. The promise resolves with null whether or not
        // anything was saved or the database failed.
        String key =  cacheKey.hasKey(this.cacheKeyName)? cacheKey.getString(this.cacheKeyName) : null;
        if(!TextUtils.isEmpty(key)) {
            try {
                cacheManager.saveJSONDataToCache(key, cacheValue, ReadableMapDefaults.getDoubleOrDefault(cacheKey, cacheTTLInMillis));
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        promise.resolve(null);
    }

    /**
     * updates the cached JSON data present in the cache database.
     */
    public void updateCacheMetadata(ReadableMap cacheKey, final Promise promise) {
        // Same rules as saveCacheResponse: no key means no update, and errors are only logged.
        String key =  cacheKey.hasKey(this.cacheKeyName)? cacheKey.getString(this.cacheKeyName) : null;
        if(!TextUtils.isEmpty(key)) {
            try {
                cacheManager.updateJSONData(key);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        promise.resolve(null);
    }

    /**
     * Removes JSON data based on the key field specified
     */
    public void deleteCache(ReadableMap cacheKey, Promise promise) {
        // Same rules as saveCacheResponse: no key means nothing is dropped, and errors are only
        // logged.
        String key =  cacheKey.hasKey(this.cacheKeyName)? cacheKey.getString(this.cacheKeyName) : null;
        if(!TextUtils.isEmpty(key)) {
            try {
                cacheManager.dropJSONCache(key);
            } catch (SQLException e) {
                e.printStackTrace();
            }

        }
        promise.resolve(null);
    }

    /**
     * Makes an http network call and resolves the Promise with the String response,
     * or rejects it with the status code and status message on failure.
     */
    @Deprecated
    public void getNetworkResponseAsync(ReadableMap networkRequest, final Promise promise) {
        getNetworkResponse(networkRequest, new ResultCallback2<String>() {
            @Override
            public void OnFailure(ErrorResponse errorResponse) {
                promise.reject(String.valueOf(errorResponse.errorCode), errorResponse.errorMessage);
            }
            @Override
            public void OnSuccess(String responseAsString) {
                promise.resolve(responseAsString);
            }
        });
    }

    /**
     * Like getNetworkResponseAsync, but also saves the response to the cache database when a cacheKey is given.
     */
    @Deprecated
    public void getNetworkResponseAndCacheAsync(ReadableMap postRequest, Promise promise) {
        // A null or empty key disables caching in the callback, but the response is still
        // resolved.
        final String cacheKey = postRequest.hasKey(cacheKeyName) ? postRequest.getString(cacheKeyName) : null;
        getNetworkResponse(postRequest, new LegacyCachingCallback(this, cacheKey, postRequest, promise));
    }
    /**
     * Makes a network call, saves the response to the cache database in the background when a cacheKey
     * is given, and resolves the promise with the response.
     */
    public void getAsyncNetworkResponseAndCache(ReadableMap postRequest, Promise promise) {
        // Differs from the deprecated variant only in rejecting with the full ErrorResponse text.
        final String cacheKey = postRequest.hasKey(cacheKeyName) ? postRequest.getString(cacheKeyName) : null;
        getNetworkResponse(postRequest, new CachingCallback(this, cacheKey, postRequest, promise));
    }
}
