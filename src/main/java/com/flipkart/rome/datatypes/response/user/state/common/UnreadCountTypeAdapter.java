/*
 * Converts a Range to a JSON object, mapping "unreadCount" to start and "totalCount" to end.
 * Reading fills whichever of those keys appear and skips all others, and writing always emits
 * both.
 */
package com.flipkart.rome.datatypes.response.user.state.common;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.storage3.Range;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class UnreadCountTypeAdapter extends TypeAdapter<Range> {

    public static final TypeToken<Range> typeToken = TypeToken.get(Range.class);

    /**
     * The Gson argument is ignored, and the adapter holds no state.
     */
    public UnreadCountTypeAdapter(Gson context) {}

    @Override
    public Range read(JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }
        // A non-object value is consumed and yields null, and an empty object yields a Range whose
        // fields are as a new Range has them.
        if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        Range range = new Range();
        while (in.hasNext()) {
            String tempName = in.nextName();
            switch (tempName) {
                case "unreadCount":
                    // IntegerAdapter receives the field's current value along with the reader. A
                    // repeated key overwrites the earlier value.
                    range.start = CommonAdapters.IntegerAdapter.read(in, range.start);
                    break;
                case "totalCount":
                    range.end = CommonAdapters.IntegerAdapter.read(in, range.end);
                    break;
                default:
                    in.skipValue();
                    continue;
            }
        }
        in.endObject();
        return range;
    }

    @Override
    public void write(JsonWriter out, Range range) throws IOException {
        if (null == range) {
            out.nullValue();
            return;
        }
        out.beginObject();

        out.name("unreadCount");
        // Both fields go straight to the writer, so a range with start 3 and end 10 writes
        // {"unreadCount":3,"totalCount":10}.
        out.value(range.start);

        out.name("totalCount");
        out.value(range.end);

        out.endObject();
    }
}
