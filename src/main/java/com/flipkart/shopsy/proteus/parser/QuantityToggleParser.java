/*
 * Binds six layout attributes onto a quantity toggle button: button text, text size, the minimum
 * and current counts, background color and text color. Each handler receives the attribute's
 * string value and forwards it to a setter, skipping values that carry no data. Text, size and the
 * two counts skip both empty strings and the literal "null". The two color handlers skip only
 * empty strings, so "null" reaches their setters. The counts are parsed as doubles and cast to
 * int, so "3.7" becomes 3.
 */
package com.flipkart.shopsy.proteus.parser;

import android.content.Context;
import android.text.TextUtils;

import com.flipkart.layoutengine.c.ParserFactory;
import com.flipkart.layoutengine.c.BaseViewParser;
import com.flipkart.layoutengine.c.ShareCardRenderer;
import com.flipkart.layoutengine.LayoutContext;
import com.flipkart.layoutengine.e.LayoutNode;
import com.flipkart.layoutengine.processor.PropertyHandler;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.pmucartwidget.QuantityToggleButton;
import com.google.gson.JsonObject;

/**
 * The view class is fixed here, unlike the generic parsers, so callers pass only the factory.
 */
public class QuantityToggleParser extends BaseViewParser<QuantityToggleButton> {

    public QuantityToggleParser(ParserFactory parserFactory) {
        super(QuantityToggleButton.class, parserFactory);
    }

    @Override protected void prepareHandlers(Context context) {
        super.prepareHandlers(context);
        addHandler(new ShareCardRenderer.AttributeKey("textValue"), new PropertyHandler<QuantityToggleButton>() {
            @Override public void handle(LayoutContext layoutContext, String key, String value,
                                         QuantityToggleButton view, LayoutNode uiElement, LayoutNode parent, JsonObject data, int layoutType) {
                // On empty input or the literal string "null" the setter is not called, so the
                // button keeps whatever text it already had.
                if (!TextUtils.isEmpty(value) && !"null".equals(value)) {
                    view.setButtonText(value);
                }
            }
        });

        addHandler(new ShareCardRenderer.AttributeKey("textSize"), new PropertyHandler<QuantityToggleButton>() {
            @Override public void handle(LayoutContext layoutContext, String key, String value,
                                         QuantityToggleButton view, LayoutNode uiElement, LayoutNode parent, JsonObject data, int layoutType) {
                if (!TextUtils.isEmpty(value) && !"null".equals(value)) {
                    // The size stays a string here, and this handler does no unit parsing of its
                    // own.
                    view.setTextSize(value);
                }
            }
        });

        addHandler(new ShareCardRenderer.AttributeKey("minValue"), new PropertyHandler<QuantityToggleButton>() {
            @Override public void handle(LayoutContext layoutContext, String key, String value,
                                         QuantityToggleButton view, LayoutNode uiElement, LayoutNode parent, JsonObject data, int layoutType) {
                // The same empty and "null" guard runs before parsing, so those two inputs never
                // reach Double.parseDouble.
                if (!TextUtils.isEmpty(value) && !"null".equals(value)) {
                    // Input such as "2.0" or " 2" is accepted by Double.parseDouble and then
                    // truncated to an int.
                    view.setMinValue((int) Double.parseDouble(value));
                }
            }
        });

        addHandler(new ShareCardRenderer.AttributeKey("currentValue"), new PropertyHandler<QuantityToggleButton>() {
            @Override public void handle(LayoutContext layoutContext, String key, String value,
                                         QuantityToggleButton view, LayoutNode uiElement, LayoutNode parent, JsonObject data, int layoutType) {
                if (!TextUtils.isEmpty(value) && !"null".equals(value)) {
                    // The cast truncates toward zero, so "4.9" sets 4 and "-1.5" sets -1.
                    // Non-numeric text such as "abc" passes the guard and makes Double.parseDouble
                    // throw NumberFormatException.
                    view.setCurrentValue((int) Double.parseDouble(value));
                }
            }
        });

        addHandler(new ShareCardRenderer.AttributeKey("backGroundColor"), new PropertyHandler<QuantityToggleButton>() {
            @Override public void handle(LayoutContext layoutContext, String key, String value,
                                         QuantityToggleButton view, LayoutNode uiElement, LayoutNode parent, JsonObject data, int layoutType) {

                // Unlike the text and count handlers, only emptiness is checked here, so the
                // string "null" is passed on to the setter.
                if (!TextUtils.isEmpty(value)) {
                    view.setBackgroundColor(value);
                }
            }
        });

        addHandler(new ShareCardRenderer.AttributeKey("textColor"), new PropertyHandler<QuantityToggleButton>() {
            @Override public void handle(LayoutContext layoutContext, String key, String value,
                                         QuantityToggleButton view, LayoutNode uiElement, LayoutNode parent, JsonObject data, int layoutType) {
                if (!TextUtils.isEmpty(value)) {
                    // This uses the same emptiness-only guard as the background color, and the
                    // color string is forwarded unparsed.
                    view.setButtonTexColor(value);
                }
            }
        });
    }
}
