/*
 * Treats EmptyProductData as a type with no JSON members: reading consumes an object and returns a
 * fresh instance, and writing emits {}. A JSON null maps to null in both directions, and the Gson
 * context passed to the constructor is not used.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import app.product.model.EmptyProductData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads an object while ignoring all of its members and writes it back as an empty object.
 */
public final class EmptyObjectTypeAdapter extends TypeAdapter<EmptyProductData> {

  static {
    TypeToken.get(EmptyProductData.class);
  }

  public EmptyObjectTypeAdapter(Gson context) {

  }

  @Override
  public EmptyProductData read(JsonReader in) throws IOException {
    // A non-object value such as 5 or "x" is skipped and returns null instead of an instance.
    switch(in.peek()) {
      case NULL:
        in.nextNull();
        return null;
      case BEGIN_OBJECT:
        break;
      default:
        in.skipValue();
        return null;
    }
    in.beginObject();
    EmptyProductData instance = new EmptyProductData();
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        default:
          in.skipValue();
      }
    }
    in.endObject();
    return instance;
  }

  @Override public void write(JsonWriter out, EmptyProductData instance) throws IOException {
    if (instance == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.endObject();
  }
}
