/*
 * Reads and writes BaseTrackedModel as a JSON object that carries no members. Reading consumes and
 * discards everything inside the object, and writing a non-null model emits an empty object. JSON
 * null reads as a null model, and a null model writes as null. Any other non-object token is
 * skipped and reads as null.
 */
package com.flipkart.rome.datatypes.response.feeds.post;

import app.model17.BaseTrackedModel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class EmptyObjectAdapter extends TypeAdapter<BaseTrackedModel> {

  static {
    TypeToken.get(BaseTrackedModel.class);
  }

  public EmptyObjectAdapter(Gson context) {}

  @Override
  public BaseTrackedModel read(JsonReader reader) throws IOException {
    JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    } else if (JsonToken.BEGIN_OBJECT
        != token) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    BaseTrackedModel model = new BaseTrackedModel();
    while (reader.hasNext()) {
      String name = reader.nextName();
      // No member name has a case of its own, so every value is skipped whatever its nesting. For
      // example, {"a":{"b":1}} reads to a newly constructed model.
      switch (name) {

        default:
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    return model;
  }

  @Override
  public void write(JsonWriter writer, BaseTrackedModel model) throws IOException {
    if (model == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.endObject();
  }
}
