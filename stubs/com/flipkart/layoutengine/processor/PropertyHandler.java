// Stand-in for the maker's layout engine (com.flipkart.layoutengine): the string attribute handler as some parsers write it, taking the
// builder's context and nodes by their LayoutContext and LayoutNode types.
package com.flipkart.layoutengine.processor;

import com.flipkart.layoutengine.LayoutContext;
import com.flipkart.layoutengine.e.LayoutNode;
import com.flipkart.layoutengine.ParserContext;
import com.flipkart.layoutengine.view.LayoutView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public abstract class PropertyHandler<V> extends StringAttributeProcessor<V> {
    @Override
    public final void handle(ParserContext context, String attribute, String value, V view, LayoutView node, LayoutView parent, JsonObject layout, int index) {
        handle((LayoutContext) context, attribute, value, view, (LayoutNode) node, (LayoutNode) parent, layout, index);
    }

    public abstract void handle(LayoutContext context, String attribute, String value, V view, LayoutNode node, LayoutNode parent, JsonObject layout, int index);
}
