// Stand-in for the maker's layout engine (com.flipkart.layoutengine): handles one attribute of a layout node; gets the attribute's value as it stands in the
// layout (or in the bound data), with the node built for it and that node's parent.
package com.flipkart.layoutengine.processor;

import com.flipkart.layoutengine.ParserContext;
import com.flipkart.layoutengine.view.LayoutView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public abstract class JsonDataProcessor<V> {
    public abstract void handle(ParserContext context, String attribute, JsonElement value, V view, LayoutView node, LayoutView parent, JsonObject layout, int index);
}
