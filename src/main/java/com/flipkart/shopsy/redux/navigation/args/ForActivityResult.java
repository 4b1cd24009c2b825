/*
 * Parcelable navigation arguments that carry a request code for a result-returning navigation and
 * never reuse the current screen's host. They are serialized through Parcel here and through
 * ForActivityResultTypeAdapter for JSON.
 */
package com.flipkart.shopsy.redux.navigation.args;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.flipkart.navigation.directions.ResultableNavArgs;
import com.flipkart.navigation.directions.typeargs.NavigationArgs;
import com.flipkart.navigation.screen.Screen;

public class ForActivityResult extends NavigationArgs implements ResultableNavArgs {
    private int requestCode;

    /**
     * The parcel constructor reads back what writeToParcel writes: the parent's fields first, then
     * requestCode.
     */
    public static final Parcelable.Creator<ForActivityResult> CREATOR = new Parcelable.Creator<ForActivityResult>() {

        @Override
        public ForActivityResult createFromParcel(Parcel parcel) {
            return new ForActivityResult(parcel);
        }

        @Override
        public ForActivityResult[] newArray(int i) {
            return new ForActivityResult[i];
        }
    };

    /**
     * ForActivityResultTypeAdapter uses this constructor and fills every field through setters, so
     * requestCode stays 0 unless set.
     */
    public ForActivityResult() {}

    @Override
    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The parent's fields must be written before requestCode. Reversing the order would make
        // the Parcel constructor read the wrong values.
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.requestCode);
    }

    public ForActivityResult(String screenId, String screenType, int requestCode) {
        super(3, screenId, screenType);
        this.requestCode = requestCode;
    }

    public ForActivityResult(String screenId, String screenType, int requestCode, Bundle args) {
        super(3, screenId, screenType, args);
        this.requestCode = requestCode;
    }

    public ForActivityResult(Parcel parcel) {
        super(parcel);
        this.requestCode = parcel.readInt();
    }

    @Override
    public boolean useCurrentHost(Screen currentScreen) {
        return false;
    }

}
