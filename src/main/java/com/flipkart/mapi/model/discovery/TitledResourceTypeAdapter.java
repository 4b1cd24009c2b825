/*
 * Converts TitledResource objects to and from JSON objects that hold a "title" string and a
 * "resource" value, streaming through Gson's JsonReader and JsonWriter rather than reflection. The
 * constructor fetches the SelectableParams adapter from the Gson context, and both read and write
 * hand the nested "resource" value to it. "title" goes through Gson's built-in string adapter.
 * read accepts keys in any order, while write always emits both keys in a fixed order and writes
 * JSON null for a missing value.
 */
package com.flipkart.mapi.model.discovery;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import app.widget3.SelectableParams;

public final class TitledResourceTypeAdapter extends TypeAdapter<TitledResource> {
    static {
        TypeToken.get(TitledResource.class);
    }

    private final TypeAdapter<SelectableParams> resourceAdapter;

    public TitledResourceTypeAdapter(final Gson ctx) {
        super();
        // The resource adapter is looked up once per instance, not on every read.
        this.resourceAdapter = ctx.getAdapter(SelectableParams.class);
    }

    @Override
    public TitledResource read(final JsonReader reader) throws IOException {
        TitledResource model = null;
        // A JSON null is consumed and yields null. Any other non-object token, such as a bare
        // string or an array, is skipped whole so the stream stays aligned, and null is returned
        // as well.
        if (JsonToken.NULL == reader.peek()) {
            reader.nextNull();
        } else if (JsonToken.BEGIN_OBJECT == reader.peek()) {
            reader.beginObject();
            model = new TitledResource();
            while (reader.hasNext()) {
                // Keys may come in any order, and unknown keys are skipped. If "resource" is
                // absent, the SelectableParams created by the constructor stays in place.
                switch (reader.nextName()) {
                    case "title":
                        model.title = TypeAdapters.STRING.read(reader);
                        break;
                    case "resource":
                        model.resource = this.resourceAdapter.read(reader);
                        break;
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
        } else {
            reader.skipValue();
        }
        return model;
    }

    @Override
    public void write(final JsonWriter writer, final TitledResource model) throws IOException {
        // Both keys are written even when a field is null, so a TitledResource with no title comes
        // out as {"title":null,"resource":...}.
        if (null == model) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("title");
        if (null != model.title) {
            TypeAdapters.STRING.write(writer, model.title);
        } else {
            writer.nullValue();
        }
        writer.name("resource");
        if (null != model.resource) {
            this.resourceAdapter.write(writer, model.resource);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
