/*
 * Holds one widget's payload as Gson maps it from JSON. It has a header item, a list of data items
 * of type T and a footer item, plus params, layout style, type, ttl and tracking, each with a
 * plain getter and setter. The header, data entries and footer are WidgetItem wrappers. With
 * StagFactory registered, each one goes through WidgetItemTypeAdapter, using WidgetHeader, T or
 * FooterWidgetModel as its value type.
 */
package com.flipkart.mapi.model.component.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import app.model4.BaseModel;
import app.ui.FooterWidgetModel;
import app.model4.WidgetHeader;
import tracking.WidgetTracking;
import app.widget7.WidgetStyle;

public class WidgetData<T extends BaseModel> {
    /**
     * This field has no SerializedName, so Gson matches it by its field name unless a naming
     * policy changes that. The same holds for widgetLayout and viewType.
     */
    public long dataId;

    /**
     * Declared as Object, so Gson's default handling keeps whatever JSON shape arrives under
     * "params": a map, a list, a string, a double or a boolean.
     */
    @SerializedName("params")
    public Object widgetParamsData;

    public WidgetStyle widgetLayout;

    public String viewType;

    @SerializedName("type")
    public String type;

    @SerializedName("header")
    public WidgetItem<WidgetHeader> header;

    @SerializedName("data")
    public ArrayList<WidgetItem<T>> data;

    @SerializedName("footer")
    public WidgetItem<FooterWidgetModel> footer;

    /**
     * Primitive long, so a response without a "ttl" key leaves it at 0 rather than null.
     */
    @SerializedName("ttl")
    public long ttl;

    @SerializedName("tracking")
    public WidgetTracking tracking;

    public long getDataId() {
        return dataId;
    }

    public WidgetItem<FooterWidgetModel> getFooter() {
        return footer;
    }

    public WidgetItem<WidgetHeader> getHeader() {
        return header;
    }

    public ArrayList<WidgetItem<T>> getData() {
        return data;
    }

    public long getTtl() {
        return ttl;
    }

    public String getType() {
        return type;
    }

    public WidgetStyle getWidgetLayout() {
        return widgetLayout;
    }

    public Object getWidgetParamsData() {
        return widgetParamsData;
    }

    public void setDataId(long dataId) {
        this.dataId = dataId;
    }

    public void setWidgetParamsData(Object widgetParamsData) {
        this.widgetParamsData = widgetParamsData;
    }

    public void setHeader(WidgetItem<WidgetHeader> header) {
        this.header = header;
    }

    public WidgetTracking getTracking() {
        return tracking;
    }

    public void setTracking(WidgetTracking tracking) {
        this.tracking = tracking;
    }

    public void setFooter(WidgetItem<FooterWidgetModel> footer) {
        this.footer = footer;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public void setData(ArrayList<WidgetItem<T>> data) {
        this.data = data;
    }

    public void setTtl(long ttl) {
        this.ttl = ttl;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWidgetLayout(WidgetStyle widgetLayout) {
        this.widgetLayout = widgetLayout;
    }
}
