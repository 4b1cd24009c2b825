/*
 * Pairs a RequestContext with a LocationContext and copies both through an Android Parcel, request
 * first and location second. CREATOR reads them in that order and passes them to the two-argument
 * constructor.
 */
package com.flipkart.mapi.model.component;

import android.os.Parcel;
import android.os.Parcelable;

import com.flipkart.mapi.model.models.LocationContext;

public class PageRequestContext implements Parcelable {
    /**
     * Either member may come back null, because writeParcelable records a null and readParcelable
     * returns it.
     */
    public static final Parcelable.Creator<PageRequestContext> CREATOR = new Parcelable.Creator<PageRequestContext>() {
        @Override
        public PageRequestContext createFromParcel(Parcel source) {
            RequestContext requestContext = (RequestContext) source.readParcelable(RequestContext.class.getClassLoader());
            LocationContext locationContext = (LocationContext) source.readParcelable(LocationContext.class.getClassLoader());
            return new PageRequestContext(requestContext, locationContext);
        }

        @Override
        public PageRequestContext[] newArray(int size) {
            return new PageRequestContext[size];
        }
    };
    @com.google.gson.annotations.SerializedName("locationContext")
    public LocationContext locationContext;
    @com.google.gson.annotations.SerializedName("requestContext")
    public RequestContext requestContext;

    /**
     * The no-argument constructor leaves both members null, while the two-argument constructor
     * sets both.
     */
    public PageRequestContext() {
    }

    public LocationContext getLocationContext() {
        return this.locationContext;
    }

    public RequestContext getRequestContext() {
        return this.requestContext;
    }

    public PageRequestContext(RequestContext requestContext, LocationContext locationContext) {
        this.requestContext = requestContext;
        this.locationContext = locationContext;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.requestContext, flags);
        dest.writeParcelable(this.locationContext, flags);
    }
}
