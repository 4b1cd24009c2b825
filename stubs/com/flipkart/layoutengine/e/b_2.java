// Stand-in for the maker's layout engine (com.flipkart.layoutengine): a built node under the short name some parsers take it by (b_2).
package com.flipkart.layoutengine.e;

import android.view.View;

import com.flipkart.layoutengine.view.LayoutView;
import com.google.gson.JsonObject;

public class b_2 extends LayoutNode {
    public b_2(View view, JsonObject layout, LayoutView parent) {
        super(view, layout, parent);
    }
}
