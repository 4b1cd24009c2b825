/*
 * Converts PathData to and from a JSON object with the keys screenType, constraints, meta and
 * path. Strings go through Gson's built-in string adapter. constraints and meta use a string-list
 * adapter and a string-to-string map adapter, both built once in the constructor. read starts from
 * a new PathData and sets only the keys it finds, in any order, skipping the rest.
 */
package com.flipkart.navigation.models.uri;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import java.io.IOException;

/**
 * Gson TypeAdapter for com.flipkart.navigation.models.uri.PathData: the BaseURIData keys and path.
 */
@SuppressWarnings({"all"})
public final class PathData$TypeAdapter extends TypeAdapter<PathData> {

  public static final com.google.gson.reflect.TypeToken<PathData> TYPE_TOKEN = com.google.gson.reflect.TypeToken.get(PathData.class);

  private final TypeAdapter<java.util.List<String>> mStringListAdapter;
  private final TypeAdapter<java.util.Map<String, String>> mStringMapAdapter;

  public PathData$TypeAdapter(Gson gson) {
    // Built directly instead of requested from the Gson argument, so adapters registered on that
    // Gson for List or Map are never used here.
    mStringListAdapter = new CommonAdapters.ListAdapter(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory());
    mStringMapAdapter = new CommonAdapters.MapAdapter(TypeAdapters.STRING, TypeAdapters.STRING, new CommonAdapters.MapConstructor());
  }

  @Override
  public void write(JsonWriter out, PathData value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("screenType");
    // No null check is needed, because the string adapter writes JSON null itself.
    TypeAdapters.STRING.write(out, value.getScreenType());
    out.name("constraints");
    // The list and map adapters are only handed non-null values; a null field becomes JSON null
    // here.
    if (value.getConstraints() != null) {
      mStringListAdapter.write(out, value.getConstraints());
    } else {
      out.nullValue();
    }
    out.name("meta");
    if (value.getMeta() != null) {
      mStringMapAdapter.write(out, value.getMeta());
    } else {
      out.nullValue();
    }
    out.name("path");
    TypeAdapters.STRING.write(out, value.getPath());
    out.endObject();
  }

  @Override
  public PathData read(JsonReader in) throws IOException {
    final JsonToken peeked = in.peek();
    if (JsonToken.NULL == peeked) {
      in.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != peeked) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    final PathData model = new PathData();
    while (in.hasNext()) {
      switch ((in.nextName())) {
        case "screenType": {
          model.setScreenType(TypeAdapters.STRING.read(in));
          break;
        }
        case "constraints": {
          model.setConstraints(mStringListAdapter.read(in));
          break;
        }
        case "meta": {
          model.setMeta(mStringMapAdapter.read(in));
          break;
        }
        case "path": {
          model.setPath(TypeAdapters.STRING.read(in));
          break;
        }
        default: in.skipValue();
      }
    }
    in.endObject();
    return model;
  }
}
