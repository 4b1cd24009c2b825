/*
 * Converts a FilterWidgetList to and from a JSON object whose only handled key is
 * "renderableComponents", a list of ValueWrapper<WidgetItem>. Each element is handled by the
 * adapter Gson supplies for that wrapper type. That adapter is wrapped in a list adapter built
 * once in the constructor and shared by read and write.
 */
package com.flipkart.mapi.model.models;

import app.model.widget.WidgetItem;
import app.page.model.FilterWidgetList;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import wrapper.ValueWrapper;
import adapters.GsonAdapters;

import java.io.IOException;
import java.util.List;

import static com.google.gson.stream.JsonToken.BEGIN_OBJECT;
import static com.google.gson.stream.JsonToken.NULL;

public final class RenderableComponentsTypeAdapter extends TypeAdapter<FilterWidgetList> {
    public static final TypeToken<FilterWidgetList> renderableComponentsToken = TypeToken.get(FilterWidgetList.class);
    private final TypeAdapter<ValueWrapper<WidgetItem>> itemAdapter;
    private final TypeAdapter<List<ValueWrapper<WidgetItem>>> listAdapter;

    public RenderableComponentsTypeAdapter(final Gson context) {
        // getParameterized returns an untyped token, so the cast is needed to get a typed
        // ValueWrapper<WidgetItem> adapter from the context.
        itemAdapter = context.getAdapter((TypeToken<ValueWrapper<WidgetItem>>) TypeToken.getParameterized(ValueWrapper.class, WidgetItem.class));
        // The list adapter is built directly rather than requested from Gson, so its elements
        // always go through itemAdapter.
        listAdapter = new GsonAdapters.CollectionAdapter<>(itemAdapter, new GsonAdapters.ListFactory<>());
    }

    /**
     * A JSON null gives null. A non-object value is skipped and gives null, leaving the reader
     * just after it.
     */
    public FilterWidgetList read(final JsonReader reader) throws IOException {
        FilterWidgetList filterWidgetList;
        final JsonToken token = reader.peek();
        if (NULL == token) {
            reader.nextNull();
            return null;
        } else if (BEGIN_OBJECT == token) {
            reader.beginObject();
        } else {
            reader.skipValue();
            return null;
        }
        filterWidgetList = new FilterWidgetList();
        while (reader.hasNext()) {
            // Any other key is skipped. If "renderableComponents" repeats, the later list replaces
            // the earlier one.
            switch (reader.nextName()) {
                case "renderableComponents":
                    filterWidgetList.entries = listAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return filterWidgetList;
    }

    /**
     * The key is always written for a non-null list holder. A FilterWidgetList with null entries
     * writes {"renderableComponents":null}.
     */
    public void write(final JsonWriter writer, final FilterWidgetList filterWidgetList) throws IOException {
        if (null == filterWidgetList) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("renderableComponents");
        if (null != filterWidgetList.entries) {
            listAdapter.write(writer, filterWidgetList.entries);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
