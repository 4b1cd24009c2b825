/*
 * Holds one page-level LayoutData and a map of LayoutData, and copies both through an Android
 * Parcel. writeToParcel writes the page layout and then the map. CREATOR reads them back in that
 * same order and stores them through the setters.
 */
package com.flipkart.mapi.model.component;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.reflect.TypeToken;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LayoutResponseData implements Parcelable {
    /**
     * Rebuilds an instance from a parcel. Every read here must mirror the write order in
     * writeToParcel.
     */
    public static final Parcelable.Creator<LayoutResponseData> CREATOR = new Parcelable.Creator<LayoutResponseData>() {
        @Override
        public LayoutResponseData createFromParcel(Parcel source) {
            LayoutResponseData data = new LayoutResponseData();
            LayoutData pageLayout = (LayoutData) source.readParcelable(LayoutData.class.getClassLoader());
            // ConcurrentHashMap rejects null keys and values. The map being read was written from
            // a ConcurrentHashMap, so it carries none.
            ConcurrentHashMap<String, LayoutData> componentLayouts = new ConcurrentHashMap<>();
            TypeToken<Map<String, LayoutData>> derivedType = new TypeToken<Map<String, LayoutData>>() {
            };
            // The anonymous token class supplies the app class loader for the map values
            source.readMap(componentLayouts, derivedType.getClass().getClassLoader());
            data.setPageLayout(pageLayout);
            data.setWidgetLayoutMap(componentLayouts);
            return data;
        }

        @Override
        public LayoutResponseData[] newArray(int size) {
            return new LayoutResponseData[size];
        }
    };
    /**
     * Both fields start non-null. JSON reading or the setters can later replace either one with
     * null.
     */
    @com.google.gson.annotations.SerializedName("PAGE")
    public LayoutData pageLayout = new LayoutData();
    @com.google.gson.annotations.SerializedName("widgets")
    public ConcurrentHashMap<String, LayoutData> widgetLayoutMap = new ConcurrentHashMap<>();

    public LayoutData getPageLayout() {
        return this.pageLayout;
    }

    public ConcurrentHashMap<String, LayoutData> getWidgetLayoutMap() {
        return this.widgetLayoutMap;
    }

    public void setPageLayout(LayoutData pageLayout) {
        this.pageLayout = pageLayout;
    }

    public void setWidgetLayoutMap(ConcurrentHashMap<String, LayoutData> widgetLayoutMap) {
        this.widgetLayoutMap = widgetLayoutMap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.pageLayout, flags);
        // Because the creator always supplies its own new map, the field is a non-null
        // ConcurrentHashMap after createFromParcel, whatever was written here.
        dest.writeMap(this.widgetLayoutMap);
    }
}
