/*
 * Navigation arguments whose argument constructors set direction code 2. It has no fields of its
 * own, so its parcel holds only the base fields.
 */
package com.flipkart.navigation.directions.uri;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class Replace extends NavigationArgs {
    public static final Parcelable.Creator<Replace> CREATOR = new Parcelable.Creator<Replace>() {
        @Override
        public Replace createFromParcel(Parcel in) {
            return new Replace(in);
        }

        @Override
        public Replace[] newArray(int size) {
            return new Replace[size];
        }
    };

    public Replace() {
    }

    public Replace(String URI) {
        super(2, URI);
    }

    public Replace(String URI, Bundle args) {
        super(2, URI, args);
    }

    public Replace(Parcel in) {
        super(in);
    }

}
