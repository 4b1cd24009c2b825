package com.flipkart.navigation.directions.uri;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Direction code 1 (back to the given URI). Carries no fields beyond the base, so parceling is done entirely by the base
 * class.
 */
public class Back extends NavigationArgs {
    public static final Parcelable.Creator<Back> CREATOR = new Parcelable.Creator<Back>() {
        @Override
        public Back createFromParcel(Parcel in) {
            return new Back(in);
        }

        @Override
        public Back[] newArray(int size) {
            return new Back[size];
        }
    };

    public Back() {
    }

    public Back(String URI) {
        super(1, URI);
    }

    public Back(String URI, Bundle args) {
        super(1, URI, args);
    }

    public Back(Parcel in) {
        super(in);
    }

}
