/*
 * Reads a "backgroundType" attribute and turns it into one of two flags on a rating view: "fill"
 * sets the filled background and "border" sets the border.
 */
package com.flipkart.shopsy.proteus.parser;

import android.content.Context;

import com.flipkart.layoutengine.c.ParserFactory;
import com.flipkart.layoutengine.c.BaseViewParser;
import com.flipkart.layoutengine.c.ShareCardRenderer.AttributeKey;
import com.flipkart.layoutengine.LayoutContext;
import com.flipkart.layoutengine.e.LayoutNode;
import com.flipkart.layoutengine.processor.PropertyHandler;
import com.flipkart.shopsy.customviews.RatingView;
import com.flipkart.shopsy.utils.StringUtils;
import com.google.gson.JsonObject;

public class RatingViewParser<T extends RatingView> extends BaseViewParser<T> {

    public RatingViewParser(ParserFactory parserFactory) {
        // The class passed up is always RatingView itself, even when a subclass is used as T.
        super(RatingView.class,parserFactory);
    }

    @Override
    protected void prepareHandlers(Context context) {
        super.prepareHandlers(context);
        addHandler(new AttributeKey("backgroundType"), new PropertyHandler<T>() {
            @Override
            public void handle(LayoutContext layoutContext, String key, String value, T view, LayoutNode uiElement, LayoutNode parent, JsonObject data, int layoutType) {
                // Null, empty and any other value change nothing, and neither flag is ever cleared
                // here, so a view keeps a flag set by an earlier value. Matching is
                // case-sensitive, so "Fill" is ignored.
                if (!StringUtils.isNullOrEmpty(value)) {
                    if ("fill".equals(value)) {
                        view.setFillBackground(true);
                    } else if ("border".equals(value)) {
                        view.setIsBorder(true);
                    }
                }
            }
        });
    }
}
