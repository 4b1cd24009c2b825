/*
 * Maps voicedata.EmptyObject to JSON as an object with no members. read accepts any object,
 * discards every member and returns a fresh instance, while write always emits {}. A JSON null
 * reads as null, and a non-object value is skipped and also reads as null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.voice;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class EmptyObjectAdapter extends TypeAdapter<voicedata.EmptyObject> {

  public EmptyObjectAdapter(Gson gson) {
  }

  static {
    com.google.gson.reflect.TypeToken.get(voicedata.EmptyObject.class);
  }

  @Override
  public voicedata.EmptyObject read(JsonReader reader) throws IOException {
    JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    }

    if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }

    reader.beginObject();
    voicedata.EmptyObject instance = new voicedata.EmptyObject();
    // Every member, including nested objects and arrays, goes through skipValue, so {"a":[1,2]}
    // still reads as an empty instance.
    while (reader.hasNext()) {
      String name = reader.nextName();
      switch (name) {
        default:
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    return instance;
  }

  @Override
  public void write(JsonWriter writer, voicedata.EmptyObject instance) throws IOException {
    if (instance == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    writer.endObject();
  }
}
