/*
 * Adds one "color" attribute to the base wrappable parser for CircleView. The colour reaches the
 * view as its raw string through setColor(String), and only when the value is non-null and
 * non-empty.
 */
package com.flipkart.shopsy.proteus.parser;

import android.content.Context;

import com.flipkart.layoutengine.ParserContext;
import com.flipkart.layoutengine.parser.Attributes;
import com.flipkart.layoutengine.parser.Parser;
import com.flipkart.layoutengine.parser.WrappableParser;
import com.flipkart.layoutengine.processor.StringAttributeProcessor;
import com.flipkart.layoutengine.view.LayoutView;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.wike.customviews.CircleView;
import com.google.gson.JsonObject;

public class CircleViewParser extends WrappableParser<CircleView> {
    public CircleViewParser(Class possibleClass, Parser<CircleView> generator) {
        super(possibleClass, generator);
    }

    @Override
    protected void prepareHandlers(Context context) {
        super.prepareHandlers(context);

        addHandler(
                new Attributes.Attribute("color"),
                new StringAttributeProcessor<CircleView>() {
                    @Override
                    public void handle(ParserContext context, String prefix, String value, CircleView layout, LayoutView parent, LayoutView element, JsonObject attributes, int pos) {
                        // A null or empty colour is skipped, leaving the circle's current colour
                        // unchanged.
                        if (!StringUtils.isNullOrEmpty(value)){
                            layout.setColor(value);
                        }

                    }
                });


    }
}
