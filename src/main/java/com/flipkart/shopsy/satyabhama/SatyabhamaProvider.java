package com.flipkart.shopsy.satyabhama;

import network.NetworkDataProvider;

import android.content.Context;

import app.image.request.ImageLoader;

import com.flipkart.shopsy.init.FlipkartApplication;

/**
 * Satyabhama provider class to return the satyabhama object
 */
public class SatyabhamaProvider {

    /**
     * Returns the Satyabhama instance held by the application.
     */
    public static ImageLoader getSatyabhama(Context context) {
        // The cast requires the application object to be a FlipkartApplication; any other
        // Application class throws ClassCastException.
        return ((FlipkartApplication) context.getApplicationContext())
                .getSatyabhamaInstance();
    }

    /**
     * Same application cast as above.
     */
    public static NetworkDataProvider getNetworkDataProvider(final Context context) {
        return ((FlipkartApplication) context.getApplicationContext()).getNetworkDataProvider();
    }
}
