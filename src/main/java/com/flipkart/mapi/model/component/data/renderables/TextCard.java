/*
 * Data holder with one description string, plus the type field it inherits from BaseModel.
 */
package com.flipkart.mapi.model.component.data.renderables;

import app.model4.BaseModel;

public class TextCard extends BaseModel {
    public String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
