// Stand-in for the maker's layout engine (com.flipkart.layoutengine): the parser context under the short name some parsers take it by (d_2); the builder hands
// every parser an instance of this class.
package com.flipkart.layoutengine;

import com.flipkart.layoutengine.builder.LayoutBuilder;
import com.google.gson.JsonObject;

public class d_2 extends LayoutContext {
    public d_2(LayoutBuilder layoutBuilder, JsonObject data) {
        super(layoutBuilder, data);
    }
}
