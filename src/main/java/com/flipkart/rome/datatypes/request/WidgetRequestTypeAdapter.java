/*
 * Converts UserProfile objects to and from JSON objects with the keys start, contentIds, params
 * and sourceWidgetType, stored in the fields age, tags, attributes and name. The list and map
 * adapters are built directly from the string adapter in the constructor rather than obtained from
 * Gson. contentIds and params are mandatory: writing throws an IOException when either field is
 * null, and reading throws once the object has been consumed if either is absent or null. A JSON
 * null or any non-object token reads as null.
 */
package com.flipkart.rome.datatypes.request;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import app.data.UserProfile;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class WidgetRequestTypeAdapter extends TypeAdapter<UserProfile> {
    private final TypeAdapter<List<String>> contentIdsAdapter;
    private final TypeAdapter<Map<String, String>> paramsAdapter;

    static {
        TypeToken.get(UserProfile.class);
    }

    /**
     * contentIds becomes a list of strings backed by an ArrayList factory, and params a map whose
     * keys and values both go through the string adapter.
     */
    public WidgetRequestTypeAdapter(Gson context) {
        this.contentIdsAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<>());
        this.paramsAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new CommonAdapters.MapConstructor<>());
    }

    @Override
    public void write(JsonWriter out, UserProfile object) throws IOException {
        if (object == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("start");
        Integer start = object.age;
        // start is written through the shared integer adapter only when age is set; otherwise JSON
        // null is written under the key.
        if (start != null) {
            CommonAdapters.IntegerAdapter.write(out, start);
        } else out.nullValue();
        // The key is kept in a local so that the property name and the error message use the same
        // text.
        String contentIdsKey = "contentIds";
        out.name(contentIdsKey);
        List<String> contentIds = object.tags;
        // If tags is null, start and the contentIds name have already been written when the
        // exception is thrown, so the output is a partial object.
        if (contentIds != null) {
            contentIdsAdapter.write(out, contentIds);
        } else throw new IOException(contentIdsKey + " cannot be null");
        String paramsKey = "params";
        out.name(paramsKey);
        Map<String, String> params = object.attributes;
        if (params != null) {
            paramsAdapter.write(out, params);
        } else throw new IOException(paramsKey + " cannot be null");
        out.name("sourceWidgetType");
        String sourceWidgetType = object.name;
        if (sourceWidgetType != null) {
            TypeAdapters.STRING.write(out, sourceWidgetType);
        } else out.nullValue();
        out.endObject();
    }

    @Override
    public UserProfile read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        UserProfile res = new UserProfile();
        // Keys may arrive in any order; each one is dispatched by exact match, a repeated key
        // overwrites the earlier value, and unknown keys are skipped together with their whole
        // value.
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "start":
                    res.age = CommonAdapters.IntegerAdapter.read(in);
                    break;
                case "sourceWidgetType":
                    res.name = TypeAdapters.STRING.read(in);
                    break;
                case "contentIds":
                    res.tags = contentIdsAdapter.read(in);
                    break;
                case "params":
                    res.attributes = paramsAdapter.read(in);
                    break;
                default:
                    in.skipValue();
            }

        }
        in.endObject();
        // contentIds is checked before params, so when both are missing the error names
        // contentIds.
        if (res.tags == null) throw new IOException("contentIds cannot be null");
        if (res.attributes == null) throw new IOException("params cannot be null");
        return res;
    }
}
