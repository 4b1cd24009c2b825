/*
 * One product price entry: a label, an integer amount, optional text forms, a nullable discount,
 * and strike-off and down-payment details. It moves between Android components as a parcel or by
 * Java serialization, and CREATOR reads the ten fields back in the exact order writeToParcel
 * writes them.
 */
package com.flipkart.rome.datatypes.response.product;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Price implements Serializable,  Parcelable {
    /**
     * Starts as the empty string on construction, but if a parcel carries a null name,
     * createFromParcel sets it to null.
     */
    public String name = "";

    public int value;

    public String decimalValue;

    public String additionalText;

    public Integer discount;

    public boolean strikeOff;

    public String currency;

    public String priceType;

    public boolean downpaymentRequired;

    public double downpaymentRate;

    public Price() {
    }

    public static final Parcelable.Creator<Price> CREATOR = new Parcelable.Creator<Price>() {
        @Override
        public Price createFromParcel(Parcel in) {
            Price price = new Price();
            price.name = in.readString();
            price.value = in.readInt();
            price.decimalValue = in.readString();
            price.additionalText = in.readString();
            // readValue with a null loader is enough for a boxed Integer, and it returns null when
            // writeValue was given null, so a missing discount stays null through the parcel.
            price.discount = (Integer) in.readValue(null);
            price.strikeOff = in.readByte() != 0;
            price.currency = in.readString();
            price.priceType = in.readString();
            price.downpaymentRequired = in.readByte() != 0;
            price.downpaymentRate = in.readDouble();
            return price;
        }

        @Override
        public Price[] newArray(int size) {
            return new Price[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(value);
        dest.writeString(decimalValue);
        dest.writeString(additionalText);
        dest.writeValue(discount);
        dest.writeByte((byte) (strikeOff ? 1 : 0));
        dest.writeString(currency);
        dest.writeString(priceType);
        dest.writeByte((byte) (downpaymentRequired ? 1 : 0));
        dest.writeDouble(downpaymentRate);
    }
}
