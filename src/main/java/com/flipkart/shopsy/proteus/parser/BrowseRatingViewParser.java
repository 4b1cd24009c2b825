/*
 * Extends the text-view parser with four BrowseRatingView attributes: font family, rating value,
 * rating colour and an asset-based rating. Each handler ignores null or empty values. The three
 * rating handlers parse numbers with Float.parseFloat and pass the Android Context captured from
 * prepareHandlers to the view. If the text is not a valid number, the NumberFormatException is
 * caught and logged, and the view is left unchanged. The rating colour handler chooses between a
 * colour string and a numeric value by checking for a leading "#".
 */
package com.flipkart.shopsy.proteus.parser;

import android.content.Context;
import android.widget.TextView;

import com.flipkart.layoutengine.ParserContext;
import com.flipkart.layoutengine.parser.Attributes;
import com.flipkart.layoutengine.c.d;
import com.flipkart.layoutengine.processor.StringAttributeProcessor;
import com.flipkart.layoutengine.view.LayoutView;
import com.flipkart.logging.AppLogger;
import com.flipkart.shopsy.customviews.BrowseRatingView;
import com.flipkart.shopsy.utils.StringUtils;
import com.google.gson.JsonObject;

public class BrowseRatingViewParser<T extends BrowseRatingView> extends WrappableTextViewParser<T> {
    /**
     * This constructor fixes the view class to BrowseRatingView; the second one lets a caller pass
     * another TextView class.
     */
    public BrowseRatingViewParser(d generator) {
        super(BrowseRatingView.class, generator);
    }

    public BrowseRatingViewParser(Class<? extends TextView> possibleClass, d<T> generator) {
        super(possibleClass, generator);
    }

    @Override
    protected void prepareHandlers(final Context context) {
        super.prepareHandlers(context);

        addHandler(
                new Attributes.Attribute("fontFamily"),
                new StringAttributeProcessor<T>() {
                    @Override
                    public void handle(ParserContext context, String prefix, String value, T layout, LayoutView parent, LayoutView element, JsonObject attributes,
                                       int pos) {
                        if (!StringUtils.isNullOrEmpty(value)) {
                            // The font name goes to the view as given; how it is resolved is up to
                            // setTypeFont.
                            layout.setTypeFont(value);
                        }
                    }
                });

        addHandler(
                new Attributes.Attribute("setRatingView"),
                new StringAttributeProcessor<T>() {
                    @Override
                    public void handle(ParserContext parserContext, String prefix, String value, T layout, LayoutView parent, LayoutView element, JsonObject attributes,
                                       int pos) {
                        if (!StringUtils.isNullOrEmpty(value)) {
                            try {
                                // context is the Android Context from prepareHandlers; the
                                // handler's own ParserContext is named parserContext. For example,
                                // "4.3" passes 4.3f, and "four" is logged and skipped.
                                layout.setRatingView(context, Float.parseFloat(value));
                            } catch (NumberFormatException e) {
                                AppLogger.printStackTrace(e);
                            }
                        }
                    }
                });

        addHandler(
                new Attributes.Attribute("setRatingColor"),
                new StringAttributeProcessor<T>() {
                    @Override
                    public void handle(ParserContext parserContext, String prefix, String value, T layout, LayoutView parent, LayoutView element, JsonObject attributes,
                                       int pos) {
                        if (!StringUtils.isNullOrEmpty(value)) {
                            try {
                                // A value such as "#388E3C" goes to the string overload of
                                // setRatingColor unparsed, while "3.5" is parsed and goes to the
                                // float overload.
                                if (value.startsWith("#")) {
                                    layout.setRatingColor(context, value);
                                } else {
                                    layout.setRatingColor(context, Float.parseFloat(value));
                                }
                            } catch (NumberFormatException e) {
                                AppLogger.printStackTrace(e);
                            }
                        }
                    }
                });

        addHandler(
                new Attributes.Attribute("setRatingViewWithAsset"),
                new StringAttributeProcessor<T>() {
                    @Override
                    public void handle(ParserContext parserContext, String prefix, String value, T layout, LayoutView parent, LayoutView element, JsonObject attributes,
                                       int pos) {
                        if (!StringUtils.isNullOrEmpty(value)) {
                            try {
                                // Same parse-and-log pattern as "setRatingView", but calls
                                // setRatingViewWithAsset instead.
                                layout.setRatingViewWithAsset(context, Float.parseFloat(value));
                            } catch (NumberFormatException e) {
                                AppLogger.printStackTrace(e);
                            }
                        }
                    }
                });

    }
}
