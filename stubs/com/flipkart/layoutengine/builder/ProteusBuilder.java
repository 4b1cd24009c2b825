// Stand-in for the maker's layout engine (com.flipkart.layoutengine): the layout builder that also
// applies named styles; a node's own attributes win over those of the style it names in "style".
package com.flipkart.layoutengine.builder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.flipkart.layoutengine.toolbox.Styles;
import com.flipkart.layoutengine.view.LayoutView;
import com.flipkart.layoutengine.view.ProteusLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class ProteusBuilder extends b_2 {
    public ProteusBuilder(Context context, IdGenerator idGenerator) {
        super(context, idGenerator);
    }

    /** Builds the layout bound to data, taking the layout params of parent; null for an unknown root type. */
    public ProteusLayout build(View parent, JsonObject layout, JsonObject data, int index, Styles styles) {
        LayoutView root = build(parent instanceof ViewGroup ? (ViewGroup) parent : null, styled(layout, styles), data, index, (LayoutBuilderCallback) null);
        return root != null ? new ProteusLayout(root) : null;
    }

    private static JsonObject styled(JsonObject layout, Styles styles) {
        if (layout == null || styles == null) return layout;
        JsonObject out = new JsonObject();
        JsonElement name = layout.get("style");
        JsonObject style = name != null && name.isJsonPrimitive() ? styles.get(name.getAsString()) : null;
        if (style != null) for (Map.Entry<String, JsonElement> e : style.entrySet()) out.add(e.getKey(), e.getValue());
        for (Map.Entry<String, JsonElement> e : layout.entrySet()) {
            JsonElement v = e.getValue();
            if (e.getKey().equals("children") && v.isJsonArray()) {
                JsonArray children = new JsonArray();
                for (JsonElement c : v.getAsJsonArray()) children.add(c.isJsonObject() ? styled(c.getAsJsonObject(), styles) : c);
                v = children;
            }
            if (!e.getKey().equals("style")) out.add(e.getKey(), v);
        }
        return out;
    }
}
