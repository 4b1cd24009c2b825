// Stand-in for the maker's layout engine (com.flipkart.layoutengine): makes one kind of view from a layout node and applies the node's attributes to it.
package com.flipkart.layoutengine.parser;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.flipkart.layoutengine.ParserContext;
import com.flipkart.layoutengine.processor.JsonDataProcessor;
import com.flipkart.layoutengine.view.LayoutView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

public interface Parser<V extends View> {
    V createView(ParserContext context, Context androidContext, ViewGroup parent, JsonObject layout);

    /** Applies one attribute; false when no handler knows it. */
    boolean handleAttribute(ParserContext context, String attribute, JsonElement value, V view, LayoutView node, LayoutView parent, JsonObject layout, int index);

    void setupView(ParserContext context, LayoutView node, V view, JsonObject layout);

    void addHandler(Attributes.Attribute attribute, JsonDataProcessor<V> processor);

    void addChildren(ParserContext context, LayoutView parent, List<? extends LayoutView> children, JsonObject layout);
}
