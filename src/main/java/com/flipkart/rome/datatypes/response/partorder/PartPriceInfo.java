/*
 * Groups a list of PartPrice entries with two optional single-price callouts and passes them
 * through Parcelable, leaving each entry's own encoding to PartPrice.
 */
package com.flipkart.rome.datatypes.response.partorder;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class PartPriceInfo implements Serializable, Parcelable {
    public List<PartPrice> partPrices;

    public PartPrice eventPriceCallOut;

    public PartPrice specialCallOut;

    public static final Creator<PartPriceInfo> CREATOR = new Creator<PartPriceInfo>() {
        // Reads in the order writeToParcel writes: the list, then the event callout, then the
        // special callout. PartPrice's class loader is passed so the nested Parcelables can be
        // rebuilt.
        @Override
        public PartPriceInfo createFromParcel(Parcel parcel) {
            PartPriceInfo item = new PartPriceInfo();
            item.partPrices = parcel.readArrayList(PartPrice.class.getClassLoader());
            item.eventPriceCallOut = parcel.readParcelable(PartPrice.class.getClassLoader());
            item.specialCallOut = parcel.readParcelable(PartPrice.class.getClassLoader());
            return item;
        }

        @Override
        public PartPriceInfo[] newArray(int size) {
            return new PartPriceInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeList(partPrices);
        parcel.writeParcelable(eventPriceCallOut, i);
        parcel.writeParcelable(specialCallOut, i);
    }
}
