// Stand-in for the maker's layout engine (com.flipkart.layoutengine): a built node bound to data, under the short name its callers use (a_2); the builder makes
// every node one of these.
package com.flipkart.layoutengine.e;

import android.view.View;

import com.flipkart.layoutengine.toolbox.f;
import com.flipkart.layoutengine.view.DataBoundView;
import com.flipkart.layoutengine.view.LayoutView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class a_2 extends b_2 implements DataBoundView {
    private final JsonObject data;

    public a_2(View view, JsonObject layout, LayoutView parent, JsonObject data) {
        super(view, layout, parent);
        this.data = data;
    }

    public JsonObject getData() {
        return data;
    }

    @Override
    public JsonElement get(String path, int index) {
        return f.getElementFromData(path, data, index).e;
    }
}
