/*
 * Gives a FrameLayout a gradient background whose start and end colours are picked by hashing its
 * text, lowercased, into two colour arrays from resources, so the same text in any case always
 * gets the same pair. The background is held as a JSON shape description. setText and setDrawable
 * each store their input and call reset, which builds or patches that JSON with the hashed colours
 * and hands it to DrawableResourceProcessor to create the GradientDrawable. Calls in either order
 * end with colours for the latest text. The nested parser maps the "text" and "gradientDrawable"
 * attributes onto those two setters.
 */
package com.flipkart.shopsy.wike.customviews;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.flipkart.layoutengine.c.d;
import com.flipkart.layoutengine.c.f;
import com.flipkart.layoutengine.d_2;
import com.flipkart.layoutengine.e.b_2;
import com.flipkart.layoutengine.processor.DrawableResourceProcessor;
import com.flipkart.layoutengine.processor.e;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.drawable.DrawableUtils;
import com.flipkart.shopsy.wike.utils.JsonUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class HashedBackgroundFrameLayout extends FrameLayout {

    /**
     * Held by reference, so the JSON passed to setDrawable is edited in place when reset writes
     * colours into it.
     */
    private JsonObject mShapeDrawableJson;
    /**
     * Null is hashed as the empty string.
     */
    private String mText;

    /**
     * Shared by all instances and filled by the Context-only constructor, or on the first colour
     * pick if that constructor has not run yet.
     */
    private static String[] startColors;
    private static String[] endColors;

    /**
     * Only this constructor preloads the arrays; the other constructors leave that to
     * pickColorFromText.
     */
    public HashedBackgroundFrameLayout(Context context) {
        super(context);
        if (startColors == null) {
            startColors = context.getResources().getStringArray(R.array.start_colors);
        }

        if (endColors == null) {
            endColors = context.getResources().getStringArray(R.array.end_colors);
        }
    }

    public HashedBackgroundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HashedBackgroundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HashedBackgroundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private JsonArray getChildrenArray() {
        JsonArray childrenArray = new JsonArray();
        childrenArray.add(getGradientDrawableJson());
        return childrenArray;
    }

    /**
     * Gradient child holding the hashed colours. A later reset() finds this child and writes the
     * hashed colours into it again.
     */
    private JsonObject getGradientDrawableJson() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", "gradient");
        jsonObject.addProperty("startColor", pickColorFromText(true));
        jsonObject.addProperty("endColor", pickColorFromText(false));
        return jsonObject;
    }

    private String pickColorFromText(boolean isStartColor) {
        String text = mText == null ? "" : mText;
        if (startColors == null) {
            startColors = getContext().getResources().getStringArray(R.array.start_colors);
        }
        if (endColors == null) {
            endColors = getContext().getResources().getStringArray(R.array.end_colors);
        }
        if (isStartColor) {
            // hashCode can be negative, which gives a remainder in (-length, 0], so Math.abs
            // brings it into range. For example, a hash of -7 with five colours gives -2, so index
            // 2. Both arrays are indexed from the same hash, and an empty array would make the
            // remainder throw.
            return startColors[Math.abs(text.toLowerCase().hashCode() % startColors.length)];
        } else {
            return endColors[Math.abs(text.toLowerCase().hashCode() % endColors.length)];
        }
    }

    private void reset() {
        if (mShapeDrawableJson == null) {
            mShapeDrawableJson = new JsonObject();
            mShapeDrawableJson.addProperty("type", "shape");
            mShapeDrawableJson.add("children", getChildrenArray());
        } else {
            final String type = JsonUtils.getPropertyAsString(mShapeDrawableJson, "type");
            // JSON whose type is not "shape" is passed to the loader unchanged, without the hashed
            // colours.
            if (!TextUtils.isEmpty(type) && "shape".equals(type)) {
                JsonObject gradientDrawableJson = null;
                if (mShapeDrawableJson.has("children")) {
                    JsonArray childrenArray = mShapeDrawableJson.getAsJsonArray("children");
                    // Only the first object child typed "gradient" is updated; entries that are
                    // not objects are skipped.
                    for (JsonElement jsonElement : childrenArray) {
                        if (!jsonElement.isJsonObject()) {
                            continue;
                        }

                        final String childType = JsonUtils.getPropertyAsString(jsonElement.getAsJsonObject(), "type");
                        if (!TextUtils.isEmpty(childType) && "gradient".equals(childType)) {
                            gradientDrawableJson = jsonElement.getAsJsonObject();
                            break;
                        }
                    }
                    if (gradientDrawableJson == null) {
                        // A newly appended child already holds the hashed colours.
                        childrenArray.add(getGradientDrawableJson());
                    } else {
                        updateGradientDrawableJson(gradientDrawableJson);
                    }
                } else {
                    // A shape with no children gets a single gradient child.
                    mShapeDrawableJson.add("children", getChildrenArray());
                }
            }
        }
        GradientDrawable gradientDrawable = DrawableResourceProcessor.loadGradientDrawable(getContext(), mShapeDrawableJson);
        // If the loader returns null, the previous background stays.
        if (gradientDrawable != null) {
            DrawableUtils.setBackground(this, gradientDrawable);
        }
    }

    private void updateGradientDrawableJson(JsonObject gradientDrawableJson) {
        gradientDrawableJson.addProperty("startColor", pickColorFromText(true));
        gradientDrawableJson.addProperty("endColor", pickColorFromText(false));
    }

    public void setDrawable(JsonObject shapeDrawableJson) {
        mShapeDrawableJson = shapeDrawableJson;
        reset();
    }

    public void setText(String text) {
        mText = text;
        reset();
    }

    /**
     * Parser for this view and its subclasses; it keeps the handlers the superclass prepares and
     * adds two for this view's attributes.
     */
    public static class HashedBackgroundFrameLayoutParser<T extends HashedBackgroundFrameLayout> extends f<T> {


        public HashedBackgroundFrameLayoutParser(Class aClass, d<T> builder) {
            super(aClass, builder);
        }

        @Override
        protected void prepareHandlers(final Context context) {
            super.prepareHandlers(context);
            addHandler(new com.flipkart.layoutengine.c.a_2.a_3("text"), new e<T>() {
                @Override
                public void handle(d_2 context, String postfix, String data, T layout, b_2 value, b_2 recycle, JsonObject json, int dataIndex) {
                    // Null or empty text is ignored, so the previous text and colours stay.
                    if (!StringUtils.isNullOrEmpty(data)) {
                        layout.setText(data);
                    }
                }
            });

            addHandler(new com.flipkart.layoutengine.c.a_2.a_3("gradientDrawable"), new com.flipkart.layoutengine.processor.d<T>(){

                @Override
                public void handle(d_2 context, String postfix, JsonElement data, T layout, b_2 value, b_2 recycle, JsonObject json, int dataIndex) {
                    if(data != null) {
                        // The element becomes the shape description, which reset then fills with
                        // the hashed colours for the current text.
                        layout.setDrawable(data.getAsJsonObject());
                    }
                }
            });
        }
    }
}
