/*
 * Adds CardView attributes to the base wrappable parser: background colour, corner radius,
 * elevation, maximum elevation and two boolean flags. After the superclass handlers are
 * registered, each addHandler pairs one attribute name with a processor that turns the raw value
 * into a typed result. The processor then calls one CardView setter with that result. Colours
 * arrive as resolved ints and dimensions as floats already in pixels. The boolean attributes are
 * string values read with ParseHelper.parseBoolean.
 */
package com.flipkart.shopsy.proteus.parser;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.cardview.widget.CardView;

import com.flipkart.layoutengine.ParserContext;
import com.flipkart.layoutengine.parser.Attributes;
import com.flipkart.layoutengine.parser.ParseHelper;
import com.flipkart.layoutengine.parser.Parser;
import com.flipkart.layoutengine.parser.WrappableParser;
import com.flipkart.layoutengine.processor.ColorResourceProcessor;
import com.flipkart.layoutengine.processor.DimensionAttributeProcessor;
import com.flipkart.layoutengine.processor.StringAttributeProcessor;
import com.flipkart.layoutengine.view.LayoutView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class CardViewParser<T extends CardView> extends WrappableParser<T> {
    public CardViewParser(Class<? extends T> possibleClass, Parser<T> generator) {
        super(possibleClass, generator);
    }

    @Override
    protected void prepareHandlers(final Context context) {
        super.prepareHandlers(context);
        addHandler(
                new Attributes.Attribute("cardBackgroundColor"),
                new ColorResourceProcessor<T>() {

                    @Override
                    public void setColor(T layout, int color) {
                        // The resolved int colour is applied directly as the card's background
                        // colour.
                        layout.setCardBackgroundColor(color);
                    }

                    @Override
                    public void setColor(T layout, ColorStateList color) {

                    }
                });


        addHandler(
                new Attributes.Attribute("cardCornerRadius"),
                new DimensionAttributeProcessor<T>() {
                    @Override
                    public void setDimension(ParserContext context, float value, T view, String prefix,
                                             JsonElement jsonValue, LayoutView parent, JsonObject attributes, int pos) {
                        // Unlike the divider parser, the float dimension goes to the setter
                        // without truncation, so fractional pixel radii are kept.
                        view.setRadius(value);
                    }
                });

        addHandler(
                new Attributes.Attribute("cardElevation"),
                new DimensionAttributeProcessor<T>() {
                    @Override
                    public void setDimension(ParserContext context, float value, T view, String prefix,
                                             JsonElement jsonValue, LayoutView parent, JsonObject attributes, int pos) {
                        // Elevation and maximum elevation are set by separate attributes; these
                        // handlers do not relate one to the other.
                        view.setCardElevation(value);
                    }
                });

        addHandler(
                new Attributes.Attribute("cardMaxElevation"),
                new DimensionAttributeProcessor<T>() {
                    @Override
                    public void setDimension(ParserContext context, float value, T view, String prefix,
                                             JsonElement jsonValue, LayoutView parent, JsonObject attributes, int pos) {
                        view.setMaxCardElevation(value);
                    }
                });

        addHandler(
                new Attributes.Attribute("cardPreventCornerOverlap"),
                new StringAttributeProcessor<T>() {
                    @Override
                    public void handle(ParserContext context, String prefix, String value, T layout, LayoutView parent, LayoutView element, JsonObject attributes, int pos) {
                        // ParseHelper.parseBoolean turns the attribute text into the flag passed
                        // to setPreventCornerOverlap.
                        layout.setPreventCornerOverlap(ParseHelper.parseBoolean(value));
                    }
                });

        addHandler(
                new Attributes.Attribute("useCompatPadding"),
                new StringAttributeProcessor<T>() {
                    @Override
                    public void handle(ParserContext context, String prefix, String value, T layout, LayoutView parent, LayoutView element, JsonObject attributes, int pos) {
                        // Parsed the same way as "cardPreventCornerOverlap" and applied with
                        // setUseCompatPadding.
                        layout.setUseCompatPadding(ParseHelper.parseBoolean(value));
                    }
                });

    }
}
