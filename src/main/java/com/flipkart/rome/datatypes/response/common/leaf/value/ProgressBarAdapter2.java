/*
 * Converts ProgressBar objects, which hold a list of ChartSlice elements and a completion value.
 * The constructor obtains the ChartSlice adapter through ChartSliceAdapter's token and wraps it in
 * a list adapter, so each array element is parsed as one slice object. Neither read nor write
 * requires either field.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model4.ChartSlice;
import app.model4.ProgressBar;
import adapters.GsonAdapters;

import java.io.IOException;

public final class ProgressBarAdapter2  extends TypeAdapter<ProgressBar> {
    /**
     * Public token for looking this adapter up from a Gson instance.
     */
    public static final TypeToken<ProgressBar> typeToken = TypeToken.get(ProgressBar.class);
    private final TypeAdapter<ChartSlice> valueAdapter;
    private final TypeAdapter<java.util.List<ChartSlice>> elementListAdapter;

    public ProgressBarAdapter2(final Gson context) {
        this.valueAdapter = context.getAdapter(ChartSliceAdapter.typeToken);
        // Built locally from the slice adapter and a list factory, so every element of
        // "progressBarElements" goes through valueAdapter.
        this.elementListAdapter = new GsonAdapters.CollectionAdapter<>(valueAdapter,
                new GsonAdapters.ListFactory<ChartSlice>());
    }

    @Override
    public ProgressBar read(final JsonReader in) throws IOException {
        final JsonToken peeked = in.peek();
        if(JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        if(JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final ProgressBar result = new ProgressBar();
        while(in.hasNext()) {
            final String fieldName = in.nextName();
            switch(fieldName) {
                case "progressBarElements" :
                {
                    result.progressBarElements = elementListAdapter.read(in);
                    break;
                }
                case "progressCompletionValue" : {
                    // Like ChartSliceAdapter's numeric fields, this integer reader also receives
                    // the field's current value.
                    result.progressCompletionValue = GsonAdapters.IntegerAdapter2.read(in, result.progressCompletionValue);
                    break;
                }
                default : {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        return result;
    }

    @Override
    public void write(final JsonWriter out, final ProgressBar value) throws IOException {
        if(value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Written before the list, the reverse of the read order. Key order has no effect on read,
        // because fields are matched by name.
        out.name("progressCompletionValue");
        out.value(value.progressCompletionValue);
        out.name("progressBarElements");
        if(value.progressBarElements != null) {
            elementListAdapter.write(out, value.progressBarElements);
        } else {
            // A null element list is written as JSON null, not as an empty array.
            out.nullValue();
        }
        out.endObject();
    }
}
