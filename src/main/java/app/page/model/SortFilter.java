/*
 * Gson model of sort data: an id, a title and the list of sort options.
 */
package app.page.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The model for the sort data.
 * 
 */

public class SortFilter {

    public SortFilter() {
    }

    @SerializedName("id")
    public String filterId;

    @SerializedName("title")
    public String title;

    /**
     * Options are read as SortValue entries from JSON key options, so each carries its allowed and
     * default orders.
     */
    @SerializedName("options")
    public List<SortValue> sortValueList;

    public String getFilterId() {
        return filterId;
    }

    public List<SortValue> getSortValueList() {
        return sortValueList;
    }

    public String getTitle() {
        return title;
    }

    public void setFilterId(String filterId) {
        this.filterId = filterId;
    }

    public void setSortValueList(List<SortValue> sortValueList) {
        this.sortValueList = sortValueList;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
