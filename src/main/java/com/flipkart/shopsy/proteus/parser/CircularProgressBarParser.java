/*
 * Configures a CircularProgressBar from one JSON object attribute, "progressTintConfig". The
 * object's fields supply progress, max, start angle, colours, stroke widths and stroke cap.
 * extractProgress turns the progress and max fields into floats, either from literal numbers or by
 * looking up a string key in the parent's bound data. When the object's colorConfig flag is set,
 * the progress colour can be replaced by a tint from RatingColorUtils based on the progress-to-max
 * ratio. All values are gathered first and then applied in a single call to layout.setup.
 */
package com.flipkart.shopsy.proteus.parser;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.flipkart.layoutengine.ParserContext;
import com.flipkart.layoutengine.parser.Attributes;
import com.flipkart.layoutengine.parser.ParseHelper;
import com.flipkart.layoutengine.parser.Parser;
import com.flipkart.layoutengine.parser.WrappableParser;
import com.flipkart.layoutengine.processor.JsonDataProcessor;
import com.flipkart.layoutengine.view.DataBoundView;
import com.flipkart.layoutengine.view.LayoutView;
import com.flipkart.logging.AppLogger;
import com.flipkart.shopsy.utils.RatingColorUtils;
import com.flipkart.shopsy.wike.customviews.CircularProgressBar;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class CircularProgressBarParser<T extends CircularProgressBar> extends WrappableParser<T> {
    public CircularProgressBarParser(Class possibleClass, Parser<T> generator) {
        super(possibleClass, generator);
    }

    /**
     * Resolves a progress-style value to a float, falling back to 0 whenever nothing usable is
     * found, so callers never get a missing result.
     */
    float extractProgress(LayoutView parent, JsonPrimitive jsonPrimitive) {
        if (jsonPrimitive.isNumber()) {
            return jsonPrimitive.getAsFloat();
        } else if (jsonPrimitive.isString()) {
            // An empty string counts as 0 rather than as a key to look up.
            if (TextUtils.isEmpty(jsonPrimitive.getAsString())) {
                return 0;
            }
            char c = jsonPrimitive.getAsString().charAt(0);
            // Only a leading digit triggers numeric parsing, so "-5" or ".5" skip it and are
            // treated as data keys instead.
            if (c >= '0' && c <= '9') {
                try {
                    return jsonPrimitive.getAsFloat();
                } catch (NumberFormatException e) {
                    // A string like "12abc" starts with a digit but fails to parse; after logging,
                    // it falls through to the data lookup below.
                    AppLogger.printStackTrace(e);
                }
            }
            // a non-numeric string is looked up as a key in the view's bound data
            if (parent instanceof DataBoundView) {
                // The key is looked up in the parent's bound data at index 0; only a primitive
                // result is read as a float, and any other result ends in the final 0.
                JsonElement valueStore = ((DataBoundView) parent).get(jsonPrimitive.getAsString(), 0);
                if (valueStore != null) {
                    if (valueStore.isJsonPrimitive()) {
                        return valueStore.getAsFloat();
                    }
                }
            }
        }
        // Reached for boolean primitives, a parent that is not data-bound, a missing key or a
        // non-primitive result.
        return 0;
    }

    @Override
    protected void prepareHandlers(Context context) {
        super.prepareHandlers(context);

        addHandler(
                new Attributes.Attribute("progressTintConfig"),
                new JsonDataProcessor<T>() {
                    @Override
                    public void handle(ParserContext context, String prefix, JsonElement jsonValue, T layout, LayoutView parent, LayoutView element, JsonObject attributes, int pos) {
                        // A non-object value is ignored entirely, and setup is not called.
                        if (jsonValue.isJsonObject()) {
                            JsonObject valueObject = jsonValue.getAsJsonObject();
                            // The same parent is used for both lookups, so progress and max can
                            // each be a literal number or a key into its bound data.
                            float progress = extractProgress(parent, valueObject.getAsJsonPrimitive("progress"));
                            float max = extractProgress(parent, valueObject.getAsJsonPrimitive("max"));
                            int startAngle = valueObject.getAsJsonPrimitive("startAngle").getAsInt();
                            String progressColorTint = null;
                            // This is the colour used unless the colorConfig tint below yields a
                            // non-empty string, in which case the tint replaces it.
                            int progressColor = Color.parseColor(valueObject.getAsJsonPrimitive("progressColor").getAsString());

                            // The max > 0 check avoids dividing by zero. The ratio is scaled by 5,
                            // e.g. progress 3 and max 6 pass 2.5 to RatingColorUtils.getColor.
                            if (max > 0 && valueObject.getAsJsonPrimitive("colorConfig").getAsBoolean())
                                progressColorTint = RatingColorUtils.getColor((progress / max) * 5);
                            // Because of the isEmpty check, an empty or null string from getColor
                            // keeps the explicit progressColor.
                            if (!TextUtils.isEmpty(progressColorTint))
                                progressColor = Color.parseColor(progressColorTint);

                            int backgroundColor = Color.parseColor(valueObject.getAsJsonPrimitive("backgroundColor").getAsString());
                            // Boxed Float types allow null, which is passed to setup when a width
                            // string is empty.
                            Float progressStrokeWidth = null;
                            Float backgroundStrokeWidth = null;

                            if (!TextUtils.isEmpty(valueObject.getAsJsonPrimitive("progressStrokeWidth").getAsString()))
                                progressStrokeWidth = ParseHelper.parseDimension(valueObject.getAsJsonPrimitive("progressStrokeWidth").getAsString(), layout.getContext());

                            if (!TextUtils.isEmpty(valueObject.getAsJsonPrimitive("backgroundStrokeWidth").getAsString()))
                                backgroundStrokeWidth = ParseHelper.parseDimension(valueObject.getAsJsonPrimitive("backgroundStrokeWidth").getAsString(), layout.getContext());


                            // Cap stays null when the field is empty; any non-empty value other
                            // than the exact, case-sensitive "ROUND" or "SQUARE" gives BUTT, so
                            // "round" maps to BUTT.
                            Paint.Cap cap = null;
                            if (!TextUtils.isEmpty(valueObject.getAsJsonPrimitive("progressStrokeCap").getAsString())) {
                                switch (valueObject.getAsJsonPrimitive("progressStrokeCap").getAsString()) {
                                    case "ROUND":
                                        cap = Paint.Cap.ROUND;
                                        break;
                                    case "SQUARE":
                                        cap = Paint.Cap.SQUARE;
                                        break;
                                    default:
                                        cap = Paint.Cap.BUTT;
                                }
                            }

                            // Values go to setup in this order, each already resolved: floats for
                            // progress and max, ints for the colours and start angle, and possibly
                            // null widths and cap.
                            layout.setup(progress, max, progressColor, backgroundColor, startAngle, progressStrokeWidth, backgroundStrokeWidth, cap);
                        }
                    }
                });


    }

}
