package com.flipkart.shopsy.wike.utils;

import android.view.View;

/**
 * Interface which must be implemented by classes which want to be stick.
 */
public interface Stickable {

    void attachHeaderView(View view);

    View detachHeaderView();

    View getView();

    int getHeight();

    /**
     * Implementations decide here whether they stick at the moment.
     */
    boolean shouldStick();

}
