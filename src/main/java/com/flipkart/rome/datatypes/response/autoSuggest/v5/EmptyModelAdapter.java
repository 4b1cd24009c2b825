/*
 * Gson type adapter for EmptyModel, which carries no fields. Writing emits {} for a value and JSON
 * null for null, and reading accepts any object, discards each of its members and returns a fresh
 * EmptyModel.
 */
package com.flipkart.rome.datatypes.response.autoSuggest.v5;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.actions.EmptyModel;

public final class EmptyModelAdapter extends TypeAdapter<EmptyModel> {
  static {
    TypeToken.get(EmptyModel.class);
  }

  public EmptyModelAdapter(Gson gson) {
  }

  @Override
  public void write(JsonWriter out, EmptyModel value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.endObject();
  }

  @Override
  public EmptyModel read(JsonReader in) throws IOException {
    JsonToken peeked = in.peek();
    if (JsonToken.NULL == peeked) {
      in.nextNull();
      return null;
    }
    // A token that is neither an object nor null, such as a string or array, is consumed whole and
    // yields null rather than an error, so the reader stays positioned after it.
    if (JsonToken.BEGIN_OBJECT != peeked) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    EmptyModel emptymodel = new EmptyModel();
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        default:
          in.skipValue();
          break;
      }
    }
    in.endObject();
    return emptymodel;
  }
}
