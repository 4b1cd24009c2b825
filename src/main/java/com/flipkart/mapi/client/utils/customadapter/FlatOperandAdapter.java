/*
 * Gson adapter for any Item subtype: read fills a fresh object from the supplier with only its
 * title, taken from the "operandType" key, and write puts that title back under the same key.
 */
package com.flipkart.mapi.client.utils.customadapter;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.item.Item;

import java.io.IOException;
import java.util.function.Supplier;

/**
 * Maps an operand to and from a flat JSON object whose only mapped key is "operandType". Any
 * other key is skipped on read.
 */
public class FlatOperandAdapter<T extends Item> extends TypeAdapter<T> {
  private final Supplier<T> creator;

  FlatOperandAdapter(Supplier<T> creator) {
    this.creator = creator;
  }

  @Override
  public T read(JsonReader reader) throws IOException {
    // Input that is not an object, such as a string or array, is consumed whole so the reader
    // stays aligned, and gives null.
    if (JsonToken.BEGIN_OBJECT != reader.peek()) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    T operand = creator.get();
    while (reader.hasNext()) {
      if ("operandType".equals(reader.nextName())) {
        // A repeated "operandType" key overwrites the title, so the last one wins.
        operand.title = TypeAdapters.STRING.read(reader);
      } else {
        reader.skipValue();
      }
    }
    reader.endObject();
    return operand;
  }

  @Override
  public void write(JsonWriter writer, T value) throws IOException {
    writer.beginObject();
    // A null value still writes an empty object {} rather than JSON null.
    if (value != null) {
      writer.name("operandType");
      TypeAdapters.STRING.write(writer, value.title);
    }
    writer.endObject();
  }
}
