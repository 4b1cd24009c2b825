/*
 * Reads and writes CalendarBlock as a JSON object whose single known key, "renderableComponents",
 * holds a list of ValueWrapper<VideoOnly> kept in the entries field. Elements go through an
 * adapter looked up from the supplied Gson context and wrapped in the shared list adapter. Reading
 * tolerates null and non-object input and returns null for both.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import adapters.CommonAdapters;
import wrapper.ValueWrapper;
import app.ui.VideoOnly;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import model2.CalendarBlock;

import java.io.IOException;
import java.util.List;

public final class ComponentListCarrierAdapter extends TypeAdapter<CalendarBlock> {
    public static final TypeToken<CalendarBlock> TYPE_TOKEN = TypeToken.get(CalendarBlock.class);
    private final TypeAdapter<ValueWrapper<VideoOnly>> componentAdapter;
    private final TypeAdapter<List<ValueWrapper<VideoOnly>>> componentListAdapter;

    public ComponentListCarrierAdapter(Gson gsonContext) {
        // The parameterized token makes Gson resolve the adapter for ValueWrapper<VideoOnly>
        // specifically; the cast is unchecked because getParameterized returns TypeToken<?>.
        TypeToken<ValueWrapper<VideoOnly>> componentType = (TypeToken<ValueWrapper<VideoOnly>>) TypeToken.getParameterized(ValueWrapper.class, VideoOnly.class);
        componentAdapter = gsonContext.getAdapter(componentType);
        componentListAdapter = new CommonAdapters.ListAdapter<>(componentAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public CalendarBlock read(JsonReader in) throws IOException {
        final JsonToken peeked = in.peek();
        // nextNull must consume the null token before returning, or the caller's reader would stay
        // stuck on it.
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        // Mismatched input, for example a string where an object is expected, is skipped rather
        // than rejected.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        final CalendarBlock instance = new CalendarBlock();
        while (in.hasNext()) {
            final String fieldName = in.nextName();

            switch (fieldName) {

                case "renderableComponents": {
                    final List<ValueWrapper<VideoOnly>> nextVal = componentListAdapter.read(in);
                    instance.entries = nextVal;
                    break;
                }

                // Keys other than "renderableComponents" are skipped, so extra fields in the
                // payload do not break parsing.
                default: {
                    in.skipValue();
                }
            }

        }
        in.endObject();

        return instance;
    }

    @Override
    public void write(JsonWriter out, CalendarBlock instance) throws IOException {
        if ( instance == null ) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Writing always emits the key. When entries is null a JSON null is written instead of an
        // empty array.
        out.name("renderableComponents");

        final List<ValueWrapper<VideoOnly>> renderableComponents = instance.entries;
        if (renderableComponents != null) {
            componentListAdapter.write(out, renderableComponents);
        } else {
            out.nullValue();
        }

        out.endObject();
    }

}
