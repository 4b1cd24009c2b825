/*
 * Component subtype whose payload is kept as a raw Gson JsonObject.
 */
package com.flipkart.mapi.model.component.data.renderables;

import app.ui.BaseComponent;

public class DataHolder extends BaseComponent {

    public com.google.gson.JsonObject data;
}
