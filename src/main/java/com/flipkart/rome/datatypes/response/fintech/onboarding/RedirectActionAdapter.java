/*
 * Maps a redirect JSON object with "redirectUrl", "method" and "params" onto TagMapRecord's key,
 * name and attributes fields, and back again. No key is required: absent keys are left unset on
 * read, and unset fields are written as JSON null. "params" is a string-to-string map handled by a
 * CommonAdapters.MapAdapter built in the constructor rather than fetched from Gson, so a Map
 * adapter registered with Gson does not affect it.
 */
package com.flipkart.rome.datatypes.response.fintech.onboarding;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import records.TagMapRecord;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

public final class RedirectActionAdapter extends TypeAdapter<TagMapRecord> {
  /**
   * Public token that ApplicationAdapter passes to gson.getAdapter for its "onAccept" field.
   */
  public static final TypeToken<TagMapRecord> typeToken = TypeToken.get(TagMapRecord.class);
  private final TypeAdapter<Map<String, String>> paramsAdapter;

  public RedirectActionAdapter(Gson gson) {
    // The Gson argument is not used here. The map adapter is built from TypeAdapters.STRING for
    // both keys and values plus a MapConstructor, so params are read and written as string pairs.
    paramsAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new CommonAdapters.MapConstructor<>());
  }

  @Override
  public TagMapRecord read(JsonReader in) throws IOException {
    JsonToken token = in.peek();
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    }
    // A value that is not an object is consumed and read as null instead of failing.
    if (JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    TagMapRecord redirectAction = new TagMapRecord();
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        case "redirectUrl": {
          redirectAction.key = TypeAdapters.STRING.read(in);
        }
        break;
        case "method": {
          redirectAction.name = TypeAdapters.STRING.read(in);
        }
        break;
        case "params": {
          redirectAction.attributes = paramsAdapter.read(in);
        }
        break;
        // Unknown keys are skipped whole, so extra fields in a redirect object do not disturb
        // parsing.
        default:
          in.skipValue();
      }
    }
    in.endObject();
    return redirectAction;
  }

  @Override
  public void write(JsonWriter out, TagMapRecord recordAction) throws IOException {
    if (recordAction == null) {
      out.nullValue();
      return;
    }
    out.beginObject();

    out.name("redirectUrl");
    String url = recordAction.key;
    if (url != null) {
      TypeAdapters.STRING.write(out, url);
    } else {
      out.nullValue();
    }

    out.name("method");
    String name = recordAction.name;
    if (name != null) {
      TypeAdapters.STRING.write(out, name);
    } else {
      out.nullValue();
    }

    out.name("params");
    Map<String, String> map = recordAction.attributes;
    // A null map is written as a JSON null under "params" rather than as an empty object.
    if (map != null) {
      paramsAdapter.write(out, map);
    } else {
      out.nullValue();
    }

    out.endObject();

  }
}
