/*
 * Holds the state shared by URI navigation arguments: a direction code, a URI, an argument Bundle
 * and navigation options. These are exposed both through the NavArgs getters and through
 * bean-style getters and setters. Subclasses choose the direction in their constructors, while the
 * JSON adapters use the no-arg constructor and the setters. Parceling writes uri, direction and
 * args in a fixed order that the Parcel constructor mirrors.
 */
package com.flipkart.navigation.directions.uri;

import app.navigation2.NavigationHelper;

import android.os.Bundle;
import android.os.Parcel;

import com.flipkart.navigation.directions.NavArgs;
import com.flipkart.navigation.directions.NavigationOptions;
import com.flipkart.navigation.screen.Screen;

/**
 * Base for URI navigation arguments. Subclasses fix the direction code (0 to 3 here) and parcel
 * any extra fields after the base ones.
 */
public abstract class NavigationArgs implements NavArgs {

    private int direction;
    private NavigationOptions navigationOptions;
    private String uri;
    private Bundle args;

    public NavigationArgs() {
    }

    public Bundle getArgs() {
        return args;
    }

    @Override
    public Bundle getArguments() {
        return args;
    }

    @Override
    public int
    getDirection() {
        return direction;
    }

    @Override
    public NavigationOptions getNavigationOptions() {
        return navigationOptions;
    }

    @Override
    public String getURI() {
        return uri;
    }

    public String getUri() {
        return uri;
    }

    @Override
    public boolean requireURIResolution() {
        // True unless NavigationHelper.isUndeclared reports this URI, so what a null URI gives
        // depends on that helper.
        return !NavigationHelper.isUndeclared(getURI());
    }

    public void setArgs(Bundle args) {
        this.args = args;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setNavigationOptions(NavigationOptions navigationOptions) {
        this.navigationOptions = navigationOptions;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    @Override
    public boolean useCurrentHost(Screen screen) {
        return true;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor below, and subclasses append their own
        // fields after these three.
        dest.writeString(uri);
        dest.writeInt(direction);
        dest.writeBundle(args);
    }

    public NavigationArgs(int direction, String URI, Bundle args) {
        this.direction = direction;
        uri = URI;
        this.args = args;
    }

    public NavigationArgs(int direction, String URI) {
        this.direction = direction;
        uri = URI;
        this.args = null;
    }

    public NavigationArgs(Parcel in) {
        uri = in.readString();
        direction = in.readInt();
        args = in.readBundle(Bundle.class.getClassLoader());
    }

    @Override
    public int
    describeContents() {
        return 0;
    }

}
