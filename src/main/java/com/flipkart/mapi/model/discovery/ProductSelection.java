/*
 * Pairs one ProductData with selection state: an action, a request id, a last-updated time, and
 * the fixed and isSelected flags. ProductSelectionTypeAdapter reads and writes all six fields, and
 * the getters and setters only expose them.
 */
package com.flipkart.mapi.model.discovery;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

public class ProductSelection {


    public RenderableAction action;
    public ProductData value;
    public boolean fixed;
    public String requestId;
    /**
     * Stored as a raw long with no unit conversion here. It starts at 0, and the adapter writes it
     * as a JSON number.
     */
    public long lastUpdatedTimeStamp;
    /**
     * The getter is isSelected() and the setter is setIsSelected(), while the JSON key is
     * isSelected.
     */
    public boolean isSelected;

   public ProductSelection(){}
    /**
     * Only value is set. RenderableAction stays null, fixed and isSelected stay false, and
     * lastUpdatedTimeStamp stays 0.
     */
    public ProductSelection(ProductData value)
    {
        this.value = value;
    }

    public RenderableAction getAction() {
        return action;
    }

    public long getLastUpdatedTimeStamp() {
        return lastUpdatedTimeStamp;
    }

    public String getRequestId() {
        return requestId;
    }

    public ProductData getValue() {
        return value;
    }

    public boolean isFixed() {
        return fixed;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAction(RenderableAction action) {
        this.action = action;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setLastUpdatedTimeStamp(long lastUpdatedTimeStamp) {
        this.lastUpdatedTimeStamp = lastUpdatedTimeStamp;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setValue(ProductData value) {
        this.value = value;
    }
}
