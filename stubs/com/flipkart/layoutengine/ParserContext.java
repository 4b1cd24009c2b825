// Stand-in for the maker's layout engine (com.flipkart.layoutengine): what a parser is given while a layout is built: the builder, the data bound to the layout
// and the view ids handed out so far.
package com.flipkart.layoutengine;

import com.flipkart.layoutengine.builder.LayoutBuilder;
import com.google.gson.JsonObject;

public class ParserContext {
    private final LayoutBuilder layoutBuilder;
    private final JsonObject data;

    public ParserContext(LayoutBuilder layoutBuilder, JsonObject data) {
        this.layoutBuilder = layoutBuilder;
        this.data = data;
    }

    public LayoutBuilder getLayoutBuilder() {
        return layoutBuilder;
    }

    public JsonObject getData() {
        return data;
    }

    /** The style sheets of the layout; this builder applies none. */
    public JsonObject getStyles() {
        return null;
    }

    /** The view id for a layout id, the same one each time within this builder. */
    public int getUniqueViewId(String id) {
        return layoutBuilder.getIdGenerator().getUnique(id);
    }
}
