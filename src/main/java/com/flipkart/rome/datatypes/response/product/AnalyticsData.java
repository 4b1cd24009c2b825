/*
 * Holds four category strings that describe a product, and moves them between Android components
 * either as a parcel or by Java serialization. CREATOR rebuilds an instance by reading the same
 * four strings in the order writeToParcel wrote them.
 */
package com.flipkart.rome.datatypes.response.product;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AnalyticsData implements Serializable, Parcelable {
    public String subCategory;

    public String superCategory;

    public String vertical;

    public String category;

    public AnalyticsData() {}

    public static final Parcelable.Creator<AnalyticsData> CREATOR = new Parcelable.Creator<AnalyticsData>() {
        @Override
        public AnalyticsData createFromParcel(Parcel in) {
            // Fields are read in exactly the order writeToParcel writes them: subCategory,
            // superCategory, vertical, category. Reordering either side puts every value into the
            // wrong field.
            AnalyticsData data = new AnalyticsData();
            data.subCategory = in.readString();
            data.superCategory = in.readString();
            data.vertical = in.readString();
            data.category = in.readString();
            return data;
        }

        @Override
        public AnalyticsData[] newArray(int size) {
            return new AnalyticsData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subCategory);
        dest.writeString(superCategory);
        dest.writeString(vertical);
        dest.writeString(category);
    }
}
