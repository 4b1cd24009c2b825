/*
 * Converts URLMeta to and from a JSON object with the keys queryParams and pathMeta. queryParams
 * maps each name to a list of strings, for example {"q":["a","b"]}, and pathMeta maps strings to
 * strings. Writing always emits both keys and writes null for an unset map. Reading returns null
 * for JSON null or non-object values, skips unknown keys, and leaves absent fields null.
 */
package com.flipkart.navigation.models.uri;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

/**
 * Gson TypeAdapter for com.flipkart.navigation.models.uri.URLMeta
 */
@SuppressWarnings({"all"})
public final class URLMeta$TypeAdapter extends TypeAdapter<URLMeta> {

  public static final com.google.gson.reflect.TypeToken<URLMeta> TYPE_TOKEN = com.google.gson.reflect.TypeToken.get(URLMeta.class);

  private final Gson mGson;
  private final TypeAdapter<java.util.List<String>> mStringListAdapter;
  // Map adapter whose values are lists of strings; it is used only for queryParams.
  private final TypeAdapter<java.util.Map<String, java.util.List<String>>> mStringListMapAdapter;
  private final TypeAdapter<java.util.Map<String, String>> mStringMapAdapter;

  public URLMeta$TypeAdapter(Gson gson) {
    mGson = gson;
    mStringListAdapter = new CommonAdapters.ListAdapter(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory());
    // Reuses the string list adapter for the map values, so a single query parameter can hold
    // several values.
    mStringListMapAdapter = new CommonAdapters.MapAdapter(TypeAdapters.STRING, mStringListAdapter, new CommonAdapters.MapConstructor());
    mStringMapAdapter = new CommonAdapters.MapAdapter(TypeAdapters.STRING, TypeAdapters.STRING, new CommonAdapters.MapConstructor());
  }

  @Override
  public void write(JsonWriter out, URLMeta value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();

    //queryParams
    out.name("queryParams");
    // An empty map is written as an empty object, while a null map is written as null.
    if (value.getQueryParams() != null) {
      mStringListMapAdapter.write(out, value.getQueryParams());
    } else {
      out.nullValue();
    }

    //pathMeta
    out.name("pathMeta");
    if (value.getPathMeta() != null) {
      mStringMapAdapter.write(out, value.getPathMeta());
    } else {
      out.nullValue();
    }
    out.endObject();
  }

  @Override
  public URLMeta read(JsonReader in) throws IOException {
    final JsonToken peeked = in.peek();
    if (JsonToken.NULL == peeked) {
      in.nextNull();
      return null;
    }
    // Any value that is not an object, such as an array, is consumed and read as null.
    if (JsonToken.BEGIN_OBJECT != peeked) {
      in.skipValue();
      return null;
    }

    in.beginObject();
    final URLMeta model = new URLMeta();
    while (in.hasNext()) {
      switch ((in.nextName())) {

        case "queryParams": {
          // For example, {"queryParams":{"id":["1","2"]}} gives a map with the key id and a
          // two-element list.
          model.setQueryParams(mStringListMapAdapter.read(in));
          break;
        }

        case "pathMeta": {
          model.setPathMeta(mStringMapAdapter.read(in));
          break;
        }

        // The values of unknown keys are skipped so parsing continues past them.
        default: in.skipValue();
      }
    }
    in.endObject();
    return model;
  }
}
