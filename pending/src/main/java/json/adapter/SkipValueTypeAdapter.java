package json.adapter;

import app.product.widget.EmptyPayload;

import jsonbinding.TypeAdapter;

import jsonstream.JsonReader;
import jsonstream.JsonWriter;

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
