/*
 * Navigation arguments that also carry a request code, and whose argument constructors set
 * direction code 3. Its parcel holds the base fields first and the request code after them, and
 * the Parcel constructor reads them back in that same order.
 */
package com.flipkart.navigation.directions.uri;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.flipkart.navigation.directions.ResultableNavArgs;

public class ForResult extends NavigationArgs implements ResultableNavArgs {
    /**
     * Android uses this to rebuild instances from a Parcel; it calls the Parcel constructor.
     */
    public static final Parcelable.Creator<ForResult> CREATOR = new Parcelable.Creator<ForResult>() {
        @Override
        public ForResult createFromParcel(Parcel in) {
            return new ForResult(in);
        }

        @Override
        public ForResult[] newArray(int size) {
            return new ForResult[size];
        }
    };
    private int requestCode;

    public ForResult() {
    }

    @Override
    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must stay after the super call, because the Parcel constructor reads the base fields
        // first and this int last.
        dest.writeInt(this.requestCode);
    }

    public ForResult(String URI, int requestCode) {
        super(3, URI);
        this.requestCode = requestCode;
    }

    public ForResult(String URI, int requestCode, Bundle args) {
        super(3, URI, args);
        this.requestCode = requestCode;
    }

    public ForResult(Parcel in) {
        super(in);
        this.requestCode = in.readInt();
    }
}
