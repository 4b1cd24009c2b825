/*
 * Holds an optional numeric pincode, which Gson maps under the pincode key and which is parcelled
 * as one long. Through the long constructor, 0 means absent and leaves pincode null, and every
 * parcel read goes through that constructor.
 */
package com.flipkart.mapi.model.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LocationContext implements Parcelable{

    public LocationContext() {
    }

    public LocationContext(long pin) {
        if(pin!=0)
            pincode = pin;
    }

    /**
     * A null or non-numeric string such as "56001A" leaves pincode null, but "0" is stored as 0,
     * so that instance comes back from a parcel with a null pincode.
     */
    public LocationContext(String pin) {
        if(pin!=null) {
            try {
                pincode = Long.parseLong(pin);
            }catch (NumberFormatException e) {
                pincode = null;
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 0 stands for a missing pincode, see LocationContext(long)
        dest.writeLong(pincode != null ? pincode : 0L);
    }

    public static final Creator<LocationContext> CREATOR = new Creator<LocationContext>() {
        @Override
        public LocationContext createFromParcel(Parcel in) {
            return new LocationContext(in.readLong());
        }

        @Override
        public LocationContext[] newArray(int size) {
            return new LocationContext[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public Long getPincode() {
        return pincode;
    }

    /**
     * Long.parseLong is called directly here, so null or non-numeric input throws
     * NumberFormatException instead of clearing the field.
     */
    public void setPincode(String pincode) {
        this.pincode = Long.parseLong(pincode);
    }

    @SerializedName(value = "pincode")
    public Long pincode;
}
