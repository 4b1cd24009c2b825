/*
 * Adds Material TabLayout attributes: tab mode, tab gravity, text color states, indicator color
 * and indicator height. The mode and gravity strings are each matched case-insensitively against
 * two keywords. The color attributes use the layout engine's ColorHandler, which offers an int
 * overload and a ColorStateList overload. Each color attribute here implements only one of the
 * two.
 */
package com.flipkart.shopsy.proteus.parser;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.annotation.ColorInt;

import com.flipkart.layoutengine.c.ParserFactory;
import com.flipkart.layoutengine.c.BaseViewParser;
import com.flipkart.layoutengine.c.ShareCardRenderer.AttributeKey;
import com.flipkart.layoutengine.LayoutContext;
import com.flipkart.layoutengine.e.LayoutNode;
import com.flipkart.layoutengine.processor.ColorHandler;
import com.flipkart.layoutengine.processor.DimensionHandler;
import com.flipkart.layoutengine.processor.PropertyHandler;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class TabLayoutParser<T extends TabLayout> extends BaseViewParser<T> {

    public TabLayoutParser(Class<? extends T> classType, ParserFactory<T> parserFactory) {
        super(classType, parserFactory);
    }

    @Override protected void prepareHandlers(Context context) {
        super.prepareHandlers(context);

        addHandler(new AttributeKey("tabMode"), new PropertyHandler<T>() {
            @Override public void handle(LayoutContext layoutContext, String key, String value, T tabLayout, LayoutNode uiElement, LayoutNode parent, JsonObject data, int layoutType) {
                // "SCROLLABLE" and "Scrollable" both match. Any other value, including null,
                // leaves the current mode, because equalsIgnoreCase on a literal returns false for
                // null.
                if ("scrollable".equalsIgnoreCase(value)) {
                    tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                } else if ("fixed".equalsIgnoreCase(value)) {
                    tabLayout.setTabMode(TabLayout.MODE_FIXED);
                }
            }
        });

        addHandler(new AttributeKey("tabTextColors"), new ColorHandler<T>() {
            // Text colors are applied only as a state list, so a single color int for
            // "tabTextColors" is ignored.
            @Override public void setColor(T tabLayout, @ColorInt int color) {

            }

            @Override public void setColor(T tabLayout, ColorStateList color) {
                tabLayout.setTabTextColors(color);
            }


        });

        addHandler(new AttributeKey("tabGravity"), new PropertyHandler<T>() {
            @Override public void handle(LayoutContext layoutContext, String key, String value, T tabLayout, LayoutNode uiElement, LayoutNode parent, JsonObject data, int layoutType) {
                // Gravity follows the same rule as tab mode: "fill" or "center" in any letter case
                // matches, and anything else keeps the existing gravity.
                if ("fill".equalsIgnoreCase(value)) {
                    tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                } else if ("center".equalsIgnoreCase(value)) {
                    tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
                }
            }
        });

        addHandler(new AttributeKey("selectedTabIndicatorColor"), new ColorHandler<T>() {
            // The indicator takes only a plain color int, and the state-list overload below is
            // empty.
            @Override public void setColor(T tabLayout, @ColorInt int color) {
                tabLayout.setSelectedTabIndicatorColor(color);
            }

            @Override public void setColor(T tabLayout, ColorStateList color) {

            }
        });

        addHandler(new AttributeKey("selectedTabIndicatorHeight"), new DimensionHandler<T>() {
            @Override public void setDimension(LayoutContext layoutContext, float value, T tabLayout, String key, JsonElement json, LayoutNode node, JsonObject data, int layoutType) {
                // The float dimension is truncated to int, so 2.75 becomes 2.
                tabLayout.setSelectedTabIndicatorHeight((int) value);
            }
        });
    }
}
