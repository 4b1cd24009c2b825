/*
 * Adds two boolean attributes, "checked" and "saveEnabled", to an AppCompat radio button. The
 * "checked" handler parses with Boolean.parseBoolean after an emptiness check, while "saveEnabled"
 * goes through the layout engine's ValueParser.
 */
package com.flipkart.shopsy.proteus.parser;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.flipkart.layoutengine.c.ParserFactory;
import com.flipkart.layoutengine.c.BaseViewParser;
import com.flipkart.layoutengine.c.ShareCardRenderer.AttributeKey;
import com.flipkart.layoutengine.c.ValueParser;
import com.flipkart.layoutengine.LayoutContext;
import com.flipkart.layoutengine.e.LayoutNode;
import com.flipkart.layoutengine.processor.PropertyHandler;
import com.google.gson.JsonObject;

public class RadioButtonParser extends BaseViewParser<AppCompatRadioButton> {

    public RadioButtonParser(
            ParserFactory<AppCompatRadioButton> parserFactory) {
        super(AppCompatRadioButton.class, parserFactory);
    }

    @Override protected void prepareHandlers(Context context) {
        super.prepareHandlers(context);
        addHandler(new AttributeKey("checked"), new PropertyHandler<AppCompatRadioButton>() {

            @Override public void handle(LayoutContext layoutContext, String key, String value,
                                         AppCompatRadioButton view, LayoutNode uiElement, LayoutNode parent, JsonObject data, int layoutType) {
                // Boolean.parseBoolean is true only for "true" in any letter case. So "TRUE"
                // checks the button, while "yes", "1", "" and null all uncheck it. The emptiness
                // test just makes the empty and null cases explicit.
                view.setChecked(!TextUtils.isEmpty(value) ? Boolean.parseBoolean(value) : false);
            }
        });
        addHandler(new AttributeKey("saveEnabled"), new PropertyHandler<AppCompatRadioButton>() {

            @Override public void handle(LayoutContext layoutContext, String key, String value,
                                         AppCompatRadioButton view, LayoutNode uiElement, LayoutNode parent, JsonObject data, int layoutType) {
                // Parsing goes through the layout engine's ValueParser, unlike the "checked"
                // handler above.
                view.setSaveEnabled(ValueParser.parseBoolean(value));
            }
        });
    }

}
