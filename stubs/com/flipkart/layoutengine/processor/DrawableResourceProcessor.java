// Stand-in for the maker's layout engine (com.flipkart.layoutengine): an attribute handler that takes the value as a drawable (a drawable resource
// "@drawable/name" or a colour).
package com.flipkart.layoutengine.processor;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.flipkart.layoutengine.parser.ParseHelper;
import com.flipkart.layoutengine.ParserContext;
import com.flipkart.layoutengine.view.LayoutView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public abstract class DrawableResourceProcessor<V> extends JsonDataProcessor<V> {
    private final Context context;

    /** Drawable resources are read through the given context. */
    public DrawableResourceProcessor(Context context) {
        this.context = context;
    }

    @Override
    public void handle(ParserContext context, String attribute, JsonElement value, V view, LayoutView node, LayoutView parent, JsonObject layout, int index) {
        if (value == null || !value.isJsonPrimitive()) return;
        String string = value.getAsString();
        Drawable drawable = null;
        if (string.startsWith("@drawable/")) {
            int id = this.context.getResources().getIdentifier(string.substring(10), "drawable", this.context.getPackageName());
            if (id != 0) drawable = this.context.getDrawable(id);
        } else if (string.startsWith("#")) {
            drawable = new ColorDrawable(ParseHelper.parseColor(string));
        }
        if (drawable != null) setDrawable(view, drawable);
    }

    public abstract void setDrawable(V view, Drawable drawable);
}
