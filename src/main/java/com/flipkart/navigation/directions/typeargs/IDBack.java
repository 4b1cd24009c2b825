package com.flipkart.navigation.directions.typeargs;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Direction code 1: goes back to an opened screen, named by its id.
 */
public class IDBack extends NavigationArgs {
    public static final Parcelable.Creator<IDBack> CREATOR = new Parcelable.Creator<IDBack>() {
        @Override
        public IDBack createFromParcel(Parcel in) {
            return new IDBack(in);
        }

        @Override
        public IDBack[] newArray(int size) {
            return new IDBack[size];
        }
    };

    public IDBack() {
    }

    public IDBack(Parcel in) {
        super(in);
    }

    /**
     * Goes back to the screen opened under screenId.
     */
    public IDBack(String screenId) {
        super(1, null, screenId);
    }
}
