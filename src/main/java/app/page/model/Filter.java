/*
 * Gson model of one filter: id, title, type, join type, default selection flag and option values,
 * each mapped from a JSON key by SerializedName. Fields are public and also reachable through
 * getters and setters.
 */
package app.page.model;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import com.flipkart.mapi.model.component.data.renderables.JoinType;
import com.flipkart.mapi.model.models.FilterType;
import com.flipkart.mapi.model.models.FilterValueListTypeAdapter;

import java.util.List;

public class Filter {

    public Filter() {
    }

    @SerializedName("id")
    public String filterId;

    @SerializedName("title")
    public String title;

    @SerializedName("type")
    public FilterType filterType;

    @SerializedName("joinType")
    public JoinType joinType;

    /**
     * Read from JSON key selectedValue but named defaultSelectedValue in Java, with the getter
     * isDefaultSelectedValue.
     */
    @SerializedName("selectedValue")
    public boolean defaultSelectedValue;

    /**
     * The options list goes through FilterValueListTypeAdapter instead of Gson's default list
     * handling; a JsonAdapter on a field takes precedence over adapters registered with the Gson
     * instance.
     */
    @JsonAdapter(FilterValueListTypeAdapter.class)
    @SerializedName("options")
    public List<FilterValue> filterValueList;

    public String getFilterId() {
        return filterId;
    }

    public FilterType getFilterType() {
        return filterType;
    }

    public List<FilterValue> getFilterValueList() {
        return filterValueList;
    }

    public JoinType getJoinType() {
        return joinType;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDefaultSelectedValue() {return defaultSelectedValue;}

    public void setDefaultSelectedValue(boolean defaultSelectedValue) {this.defaultSelectedValue = defaultSelectedValue;}

    public void setFilterId(String filterId) {
        this.filterId = filterId;
    }

    public void setFilterType(FilterType filterType) {
        this.filterType = filterType;
    }

    public void setFilterValueList(List<FilterValue> filterValueList) {
        this.filterValueList = filterValueList;
    }

    public void setJoinType(JoinType joinType) {
        this.joinType = joinType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
