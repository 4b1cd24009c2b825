/*
 * Registers AppCompatCheckBox attributes for the button drawable, label text and compound drawable
 * padding. The constructor fixes the view class to AppCompatCheckBox, so callers supply only the
 * builder parser. After the superclass handlers are in place, each added handler hands its
 * processed value to one setter on the check box. Drawables are resolved by
 * DrawableResourceProcessor with the given Context, and the padding arrives as a float already
 * converted by DimensionAttributeProcessor.
 */
package com.flipkart.shopsy.proteus.parser;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.flipkart.layoutengine.ParserContext;
import com.flipkart.layoutengine.parser.Attributes;
import com.flipkart.layoutengine.parser.Parser;
import com.flipkart.layoutengine.parser.WrappableParser;
import com.flipkart.layoutengine.processor.DimensionAttributeProcessor;
import com.flipkart.layoutengine.processor.DrawableResourceProcessor;
import com.flipkart.layoutengine.processor.StringAttributeProcessor;
import com.flipkart.layoutengine.view.LayoutView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class AppCompatCheckBoxParser extends WrappableParser<AppCompatCheckBox> {

    public AppCompatCheckBoxParser(Parser builder) {
        super(AppCompatCheckBox.class, builder);
    }

    @Override
    protected void prepareHandlers(Context context) {
        super.prepareHandlers(context);
        addHandler(
                new Attributes.Attribute("button"),
                new DrawableResourceProcessor<AppCompatCheckBox>(context) {
                    @Override
                    public void setDrawable(AppCompatCheckBox checkBox, Drawable drawable) {
                        // The resolved drawable replaces the check box's button graphic.
                        checkBox.setButtonDrawable(drawable);
                    }
                });

        addHandler(
                new Attributes.Attribute("text"),
                new StringAttributeProcessor<AppCompatCheckBox>() {
                    @Override
                    public void handle(ParserContext context, String prefix, String value, AppCompatCheckBox layout, LayoutView parent, LayoutView element,
                                       JsonObject attributes, int pos) {
                        // TextUtils.isEmpty is true for both null and "", so an absent or blank
                        // text value leaves any existing label in place.
                        if (!TextUtils.isEmpty(value))
                            layout.setText(value);
                    }
                });

        addHandler(
                new Attributes.Attribute("drawablePadding"),
                new DimensionAttributeProcessor<AppCompatCheckBox>() {
                    @Override
                    public void setDimension(ParserContext context, float result, AppCompatCheckBox layout, String prefix, JsonElement value, LayoutView parent,
                                             JsonObject attributes, int pos) {
                        // The cast drops the fraction rather than rounding, so a resolved 12.7
                        // becomes a padding of 12 pixels.
                        layout.setCompoundDrawablePadding((int) result);
                    }
                });
    }
}
