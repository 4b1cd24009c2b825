/*
 * Serializes BadgeBlock to and from JSON with one mapped key: "renderableComponents" in JSON
 * corresponds to the entries field and holds a list of ValueWrapper<ImageCaption>. The constructor
 * gets the element adapter from Gson and builds a list adapter around it with an ArrayList
 * factory. Both read and write use that list adapter.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import adapters.CommonAdapters;
import wrapper.ValueWrapper;
import app.ui.ImageCaption;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import model2.BadgeBlock;

import java.io.IOException;
import java.util.List;

public final class ComponentListHolderAdapter extends TypeAdapter<BadgeBlock> {
    public static final TypeToken<BadgeBlock> TYPE_TOKEN = TypeToken.get(BadgeBlock.class);
    private final TypeAdapter<ValueWrapper<ImageCaption>> componentAdapter;
    private final TypeAdapter<List<ValueWrapper<ImageCaption>>> componentListAdapter;

    public ComponentListHolderAdapter(Gson gsonContext) {
        // Building the token with ImageCaption as the type argument lets Gson choose the adapter
        // for that exact wrapper type; the cast is unchecked because getParameterized returns
        // TypeToken<?>.
        TypeToken<ValueWrapper<ImageCaption>> componentType = (TypeToken<ValueWrapper<ImageCaption>>) TypeToken.getParameterized(ValueWrapper.class, ImageCaption.class);
        componentAdapter = gsonContext.getAdapter(componentType);
        componentListAdapter = new CommonAdapters.ListAdapter<>(componentAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public BadgeBlock read(JsonReader in) throws IOException {
        final JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        // Non-null values that are not objects are skipped and mapped to null, so bad shapes are
        // not reported as errors.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        final BadgeBlock instance = new BadgeBlock();
        while (in.hasNext()) {
            final String fieldName = in.nextName();

            switch (fieldName) {

                case "renderableComponents": {
                    final List<ValueWrapper<ImageCaption>> nextVal = componentListAdapter.read(in);
                    instance.entries = nextVal;
                    break;
                }

                // Unrecognised keys are skipped. A duplicated "renderableComponents" key leaves
                // only the last list in entries.
                default: {
                    in.skipValue();
                }
            }

        }
        in.endObject();

        return instance;
    }

    @Override
    public void write(JsonWriter out, BadgeBlock instance) throws IOException {
        if ( instance == null ) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // The key is written even when entries is null, followed by a JSON null.
        out.name("renderableComponents");

        final List<ValueWrapper<ImageCaption>> renderableComponents = instance.entries;
        if (renderableComponents != null) {
            componentListAdapter.write(out, renderableComponents);
        } else {
            out.nullValue();
        }

        out.endObject();
    }

}
