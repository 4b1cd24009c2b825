/*
 * Maps CreatorProfileRequest to and from JSON. Reading accepts an object and discards its keys,
 * writing emits {}, and JSON null maps to Java null in both directions.
 */
package creatorrequest;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads and writes CreatorProfileRequest as a JSON object with no fields. Every key in the input is ignored.
 */
public final class CreatorProfileRequestAdapter extends TypeAdapter<CreatorProfileRequest> {

    /**
     * Type token for registering this adapter with Gson for CreatorProfileRequest.
     */
    public static final TypeToken<CreatorProfileRequest> TYPE_TOKEN = TypeToken.get(CreatorProfileRequest.class);

    public CreatorProfileRequestAdapter(Gson context) {
    }

    @Override
    public CreatorProfileRequest read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // A non-object value such as a string or array is skipped whole, which keeps the reader
        // positioned for the next value, and read returns null.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        CreatorProfileRequest out = new CreatorProfileRequest();
        // Each name is read before its value is skipped, and nested values are skipped in full.
        while (in.hasNext()) {
            in.nextName();
            in.skipValue();
        }
        in.endObject();
        return out;
    }

    @Override
    public void write(JsonWriter out, CreatorProfileRequest value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }
}
