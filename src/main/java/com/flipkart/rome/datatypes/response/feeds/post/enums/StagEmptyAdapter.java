/*
 * Reads and writes EmptyEnumModel as an empty JSON object. Reading discards every member of an
 * object, and writing emits {} for a non-null model. A JSON null reads as null. Any other token is
 * skipped and yields null, so a string such as "X" produces no model.
 */
package com.flipkart.rome.datatypes.response.feeds.post.enums;

import enummodels.EmptyEnumModel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class StagEmptyAdapter extends TypeAdapter<EmptyEnumModel> {
  static {
    TypeToken.get(EmptyEnumModel.class);
  }

  public StagEmptyAdapter(Gson context) {}

  @Override
  public EmptyEnumModel read(JsonReader reader) throws IOException {
    JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    } else if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    EmptyEnumModel model = new EmptyEnumModel();
    while (reader.hasNext()) {
      String name = reader.nextName();
      // With only a default branch, each member value is skipped whatever its nesting.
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
  public void write(JsonWriter writer, EmptyEnumModel model) throws IOException {
    if (model == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.endObject();
  }
}
