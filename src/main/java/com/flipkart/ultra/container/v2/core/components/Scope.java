package com.flipkart.ultra.container.v2.core.components;

import android.os.Parcel;
import android.os.Parcelable;

import com.flipkart.ultra.container.v2.ui.helper.gson.Serializer;
import com.google.gson.annotations.JsonAdapter;

/**
 * One piece of user data a mini-app may ask for ("user.email", ...), whether the user granted it,
 * and its value. Two scopes are equal when their scope keys are. In a Parcel it travels as JSON.
 */
public class Scope<T extends ScopeValue> implements Parcelable {
    public static final Creator<Scope> CREATOR = new Creator<Scope>() {
        @Override
        public Scope createFromParcel(Parcel in) {
            return Serializer.getGson().fromJson(in.readString(), Scope.class);
        }

        @Override
        public Scope[] newArray(int size) {
            return new Scope[size];
        }
    };

    public String scope;
    public String title;
    public String description;
    @JsonAdapter(Serializer.ScopeValueAdapter.class)
    public T value;
    public boolean granted;
    public boolean canSkip;
    public boolean shouldVerify;
    public boolean isDirty;
    public ScopeTitleMergeConfig mergeLogic;

    @Override
    public boolean equals(Object o) {
        return o instanceof Scope && (scope == null ? ((Scope) o).scope == null : scope.equals(((Scope) o).scope));
    }

    @Override
    public int hashCode() {
        return scope == null ? 0 : scope.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Serializer.getGson().toJson(this));
    }
}
