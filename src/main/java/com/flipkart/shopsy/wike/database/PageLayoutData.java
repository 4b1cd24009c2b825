/*
 * ORMLite table with one row per layout record linking a page and widget to a layout id. The row
 * id is generated by the database, and pageId and widgetId are indexed for lookups by either
 * value.
 */
package com.flipkart.shopsy.wike.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "pageLayoutData")
public class PageLayoutData {

    @DatabaseField(columnName = "pageLayoutDataId", generatedId = true)
    private int pageLayoutDataId;

    @DatabaseField(columnName = "pageId", index = true)
    private String pageId;

    @DatabaseField(columnName = "widgetId", index = true)
    private String widgetId;

    @DatabaseField(columnName = "layoutId")
    private String layoutId;

    public String getLayoutId() {
        return layoutId;
    }

    public String getPageId() {
        return pageId;
    }

    /**
     * Returns the int id widened to long.
     */
    public long getPageLayoutDataId() {
        return pageLayoutDataId;
    }

    public String getWidgetId() {
        return widgetId;
    }

    public void setLayoutId(String layoutId) {
        this.layoutId = layoutId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setPageLayoutDataId(int pageLayoutDataId) {
        this.pageLayoutDataId = pageLayoutDataId;
    }

    public void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }
}
