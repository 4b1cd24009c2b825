/*
 * Gson model of one filter option: data type, value, title and selected flag.
 */
package app.page.model;

import com.google.gson.annotations.SerializedName;

import com.flipkart.mapi.model.browse.FilterDataType;

public class FilterValue {

    public FilterValue() {
    }

    @SerializedName("dataType")
    public FilterDataType dataType;

    @SerializedName("value")
    public String value;

    @SerializedName("title")
    public String title;

    /**
     * Mapped from JSON key selected, while the Java accessors call it the default selection:
     * isDefaultSelected and setIsDefaultSelected.
     */
    @SerializedName("selected")
    public boolean selected;

    /**
     * Accessors for dataType use the name FilterDataType.
     */
    public FilterDataType getFilterDataType() {
        return dataType;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public boolean isDefaultSelected() {
        return selected;
    }

    public void setFilterDataType(FilterDataType filterDataType) {
        this.dataType = filterDataType;
    }

    public void setIsDefaultSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
