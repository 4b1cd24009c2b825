/*
 * Parses CreatorStatus from JSON: null and non-object values read as null, any object becomes a
 * new empty CreatorStatus, and write emits {} for a value and null otherwise.
 */
package creatorenums;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads and writes CreatorStatus as a JSON object with no fields. Every key in the input is ignored.
 */
public final class CreatorStatusAdapter extends TypeAdapter<CreatorStatus> {

    public static final TypeToken<CreatorStatus> TYPE_TOKEN = TypeToken.get(CreatorStatus.class);

    public CreatorStatusAdapter(Gson context) {
    }

    @Override
    public CreatorStatus read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // A value of the wrong shape is consumed, not rejected, so the enclosing reader can carry
        // on with the next token.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        CreatorStatus out = new CreatorStatus();
        // Consumes each name/value pair in turn; values may be nested and are skipped whole.
        while (in.hasNext()) {
            in.nextName();
            in.skipValue();
        }
        in.endObject();
        return out;
    }

    @Override
    public void write(JsonWriter out, CreatorStatus value) throws IOException {
        // Null round-trips: writing null and then reading it gives null again.
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }
}
