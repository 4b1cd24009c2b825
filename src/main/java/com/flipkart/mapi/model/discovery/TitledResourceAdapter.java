/*
 * Streams TitledResource to and from a JSON object with the keys "title" and "resource". read
 * parses one object and returns null for JSON null; any other token is skipped and also gives
 * null. The resource value goes to the SelectableParams adapter that the constructor gets from
 * Gson. write emits title and then resource.
 */
package com.flipkart.mapi.model.discovery;

import com.flipkart.mapi.model.browse.SelectedParamsTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.widget3.SelectableParams;

import java.io.IOException;

import static com.google.gson.stream.JsonToken.BEGIN_OBJECT;
import static com.google.gson.stream.JsonToken.NULL;

public final class TitledResourceAdapter extends TypeAdapter<TitledResource> {
    public static final TypeToken<TitledResource> TYPE_TOKEN = TypeToken.get(TitledResource.class);
    private final TypeAdapter<SelectableParams> resourceAdapter;

    public TitledResourceAdapter(Gson gson) {
        // Looks up the adapter through SelectedParamsTypeAdapter's type token, so the result is
        // whatever the Gson instance resolves for that token.
        this.resourceAdapter = gson.getAdapter(SelectedParamsTypeAdapter.typeToken);
    }

    @Override
    public TitledResource read(JsonReader reader) throws IOException {
        JsonToken jsonToken = reader.peek();
        if (NULL == jsonToken) {
            reader.nextNull();
            return null;
        } else if (BEGIN_OBJECT == jsonToken) {
            reader.beginObject();
            TitledResource instance = new TitledResource();
            // Key order is free, a repeated key keeps the last value, and unknown keys are
            // skipped.
            while (reader.hasNext()) {
                String _name = reader.nextName();
                switch (_name) {
                    case "title": {
                        instance.title = TypeAdapters.STRING.read(reader);
                        break;
                    }
                    case "resource": {
                        // Replaces the field initializer's SelectableParams with what the adapter
                        // returns, so a missing "resource" key keeps the default while a present
                        // one does not.
                        instance.resource = resourceAdapter.read(reader);
                        break;
                    }
                    default: {
                        reader.skipValue();
                        break;
                    }
                }
            }
            reader.endObject();
            return instance;
        } else {
            reader.skipValue();
            return null;
        }
    }

    @Override
    public void write(JsonWriter writer, TitledResource value) throws IOException {
        if (null == value) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // write "title" object
        writer.name("title");
        String title = value.title;
        if (null != title) {
            TypeAdapters.STRING.write(writer, title);
        } else {
            writer.nullValue();
        }
        // write "resource" object
        writer.name("resource");
        SelectableParams resource = value.resource;
        // A null resource, possible through setResource, is written via nullValue, which
        // JsonWriter omits together with its key unless serializeNulls is on.
        if (null != resource) {
            resourceAdapter.write(writer, resource);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
