package com.flipkart.ultra.container.v2.core.components;

import android.os.Parcel;
import android.os.Parcelable;

import com.flipkart.ultra.container.v2.ui.helper.gson.Serializer;

/**
 * Base of the form values. A value with no text of its own is empty. It travels in a Parcel as the
 * JSON that Serializer writes for a ScopeValue, which names its class, so CREATOR (found by the
 * subclasses through inheritance) gives back the subclass.
 */
public class ParcelableScopeValue implements ScopeValue, Parcelable {
    public static final Creator<ParcelableScopeValue> CREATOR = new Creator<ParcelableScopeValue>() {
        @Override
        public ParcelableScopeValue createFromParcel(Parcel in) {
            return (ParcelableScopeValue) Serializer.getGson().fromJson(in.readString(), ScopeValue.class);
        }

        @Override
        public ParcelableScopeValue[] newArray(int size) {
            return new ParcelableScopeValue[size];
        }
    };

    private boolean verified;

    public ParcelableScopeValue() {
    }

    public ParcelableScopeValue(boolean verified) {
        this.verified = verified;
    }

    @Override
    public boolean isEmpty() {
        return toString().isEmpty();
    }

    @Override
    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    @Override
    public String toString() {
        return "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Serializer.getGson().toJson(this, ScopeValue.class));
    }
}
