/*
 * Gson adapter that maps CyvaLorType to and from a JSON object with no mapped content. Null input
 * reads as null. Any non-object value, such as a number or array, is consumed with skipValue and
 * also read as null, so one bad value does not abort parsing of the enclosing document.
 */
package com.flipkart.rome.datatypes.response.page.v4.cyvaLor.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import cyvalor.CyvaLorType;

import java.io.IOException;

/**
 * CyvaLorType has no mapped fields. Reading skips every key and returns a new instance; writing
 * emits {}.
 */
public final class CyvaLorTypeAdapter extends TypeAdapter<CyvaLorType> {

  static {
    TypeToken.get(CyvaLorType.class);
  }

  public CyvaLorTypeAdapter(Gson gson) {}

  @Override
  public CyvaLorType read(JsonReader reader) throws IOException {
    if (reader.peek() == JsonToken.NULL) {
      reader.nextNull();
      return null;
    }
    if (reader.peek() != JsonToken.BEGIN_OBJECT) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    CyvaLorType instance = new CyvaLorType();
    // Every member is discarded, nested values included, so {"a":{"b":1}} and {} both produce a
    // fresh instance with nothing set from the input.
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
  public void write(JsonWriter writer, CyvaLorType instance) throws IOException {
    if (instance == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.endObject();
  }
}
