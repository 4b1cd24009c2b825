// Stands in for the maker's view layout library Proteus (`com.flipkart.android.proteus`), which no registry serves:
// small working replacement of the members the app's parsers and views use.
package com.flipkart.android.proteus;

import android.view.View;
import android.view.ViewGroup;

import com.flipkart.android.proteus.processor.AttributeProcessor;
import com.flipkart.android.proteus.value.Layout;
import com.flipkart.android.proteus.value.ObjectValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes the views of one layout type and sets their attributes through the processors it adds;
 * attributes it has no processor for belong to its parent type.
 */
public abstract class ViewTypeParser<V extends View> {

    private Map<String, AttributeProcessor<V>> processors;

    protected abstract void addAttributeProcessors();

    public abstract ProteusView createView(ProteusContext context, Layout layout, ObjectValue data, ViewGroup parent, int dataIndex);

    public abstract String getParentType();

    public abstract String getType();

    protected void addAttributeProcessor(String name, AttributeProcessor<V> processor) {
        processors.put(name, processor);
    }

    /**
     * Sets the named attribute of the view; false when this type has no such attribute.
     */
    public boolean handleAttribute(V view, String name, Object value) {
        if (processors == null) {
            processors = new HashMap<>();
            addAttributeProcessors();
        }
        AttributeProcessor<V> processor = processors.get(name);
        if (processor == null) return false;
        processor.handleValue(view, value);
        return true;
    }
}
