// Stand-in for the maker's layout engine (com.flipkart.layoutengine): an attribute handler that takes the value as a dimension in pixels ("12dp", "4sp", "3px",
// a plain number, or a dimension resource).
package com.flipkart.layoutengine.processor;

import android.view.View;

import com.flipkart.layoutengine.parser.ParseHelper;
import com.flipkart.layoutengine.ParserContext;
import com.flipkart.layoutengine.view.LayoutView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public abstract class DimensionAttributeProcessor<V> extends JsonDataProcessor<V> {
    @Override
    public void handle(ParserContext context, String attribute, JsonElement value, V view, LayoutView node, LayoutView parent, JsonObject layout, int index) {
        if (value != null && value.isJsonPrimitive() && view instanceof View) {
            setDimension(context, ParseHelper.parseDimension(value.getAsString(), ((View) view).getContext()), view, attribute, value, node, layout, index);
        }
    }

    public abstract void setDimension(ParserContext context, float dimension, V view, String attribute, JsonElement value, LayoutView node, JsonObject layout, int index);
}
