/*
 * Converts Detail objects to and from a JSON object with the keys type, title and subTitle, where
 * title holds key and subTitle holds value. Only type is required. The other two fields are passed
 * to nullValue when null on write and are left unassigned when missing on read.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import app.catalog.Detail;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TitleSubTitleTypeAdapter extends TypeAdapter<Detail> {

    // The token is built but not kept.
    static {
        TypeToken.get(Detail.class);
    }

    public TitleSubTitleTypeAdapter(Gson gson) {
    }

    @Override
    public void write(JsonWriter out, Detail value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        // type is checked after its name has been written but before its value, so a failure
        // leaves the writer inside an open object.
        if (value.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, value.type);
        out.name("title");
        // title and subTitle map to the fields key and value, and read maps them the same way.
        if (value.key != null) {
            TypeAdapters.STRING.write(out, value.key);
        } else {
            out.nullValue();
        }
        out.name("subTitle");
        if (value.value != null) {
            TypeAdapters.STRING.write(out, value.value);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public Detail read(JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != in.peek()) {
            // An array or primitive here is skipped whole and yields null, so a wrongly shaped
            // Detail does not abort the surrounding parse.
            in.skipValue();
            return null;
        }
        in.beginObject();
        Detail result = new Detail();
        while (in.hasNext()) {
            String fieldName = in.nextName();
            // Matching is exact and case-sensitive, so keys such as Title or sub_title fall to
            // default and are skipped.
            switch (fieldName) {
                case "type": {
                    result.type = TypeAdapters.STRING.read(in);
                    break;
                }
                case "title": {
                    result.key = TypeAdapters.STRING.read(in);
                    break;
                }
                case "subTitle": {
                    result.value = TypeAdapters.STRING.read(in);
                    break;
                }
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // {"title":"A","subTitle":"B"} reads both strings and then throws here for the missing
        // type.
        if (result.type == null) {
            throw new IOException("type cannot be null");
        }
        return result;
    }
}
