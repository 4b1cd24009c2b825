/*
 * Maps ripple attributes onto a RippleView: four dimension attributes for radius and stroke width,
 * a color, and an integer duration. The dimension and color handlers come from the layout engine,
 * and their overridden setters receive an already converted float or color int. So the overrides
 * here only forward values to the view.
 */
package com.flipkart.shopsy.proteus.parser;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.annotation.ColorInt;

import com.flipkart.layoutengine.c.ParserFactory;
import com.flipkart.layoutengine.c.BaseViewParser;
import com.flipkart.layoutengine.c.ShareCardRenderer.AttributeKey;
import com.flipkart.layoutengine.c.ValueParser;
import com.flipkart.layoutengine.LayoutContext;
import com.flipkart.layoutengine.e.LayoutNode;
import com.flipkart.layoutengine.processor.ColorHandler;
import com.flipkart.layoutengine.processor.DimensionHandler;
import com.flipkart.layoutengine.processor.PropertyHandler;
import com.flipkart.tutoriallibrary.view.RippleView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class RippleViewParser<V extends RippleView> extends BaseViewParser<V> {

    public RippleViewParser(ParserFactory<V> parserFactory) {
        // The base class always receives RippleView.class, whatever V is.
        super(RippleView.class, parserFactory);
    }

    @Override
    protected void prepareHandlers(Context context) {
        super.prepareHandlers(context);
        // The float dimension is passed through without rounding, as are the other three
        // dimensions below.
        addHandler(new AttributeKey("maxRadius"), new DimensionHandler<V>() {
            @Override
            public void setDimension(LayoutContext layoutContext, float value, V view, String key, JsonElement json, LayoutNode node, JsonObject data, int layoutType) {
                view.setMaxRadius(value);
            }
        });
        addHandler(new AttributeKey("minRadius"), new DimensionHandler<V>() {
            @Override
            public void setDimension(LayoutContext layoutContext, float value, V view, String key, JsonElement json, LayoutNode node, JsonObject data, int layoutType) {
                view.setMinRadius(value);
            }
        });
        addHandler(new AttributeKey("minStrokeWidth"), new DimensionHandler<V>() {
            @Override
            public void setDimension(LayoutContext layoutContext, float value, V view, String key, JsonElement json, LayoutNode node, JsonObject data, int layoutType) {
                view.setMinStrokeWidth(value);
            }
        });
        addHandler(new AttributeKey("maxStrokeWidth"), new DimensionHandler<V>() {
            @Override
            public void setDimension(LayoutContext layoutContext, float value, V view, String key, JsonElement json, LayoutNode node, JsonObject data, int layoutType) {
                view.setMaxStrokeWidth(value);
            }
        });
        addHandler(new AttributeKey("rippleColor"), new ColorHandler<V>() {
            @Override
            public void setColor(V view, @ColorInt int color) {
               view.setColor(color);
            }

            // This overload is left empty, so a ColorStateList for "rippleColor" is ignored. Only
            // a plain color int reaches the setColor call above.
            @Override
            public void setColor(V view, ColorStateList color) {
            }
        });

        addHandler(new AttributeKey("rippleDuration"), new PropertyHandler<V>() {
            @Override
            public void handle(LayoutContext layoutContext, String key, String value, V view, LayoutNode uiElement, LayoutNode parent, JsonObject data, int layoutType) {
                // The duration is parsed with the layout engine's ValueParser.parseInt rather than
                // Integer.parseInt, so its handling of malformed text follows that helper.
                view.setRippleDuration(ValueParser.parseInt(value));
            }
        });
    }
}
