/*
 * Converts a ComponentWidgetList to and from a JSON object whose only handled key is
 * "renderableComponents". The constructor asks the given Gson for an adapter for
 * ValueWrapper<BaseWidgetData> and wraps it in a list adapter. Each element is therefore parsed by
 * whatever adapter Gson has registered for that wrapper type. read and write share only these two
 * final adapters.
 */
package com.flipkart.mapi.model.models;

import app.model.widget.BaseWidgetData;
import app.page.model.ComponentWidgetList;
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

public final class ComponentsContainerTypeAdapter extends TypeAdapter<ComponentWidgetList> {
    public static final TypeToken<ComponentWidgetList> componentsTypeToken = TypeToken.get(ComponentWidgetList.class);
    private final TypeAdapter<ValueWrapper<BaseWidgetData>> itemAdapter;
    private final TypeAdapter<List<ValueWrapper<BaseWidgetData>>> listAdapter;

    public ComponentsContainerTypeAdapter(final Gson context) {
        // The parameterized token is built at runtime and cast to the generic type. The element
        // adapter is fetched once here and reused for every list element.
        itemAdapter = context.getAdapter((TypeToken<ValueWrapper<BaseWidgetData>>) TypeToken.getParameterized(ValueWrapper.class, BaseWidgetData.class));
        listAdapter = new GsonAdapters.CollectionAdapter<>(itemAdapter, new GsonAdapters.ListFactory<>());
    }

    /**
     * A JSON null gives null. Any non-object value, such as an array or a string, is skipped whole
     * and also gives null, so the reader ends up just past that value.
     */
    public ComponentWidgetList read(final JsonReader reader) throws IOException {
        ComponentWidgetList widgetList;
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
        widgetList = new ComponentWidgetList();
        while (reader.hasNext()) {
            // Unknown keys are skipped. If "renderableComponents" appears twice, the later list
            // replaces the earlier one.
            switch (reader.nextName()) {
                case "renderableComponents":
                    widgetList.entries = listAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return widgetList;
    }

    public void write(final JsonWriter writer, final ComponentWidgetList widgetList) throws IOException {
        if (null == widgetList) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("renderableComponents");
        // A null entries list is written as an explicit "renderableComponents": null rather than
        // leaving the key out.
        if (null != widgetList.entries) {
            listAdapter.write(writer, widgetList.entries);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
