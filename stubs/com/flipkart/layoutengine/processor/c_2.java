// Stand-in for the maker's layout engine (com.flipkart.layoutengine): the dimension attribute handler as some parsers write it (short name c_2), taking the
// builder's context and node by their d_2 and b_2 types.
package com.flipkart.layoutengine.processor;

import com.flipkart.layoutengine.d_2;
import com.flipkart.layoutengine.e.b_2;
import com.flipkart.layoutengine.ParserContext;
import com.flipkart.layoutengine.view.LayoutView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public abstract class c_2<V> extends DimensionAttributeProcessor<V> {
    @Override
    public final void setDimension(ParserContext context, float dimension, V view, String attribute, JsonElement value, LayoutView node, JsonObject layout, int index) {
        setDimension((d_2) context, dimension, view, attribute, value, (b_2) node, layout, index);
    }

    public abstract void setDimension(d_2 context, float dimension, V view, String attribute, JsonElement value, b_2 node, JsonObject layout, int index);
}
