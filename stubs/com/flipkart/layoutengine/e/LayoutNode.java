// Stand-in for the maker's layout engine (com.flipkart.layoutengine): a built node under the name some parsers take it by.
package com.flipkart.layoutengine.e;

import android.view.View;

import com.flipkart.layoutengine.view.LayoutView;
import com.google.gson.JsonObject;

public class LayoutNode extends LayoutView {
    public LayoutNode(View view, JsonObject layout, LayoutView parent) {
        super(view, layout, parent);
    }
}
