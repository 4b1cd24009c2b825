// Stand-in for the maker's layout engine (com.flipkart.layoutengine): an attribute handler that takes the value as a colour ("#rrggbb", "#aarrggbb", a colour
// name or a colour resource).
package com.flipkart.layoutengine.processor;

import android.content.res.ColorStateList;
import android.view.View;

import com.flipkart.layoutengine.parser.ParseHelper;
import com.flipkart.layoutengine.ParserContext;
import com.flipkart.layoutengine.view.LayoutView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public abstract class ColorResourceProcessor<V> extends JsonDataProcessor<V> {
    @Override
    public void handle(ParserContext context, String attribute, JsonElement value, V view, LayoutView node, LayoutView parent, JsonObject layout, int index) {
        if (value == null || !value.isJsonPrimitive() || !(view instanceof View)) return;
        String string = value.getAsString();
        if (string.startsWith("@color/")) {
            int id = ((View) view).getResources().getIdentifier(string.substring(7), "color", ((View) view).getContext().getPackageName());
            if (id != 0) {
                setColor(view, ((View) view).getContext().getColorStateList(id));
                return;
            }
        }
        setColor(view, ParseHelper.parseColor(string));
    }

    public abstract void setColor(V view, int color);

    public abstract void setColor(V view, ColorStateList colors);
}
