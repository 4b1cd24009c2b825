/*
 * React Native module that lets JavaScript add, remove and query wishlist product ids through
 * WishlistHelper. The add and delete calls need a current Activity and silently do nothing without
 * one. The query methods answer through promises.
 */
package com.flipkart.shopsy.reactnative.nativemodules;

import app.wishlist.WishlistHelper;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule;

import java.util.List;

public class WishlistModule extends BaseNativeModule {
    public WishlistModule(ReactApplicationContext reactContext, Context context) {
        super(reactContext, context, "WishlistModule");
    }

    public void add(String pid){
        Activity activity = getActivity();
        if(activity!=null){
            // Checking presence first makes a repeated add of the same id a no-op.
            if(!WishlistHelper.isPresent(pid, activity)){
                WishlistHelper.addWishList(pid, activity);
            }
        }
    }

    public void delete(String pid){
        Activity activity = getActivity();
        if(activity!=null){
            // Deleting an id that is not in the wishlist does nothing.
            if(WishlistHelper.isPresent(pid, activity)){
                WishlistHelper.deleteWishList(pid, activity);
            }
        }
    }

    public void isPresentAsync(String pid, Promise promise){
        // Uses the module context rather than the activity, so this query runs without a
        // foreground activity.
        promise.resolve(WishlistHelper.isPresent(pid, getContext()));
    }

    public void getAllAsync(Promise promise){
        List<String> allPids = WishlistHelper.getAllPids(getActivity());
        // The list is copied to an array so Arguments can build a React array of strings; an empty
        // wishlist resolves to an empty array.
        promise.resolve(Arguments.fromArray(allPids.toArray(new String[allPids.size()])));
    }
}
