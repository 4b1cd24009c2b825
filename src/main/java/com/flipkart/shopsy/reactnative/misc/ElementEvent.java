/*
 * Wraps any JSON value as a data-governance event so JSON can move through code that takes DGEvent
 * objects; getChildren exposes the value only when it is a JSON object.
 */
package com.flipkart.shopsy.reactnative.misc;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.flipkart.shopsy.datagovernance.events.DGEvent;

public class ElementEvent extends DGEvent {

    JsonElement element;

    public ElementEvent(JsonElement element) {
        this.element = element;
    }

    public JsonObject getChildren() {
        JsonObject children = null;
        if (element instanceof JsonObject) {
           children = (JsonObject) element;
        }
        return children;
    }

    @Override
    public String getEventName() {
        return null;
    }

}
