/*
 * A renderable component that adds one description string to the type inherited from
 * BaseComponent.
 */
package com.flipkart.mapi.model.component.data.renderables;

import app.ui.BaseComponent;

public class DescriptionItem extends BaseComponent {
    public String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
