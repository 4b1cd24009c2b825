package app.model4;

import com.google.gson.annotations.Expose;

import com.google.gson.annotations.SerializedName;

/**
 * Selectable item with an id, label, name, image and icon. isSelected maps to the JSON key
 * isSelected and defaults to false.
 */
public class SelectableItem extends BaseModel {
    public String id;
    public String label;
    public Page image;
    @Expose
    @SerializedName("isSelected")
    public boolean isSelected;

    public String name;
    public Page icon;
}
