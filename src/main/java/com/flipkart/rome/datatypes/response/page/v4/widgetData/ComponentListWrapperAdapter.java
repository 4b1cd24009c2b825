/*
 * Converts PopupDetails to and from a JSON object whose single known key, "renderableComponents",
 * holds a list of ValueWrapper<ImageItemData>. Unlike the key-to-field mappings elsewhere in this
 * package, the field here shares the JSON key's name. The constructor resolves the element adapter
 * from Gson and builds the list adapter that read and write share.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import adapters.CommonAdapters;
import wrapper.ValueWrapper;
import app.ui.ImageItemData;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import model2.PopupDetails;

import java.io.IOException;
import java.util.List;

public final class ComponentListWrapperAdapter extends TypeAdapter<PopupDetails> {
    public static final TypeToken<PopupDetails> TYPE_TOKEN = TypeToken.get(PopupDetails.class);
    private final TypeAdapter<ValueWrapper<ImageItemData>> componentAdapter;
    private final TypeAdapter<List<ValueWrapper<ImageItemData>>> componentListAdapter;

    public ComponentListWrapperAdapter(Gson gsonContext) {
        // The token carries ImageItemData as the type argument so that Gson picks the adapter for
        // that wrapper type; the cast is unchecked because getParameterized returns TypeToken<?>.
        TypeToken<ValueWrapper<ImageItemData>> componentType = (TypeToken<ValueWrapper<ImageItemData>>) TypeToken.getParameterized(ValueWrapper.class, ImageItemData.class);
        componentAdapter = gsonContext.getAdapter(componentType);
        componentListAdapter = new CommonAdapters.ListAdapter<>(componentAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public PopupDetails read(JsonReader in) throws IOException {
        final JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        // Non-null, non-object input is skipped and gives null, so bad shapes are never reported
        // to the caller.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        final PopupDetails instance = new PopupDetails();
        while (in.hasNext()) {
            final String fieldName = in.nextName();

            switch (fieldName) {

                case "renderableComponents": {
                    final List<ValueWrapper<ImageItemData>> nextVal = componentListAdapter.read(in);
                    instance.renderableComponents = nextVal;
                    break;
                }

                // Extra keys are skipped. A repeated "renderableComponents" key keeps only its
                // last value.
                default: {
                    in.skipValue();
                }
            }

        }
        in.endObject();

        return instance;
    }

    @Override
    public void write(JsonWriter out, PopupDetails instance) throws IOException {
        if ( instance == null ) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // The key is always written; a null list is written as JSON null, which JsonWriter drops
        // along with the key when serializeNulls is off.
        out.name("renderableComponents");

        final List<ValueWrapper<ImageItemData>> renderableComponents = instance.renderableComponents;
        if (renderableComponents != null) {
            componentListAdapter.write(out, renderableComponents);
        } else {
            out.nullValue();
        }

        out.endObject();
    }

}
