/*
 * Holds a vote count and a selected flag, and can travel in an Android Parcel. The Parcel holds
 * the count first, then the flag as an int.
 */
package com.flipkart.mapi.model.component.data.renderables;

import android.os.Parcel;
import android.os.Parcelable;

import app.model4.BaseModel;

public class ReviewVoteData extends BaseModel implements Parcelable {

    public int count;
    public boolean isSelected;

    public static final Parcelable.Creator<ReviewVoteData> CREATOR = new Parcelable.Creator<ReviewVoteData>() {
        @Override
        public ReviewVoteData createFromParcel(Parcel source) {
            ReviewVoteData data = new ReviewVoteData();
            data.setCount(source.readInt());
            // Only 1 reads as true, matching writeToParcel, which writes 1 for true and 0 for
            // false.
            data.setSelected(source.readInt() == 1);
            return data;
        }

        @Override
        public ReviewVoteData[] newArray(int size) {
            return new ReviewVoteData[size];
        }
    };

    public int getCount() {
        return count;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match createFromParcel: count first, then the flag, because the reader
        // takes ints positionally.
        dest.writeInt(count);
        dest.writeInt(isSelected ? 1 : 0);
    }
}
