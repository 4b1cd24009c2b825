/*
 * Carries a vote count and a selected flag, readable through getters and setters and passed
 * between Android components as a Parcelable. Its JSON form, including the inherited type field,
 * is handled by FaqVoteDataTypeAdapter.
 */
package com.flipkart.mapi.model.component.data.renderables;

import android.os.Parcel;
import android.os.Parcelable;

import app.model4.BaseModel;

public class FaqVoteData extends BaseModel implements Parcelable {
    /**
     * createFromParcel must read count and then the flag in the order writeToParcel writes them.
     * The flag travels as 1 or 0, and any int other than 1 reads back as false.
     */
    public static final Creator<FaqVoteData> CREATOR = new Creator<FaqVoteData>() {
        public FaqVoteData createFromParcel(Parcel parcel) {
            FaqVoteData faqVoteData = new FaqVoteData();
            faqVoteData.setCount(parcel.readInt());
            faqVoteData.setSelected(parcel.readInt() == 1);
            return faqVoteData;
        }

        public FaqVoteData[] newArray(int size) {
            return new FaqVoteData[size];
        }
    };
    public int count;
    public boolean isSelected;

    public int getCount() {
        return this.count;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.count);
        parcel.writeInt(this.isSelected ? 1 : 0);
    }
}
