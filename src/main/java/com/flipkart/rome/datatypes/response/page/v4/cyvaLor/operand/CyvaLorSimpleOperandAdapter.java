/*
 * Gives CyvaLorSimpleOperand an object-shaped JSON form with no content: reading a JSON object
 * drains and discards its members and returns a new instance, while writing a non-null instance
 * emits {}. JSON null maps to null both ways, and a non-object value such as a string or array is
 * skipped and read as null rather than raising an error.
 */
package com.flipkart.rome.datatypes.response.page.v4.cyvaLor.operand;

import app.item.CyvaLorSimpleOperand;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads and writes CyvaLorSimpleOperand as a JSON object with no mapped fields. Every key on
 * input is skipped.
 */
public final class CyvaLorSimpleOperandAdapter extends TypeAdapter<CyvaLorSimpleOperand> {

  static {
    TypeToken.get(CyvaLorSimpleOperand.class);
  }

  public CyvaLorSimpleOperandAdapter(Gson gson) {}

  @Override
  public CyvaLorSimpleOperand read(JsonReader reader) throws IOException {
    if (reader.peek() == JsonToken.NULL) {
      reader.nextNull();
      return null;
    }
    if (reader.peek() != JsonToken.BEGIN_OBJECT) {
      reader.skipValue();
      return null;
    }
    // beginObject, the skip loop and endObject must pair up so that the reader ends just past the
    // closing brace, ready for the enclosing adapter's next name.
    reader.beginObject();
    CyvaLorSimpleOperand instance = new CyvaLorSimpleOperand();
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
  public void write(JsonWriter writer, CyvaLorSimpleOperand instance) throws IOException {
    if (instance == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.endObject();
  }
}
