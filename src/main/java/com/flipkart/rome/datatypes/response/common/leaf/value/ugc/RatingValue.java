/*
 * Rating summary model that an Android Parcel can carry: average, breakup list, counts, an
 * adjective, base and per-aspect Metric entries. writeToParcel and CREATOR must handle the fields
 * in exactly the same order, because a Parcel is read back sequentially with no field names.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.ugc;

import app.model12.Metric;
import app.ui.BaseComponent;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RatingValue extends BaseComponent implements Parcelable {
    public Integer histogramBaseCount;
    public Double average;
    public List<Integer> breakup;
    public Integer reviewCount;
    public Integer count;
    public String ratingAdjective;
    /**
     * Starts at 5. RatingValueAdapter leaves it at this value when the base key is absent from
     * JSON.
     */
    public int base = 5;
    public List<Metric> aspectRating;

    public RatingValue() {}

    public static final Creator<RatingValue> CREATOR = new Creator<RatingValue>() {
        @Override
        public RatingValue createFromParcel(Parcel in) {
            RatingValue model = new RatingValue();
            // Reads follow writeToParcel's order: average, breakup, histogramBaseCount,
            // reviewCount, count, ratingAdjective, base, aspectRating. Changing either side alone
            // shifts every later read.
            model.average = (Double) in.readValue(null);
            model.breakup = in.readArrayList(List.class.getClassLoader());
            model.histogramBaseCount = (Integer) in.readValue(null);
            model.reviewCount = (Integer) in.readValue(null);
            model.count = (Integer) in.readValue(null);
            model.ratingAdjective = in.readString();
            // base is a primitive written with writeInt, so it is read with readInt rather than
            // readValue.
            model.base = in.readInt();
            model.aspectRating = in.readArrayList(List.class.getClassLoader());
            return model;
        }

        @Override
        public RatingValue[] newArray(int size) {
            return new RatingValue[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(average);
        dest.writeList(breakup);
        dest.writeValue(histogramBaseCount);
        dest.writeValue(reviewCount);
        dest.writeValue(count);
        dest.writeString(ratingAdjective);
        dest.writeInt(base);
        dest.writeList(aspectRating);
    }
}
