/*
 * Gson adapter that discards whatever JSON value sits where an EmptyPayload is expected, returns a
 * fresh empty object, and writes any payload as JSON null.
 */
package json.adapter;

import app.product.widget.EmptyPayload;

import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class SkipValueTypeAdapter extends TypeAdapter<EmptyPayload> {

    @Override
    public EmptyPayload read(JsonReader in) throws IOException {
        in.skipValue();
        return new EmptyPayload();
    }

    @Override
    public void write(JsonWriter out, EmptyPayload value) throws IOException {
        out.nullValue();
    }

}
