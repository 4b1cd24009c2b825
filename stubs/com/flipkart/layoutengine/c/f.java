// Stand-in for the maker's layout engine (com.flipkart.layoutengine): the wrapping parser under the short name some parsers extend (f); its setup and child
// hooks take the builder's context and nodes by their d_2 and b_2 types.
package com.flipkart.layoutengine.c;

import android.view.View;

import com.flipkart.layoutengine.ParserContext;
import com.flipkart.layoutengine.d_2;
import com.flipkart.layoutengine.e.b_2;
import com.flipkart.layoutengine.parser.Parser;
import com.flipkart.layoutengine.parser.WrappableParser;
import com.flipkart.layoutengine.view.LayoutView;
import com.google.gson.JsonObject;

import java.util.List;

@SuppressWarnings("unchecked")
public class f<V extends View> extends WrappableParser<V> {
    public f(Class<?> viewClass, Parser<?> wrapped) {
        super(viewClass, wrapped);
    }

    @Override
    public final void setupView(ParserContext context, LayoutView node, V view, JsonObject layout) {
        setupView((d_2) context, (b_2) node, view, layout);
    }

    public void setupView(d_2 context, b_2 node, V view, JsonObject layout) {
        super.setupView(context, node, view, layout);
    }

    @Override
    public final void addChildren(ParserContext context, LayoutView parent, List<? extends LayoutView> children, JsonObject layout) {
        addChildren((d_2) context, (b_2) parent, (List<b_2>) children, layout);
    }

    public void addChildren(d_2 context, b_2 parent, List<b_2> children, JsonObject layout) {
        super.addChildren(context, parent, children, layout);
    }
}
