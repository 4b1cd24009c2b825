/*
 * Holds one layout row (id, type, widget key, page) and converts it to and from database form.
 * getContentValues writes the four fields under column names, and init reads the same four names
 * back from a Cursor row.
 */
package com.flipkart.shopsy.browse.model;

import android.content.ContentValues;
import android.database.Cursor;

public class LayoutListData {

    private String layoutId;
    private int layoutType;
    private String widgetKey;
    private String page;

    /**
     * Transient, so it is left out of serialization; one instance is created per object and reused
     * by every getContentValues call.
     */
    private transient ContentValues contentValues;

    public LayoutListData() {
        contentValues = new ContentValues();
    }

    public LayoutListData(String layoutId, String page, int layoutType, String widgetKey) {
        this.layoutId = layoutId;
        this.page = page;
        this.layoutType = layoutType;
        this.widgetKey = widgetKey;
        contentValues = new ContentValues();
    }

    /**
     * Each call overwrites the same four keys in the same object and returns it, so a caller
     * holding an earlier result sees the newer values.
     */
    public ContentValues getContentValues() {
        contentValues.put("layout_id", layoutId);
        contentValues.put("layout_type", layoutType);
        contentValues.put("widget_key", widgetKey);
        contentValues.put("page_name", page);
        return contentValues;
    }


    public String getLayoutId() {
        return layoutId;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public String getPage() {
        return page;
    }

    public String getWidgetKey() {
        return widgetKey;
    }

    /**
     * The cursor must already be positioned on a row; fields are read by column name, so column
     * order in the query does not matter.
     */
    public void init(Cursor cursor) {
        layoutId = cursor.getString(cursor.getColumnIndex("layout_id"));
        page = cursor.getString(cursor.getColumnIndex("page_name"));
        layoutType = cursor.getInt(cursor.getColumnIndex("layout_type"));
        widgetKey = cursor.getString(cursor.getColumnIndex("widget_key"));
    }

    public void setLayoutId(String layoutId) {
        this.layoutId = layoutId;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setWidgetKey(String widgetKey) {
        this.widgetKey = widgetKey;
    }

}
