// Stand-in for the maker's layout engine (com.flipkart.layoutengine): an attribute handler that takes the value as a drawable (a drawable resource
// "@drawable/name" or a colour).
package com.flipkart.layoutengine.processor;

import android.view.View;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.flipkart.layoutengine.parser.ParseHelper;
import com.flipkart.layoutengine.ParserContext;
import com.flipkart.layoutengine.view.LayoutView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public abstract class DrawableResourceProcessor<V extends View> extends JsonDataProcessor<V> {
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

    /**
     * A shape drawable from its JSON form: "shape" (rectangle, oval, line, ring) and "children"
     * of type "solid" (color), "gradient" (startColor, centerColor, endColor, angle in multiples
     * of 45, gradientType linear/radial/sweep, gradientRadius), "corners" (radius or topLeftRadius,
     * topRightRadius, bottomRightRadius, bottomLeftRadius) and "stroke" (width, color, dashWidth,
     * dashGap), as in an Android shape resource.
     */
    public static GradientDrawable loadGradientDrawable(Context context, JsonObject json) {
        GradientDrawable drawable = new GradientDrawable();
        String shape = string(json, "shape");
        drawable.setShape("oval".equals(shape) ? GradientDrawable.OVAL : "line".equals(shape) ? GradientDrawable.LINE
                : "ring".equals(shape) ? GradientDrawable.RING : GradientDrawable.RECTANGLE);
        JsonArray children = json.has("children") && json.get("children").isJsonArray() ? json.getAsJsonArray("children") : new JsonArray();
        for (JsonElement element : children) {
            if (!element.isJsonObject()) continue;
            JsonObject child = element.getAsJsonObject();
            String type = string(child, "type");
            if ("solid".equals(type)) {
                drawable.setColor(ParseHelper.parseColor(string(child, "color")));
            } else if ("gradient".equals(type)) {
                String center = string(child, "centerColor");
                drawable.setColors(center != null
                        ? new int[]{ParseHelper.parseColor(string(child, "startColor")), ParseHelper.parseColor(center), ParseHelper.parseColor(string(child, "endColor"))}
                        : new int[]{ParseHelper.parseColor(string(child, "startColor")), ParseHelper.parseColor(string(child, "endColor"))});
                GradientDrawable.Orientation[] orientations = {GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.Orientation.BL_TR,
                        GradientDrawable.Orientation.BOTTOM_TOP, GradientDrawable.Orientation.BR_TL, GradientDrawable.Orientation.RIGHT_LEFT,
                        GradientDrawable.Orientation.TR_BL, GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.Orientation.TL_BR};
                int angle = child.has("angle") ? ParseHelper.parseInt(string(child, "angle")) : 0;
                drawable.setOrientation(orientations[((angle % 360 + 360) % 360) / 45]);
                String gradientType = string(child, "gradientType");
                drawable.setGradientType("radial".equals(gradientType) ? GradientDrawable.RADIAL_GRADIENT
                        : "sweep".equals(gradientType) ? GradientDrawable.SWEEP_GRADIENT : GradientDrawable.LINEAR_GRADIENT);
                if (child.has("gradientRadius")) drawable.setGradientRadius(ParseHelper.parseDimension(string(child, "gradientRadius"), context));
            } else if ("corners".equals(type)) {
                if (child.has("radius")) {
                    drawable.setCornerRadius(ParseHelper.parseDimension(string(child, "radius"), context));
                } else {
                    float tl = ParseHelper.parseDimension(string(child, "topLeftRadius"), context);
                    float tr = ParseHelper.parseDimension(string(child, "topRightRadius"), context);
                    float br = ParseHelper.parseDimension(string(child, "bottomRightRadius"), context);
                    float bl = ParseHelper.parseDimension(string(child, "bottomLeftRadius"), context);
                    drawable.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
                }
            } else if ("stroke".equals(type)) {
                drawable.setStroke((int) ParseHelper.parseDimension(string(child, "width"), context), ParseHelper.parseColor(string(child, "color")),
                        ParseHelper.parseDimension(string(child, "dashWidth"), context), ParseHelper.parseDimension(string(child, "dashGap"), context));
            }
        }
        return drawable;
    }

    private static String string(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }
}
