/*
 * ORMLite table holding a page's context as one string, keyed by pageId, so that each page id maps
 * to at most one row.
 */
package com.flipkart.shopsy.wike.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "pageContextData")
public class PageContextData {

    @DatabaseField(columnName = "pageId", id = true)
    private String pageId;

    @DatabaseField(columnName = "pageContextData")
    private String pageContextData;

    public String getPageContextData() {
        return pageContextData;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageContextData(String pageContextData) {
        this.pageContextData = pageContextData;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }
}
