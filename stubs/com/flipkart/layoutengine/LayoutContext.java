// Stand-in for the maker's layout engine (com.flipkart.layoutengine): the parser context under the name some parsers take it by.
package com.flipkart.layoutengine;

import com.flipkart.layoutengine.builder.LayoutBuilder;
import com.google.gson.JsonObject;

public class LayoutContext extends ParserContext {
    public LayoutContext(LayoutBuilder layoutBuilder, JsonObject data) {
        super(layoutBuilder, data);
    }
}
