/*
 * Describes a request by page type, page id, product id, content type, a store list, widget type,
 * a data key and a valid flag. The annotations fix the JSON names. The parcel form carries page
 * type, page id, product id, content type, stores and widget type, in that order, and
 * writeToParcel and CREATOR must keep that order in step.
 */
package com.flipkart.mapi.model.component;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RequestContext implements Parcelable {
    public static final Parcelable.Creator<RequestContext> CREATOR = new Parcelable.Creator<RequestContext>() {
        @Override
        public RequestContext createFromParcel(Parcel source) {
            // Fields are restored through the setters in exactly the order writeToParcel wrote
            // them.
            RequestContext data = new RequestContext();
            data.setPageType(source.readString());
            data.setPageId(source.readString());
            data.setProductId(source.readString());
            data.setContentType(source.readString());
            // stores always receives this new ArrayList, so after unparcelling it is never null,
            // whatever was written.
            ArrayList<String> stores = new ArrayList<>();
            source.readList(stores, String.class.getClassLoader());
            data.setStores(stores);
            data.setWidgetType(source.readString());
            return data;
        }

        @Override
        public RequestContext[] newArray(int size) {
            return new RequestContext[size];
        }
    };
    @com.google.gson.annotations.SerializedName("contentType")
    public String contentType;
    @com.google.gson.annotations.SerializedName("dataKey")
    public String dataKey;
    @com.google.gson.annotations.SerializedName("pageId")
    public String pageId;
    @com.google.gson.annotations.SerializedName("pageType")
    public String pageType;
    @com.google.gson.annotations.SerializedName("productId")
    public String productId;
    @com.google.gson.annotations.SerializedName("stores")
    public List<String> stores;
    /**
     * The valid flag defaults to false.
     */
    @com.google.gson.annotations.SerializedName("valid")
    public boolean valid;
    @com.google.gson.annotations.SerializedName("widgetType")
    public String widgetType;

    public String getContentType() {
        return this.contentType;
    }

    public String getPageId() {
        return this.pageId;
    }

    public String getPageType() {
        return this.pageType;
    }

    public String getProductId() {
        return this.productId;
    }

    public List<String> getStores() {
        return this.stores;
    }

    public String getWidgetType() {
        return this.widgetType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * The list is kept by reference, so changes made through the caller's list show up in this
     * object.
     */
    public void setStores(List<String> stores) {
        this.stores = stores;
    }

    public void setWidgetType(String widgetType) {
        this.widgetType = widgetType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pageType);
        dest.writeString(this.pageId);
        dest.writeString(this.productId);
        dest.writeString(this.contentType);
        // writeList writes each element tagged with its type, which readList uses to rebuild the
        // strings.
        dest.writeList(this.stores);
        dest.writeString(this.widgetType);
    }
}
