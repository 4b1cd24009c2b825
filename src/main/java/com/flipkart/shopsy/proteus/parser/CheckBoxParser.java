/*
 * Registers plain CheckBox attributes for the button drawable, label text and the save-enabled
 * flag. The constructor fixes the view class to CheckBox. prepareHandlers adds the three handlers
 * after the superclass ones, and each writes one property of the check box being inflated.
 */
package com.flipkart.shopsy.proteus.parser;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.CheckBox;

import com.flipkart.layoutengine.ParserContext;
import com.flipkart.layoutengine.parser.Attributes;
import com.flipkart.layoutengine.parser.ParseHelper;
import com.flipkart.layoutengine.parser.Parser;
import com.flipkart.layoutengine.parser.WrappableParser;
import com.flipkart.layoutengine.processor.DrawableResourceProcessor;
import com.flipkart.layoutengine.processor.StringAttributeProcessor;
import com.flipkart.layoutengine.view.LayoutView;
import com.google.gson.JsonObject;

public class CheckBoxParser extends WrappableParser<CheckBox> {

    public CheckBoxParser(Parser builder) {
        super(CheckBox.class, builder);
    }

    @Override
    protected void prepareHandlers(Context context) {
        super.prepareHandlers(context);
        addHandler(
                new Attributes.Attribute("button"),
                new DrawableResourceProcessor<CheckBox>(context) {
                    @Override
                    public void setDrawable(CheckBox checkBox, Drawable drawable) {
                        // The drawable resolved by DrawableResourceProcessor with the given
                        // Context replaces the check box's button graphic.
                        checkBox.setButtonDrawable(drawable);
                    }
                });

        addHandler(
                new Attributes.Attribute("text"),
                new StringAttributeProcessor<CheckBox>() {
                    @Override
                    public void handle(ParserContext context, String prefix, String value, CheckBox layout, LayoutView parent, LayoutView element, JsonObject attributes,
                                       int pos) {
                        // Null or "" is skipped, so a blank value does not clear an existing
                        // label.
                        if (!TextUtils.isEmpty(value))
                            layout.setText(value);
                    }
                });

        addHandler(
                new Attributes.Attribute("saveEnabled"),
                new StringAttributeProcessor<CheckBox>() {
                    @Override
                    public void handle(ParserContext context, String prefix, String value, CheckBox layout, LayoutView parent, LayoutView element,
                                       JsonObject attributes, int pos) {
                        // ParseHelper.parseBoolean turns the string into the flag given to
                        // setSaveEnabled, which controls whether the view's state is saved with
                        // its window state.
                        layout.setSaveEnabled(ParseHelper.parseBoolean(value));
                    }
                });
    }
}
