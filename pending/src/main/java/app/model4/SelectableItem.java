package app.model4;

import json.Expose;

import json.SerializedName;

public class SelectableItem extends BaseModel {
    public String id;
    public String label;
    public Page image;
    /**
     * Primitive, so an item is unselected unless it is set.
     */
    @Expose
    @SerializedName("isSelected")
    public boolean isSelected;

    public String name;
    public Page icon;
}
