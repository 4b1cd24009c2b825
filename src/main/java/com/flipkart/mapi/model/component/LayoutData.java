/*
 * Carries a layout's id and key, and moves them through an Android Parcel using CREATOR and
 * writeToParcel.
 */
package com.flipkart.mapi.model.component;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Model read and written by LayoutDataTypeAdapter; parcelled with the LayoutResponseData that holds it.
 */
public class LayoutData implements Serializable, Parcelable {
    public static final Parcelable.Creator<LayoutData> CREATOR = new Parcelable.Creator<LayoutData>() {
        @Override
        public LayoutData createFromParcel(Parcel source) {
            LayoutData data = new LayoutData();
            // Reads id before key, which is the same order writeToParcel writes them; swapping
            // either side would swap the two values.
            data.id = source.readString();
            data.key = source.readString();
            return data;
        }

        @Override
        public LayoutData[] newArray(int size) {
            return new LayoutData[size];
        }
    };

    public String id;
    public String key;

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(key);
    }
}
