/*
 * Adds two AppBarLayout attributes to the base wrappable parser: "targetElevation" and
 * "orientation". prepareHandlers runs the superclass registration first, then adds one string
 * handler for each attribute. The elevation handler converts its text to pixels with
 * ParseHelper.parseDimension, using the Android Context captured from prepareHandlers. The
 * orientation handler accepts only the words "vertical" and "horizontal", in any letter case, and
 * maps them to LinearLayout constants.
 */
package com.flipkart.shopsy.proteus.parser;

import android.content.Context;
import android.widget.LinearLayout;

import com.flipkart.layoutengine.ParserContext;
import com.flipkart.layoutengine.parser.Attributes;
import com.flipkart.layoutengine.parser.ParseHelper;
import com.flipkart.layoutengine.parser.Parser;
import com.flipkart.layoutengine.parser.WrappableParser;
import com.flipkart.layoutengine.processor.StringAttributeProcessor;
import com.flipkart.layoutengine.view.LayoutView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonObject;

public class AppBarLayoutParser<T extends AppBarLayout> extends WrappableParser<T> {
    public AppBarLayoutParser(Class<? extends T> possibleClass, Parser<T> generator) {
        super(possibleClass, generator);
    }

    @Override
    protected void prepareHandlers(final Context context) {
        super.prepareHandlers(context);
        addHandler(
                new Attributes.Attribute("targetElevation"),
                new StringAttributeProcessor<T>() {
                    @Override
                    public void handle(ParserContext parserContext, String prefix, String value, T layout, LayoutView parent, LayoutView element, JsonObject attributes,
                                       int pos) {
                        // context here is the final Android Context parameter of prepareHandlers,
                        // not the handler's own ParserContext, which is named parserContext so the
                        // two do not clash.
                        layout.setTargetElevation(ParseHelper.parseDimension(value, context));
                    }
                });
        addHandler(
                new Attributes.Attribute("orientation"),
                new StringAttributeProcessor<T>() {
                    @Override
                    public void handle(ParserContext context, String prefix, String value, T layout, LayoutView parent, LayoutView element, JsonObject attributes,
                                       int pos) {
                        int orientation;
                        // equalsIgnoreCase makes "Vertical" and "VERTICAL" both select
                        // LinearLayout.VERTICAL.
                        if ("vertical".equalsIgnoreCase(value)) {
                            orientation = LinearLayout.VERTICAL;
                        } else if ("horizontal".equalsIgnoreCase(value)) {
                            orientation = LinearLayout.HORIZONTAL;
                        } else
                            return;
                        layout.setOrientation(orientation);
                    }
                });
    }
}
