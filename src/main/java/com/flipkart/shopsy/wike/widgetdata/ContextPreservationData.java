/*
 * Wraps an Android Bundle as a widget value that can be written to a Parcel and rebuilt from it.
 * writeToParcel writes only the bundle. CREATOR rebuilds an instance through the protected Parcel
 * constructor, which reads that one bundle back. If fields are added, the writes and reads must
 * stay in the same order.
 */
package com.flipkart.shopsy.wike.widgetdata;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.widget.WidgetValue;

public class ContextPreservationData extends WidgetValue implements android.os.Parcelable {
    public static final Parcelable.Creator<ContextPreservationData> CREATOR = new Parcelable.Creator<ContextPreservationData>() {
        @Override
        public ContextPreservationData createFromParcel(Parcel source) {
            return new ContextPreservationData(source);
        }

        @Override
        public ContextPreservationData[] newArray(int size) {
            return new ContextPreservationData[size];
        }
    };
    Bundle dataContextBundle;

    public ContextPreservationData() {
    }

    protected ContextPreservationData(Parcel in) {
        this.dataContextBundle = in.readBundle();
    }

    @Override
    public int describeContents() {
        // Zero declares no special contents, such as file descriptors, in the parcel.
        return 0;
    }

    public Bundle getDataContextBundle() {
        return dataContextBundle;
    }

    public void setDataContextBundle(Bundle dataContextBundle) {
        this.dataContextBundle = dataContextBundle;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(dataContextBundle);
    }
}
