/*
 * Per-unit pricing details (a unit price, a pivot qualifier and value, and a best-value flag),
 * carried between Android components in a parcel or by Java serialization.
 */
package com.flipkart.rome.datatypes.response.product;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PricePerUnitAttributes implements Serializable, Parcelable {

    public double pricePerUnit;

    public String pivotQualifier;

    public double pivotValue;

    public boolean bestValue;

    public PricePerUnitAttributes() {
    }

    public static final Parcelable.Creator<PricePerUnitAttributes> CREATOR = new Parcelable.Creator<PricePerUnitAttributes>() {
        @Override
        public PricePerUnitAttributes createFromParcel(Parcel in) {
            PricePerUnitAttributes attributes = new PricePerUnitAttributes();
            // Reads follow writeToParcel's order: double, string, double, byte. A mismatch would
            // read the string's bytes as a double and misalign every field after it.
            attributes.pricePerUnit = in.readDouble();
            attributes.pivotQualifier = in.readString();
            attributes.pivotValue = in.readDouble();
            attributes.bestValue = in.readByte() != 0;
            return attributes;
        }

        @Override
        public PricePerUnitAttributes[] newArray(int size) {
            return new PricePerUnitAttributes[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeDouble(pricePerUnit);
        parcel.writeString(pivotQualifier);
        parcel.writeDouble(pivotValue);
        // The flag travels as one byte, 1 or 0, and createFromParcel treats any non-zero byte as
        // true.
        parcel.writeByte((byte) (bestValue? 1 : 0));
    }
}
