/*
 * Gives each constant a fixed table name string through getTableName; for example,
 * ALL_FILTER_COUNT maps to totalCount.
 */
package com.flipkart.shopsy.browse.filter;

public enum FilterTable {
    ALL_FILTER("allFilter"),
    FACET_VALUE("facetValue"),
    ALL_FILTER_COUNT("totalCount");

    private String tableName;

    FilterTable(String tableName) {
        this.tableName = tableName;
    }

    public String getTableName() {
        return tableName;
    }
}
