/*
 * Maps StreamValueType to and from a JSON object whose keys are all discarded; null maps to JSON
 * null both ways.
 */
package streamenums;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads and writes StreamValueType as a JSON object with no fields. Every key in the input is ignored.
 */
public final class StreamValueTypeAdapter extends TypeAdapter<StreamValueType> {

    public static final TypeToken<StreamValueType> TYPE_TOKEN = TypeToken.get(StreamValueType.class);

    /**
     * The Gson is unused; no nested types need delegating.
     */
    public StreamValueTypeAdapter(Gson context) {
    }

    @Override
    public StreamValueType read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // A non-object value, such as a string or array, is skipped whole and read as null.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        StreamValueType out = new StreamValueType();
        // Names and values are consumed in pairs so endObject finds the reader at the object's
        // end; leaving a value unread would make it throw.
        while (in.hasNext()) {
            in.nextName();
            in.skipValue();
        }
        in.endObject();
        return out;
    }

    @Override
    public void write(JsonWriter out, StreamValueType value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }
}
