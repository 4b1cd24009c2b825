/*
 * Reads any JSON object into a new EmptyModel and throws away every member it contains. Writes a
 * non-null EmptyModel as the empty object {}. The Gson context passed to the constructor is never
 * used.
 */
package com.flipkart.rome.datatypes.response.cart;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import app.page.model.EmptyModel;

import com.google.gson.reflect.TypeToken;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class EmptyObjectTypeAdapter extends TypeAdapter<EmptyModel> {
  static {
    TypeToken.get(EmptyModel.class);
  }

  public EmptyObjectTypeAdapter(Gson context) {

  }

  @Override
  public EmptyModel read(JsonReader reader) throws java.io.IOException {
    JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    }
    // A token that is not an object, such as a string, number or array, is consumed whole and
    // gives null, so the reader ends up just past that value.
    if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    EmptyModel instance = new EmptyModel();
    while (reader.hasNext()) {
      String name = reader.nextName();
      // The switch has only a default branch, so every member is skipped whatever its name;
      // {"a":1,"b":[2]} gives an EmptyModel with nothing set.
      switch (name) {
        default:
          reader.skipValue();
      }
    }
    reader.endObject();
    return instance;
  }

  @Override
  public void write(JsonWriter writer, EmptyModel value) throws java.io.IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.endObject();
  }

}
