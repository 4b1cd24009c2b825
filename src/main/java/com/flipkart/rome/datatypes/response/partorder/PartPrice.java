/*
 * Holds one price entry as four string fields and carries it across Android components through
 * Parcelable; it is also marked Serializable. The adapter in this package maps the same four
 * fields to JSON.
 */
package com.flipkart.rome.datatypes.response.partorder;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PartPrice implements Serializable, Parcelable {
    public String priceType;

    public String price;

    public String text;

    public String secondaryText;

    /**
     * Reads the strings back in exactly the order writeToParcel writes them; swapping any two
     * reads would silently swap field values rather than fail.
     */
    public static final Creator<PartPrice> CREATOR = new Creator<PartPrice>() {
        @Override
        public PartPrice createFromParcel(android.os.Parcel parcel) {
            PartPrice item = new PartPrice();
            item.priceType = parcel.readString();
            item.price = parcel.readString();
            item.text = parcel.readString();
            item.secondaryText = parcel.readString();
            return item;
        }

        @Override
        public PartPrice[] newArray(int size) {
            return new PartPrice[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(priceType);
        parcel.writeString(price);
        parcel.writeString(text);
        parcel.writeString(secondaryText);
    }
}
