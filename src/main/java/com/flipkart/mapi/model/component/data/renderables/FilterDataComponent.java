/*
 * Model for a filter block that adds a sort option, a join type, a filter list and a base URL to
 * the type held by BaseModel. The accessors expose sort and filters under longer names.
 */
package com.flipkart.mapi.model.component.data.renderables;

import app.model4.BaseModel;
import app.page.model.Filter;
import app.page.model.SortFilter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilterDataComponent extends BaseModel {

    @SerializedName("sort")
    public SortFilter sort;
    @SerializedName("filterJoinType")
    public JoinType filterJoinType;
    @SerializedName("filters")
    public List<Filter> filters;

    /**
     * Unlike the fields above, this field has no SerializedName, but FilterDataTypeAdapter still
     * reads and writes it under the key baseUrl.
     */
    public String baseUrl;

    public String getBaseUrl() {
        return baseUrl;
    }

    public JoinType getFilterJoinType() {
        return filterJoinType;
    }

    public List<Filter> getFilterList() {
        return filters;
    }

    public SortFilter getSortFilterFilter() {
        return sort;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setFilterJoinType(JoinType filterJoinType) {
        this.filterJoinType = filterJoinType;
    }

    public void setFilterList(List<Filter> filters) {
        this.filters = filters;
    }

    public void setSortFilterFilter(SortFilter sort) {
        this.sort = sort;
    }
}
