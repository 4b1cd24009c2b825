/*
 * Turns JSON into CreatorPostRequest: null reads as null, any other non-object is skipped and
 * reads as null, and an object with any content reads as a new empty instance; write mirrors this
 * with {} or null.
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
 * Reads and writes CreatorPostRequest as a JSON object with no fields. Every key in the input is ignored.
 */
public final class CreatorPostRequestAdapter extends TypeAdapter<CreatorPostRequest> {

    public static final TypeToken<CreatorPostRequest> TYPE_TOKEN = TypeToken.get(CreatorPostRequest.class);

    public CreatorPostRequestAdapter(Gson context) {
    }

    @Override
    public CreatorPostRequest read(JsonReader in) throws IOException {
        // Peeking first picks the case without consuming anything.
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        CreatorPostRequest out = new CreatorPostRequest();
        while (in.hasNext()) {
            in.nextName();
            // For example {"a":[1,2],"b":{}} takes two passes, each dropping one value whole.
            in.skipValue();
        }
        in.endObject();
        return out;
    }

    @Override
    public void write(JsonWriter out, CreatorPostRequest value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // An empty object, not null, so reading this output yields an instance again.
        out.beginObject();
        out.endObject();
    }
}
