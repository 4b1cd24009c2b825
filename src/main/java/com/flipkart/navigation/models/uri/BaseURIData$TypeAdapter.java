/*
 * Converts BaseURIData to and from a JSON object with the keys screenType, constraints and meta,
 * using Gson's streaming reader and writer. Writing always emits all three keys and writes JSON
 * null for any unset field. Reading returns null for a JSON null or any non-object value.
 * Otherwise it fills a fresh model through its setters and skips unknown keys, so a key that is
 * absent leaves its field null.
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
 * Gson TypeAdapter for com.flipkart.navigation.models.uri.BaseURIData
 */
@SuppressWarnings({"all"})
public final class BaseURIData$TypeAdapter extends TypeAdapter<BaseURIData> {

  // Token that other adapters can pass to Gson.getAdapter to get the adapter for this type.
  public static final com.google.gson.reflect.TypeToken<BaseURIData> TYPE_TOKEN = com.google.gson.reflect.TypeToken.get(BaseURIData.class);

  private final Gson mGson;
  private final TypeAdapter<java.util.List<String>> mStringListAdapter;
  private final TypeAdapter<java.util.Map<String, String>> mStringMapAdapter;

  public BaseURIData$TypeAdapter(Gson gson) {
    mGson = gson;
    // The string list and string map adapters are built here directly from CommonAdapters and
    // Gson's built-in string adapter, not looked up through Gson.
    mStringListAdapter = new CommonAdapters.ListAdapter(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory());
    mStringMapAdapter = new CommonAdapters.MapAdapter(TypeAdapters.STRING, TypeAdapters.STRING, new CommonAdapters.MapConstructor());
  }

  @Override
  public void write(JsonWriter out, BaseURIData value) throws IOException {
    // A null model is written as JSON null rather than as an empty object.
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();

    //screenType
    out.name("screenType");
    if (value.getScreenType() != null) {
      TypeAdapters.STRING.write(out, value.getScreenType());
    } else {
      out.nullValue();
    }

    //constraints
    out.name("constraints");
    if (value.getConstraints() != null) {
      mStringListAdapter.write(out, value.getConstraints());
    } else {
      out.nullValue();
    }

    //meta
    out.name("meta");
    if (value.getMeta() != null) {
      mStringMapAdapter.write(out, value.getMeta());
    } else {
      out.nullValue();
    }
    out.endObject();
  }

  @Override
  public BaseURIData read(JsonReader in) throws IOException {
    final JsonToken peeked = in.peek();
    if (JsonToken.NULL == peeked) {
      in.nextNull();
      return null;
    }
    // For example, a string or array where an object should be is consumed and read as null, which
    // leaves the reader at the next value.
    if (JsonToken.BEGIN_OBJECT != peeked) {
      in.skipValue();
      return null;
    }

    in.beginObject();
    final BaseURIData model = new BaseURIData();
    while (in.hasNext()) {
      // Key order does not matter. A repeated key runs the setter again, so the later value wins.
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

        // The values of unknown keys are skipped so parsing continues past them.
        default: in.skipValue();
      }
    }
    in.endObject();
    return model;
  }
}
