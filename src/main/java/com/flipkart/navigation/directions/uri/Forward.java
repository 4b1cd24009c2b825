/*
 * Navigation arguments whose argument constructors set direction code 0. It adds no fields, so its
 * parcel is the base layout unchanged.
 */
package com.flipkart.navigation.directions.uri;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.flipkart.navigation.screen.Screen;
import com.flipkart.navigation.screen.dialog.DialogFragmentScreen;

public class Forward extends NavigationArgs {
    public static final Parcelable.Creator<Forward> CREATOR = new Parcelable.Creator<Forward>() {
        @Override
        public Forward createFromParcel(Parcel in) {
            return new Forward(in);
        }

        @Override
        public Forward[] newArray(int size) {
            return new Forward[size];
        }
    };

    public Forward() {
    }

    @Override
    public boolean useCurrentHost(Screen screen) {
        return screen instanceof DialogFragmentScreen;
    }

    public Forward(String URI) {
        super(0, URI);
    }

    public Forward(String URI, Bundle args) {
        super(0, URI, args);
    }

    public Forward(Parcel in) {
        super(in);
    }
}
