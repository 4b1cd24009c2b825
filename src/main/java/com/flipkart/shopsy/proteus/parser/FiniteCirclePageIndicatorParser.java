/*
 * Registers five attribute callbacks for FiniteCirclePageIndicator on top of the inherited ones.
 * The dimension attributes indicatorRadius and indicatorMargin arrive as floats through
 * setDimension and are truncated to int. The string attributes defaultSize, activeColor and
 * inactiveColor are skipped when null or empty and otherwise passed to the view's setters.
 */
package com.flipkart.shopsy.proteus.parser;

import android.content.Context;

import com.flipkart.layoutengine.c.a_2;
import com.flipkart.layoutengine.c.d;
import com.flipkart.layoutengine.c.f;
import com.flipkart.layoutengine.d_2;
import com.flipkart.layoutengine.e.b_2;
import com.flipkart.layoutengine.processor.c_2;
import com.flipkart.layoutengine.processor.e;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.wike.utils.FiniteCirclePageIndicator;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class FiniteCirclePageIndicatorParser<T extends FiniteCirclePageIndicator> extends f<T> {

    /**
     * The view class is fixed to FiniteCirclePageIndicator, so callers supply only the factory.
     */
    public FiniteCirclePageIndicatorParser(d<T> viewFactory) {
        super(FiniteCirclePageIndicator.class, viewFactory);
    }

    @Override
    protected void prepareHandlers(Context context) {
        super.prepareHandlers(context);

        addHandler(new a_2.a_3("indicatorRadius"), new c_2<T>() {
            @Override
            public void setDimension(d_2 context, float value, T view, String attrName, JsonElement rawData, b_2 viewNode, JsonObject parentNode, int treeVisibility) {
                // The cast truncates toward zero, so 7.8 becomes 7. The same number sets both
                // height and width, so the indicator's height equals its width.
                int radius = (int) value;
                view.setIndicatorHeight(radius);
                view.setIndicatorWidth(radius);
            }
        });

        addHandler(new a_2.a_3("defaultSize"), new e<T>() {
            @Override
            public void handle(d_2 context, String attrName, String value, T view, b_2 viewNode, b_2 parentNode, JsonObject attributes, int dataChangeType) {
                if(!StringUtils.isNullOrEmpty(value)) {
                    // Parsed as a plain decimal integer with Integer.parseInt, so "5" gives 5; it
                    // is not resolved as a dimension.
                    int size = Integer.parseInt(value);
                    view.setDefaultIndicatorSize(size);
                }
            }
        });

        addHandler(new a_2.a_3("activeColor"), new e<T>() {
            @Override
            public void handle(d_2 context, String attrName, String value, T view, b_2 viewNode, b_2 parentNode, JsonObject attributes, int dataChangeType) {
                if(!StringUtils.isNullOrEmpty(value)) {
                    // Color strings are passed through unparsed, and the view's setter interprets
                    // them.
                    view.setActiveColor(value);
                }
            }
        });

        addHandler(new a_2.a_3("inactiveColor"), new e<T>() {
            @Override
            public void handle(d_2 context, String attrName, String value, T view, b_2 viewNode, b_2 parentNode, JsonObject attributes, int dataChangeType) {
                if(!StringUtils.isNullOrEmpty(value)) {
                    view.setInactiveColor(value);
                }
            }
        });

        addHandler(new a_2.a_3("indicatorMargin"), new c_2<T>() {
            @Override
            public void setDimension(d_2 context, float value, T view, String attrName, JsonElement rawData, b_2 viewNode, JsonObject parentNode, int treeVisibility) {
                // Truncated like the radius, so a margin of 3.9 becomes 3.
                view.setIndicatorMargin((int)value);
            }
        });
    }

}
