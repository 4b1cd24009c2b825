/*
 * Converts ExperienceAction objects to and from JSON objects using Gson's streaming reader and
 * writer, handling four string fields. read accepts keys in any order, skips unknown keys and
 * non-object values, and only after the closing brace checks that type and previousPageType are
 * present. write emits the keys in a fixed order and throws when either of those same two fields
 * is missing. An object therefore survives a write-then-read round trip only when both are set.
 */
package com.flipkart.rome.datatypes.request.page.action.v1.lockin;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import lockin.ExperienceAction;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ExperienceActionAdapter extends TypeAdapter<ExperienceAction> {
    public static final TypeToken<ExperienceAction> typeToken = TypeToken.get(ExperienceAction.class);


    public ExperienceActionAdapter(Gson gson) {

    }

    @Override
    public ExperienceAction read(JsonReader in) throws IOException {
        // A JSON null gives a null result, and nextNull consumes the token so the reader moves
        // past it.
        if(JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }

        // Any other non-object value, such as a string or an array, is skipped whole and read as
        // null instead of raising an error.
        if(JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        ExperienceAction tmpresult = new ExperienceAction();
        while(in.hasNext()) {
            String _name = in.nextName();
            // Each repeat of a key overwrites the value read before it, so the last occurrence
            // wins.
            switch(_name) {
                case "type":
                    // Gson's STRING adapter returns null for a JSON null and takes a number or
                    // boolean as its text, so "type": 5 is stored as "5".
                    tmpresult.type = TypeAdapters.STRING.read(in);
                    break;
                case "previousPageType":
                    tmpresult.previousPageType = TypeAdapters.STRING.read(in);
                    break;
                case "experienceName":
                    tmpresult.experienceName = TypeAdapters.STRING.read(in);
                    break;
                case "url":
                    tmpresult.url = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // These checks run after endObject, so the whole object has been consumed before the
        // error; {"type": null, "previousPageType": "x"} fails on the first check.
        if(tmpresult.type == null) {
            throw new IOException("type cannot be null");
        }
        if(tmpresult.previousPageType == null) {
            throw new IOException("previousPageType cannot be null");
        }
        return tmpresult;
    }

    @Override
    public void write(JsonWriter out, ExperienceAction value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("type");
        if (value.type != null) {
            TypeAdapters.STRING.write(out, value.type);
        } else {
            // The opening brace and the "type" key are already written when this throws, so the
            // writer is left holding a partial object.
            throw new IOException("type cannot be null");
        }
        out.name("previousPageType");
        if (value.previousPageType != null) {
            TypeAdapters.STRING.write(out, value.previousPageType);
        } else {
            throw new IOException("previousPageType cannot be null");
        }
        out.name("url");
        if (value.url != null) {
            TypeAdapters.STRING.write(out, value.url);
        } else {
            // Whether the key and the null actually appear in the output depends on the writer's
            // serializeNulls setting.
            out.nullValue();
        }
        out.name("experienceName");
        if (value.experienceName != null) {
            TypeAdapters.STRING.write(out, value.experienceName);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

}
