/*
 * Holds the shared fields of a screen-type navigation request and parcels them in a fixed order:
 * screen type, screen id, direction, then the args bundle. The Parcel constructor reads them back
 * in that same order. Subclasses call super first on both sides and then append their own fields.
 * By default the request has no URI, skips URI resolution and reuses the current host for every
 * screen.
 */
package com.flipkart.navigation.directions.typeargs;

import android.os.Bundle;
import android.os.Parcel;

import com.flipkart.navigation.directions.NavigationOptions;
import com.flipkart.navigation.screen.Screen;

/**
 * Base of the screen-type navigation arguments. Subclasses fix the direction code (0 forward,
 * 1 back, 2 replace, 3 for result) and parcel any extra fields after the base ones.
 */
public abstract class NavigationArgs implements TypeNavArgs {

    /**
     * Set by the subclass constructors; it stays 0, the forward code, when the no-argument
     * constructor is used.
     */
    private int direction;
    private String screenType;
    private String screenId;
    private Bundle args;
    /**
     * No constructor sets this, so it stays null until setNavigationOptions is called.
     */
    private NavigationOptions navigationOptions;

    public NavigationArgs() {
    }

    /**
     * Leaves args null, so getArguments returns null for requests built this way.
     */
    public NavigationArgs(int direction, String screenType, String screenId) {
        this(direction, screenType, screenId, null);
    }

    public NavigationArgs(int direction, String screenType, String screenId, Bundle args) {
        this.direction = direction;
        this.screenType = screenType;
        this.screenId = screenId;
        this.args = args;
    }

    /**
     * The read order must match writeToParcel exactly, or later fields are read from the wrong
     * offsets. A subclass reads its own fields only after this returns, as IDForResult does with
     * its request code.
     */
    public NavigationArgs(Parcel in) {
        screenType = in.readString();
        screenId = in.readString();
        direction = in.readInt();
        args = in.readBundle(Bundle.class.getClassLoader());
    }

    @Override
    public Bundle getArguments() {
        return args;
    }

    /**
     * Returns the same field as getArguments.
     */
    public Bundle getArgs() {
        return args;
    }

    public void setArgs(Bundle args) {
        this.args = args;
    }

    @Override
    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    @Override
    public NavigationOptions getNavigationOptions() {
        return navigationOptions;
    }

    public void setNavigationOptions(NavigationOptions navigationOptions) {
        this.navigationOptions = navigationOptions;
    }

    @Override
    public String getScreenType() {
        return screenType;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    @Override
    public String getScreenId() {
        return screenId;
    }

    public void setScreenId(String screenId) {
        this.screenId = screenId;
    }

    /**
     * Typed args carry no URI, so they never go through URI resolution.
     */
    @Override
    public String getURI() {
        return null;
    }

    @Override
    public boolean requireURIResolution() {
        return false;
    }

    /**
     * Every screen reuses the current host unless a subclass overrides this. IDForward narrows it
     * to dialog fragment screens.
     */
    @Override
    public boolean useCurrentHost(Screen screen) {
        return true;
    }

    /**
     * navigationOptions is not written, so it is null after unparceling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(screenType);
        dest.writeString(screenId);
        dest.writeInt(direction);
        dest.writeBundle(args);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
