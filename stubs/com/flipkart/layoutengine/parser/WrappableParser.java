// Stand-in for the maker's layout engine (com.flipkart.layoutengine): a parser for one view class that adds its own attribute handlers to those of the parser it
// wraps; attributes it does not know go to the wrapped parser.
package com.flipkart.layoutengine.parser;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.flipkart.layoutengine.ParserContext;
import com.flipkart.layoutengine.c.d;
import com.flipkart.layoutengine.processor.JsonDataProcessor;
import com.flipkart.layoutengine.view.LayoutView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"unchecked", "rawtypes"})
public class WrappableParser<V extends View> implements d<V> {
    private final Class<?> viewClass;
    private final Parser wrapped;
    private final Map<Attributes.Attribute, JsonDataProcessor<V>> handlers = new HashMap<>();
    private boolean prepared;

    public WrappableParser(Class<?> viewClass, Parser<?> wrapped) {
        this.viewClass = viewClass;
        this.wrapped = wrapped;
    }

    /** Registers this parser's handlers; called once, before its first view is made. */
    protected void prepareHandlers(Context context) {
    }

    private void prepare(Context context) {
        if (!prepared) {
            prepared = true;
            prepareHandlers(context);
        }
    }

    @Override
    public void addHandler(Attributes.Attribute attribute, JsonDataProcessor<V> processor) {
        handlers.put(attribute, processor);
    }

    @Override
    public V createView(ParserContext context, Context androidContext, ViewGroup parent, JsonObject layout) {
        prepare(androidContext);
        if (viewClass != null && !Modifier.isAbstract(viewClass.getModifiers())) {
            try {
                return (V) viewClass.getConstructor(Context.class).newInstance(androidContext);
            } catch (ReflectiveOperationException e) {
                if (wrapped == null) throw new IllegalStateException("Cannot make a " + viewClass.getName(), e);
            }
        }
        return (V) wrapped.createView(context, androidContext, parent, layout);
    }

    @Override
    public boolean handleAttribute(ParserContext context, String attribute, JsonElement value, V view, LayoutView node, LayoutView parent, JsonObject layout, int index) {
        prepare(view.getContext());
        JsonDataProcessor<V> processor = handlers.get(new Attributes.Attribute(attribute));
        if (processor != null) {
            processor.handle(context, attribute, value, view, node, parent, layout, index);
            return true;
        }
        return wrapped != null && wrapped.handleAttribute(context, attribute, value, view, node, parent, layout, index);
    }

    @Override
    public void setupView(ParserContext context, LayoutView node, V view, JsonObject layout) {
        if (wrapped != null) wrapped.setupView(context, node, view, layout);
    }

    @Override
    public void addChildren(ParserContext context, LayoutView parent, List<? extends LayoutView> children, JsonObject layout) {
        if (wrapped != null) {
            wrapped.addChildren(context, parent, children, layout);
        } else {
            for (LayoutView child : children) parent.addView(child);
        }
    }
}
