// Stand-in for the maker's layout engine (com.flipkart.layoutengine): the string attribute handler as some parsers write it (short name e), taking the
// builder's context and nodes by their d_2 and b_2 types.
package com.flipkart.layoutengine.processor;

import com.flipkart.layoutengine.d_2;
import com.flipkart.layoutengine.e.b_2;
import com.flipkart.layoutengine.ParserContext;
import com.flipkart.layoutengine.view.LayoutView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public abstract class e<V> extends StringAttributeProcessor<V> {
    @Override
    public final void handle(ParserContext context, String attribute, String value, V view, LayoutView node, LayoutView parent, JsonObject layout, int index) {
        handle((d_2) context, attribute, value, view, (b_2) node, (b_2) parent, layout, index);
    }

    public abstract void handle(d_2 context, String attribute, String value, V view, b_2 node, b_2 parent, JsonObject layout, int index);
}
