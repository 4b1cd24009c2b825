// Stand-in for the maker's layout engine (com.flipkart.layoutengine): told about layout types and attributes no parser knows.
package com.flipkart.layoutengine.builder;

import com.flipkart.layoutengine.ParserContext;
import com.flipkart.layoutengine.view.LayoutView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public interface LayoutBuilderCallback {
    void onUnknownAttribute(ParserContext context, String attribute, JsonElement value, JsonObject layout, LayoutView node);

    void onUnknownViewType(ParserContext context, String type, JsonObject layout, LayoutView parent);
}
