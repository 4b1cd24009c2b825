/*
 * Pairs a BrowseAdUnit with a long position and exposes the pair through the AdUnit contract. The
 * identifier getters delegate to the wrapped unit and return null when no unit is set. The events
 * handler is built anew on every call rather than stored. The object is written to a Parcel as the
 * position followed by the nested unit, and the Parcel constructor reads them back in that same
 * order.
 */
package com.evtelin.pla.models.adunit;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtelin.pla.models.events.AdUnitEventsHandler;

public class IndexedBrowseAdUnit implements AdUnit, Parcelable {

    @SerializedName("position")
    long position;
    @SerializedName("adUnit")
    BrowseAdUnit browseAdUnit;

    public IndexedBrowseAdUnit(long position, BrowseAdUnit browseAdUnit) {
        this.position = position;
        this.browseAdUnit = browseAdUnit;
    }

    public IndexedBrowseAdUnit(Parcel in) {
        this.position = in.readLong();
        // Passes BrowseAdUnit's class loader so the nested CREATOR can be located. A null unit
        // written by writeParcelable is read back as null.
        this.browseAdUnit = in.readParcelable(BrowseAdUnit.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(position);
        parcel.writeParcelable(browseAdUnit, i);
    }

    public static final Creator<IndexedBrowseAdUnit> CREATOR = new Creator<IndexedBrowseAdUnit>() {
        @Override
        public IndexedBrowseAdUnit createFromParcel(Parcel in) {
            return new IndexedBrowseAdUnit(in);
        }

        @Override
        public IndexedBrowseAdUnit[] newArray(int size) {
            return new IndexedBrowseAdUnit[size];
        }
    };

    @Override
    public AdUnitEventsHandler getAdUnitEventHandler() {
        // Nothing is cached: each call constructs a new handler around the current browseAdUnit,
        // which may be null.
        return new AdUnitEventsHandler(browseAdUnit);
    }

    @Override
    public String getBannerId() {
       // Together with the matching checks below, this lets the AdUnit getters be called safely
       // before a unit has been set.
       if(null != browseAdUnit) {
           return browseAdUnit.getBannerId();
       }
        return null;
    }

    public BrowseAdUnit getBrowseAdUnit() {
        return browseAdUnit;
    }

    @Override
    public String getImpressionId() {
        if(null != browseAdUnit) {
            return browseAdUnit.getImpressionId();
        }
        return null;
    }

    public long getPosition() {
        return position;
    }

    @Override
    public String getResponseId() {
        if(null != browseAdUnit) {
            return browseAdUnit.getResponseId();
        }
        return null;
    }

    public void setBrowseAdUnit(BrowseAdUnit browseAdUnit) {
        this.browseAdUnit = browseAdUnit;
    }

    public void setPosition(long position) {
        this.position = position;
    }

}
