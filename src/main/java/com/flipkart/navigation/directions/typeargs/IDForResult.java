package com.flipkart.navigation.directions.typeargs;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.flipkart.navigation.directions.ResultableNavArgs;

/**
 * Direction code 3: opens the screen of the given type for a result under the request code.
 */
public class IDForResult extends NavigationArgs implements ResultableNavArgs {
    public static final Parcelable.Creator<IDForResult> CREATOR = new Parcelable.Creator<IDForResult>() {
        @Override
        public IDForResult createFromParcel(Parcel in) {
            return new IDForResult(in);
        }

        @Override
        public IDForResult[] newArray(int size) {
            return new IDForResult[size];
        }
    };

    private int requestCode;

    public IDForResult() {
    }

    public IDForResult(Parcel in) {
        super(in);
        requestCode = in.readInt();
    }

    public IDForResult(String screenType, String screenId, int requestCode) {
        super(3, screenType, screenId);
        this.requestCode = requestCode;
    }

    public IDForResult(String screenType, String screenId, int requestCode, Bundle args) {
        super(3, screenType, screenId, args);
        this.requestCode = requestCode;
    }

    @Override
    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * The request code is written after the base fields, as the Parcel constructor reads it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(requestCode);
    }
}
