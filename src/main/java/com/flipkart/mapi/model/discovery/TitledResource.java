/*
 * Pairs a display title with a SelectableParams resource; resource starts as a fresh instance
 * while title starts null.
 */
package com.flipkart.mapi.model.discovery;

import app.widget3.SelectableParams;

public class TitledResource {

    /**
     * title/label representing the resource
     */
    public String title;

    /**
     * resource being represented
     */
    public SelectableParams resource = new SelectableParams();

    public SelectableParams getResource() {
        return resource;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Accepts null, which TitledResourceAdapter then writes as a JSON null.
     */
    public void setResource(SelectableParams resource) {
        this.resource = resource;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
