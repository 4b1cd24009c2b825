/*
 * Serializes Caption as a JSON object with the keys "type", "subTitle" and "title", which fill the
 * fields type, text and subtext respectively. All three are strings handled by Gson's built-in
 * string adapter, so no other adapter is looked up. type is required: write throws an IOException
 * when it is null, and read throws after consuming an object that produced no non-null type.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import app.catalog.Caption;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TitledValueTypeAdapter extends TypeAdapter<Caption> {
    static {
        TypeToken.get(Caption.class);
    }
    public TitledValueTypeAdapter(final Gson context) {
    }

    @Override
    public void write(JsonWriter out, Caption value) throws IOException {
        if(value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        // The check follows the "type" name, so a null type stops the write before "subTitle" or
        // "title" is written.
        if(value.type != null) {
            TypeAdapters.STRING.write(out, value.type);
        }
        else {
            throw new IOException("type cannot be null");
        }
        out.name("subTitle");
        // "subTitle" carries text and "title" carries subtext. Either may be null, in which case
        // it is written as JSON null.
        if(value.text != null) {
            TypeAdapters.STRING.write(out, value.text);
        }
        else {
            out.nullValue();
        }
        out.name("title");
        if(value.subtext != null) {
            TypeAdapters.STRING.write(out, value.subtext);
        }
        else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public Caption read(JsonReader in) throws IOException {
        // Null and non-object input return null and skip the type check.
        final JsonToken token = in.peek();
        if(JsonToken.NULL == token){
            in.nextNull();
            return null;
        }
        if(JsonToken.BEGIN_OBJECT != token){
            in.skipValue();
            return null;
        }
        in.beginObject();
        final Caption instance = new Caption();
        while (in.hasNext()) {
            final String name = in.nextName();
            // Keys may come in any order. Unknown keys are skipped, and a repeated key keeps its
            // last value.
            switch (name){
                case "type" : {
                    final String a = TypeAdapters.STRING.read(in);
                    instance.type = a;
                    break;
                }
                case "subTitle" : {
                    final String a = TypeAdapters.STRING.read(in);
                    instance.text = a;
                    break;
                }
                case "title" : {
                    final String a = TypeAdapters.STRING.read(in);
                    instance.subtext = a;
                    break;
                }
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        // The check runs after endObject, so {"title":"T"} is read through and then rejected with
        // "type cannot be null". {"type":"x"} succeeds, with text and subtext left as the new
        // Caption had them.
        if(instance.type == null) {
            throw new IOException("type cannot be null");
        }
        return instance;
    }
}
