/*
 * Holds rating figures and copies them through an Android Parcel. The fields are an average, a
 * count, a review count, a rate base and an int array named breakup. writeToParcel and CREATOR
 * must agree on the order: count, reviewCount, average, breakup length, breakup elements, then
 * rateBase.
 */
package com.flipkart.mapi.model.component;

import android.os.Parcel;
import android.os.Parcelable;

public class PageContextRatingData implements Parcelable {
    public static final Parcelable.Creator<PageContextRatingData> CREATOR = new Parcelable.Creator<PageContextRatingData>() {
        @Override
        public PageContextRatingData createFromParcel(Parcel source) {
            PageContextRatingData data = new PageContextRatingData();
            data.setCount(source.readInt());
            data.setReviewCount(source.readInt());
            data.setAverage(source.readDouble());
            // The length doubles as a null marker. A value of -1 means breakup was null, and the
            // field stays null. A value of 0 gives a zero-length array, so null and empty stay
            // distinct.
            int length = source.readInt();
            if (length != -1) {
                int[] breakupArr = new int[length];
                // writeIntArray also records its own length, and readIntArray compares it with the
                // size of the array allocated here. The two counts must therefore agree.
                source.readIntArray(breakupArr);
                data.setBreakup(breakupArr);
            }
            data.setRateBase(source.readInt());
            return data;
        }

        @Override
        public PageContextRatingData[] newArray(int size) {
            return new PageContextRatingData[size];
        }
    };
    public double average;
    public int[] breakup;
    public int count;
    @com.google.gson.annotations.SerializedName("base")
    public int rateBase;
    public int reviewCount;

    public double getAverage() {
        return this.average;
    }

    public int[] getBreakup() {
        return this.breakup;
    }

    public int getCount() {
        return this.count;
    }

    public int getRateBase() {
        return this.rateBase;
    }

    public int getReviewCount() {
        return this.reviewCount;
    }

    public void setAverage(double average) {
        this.average = average;
    }

    public void setBreakup(int[] breakup) {
        this.breakup = breakup;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setRateBase(int rateBase) {
        this.rateBase = rateBase;
    }

    public void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeInt(this.reviewCount);
        dest.writeDouble(this.average);
        // For example, breakup {5, 3} writes 2 and then the array, so the reader allocates two
        // ints. A null breakup writes only -1 and no array.
        dest.writeInt(this.breakup == null ? -1 : this.breakup.length);
        if (this.breakup != null) {
            dest.writeIntArray(this.breakup);
        }
        dest.writeInt(this.rateBase);
    }
}
