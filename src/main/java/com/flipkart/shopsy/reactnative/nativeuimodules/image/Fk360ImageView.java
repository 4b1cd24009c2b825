package com.flipkart.shopsy.reactnative.nativeuimodules.image;

import android.content.Context;

import com.flipkart.m360imageviewer.M360ImageViewer;

/**
 * The 360 degree image viewer as a React view; Fk360ImageViewManager sets its frames and behaviour
 * from the "src" prop.
 */
public class Fk360ImageView extends M360ImageViewer {

    public Fk360ImageView(Context context) {
        super(context);
    }
}
