/*
 * Section of selectable options: an id, a title, aspect text, a default next aspect id and two
 * lists of wrapped Selectable2.
 */
package app.model4;

import com.google.gson.annotations.Expose;

import com.google.gson.annotations.SerializedName;

import wrapper.ValueWrapper;

import java.util.List;

public class Section extends BaseModel {
    public String id;
    public String title;
    public List<ValueWrapper<Selectable2>> items;
    /**
     * hasSpacing and fillPrevious are primitives read through Gson annotations, and they default
     * to false when absent.
     */
    @Expose
    @SerializedName("hasSpacing")
    public boolean hasSpacing;
    @Expose
    @SerializedName("fillPrevious")
    public boolean fillPrevious;

    public String aspectText;
    public String defaultNextAspectId;
    public List<ValueWrapper<Selectable2>> options;
}
