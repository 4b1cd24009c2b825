/*
 * Adds no fields, so it parcels exactly the base NavigationArgs fields; CREATOR rebuilds it
 * through the Parcel constructor, and the public no-arg constructor lets StagFactory's JSON
 * adapter create it reflectively before setting each field.
 */
package com.flipkart.navigation.directions.typeargs;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Direction code 2: pops the current screen, then opens the screen of the given type.
 */
public class IDReplace extends NavigationArgs {
    public static final Parcelable.Creator<IDReplace> CREATOR = new Parcelable.Creator<IDReplace>() {
        @Override
        public IDReplace createFromParcel(Parcel in) {
            return new IDReplace(in);
        }

        @Override
        public IDReplace[] newArray(int size) {
            return new IDReplace[size];
        }
    };

    /**
     * Leaves direction at 0; JSON reading sets it only from a direction key.
     */
    public IDReplace() {
    }

    public IDReplace(Parcel in) {
        super(in);
    }

    public IDReplace(String screenType, String screenId) {
        super(2, screenType, screenId);
    }

    public IDReplace(String screenType, String screenId, Bundle args) {
        super(2, screenType, screenId, args);
    }
}
