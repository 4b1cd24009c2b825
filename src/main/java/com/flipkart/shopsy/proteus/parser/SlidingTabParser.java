/*
 * Registers three attributes on a sliding tab strip: the tab holder id, a flag to retain text
 * color, and a font family. The holder id and font family are forwarded as raw strings, and only
 * "retainTextColor" is converted.
 */
package com.flipkart.shopsy.proteus.parser;

import android.content.Context;

import com.flipkart.layoutengine.c.ParserFactory;
import com.flipkart.layoutengine.c.BaseViewParser;
import com.flipkart.layoutengine.c.ShareCardRenderer.AttributeKey;
import com.flipkart.layoutengine.LayoutContext;
import com.flipkart.layoutengine.e.LayoutNode;
import com.flipkart.layoutengine.processor.PropertyHandler;
import com.flipkart.shopsy.customviews.SlidingTab;
import com.google.gson.JsonObject;

public class SlidingTabParser <V extends SlidingTab> extends BaseViewParser<V> {

    public SlidingTabParser(ParserFactory parserFactory) {
        // The base class always gets SlidingTab.class, whatever V is.
        super(SlidingTab.class, parserFactory);
    }

    @Override
    protected void prepareHandlers(Context context) {
        super.prepareHandlers(context);
        addHandler(new AttributeKey("tabHolderId"), new PropertyHandler<V>() {
            @Override public void handle(LayoutContext layoutContext, String key, String value, V tabs, LayoutNode uiElement, LayoutNode parent, JsonObject data, int layoutType) {
                // The holder id is passed as the raw string and is not resolved to an integer view
                // id here.
                tabs.setTabHolderId(value);
            }
        });
        addHandler(new AttributeKey("retainTextColor"), new PropertyHandler<V>() {
            @Override public void handle(LayoutContext layoutContext, String key, String value, V tabs, LayoutNode uiElement, LayoutNode parent, JsonObject data, int layoutType) {
                // Boolean.parseBoolean yields true only for "true" in any letter case, while null,
                // "" and "1" give false.
                tabs.setRetainTextColor(Boolean.parseBoolean(value));
            }
        });
        addHandler(new AttributeKey("fontFamily"), new PropertyHandler<V>() {
            @Override public void handle(LayoutContext layoutContext, String key, String value, V tabs, LayoutNode uiElement, LayoutNode parent, JsonObject data, int layoutType) {
                tabs.setFontFamily(value);
            }
        });
    }
}
