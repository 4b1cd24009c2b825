/*
 * Holds a name, a currency, an integer value, a discount, a decimal text and a strike-off flag,
 * and parcels them field by field. writeToParcel writes name, currency, value, discount,
 * decimalValue, then strikeOff as a byte. createFromParcel reads them back in exactly that order,
 * so both sides must change together.
 */
package com.flipkart.mapi.model.component.data.renderables;

import android.os.Parcel;
import android.os.Parcelable;

public class Price implements Parcelable {

    public String name;
    public String currency;
    /**
     * value is an int and decimalValue is a separate string, and nothing here keeps the two in
     * step.
     */
    public int value;
    public double discount;
    public boolean strikeOff;
    public String decimalValue;

    public static final Parcelable.Creator<Price> CREATOR = new Parcelable.Creator<Price>() {
        public Price createFromParcel(Parcel parcel) {
            Price price = new Price();
            price.setName(parcel.readString());
            price.setCurrency(parcel.readString());
            price.setValue(parcel.readInt());
            price.setDiscount(parcel.readDouble());
            price.setDecimalValue(parcel.readString());
            // Only a byte of exactly 1 gives true. A 0, or any other byte, gives false, which
            // matches the 1 or 0 written below.
            boolean strikeOff = false;
            if (parcel.readByte() == 1) {
                strikeOff = true;
            }
            price.setStrikeOff(strikeOff);
            return price;
        }

        public Price[] newArray(int i) {
            return new Price[i];
        }
    };

    /**
     * Returns 0 because no file descriptors are parcelled.
     */
    public int describeContents() {
        return 0;
    }

    public String getCurrency() {
        return this.currency;
    }

    public String getDecimalValue() {
        return this.decimalValue;
    }

    public double getDiscount() {
        return this.discount;
    }

    public String getName() {
        return this.name;
    }

    public int getValue() {
        return this.value;
    }

    public boolean isStrikeOff() {
        return this.strikeOff;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDecimalValue(String decimalValue) {
        this.decimalValue = decimalValue;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStrikeOff(boolean strikeOff) {
        this.strikeOff = strikeOff;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.name);
        parcel.writeString(this.currency);
        parcel.writeInt(this.value);
        parcel.writeDouble(this.discount);
        parcel.writeString(this.decimalValue);
        // Stores the boolean as byte 1 for true and 0 for false, which the check in
        // createFromParcel reads back.
        parcel.writeByte(this.strikeOff ? (byte) 1 : 0);
    }
}
