/*
 * Selectable option with ids, label, value and text, and wrapped ExtendedRecord content for the
 * primary, secondary, selected and unselected states.
 */
package app.model4;

import com.google.gson.annotations.Expose;

import com.google.gson.annotations.SerializedName;

import wrapper.ValueWrapper;

import app.listing.ExtendedRecord;

public class Selectable2 extends BaseModel {
    public ValueWrapper<ExtendedRecord> primary;
    public ValueWrapper<ExtendedRecord> secondary;
    public String id;
    public String label;
    public String value;
    /**
     * Mapped to the JSON key isSelected; it is a primitive, so it is false when the key is absent.
     */
    @Expose
    @SerializedName("isSelected")
    public boolean isSelected;

    public String optionText;
    public ValueWrapper<ExtendedRecord> selectedOption;
    public ValueWrapper<ExtendedRecord> unselectedOption;
    public String optionId;
    /**
     * A plain string id; nothing here resolves it.
     */
    public String postSelectionActionId;
}
