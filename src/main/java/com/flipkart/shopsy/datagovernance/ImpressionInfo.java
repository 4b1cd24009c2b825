/*
 * Value object for the three impression strings tracked for a screen: its impression id, a base
 * impression id and a use-base-impression string. Equality and hashing compare all three by
 * content, with null equal to null, so two instances built from the same tracking data match. It
 * is Parcelable so it can go into bundles, writing and reading the three strings in the same
 * order. clone returns a new instance holding the same three strings.
 */
package com.flipkart.shopsy.datagovernance;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.flipkart.shopsy.utils.TrackingParams;

import app.tracking4.AnalyticsTrackingData;

public class ImpressionInfo implements Parcelable, Cloneable {
    public String impressionId;
    public String baseImpressionId;
    public String useBaseImpression;

    public ImpressionInfo(String impressionId, String baseImpressionId, String useBaseImpression) {
        this.impressionId = impressionId;
        this.baseImpressionId = baseImpressionId;
        this.useBaseImpression = useBaseImpression;
    }

    public static ImpressionInfo instantiate(AnalyticsTrackingData analyticsTrackingData) {
        return analyticsTrackingData != null
                ? new ImpressionInfo(analyticsTrackingData.getImpressionId(), analyticsTrackingData.getBaseImpressionId(), analyticsTrackingData.getUseBaseImpression()) : null;
    }

    /**
     * Takes the base id from the second argument rather than from trackingParams; trackingParams
     * must be non-null.
     */
    public static ImpressionInfo instantiate(TrackingParams trackingParams, String assumedBaseImpressionId) {
        return new ImpressionInfo(trackingParams.getImpressionId(), assumedBaseImpressionId, trackingParams.getUseBaseImpression());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj instanceof ImpressionInfo) {
            ImpressionInfo inObj = (ImpressionInfo) obj;
            return TextUtils.equals(inObj.baseImpressionId, baseImpressionId) &&
                    TextUtils.equals(inObj.impressionId, impressionId) &&
                    TextUtils.equals(inObj.useBaseImpression, useBaseImpression);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Example: with only impressionId set, the hash is that string's hash; each of the other
        // two strings, when non-null, adds 31 times its own hash.
        int result = impressionId != null ? impressionId.hashCode() : 0;
        result = result + (baseImpressionId != null ? baseImpressionId.hashCode() : 0) * 31;
        result = result + (useBaseImpression != null ? useBaseImpression.hashCode() : 0) * 31;
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(impressionId);
        dest.writeString(baseImpressionId);
        dest.writeString(useBaseImpression);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImpressionInfo> CREATOR = new Creator<ImpressionInfo>() {
        @Override
        public ImpressionInfo createFromParcel(Parcel in) {
            return new ImpressionInfo(in);
        }

        @Override
        public ImpressionInfo[] newArray(int size) {
            return new ImpressionInfo[size];
        }
    };




    /**
     * Builds a new object instead of calling super.clone, so CloneNotSupportedException is never
     * thrown here.
     */
    @Override
    protected ImpressionInfo clone() throws CloneNotSupportedException {
        return new ImpressionInfo(impressionId, baseImpressionId, useBaseImpression);
    }

    /**
     * Reads the strings in the order writeToParcel writes them.
     */
    public ImpressionInfo(Parcel in) {
        impressionId = in.readString();
        baseImpressionId = in.readString();
        useBaseImpression = in.readString();
    }
}
