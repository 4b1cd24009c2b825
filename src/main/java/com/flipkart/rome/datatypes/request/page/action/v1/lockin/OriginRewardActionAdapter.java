/*
 * Converts OriginRewardAction objects to and from JSON objects, handling five string fields. Two
 * of them, type and rewardId, are required in both directions, and the three origin fields may be
 * absent or null. read walks the object's keys in whatever order they arrive and ignores keys it
 * does not know. It rejects missing required fields only after the closing brace. write always
 * emits the keys in one fixed order.
 */
package com.flipkart.rome.datatypes.request.page.action.v1.lockin;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import lockin.OriginRewardAction;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class OriginRewardActionAdapter extends TypeAdapter<OriginRewardAction> {
    public static final TypeToken<OriginRewardAction> typeToken = TypeToken.get(OriginRewardAction.class);


    public OriginRewardActionAdapter(Gson gson) {

    }

    @Override
    public OriginRewardAction read(JsonReader in) throws IOException {
        // A JSON null is consumed with nextNull and mapped to a null result.
        if(JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }

        // A value that is not an object is skipped, not parsed, and also gives null, so the caller
        // cannot tell it apart from an explicit null.
        if(JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        OriginRewardAction tmpresult = new OriginRewardAction();
        while(in.hasNext()) {
            String _name = in.nextName();
            // When a key appears twice, the later value replaces the earlier one; unknown keys
            // fall to default and are skipped with their whole value.
            switch(_name) {
                case "type":
                    // A numeric or boolean JSON value is read as its text, and a JSON null leaves
                    // the field null, which then trips the required check below.
                    tmpresult.type = TypeAdapters.STRING.read(in);
                    break;
                case "rewardId":
                    tmpresult.rewardId = TypeAdapters.STRING.read(in);
                    break;
                case "originPageType":
                    tmpresult.originPageType = TypeAdapters.STRING.read(in);
                    break;
                case "originPageName":
                    tmpresult.originPageName = TypeAdapters.STRING.read(in);
                    break;
                case "originUrl":
                    tmpresult.originUrl = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // For {"type": "a"} the loop finishes normally and this second check fails with "rewardId
        // cannot be null".
        if(tmpresult.type == null) {
            throw new IOException("type cannot be null");
        }
        if(tmpresult.rewardId == null) {
            throw new IOException("rewardId cannot be null");
        }
        return tmpresult;
    }

    @Override
    public void write(JsonWriter out, OriginRewardAction value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("type");
        if (value.type != null) {
            TypeAdapters.STRING.write(out, value.type);
        } else {
            // The "{" and the "type" key are already written at this point, so an exception leaves
            // unfinished output in the writer.
            throw new IOException("type cannot be null");
        }
        out.name("rewardId");
        if (value.rewardId != null) {
            TypeAdapters.STRING.write(out, value.rewardId);
        } else {
            throw new IOException("rewardId cannot be null");
        }
        out.name("originPageType");
        if (value.originPageType != null) {
            TypeAdapters.STRING.write(out, value.originPageType);
        } else {
            // The optional fields are written as explicit nulls, which the writer keeps or drops
            // according to its serializeNulls setting.
            out.nullValue();
        }
        out.name("originPageName");
        if (value.originPageName != null) {
            TypeAdapters.STRING.write(out, value.originPageName);
        } else {
            out.nullValue();
        }
        out.name("originUrl");
        if (value.originUrl != null) {
            TypeAdapters.STRING.write(out, value.originUrl);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

}
