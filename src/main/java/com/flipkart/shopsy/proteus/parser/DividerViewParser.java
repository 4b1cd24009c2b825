/*
 * Adds DividerView attributes for line orientation, colour and the dash pattern to the base
 * wrappable parser. The orientation handler converts its string with DividerView.parseOrientation
 * before setting it. The colour handler receives a resolved int from ColorResourceProcessor. The
 * three dash handlers receive float dimensions from DimensionAttributeProcessor and truncate them
 * to ints before calling the view's setters. Each attribute is handled on its own, so the dash
 * thickness, length and gap can be set in any order or left out.
 */
package com.flipkart.shopsy.proteus.parser;

import android.content.Context;
import android.content.res.ColorStateList;

import com.flipkart.layoutengine.ParserContext;
import com.flipkart.layoutengine.parser.Attributes;
import com.flipkart.layoutengine.parser.Parser;
import com.flipkart.layoutengine.parser.WrappableParser;
import com.flipkart.layoutengine.processor.ColorResourceProcessor;
import com.flipkart.layoutengine.processor.DimensionAttributeProcessor;
import com.flipkart.layoutengine.processor.StringAttributeProcessor;
import com.flipkart.layoutengine.view.LayoutView;
import com.flipkart.shopsy.customviews.DividerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DividerViewParser<T extends DividerView> extends WrappableParser<T> {


    public DividerViewParser(Class possibleClass, Parser<T> generator) {
        super(possibleClass, generator);
    }


    @Override
    protected void prepareHandlers(final Context context) {
        super.prepareHandlers(context);

        addHandler(
                new Attributes.Attribute("lineOrientation"),
                new StringAttributeProcessor<T>() {
                    @Override
                    public void handle(ParserContext context, String prefix, String value, T layout, LayoutView parent, LayoutView element,
                                       JsonObject attributes, int pos) {
                        // Every value, including null or an unrecognised word, goes through
                        // parseOrientation, and its result is always applied; this handler does no
                        // early return.
                        int orientation = DividerView.parseOrientation(value);
                        layout.setLineOrientation(orientation);
                    }
                });

        addHandler(
                new Attributes.Attribute("color"),
                new ColorResourceProcessor<T>() {
                    @Override
                    public void setColor(T view, int color) {
                        // The resolved int colour is applied to the divider.
                        view.setColor(color);
                    }

                    @Override
                    public void setColor(T view, ColorStateList color) {

                    }
                });

        addHandler(
                new Attributes.Attribute("dashThickness"),
                new DimensionAttributeProcessor<T>() {
                    @Override
                    public void setDimension(ParserContext context, float value, T view, String prefix,
                                             JsonElement jsonValue, LayoutView parent, JsonObject attributes, int pos) {
                        // The cast truncates toward zero, so a thickness that resolves to 1.5
                        // pixels becomes 1.
                        view.setDashThickness((int) value);
                    }
                });

        addHandler(
                new Attributes.Attribute("dashLength"),
                new DimensionAttributeProcessor<T>() {
                    @Override
                    public void setDimension(ParserContext context, float value, T view, String prefix,
                                             JsonElement jsonValue, LayoutView parent, JsonObject attributes, int pos) {
                        // Truncated in the same way as the thickness; a length of 7.9 pixels
                        // becomes 7.
                        view.setDashLength((int) value);
                    }
                });

        addHandler(
                new Attributes.Attribute("dashGap"),
                new DimensionAttributeProcessor<T>() {
                    @Override
                    public void setDimension(ParserContext context, float value, T view, String prefix,
                                             JsonElement jsonValue, LayoutView parent, JsonObject attributes, int pos) {
                        // The gap is truncated to an int as well, so a sub-pixel gap such as 0.6
                        // becomes 0.
                        view.setDashGap((int) value);
                    }
                });


    }
}
