package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import app.catalog.Reference;
import com.flipkart.rome.datatypes.response.common.leaf.value.ImageTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model4.Page;

import java.io.IOException;

/**
 * Adapter for Reference. JSON icon maps to target through the ImageTypeAdapter token, and text
 * maps to id. Neither key is required.
 */
public final class IconTextTypeAdapter extends TypeAdapter<Reference> {
    public static final TypeToken<Reference> typeToken = TypeToken.get(Reference.class);
    private final TypeAdapter<Page> iconAdapter;
    public IconTextTypeAdapter(final Gson context) {
        iconAdapter = context.getAdapter(ImageTypeAdapter.typeToken);
    }
    @Override
    public void write(JsonWriter out, Reference value) throws IOException {
        if(value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("icon");
        if(value.target != null) {
            iconAdapter.write(out, value.target);
        }
        else {
            // A null field is written as an explicit JSON null rather than dropping the key.
            out.nullValue();
        }
        out.name("text");
        if(value.id != null) {
            TypeAdapters.STRING.write(out, value.id);
        }
        else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public Reference read(JsonReader in) throws IOException {
        final JsonToken token = in.peek();
        if(JsonToken.NULL == token){
            in.nextNull();
            return null;
        }
        if(JsonToken.BEGIN_OBJECT != token){
            // Non-object input is skipped and read as null.
            in.skipValue();
            return null;
        }
        in.beginObject();
        final Reference instance = new Reference();
        while (in.hasNext()) {
            final String name = in.nextName();
            switch (name){
                case "icon" : {
                    final Page a = iconAdapter.read(in);
                    instance.target = a;
                    break;
                }
                case "text" : {
                    final String a = TypeAdapters.STRING.read(in);
                    instance.id = a;
                    break;
                }
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        // With no required keys, any object returns an instance, including {}, which sets neither
        // field.
        return instance;
    }
}
