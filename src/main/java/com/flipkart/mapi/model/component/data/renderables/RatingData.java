/*
 * Holds a rating summary (count, average, review count, a breakup array and a base) that can
 * travel in an Android Parcel. writeToParcel and CREATOR.createFromParcel handle the fields in the
 * same order: count, reviewCount, average, breakup length, breakup values, then rateBase. Changing
 * that order on one side only shifts every later read onto the wrong field.
 */
package com.flipkart.mapi.model.component.data.renderables;

import android.os.Parcel;
import android.os.Parcelable;

import app.model4.BaseModel;
import com.google.gson.annotations.SerializedName;

public class RatingData extends BaseModel implements Parcelable {

    public int count;
    public double average;
    public int reviewCount;
    public int[] breakup;
    /**
     * Gson's reflective binding fills this field from the JSON key "base" rather than from the
     * field's own name.
     */
    @SerializedName("base")
    public int rateBase;

    public static final Parcelable.Creator<RatingData> CREATOR = new Parcelable.Creator<RatingData>() {
        @Override
        public RatingData createFromParcel(Parcel source) {
            RatingData ratingData = new RatingData();
            ratingData.setCount(source.readInt());
            ratingData.setReviewCount(source.readInt());
            ratingData.setAverage(source.readDouble());
            // A length of -1 marks a null array and leaves breakup null. A length of 0 gives an
            // empty array, so null and empty survive the round trip as different values.
            int breakUpLength = source.readInt();
            if (breakUpLength != -1) {
                int[] breakup = new int[breakUpLength];
                source.readIntArray(breakup);
                ratingData.setBreakup(breakup);
            }
            ratingData.setRateBase(source.readInt());
            return ratingData;
        }

        @Override
        public RatingData[] newArray(int size) {
            return new RatingData[size];
        }
    };

    public double getAverage() {
        return average;
    }

    public int[] getBreakup() {
        return breakup;
    }

    public int getCount() {
        return count;
    }

    public int getRateBase() {
        return rateBase;
    }

    public int getReviewCount() {
        return reviewCount;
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
        dest.writeInt(count);
        dest.writeInt(reviewCount);
        dest.writeDouble(average);
        // The length goes first because the reader must size the array before readIntArray can
        // fill it. For example, {4,1} writes 2, then the array through writeIntArray, then
        // rateBase.
        dest.writeInt(breakup == null ? -1 : breakup.length);
        if (breakup != null) {
            dest.writeIntArray(breakup);
        }
        dest.writeInt(rateBase);
    }
}
