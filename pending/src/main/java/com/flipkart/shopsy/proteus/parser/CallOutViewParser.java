/*
 * Maps three layout attributes onto a callout view, on top of the handlers the wrapped base parser
 * already registers. prepareHandlers first lets the superclass register its handlers, then adds
 * string handlers for "darkImageUrl", "lightImageUrl" and "callOutType". Each handler receives the
 * attribute's string value and calls the matching setter on the view being built. The two image
 * URLs are passed through unchecked, while a callout type is converted to a CallOutType only when
 * the value has text.
 */
package com.flipkart.shopsy.proteus.parser;

import android.content.Context;

import com.flipkart.layoutengine.ParserContext;
import com.flipkart.layoutengine.parser.Attributes;
import com.flipkart.layoutengine.parser.Parser;
import com.flipkart.layoutengine.parser.WrappableParser;
import com.flipkart.layoutengine.processor.StringAttributeProcessor;
import com.flipkart.layoutengine.view.LayoutView;
import com.flipkart.mapi.model.component.data.renderables.CallOutType;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.wike.customviews.CalloutView;
import com.google.gson.JsonObject;

/**
 * T lets subclasses of CalloutView reuse these handlers; the raw Class parameter is passed
 * straight to WrappableParser.
 */
public class CallOutViewParser<T extends CalloutView> extends WrappableParser<T> {
    public CallOutViewParser(Class possibleClass, Parser<T> generator) {
        super(possibleClass, generator);
    }


    @Override
    protected void prepareHandlers(final Context context) {
        // Calling the superclass first keeps the inherited attribute handling in place alongside
        // the three handlers added below.
        super.prepareHandlers(context);

        addHandler(
                new Attributes.Attribute("darkImageUrl"),
                new StringAttributeProcessor<T>() {
                    @Override
                    public void handle(ParserContext context, String prefix, String value, T layout, LayoutView parent, LayoutView element, JsonObject attributes,
                                       int pos) {
                        // The value reaches the view as given, with no null or empty check, unlike
                        // the "callOutType" handler below.
                        layout.setDarkImageUrl(value);
                    }
                });

        addHandler(
                new Attributes.Attribute("lightImageUrl"),
                new StringAttributeProcessor<T>() {
                    @Override
                    public void handle(ParserContext context, String prefix, String value, T layout, LayoutView parent, LayoutView element, JsonObject attributes,
                                       int pos) {
                        layout.setLightImageUrl(value);
                    }
                });

        addHandler(
                new Attributes.Attribute("callOutType"),
                new StringAttributeProcessor<T>() {

                    @Override
                    public void handle(ParserContext context, String prefix, String value, T layout, LayoutView parent, LayoutView element, JsonObject attributes,
                                       int pos) {
                        // A null or empty value is skipped, so the view keeps whatever callout
                        // type it already had; any other text is mapped through
                        // CallOutType.getCalloutType.
                        if (!StringUtils.isNullOrEmpty(value)) {
                            layout.setCallOutType(CallOutType.getCalloutType(value));
                        }
                    }
                });

    }
}
