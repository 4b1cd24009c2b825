// Stand-in for the maker's layout engine (com.flipkart.layoutengine): the wrapping parser under the name some parsers extend; its setup hook takes the builder's
// context and node by their LayoutContext and LayoutNode types.
package com.flipkart.layoutengine.c;

import android.view.View;

import com.flipkart.layoutengine.LayoutContext;
import com.flipkart.layoutengine.ParserContext;
import com.flipkart.layoutengine.e.LayoutNode;
import com.flipkart.layoutengine.parser.Parser;
import com.flipkart.layoutengine.parser.WrappableParser;
import com.flipkart.layoutengine.view.LayoutView;
import com.google.gson.JsonObject;

public class BaseViewParser<V extends View> extends WrappableParser<V> {
    public BaseViewParser(Class<?> viewClass, Parser<?> wrapped) {
        super(viewClass, wrapped);
    }

    @Override
    public final void setupView(ParserContext context, LayoutView node, V view, JsonObject layout) {
        setupView((LayoutContext) context, (LayoutNode) node, view, layout);
    }

    public void setupView(LayoutContext context, LayoutNode node, V view, JsonObject layout) {
        super.setupView(context, node, view, layout);
    }
}
