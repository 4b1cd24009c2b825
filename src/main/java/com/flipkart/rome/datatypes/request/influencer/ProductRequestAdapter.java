/*
 * Converts ProductRequest objects to and from JSON using Gson's streaming reader and writer,
 * handling the two properties pid and sharedProductLink by hand. read walks the object key by key,
 * keeps the two known properties and skips every other key. Only after the closing brace does it
 * reject a result whose pid is still null. write emits pid first and sharedProductLink second,
 * rejects a null pid, and writes a null list as JSON null.
 */
package com.flipkart.rome.datatypes.request.influencer;


import adapters.CommonAdapters;
import app.model.request.ProductRequest;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class ProductRequestAdapter extends TypeAdapter<ProductRequest> {
    // Resolves the type token eagerly; the result is not kept.
    static {
        TypeToken.get(ProductRequest.class);
    }

    private final TypeAdapter<List<String>> sharedProductLinkAdapter;

    public ProductRequestAdapter(Gson gson) {
        // Builds the list adapter directly from Gson's string adapter and a CommonAdapters list
        // factory instead of calling gson.getAdapter, so no adapter registered for List<String> is
        // used here.
        sharedProductLinkAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public ProductRequest read(JsonReader in) throws IOException {
        final JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // Any other value, such as an array or a bare string, is consumed and gives null rather
        // than an error. This leaves the reader positioned on the token after that value.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final ProductRequest result = new ProductRequest();
        while (in.hasNext()) {
            final String $key = in.nextName();
            switch ($key) {
                case "sharedProductLink":
                    result.sharedProductLink = sharedProductLinkAdapter.read(in);
                    break;
                case "pid":
                    result.pid = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // This check runs after endObject, so the whole object is consumed before failing. Both {}
        // and {"pid":null} fail here, because the string adapter returns null for a JSON null.
        if (result.pid == null) {
            throw new IOException("pid cannot be null");
        }
        return result;
    }

    @Override
    public void write(JsonWriter out, ProductRequest object) throws IOException {
        if (object == null) {
            out.nullValue();
            return;
        }
        out.beginObject();

        out.name("pid");
        String pid = object.pid;
        if (pid != null) {
            TypeAdapters.STRING.write(out, pid);
        } else {
            // The opening brace and the name "pid" are already written when this throws, so the
            // writer holds an incomplete object.
            throw new IOException("pid cannot be null");
        }

        out.name("sharedProductLink");
        List<String> sharedProductLink = object.sharedProductLink;
        if (sharedProductLink != null) {
            sharedProductLinkAdapter.write(out, sharedProductLink);
        } else {
            out.nullValue();
        }

        out.endObject();
    }
}
