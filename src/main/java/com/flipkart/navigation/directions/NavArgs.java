package com.flipkart.navigation.directions;

import android.os.Bundle;
import android.os.Parcelable;

import com.flipkart.navigation.screen.Screen;

/**
 * One navigation request: where to (a URI resolved to a screen, or a screen itself), in which
 * direction, with which arguments and options.
 */
public interface NavArgs extends Parcelable {
    Bundle getArguments();

    int getDirection();

    NavigationOptions getNavigationOptions();

    String getURI();

    boolean requireURIResolution();

    boolean useCurrentHost(Screen screen);
}
