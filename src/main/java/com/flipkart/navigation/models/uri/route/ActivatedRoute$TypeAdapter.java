/*
 * Converts ActivatedRoute to and from JSON for Gson field by field. The constructor builds a
 * string-list adapter for constraints and asks the given Gson for the URLMeta adapter, so a Gson
 * that can supply that token is needed. After that, read and write pass nested values to those two
 * adapters and plain strings to Gson's built-in string adapter. Unknown JSON names are skipped on
 * read, and null fields go through out.nullValue() on write.
 */
package com.flipkart.navigation.models.uri.route;

import adapters.CommonAdapters;

import com.flipkart.navigation.models.uri.URLMeta;
import com.flipkart.navigation.models.uri.URLMeta$TypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class ActivatedRoute$TypeAdapter extends TypeAdapter<com.flipkart.navigation.models.uri.route.ActivatedRoute> {
    /**
     * Token for ActivatedRoute, matched by raw type when Gson looks up an adapter.
     */
    public static final TypeToken<com.flipkart.navigation.models.uri.route.ActivatedRoute> TYPE_TOKEN = TypeToken.get(com.flipkart.navigation.models.uri.route.ActivatedRoute.class);
    private final Gson gson;
    private final TypeAdapter<List<String>> constraintsAdapter;
    private final TypeAdapter<URLMeta> urlMetaAdapter;

    public ActivatedRoute$TypeAdapter(Gson gson) {
        this.gson = gson;
        this.constraintsAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<String>());
        // The urlMeta adapter is whatever the Gson instance returns for this token, so its
        // registered factories decide how urlMeta is read and written.
        this.urlMetaAdapter = gson.getAdapter(URLMeta$TypeAdapter.TYPE_TOKEN);
    }

    @Override
    public com.flipkart.navigation.models.uri.route.ActivatedRoute read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // A value that is neither null nor an object, such as a string or array, is consumed and
        // yields null instead of throwing, which leaves the reader after that value.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        // Fields missing from the JSON keep their null defaults on the new object.
        com.flipkart.navigation.models.uri.route.ActivatedRoute result = new com.flipkart.navigation.models.uri.route.ActivatedRoute();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "constraints":
                    result.setConstraints(this.constraintsAdapter.read(in));
                    break;
                case "screenType":
                    result.setScreenType(TypeAdapters.STRING.read(in));
                    break;
                case "url":
                    result.setUrl(TypeAdapters.STRING.read(in));
                    break;
                case "urlMeta":
                    result.setUrlMeta(this.urlMetaAdapter.read(in));
                    break;
                // Unknown names are skipped so extra fields do not break parsing; a repeated known
                // name calls its setter again, so the last value wins.
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return result;
    }

    @Override
    public void write(JsonWriter out, com.flipkart.navigation.models.uri.route.ActivatedRoute value) throws IOException {
        if (null == value) {
            out.nullValue();
            return;
        }
        // All four names are always emitted, with null fields written through nullValue(); whether
        // a null key actually appears depends on the writer's null-serialization setting.
        out.beginObject();
        out.name("screenType");
        if (null != value.getScreenType())
            TypeAdapters.STRING.write(out, value.getScreenType());
        else
            out.nullValue();
        out.name("url");
        if (null != value.getUrl())
            TypeAdapters.STRING.write(out, value.getUrl());
        else
            out.nullValue();
        out.name("constraints");
        if (null != value.getConstraints()) {
            this.constraintsAdapter.write(out, value.getConstraints());
        } else {
            out.nullValue();
        }
        out.name("urlMeta");
        if (null != value.getUrlMeta()) {
            this.urlMetaAdapter.write(out, value.getUrlMeta());
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
