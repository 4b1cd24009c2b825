/*
 * Maps the "freeText" and "price" layout attributes onto a price text view by registering two
 * string property handlers after the base parser's own handlers. Each handler passes the raw
 * attribute string straight to the view setter with no checks, so empty strings and the literal
 * "null" reach the view unchanged.
 */
package com.flipkart.shopsy.proteus.parser;

import android.content.Context;

import com.flipkart.layoutengine.c.ParserFactory;
import com.flipkart.layoutengine.c.BaseViewParser;
import com.flipkart.layoutengine.c.ShareCardRenderer.AttributeKey;
import com.flipkart.layoutengine.LayoutContext;
import com.flipkart.layoutengine.e.LayoutNode;
import com.flipkart.layoutengine.processor.PropertyHandler;
import com.flipkart.shopsy.customviews.PriceTextView;
import com.google.gson.JsonObject;

/**
 * The type parameter lets subclasses of the price view reuse these handlers, and the concrete
 * class is supplied by the caller.
 */
public class PriceTextViewParser<T extends PriceTextView> extends BaseViewParser<T> {

    public PriceTextViewParser(Class classType, ParserFactory<T> parserFactory) {
        super(classType, parserFactory);
    }

    @Override protected void prepareHandlers(Context context) {
        super.prepareHandlers(context);
        addHandler(new AttributeKey("freeText"), new PropertyHandler<T>() {
            @Override public void handle(LayoutContext layoutContext, String key, String value, T view,
                                         LayoutNode uiElement, LayoutNode parent, JsonObject data, int layoutType) {
                view.setFreeText(value);
            }
        });
        addHandler(new AttributeKey("price"), new PropertyHandler<T>() {
            @Override public void handle(LayoutContext layoutContext, String key, String value, T view,
                                         LayoutNode uiElement, LayoutNode parent, JsonObject data, int layoutType) {
                view.setPrice(value);
            }
        });
    }
}
