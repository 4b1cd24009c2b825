/*
 * Holds a media item's id and url and lets Android pass it between components as a Parcel.
 * writeToParcel flattens the two strings, and CREATOR rebuilds an instance from them. Both sides
 * must use the same field order: url first, then id.
 */
package com.flipkart.mapi.model.discovery;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaData implements Parcelable{
    public String id;
    public String url;


    public MediaData() {
    }

    public static final Parcelable.Creator<MediaData> CREATOR = new Parcelable.Creator<MediaData>() {
        @Override
        public MediaData createFromParcel(Parcel source) {
            MediaData d = new MediaData();
            // Reads url before id because writeToParcel writes them in that order; swapping either
            // side alone would exchange the two values.
            d.setUrl(source.readString());
            d.setId(source.readString());
            return d;
        }

        @Override
        public MediaData[] newArray(int size) {
            return new MediaData[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(id);
    }

    public MediaData(String url, String id) {
        this.url = url;
        this.id = id;
    }
}
