/*
 * Converts JSON into CreatorCategory: null or a non-object token yields null, any object yields a
 * new instance with nothing copied, and writing gives {} or null.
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
 * Reads and writes CreatorCategory as a JSON object with no fields. Every key in the input is ignored.
 */
public final class CreatorCategoryAdapter extends TypeAdapter<CreatorCategory> {

    public static final TypeToken<CreatorCategory> TYPE_TOKEN = TypeToken.get(CreatorCategory.class);

    public CreatorCategoryAdapter(Gson context) {
    }

    @Override
    public CreatorCategory read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // Skipping the stray scalar or array instead of throwing lets parsing of the surrounding
        // document go on.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        CreatorCategory out = new CreatorCategory();
        // The loop ends at the closing brace; an empty object {} runs it zero times and still
        // yields an instance.
        while (in.hasNext()) {
            in.nextName();
            in.skipValue();
        }
        in.endObject();
        return out;
    }

    @Override
    public void write(JsonWriter out, CreatorCategory value) throws IOException {
        // A null model is written as JSON null, which read maps back to null.
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }
}
