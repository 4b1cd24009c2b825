/*
 * Maps EmptyLayout to and from a JSON object that carries no data. Reading accepts any object,
 * discards every member and returns a fresh EmptyLayout; writing a non-null instance always
 * produces {}. A JSON null maps to null, and a value of any other kind is skipped and read as
 * null, so the reader advances past it either way.
 */
package com.flipkart.rome.datatypes.response.page.v4.layout;

import model.product.EmptyLayout;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class EmptyLayoutAdapter extends TypeAdapter<EmptyLayout> {

  public static final TypeToken<EmptyLayout> typeToken =
      TypeToken.get(EmptyLayout.class);

  public EmptyLayoutAdapter(Gson gson) {}

  @Override
  public EmptyLayout read(JsonReader reader) throws IOException {
    if (reader.peek() == JsonToken.NULL) {
      reader.nextNull();
      return null;
    }
    if (reader.peek() != JsonToken.BEGIN_OBJECT) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    EmptyLayout instance = new EmptyLayout();
    while (reader.hasNext()) {
      String _name = reader.nextName();
      switch (_name) {
        default:
          {
            reader.skipValue();
          }
          break;
      }
    }
    reader.endObject();
    return instance;
  }

  @Override
  public void write(JsonWriter writer, EmptyLayout instance) throws IOException {
    if (instance == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.endObject();
  }
}
