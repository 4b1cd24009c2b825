// Stand-in for the maker's layout engine (com.flipkart.layoutengine): an attribute handler that takes the value as a string.
package com.flipkart.layoutengine.processor;

import com.flipkart.layoutengine.ParserContext;
import com.flipkart.layoutengine.view.LayoutView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public abstract class StringAttributeProcessor<V> extends JsonDataProcessor<V> {
    @Override
    public void handle(ParserContext context, String attribute, JsonElement value, V view, LayoutView node, LayoutView parent, JsonObject layout, int index) {
        String string = value == null || value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
        handle(context, attribute, string, view, node, parent, layout, index);
    }

    public abstract void handle(ParserContext context, String attribute, String value, V view, LayoutView node, LayoutView parent, JsonObject layout, int index);
}
