// Stand-in for the maker's layout engine (com.flipkart.layoutengine): the dimension attribute handler as some parsers write it, taking the
// builder's context and node by their LayoutContext and LayoutNode types.
package com.flipkart.layoutengine.processor;

import com.flipkart.layoutengine.LayoutContext;
import com.flipkart.layoutengine.e.LayoutNode;
import com.flipkart.layoutengine.ParserContext;
import com.flipkart.layoutengine.view.LayoutView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public abstract class DimensionHandler<V> extends DimensionAttributeProcessor<V> {
    @Override
    public final void setDimension(ParserContext context, float dimension, V view, String attribute, JsonElement value, LayoutView node, JsonObject layout, int index) {
        setDimension((LayoutContext) context, dimension, view, attribute, value, (LayoutNode) node, layout, index);
    }

    public abstract void setDimension(LayoutContext context, float dimension, V view, String attribute, JsonElement value, LayoutNode node, JsonObject layout, int index);
}
