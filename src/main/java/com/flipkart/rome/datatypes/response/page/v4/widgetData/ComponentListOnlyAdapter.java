/*
 * Converts VoteBlock between its Java form and a JSON object carrying "renderableComponents". That
 * key is stored in the entries field as a list of ValueWrapper<ProgressBlock>. The element adapter
 * is looked up once from the Gson context and reused through a list adapter for every read and
 * write.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import adapters.CommonAdapters;
import wrapper.ValueWrapper;
import app.ui.ProgressBlock;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import model2.VoteBlock;

import java.io.IOException;
import java.util.List;

public final class ComponentListOnlyAdapter extends TypeAdapter<VoteBlock> {
    public static final TypeToken<VoteBlock> TYPE_TOKEN = TypeToken.get(VoteBlock.class);
    private final TypeAdapter<ValueWrapper<ProgressBlock>> componentAdapter;
    private final TypeAdapter<List<ValueWrapper<ProgressBlock>>> componentListAdapter;

    public ComponentListOnlyAdapter(Gson gsonContext) {
        // The token carries the ProgressBlock type argument so that Gson resolves the matching
        // wrapper adapter; the cast is unchecked because getParameterized returns TypeToken<?>.
        TypeToken<ValueWrapper<ProgressBlock>> componentType = (TypeToken<ValueWrapper<ProgressBlock>>) TypeToken.getParameterized(ValueWrapper.class, ProgressBlock.class);
        componentAdapter = gsonContext.getAdapter(componentType);
        componentListAdapter = new CommonAdapters.ListAdapter<>(componentAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public VoteBlock read(JsonReader in) throws IOException {
        final JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        // Input that is neither null nor an object is consumed and turned into null, not into an
        // exception.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }

        // If the key is absent, entries keeps whatever value a new VoteBlock starts with.
        in.beginObject();
        final VoteBlock instance = new VoteBlock();
        while (in.hasNext()) {
            final String fieldName = in.nextName();

            switch (fieldName) {

                case "renderableComponents": {
                    final List<ValueWrapper<ProgressBlock>> nextVal = componentListAdapter.read(in);
                    instance.entries = nextVal;
                    break;
                }

                // Any other key is skipped, and a repeated key overwrites the earlier value.
                default: {
                    in.skipValue();
                }
            }

        }
        in.endObject();

        return instance;
    }

    @Override
    public void write(JsonWriter out, VoteBlock instance) throws IOException {
        if ( instance == null ) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // The key is always emitted; a null list is written as JSON null.
        out.name("renderableComponents");

        final List<ValueWrapper<ProgressBlock>> renderableComponents = instance.entries;
        if (renderableComponents != null) {
            componentListAdapter.write(out, renderableComponents);
        } else {
            out.nullValue();
        }

        out.endObject();
    }

}
