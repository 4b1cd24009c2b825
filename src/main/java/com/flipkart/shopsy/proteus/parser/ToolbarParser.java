/*
 * Maps toolbar attributes onto an AppCompat Toolbar: logo and navigation icon drawables, their
 * content descriptions, the title and subtitle, and the two text colors. Drawables go through
 * DrawableResourceProcessor, built with the context given to prepareHandlers, and colors go
 * through ColorHandler. String attributes are forwarded as they are.
 */
package com.flipkart.shopsy.proteus.parser;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.Toolbar;

import com.flipkart.layoutengine.c.ParserFactory;
import com.flipkart.layoutengine.c.BaseViewParser;
import com.flipkart.layoutengine.c.ShareCardRenderer.AttributeKey;
import com.flipkart.layoutengine.LayoutContext;
import com.flipkart.layoutengine.e.LayoutNode;
import com.flipkart.layoutengine.processor.ColorHandler;
import com.flipkart.layoutengine.processor.DrawableResourceProcessor;
import com.flipkart.layoutengine.processor.PropertyHandler;
import com.google.gson.JsonObject;

public class ToolbarParser<T extends Toolbar> extends BaseViewParser<T> {

    public ToolbarParser(Class<? extends T> classType, ParserFactory<T> parserFactory) {
        super(classType, parserFactory);
    }

    @Override protected void prepareHandlers(final Context context) {
        super.prepareHandlers(context);
    
        // The override receives the processed Drawable and only forwards it to setLogo.
        addHandler(new AttributeKey("logo"), new DrawableResourceProcessor<T>(context) {
            @Override public void setDrawable(T toolbar, Drawable drawable) {
                toolbar.setLogo(drawable);
            }
        });
    
        addHandler(new AttributeKey("logoDescription"), new PropertyHandler<T>() {
            @Override public void handle(LayoutContext layoutContext, String key, String value, T toolbar,
                                      LayoutNode uiElement, LayoutNode parent, JsonObject data, int layoutType) {
                // The description string is passed unchanged, with no emptiness or "null" check.
                toolbar.setLogoDescription(value);
            }
        });

        addHandler(new AttributeKey("navigationIcon"), new DrawableResourceProcessor<T>(context) {
            @Override public void setDrawable(T toolbar, Drawable drawable) {
                toolbar.setNavigationIcon(drawable);
            }
        });
    
        addHandler(new AttributeKey("navigationContentDescription"), new PropertyHandler<T>() {
            @Override public void handle(LayoutContext layoutContext, String key, String value, T toolbar,
                                      LayoutNode uiElement, LayoutNode parent, JsonObject data, int layoutType) {
                toolbar.setNavigationContentDescription(value);
            }
        });
    
        addHandler(new AttributeKey("subTitle"), new PropertyHandler<T>() {
            @Override public void handle(LayoutContext layoutContext, String key, String value, T toolbar,
                                      LayoutNode uiElement, LayoutNode parent, JsonObject data, int layoutType) {
                // The attribute key is spelled "subTitle" with a capital T while the Toolbar
                // method is setSubtitle, and layouts must use the key exactly as written.
                toolbar.setSubtitle(value);
            }
        });
    
        addHandler(new AttributeKey("subTitleColor"), new ColorHandler<T>() {
            // Only int colors apply, and a ColorStateList for the subtitle is dropped by the empty
            // overload below.
            @Override public void setColor(T toolbar, @ColorInt int color) {
                toolbar.setSubtitleTextColor(color);
            }
        
            @Override public void setColor(T toolbar, ColorStateList color) {
            
            }
        });
    
        addHandler(new AttributeKey("title"), new PropertyHandler<T>() {
            @Override public void handle(LayoutContext layoutContext, String key, String value, T toolbar,
                                      LayoutNode uiElement, LayoutNode parent, JsonObject data, int layoutType) {
                // The title is set from the raw attribute string with no null or emptiness check.
                toolbar.setTitle(value);
            }
        });
    
        addHandler(new AttributeKey("titleColor"), new ColorHandler<T>() {
            // The title color works like the subtitle color: the int overload sets it, and the
            // state-list overload ignores its input.
            @Override public void setColor(T toolbar, @ColorInt int color) {
                toolbar.setTitleTextColor(color);
            }
        
            @Override public void setColor(T toolbar, ColorStateList color) {
            
            }
        });
    
    }
}
