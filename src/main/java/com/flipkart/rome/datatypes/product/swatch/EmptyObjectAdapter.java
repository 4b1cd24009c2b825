/*
 * Converts EmptyObject to and from JSON as an object with no fields. read accepts any JSON object,
 * discards every member and returns a new EmptyObject; write emits {} or null. The Gson instance
 * passed to the constructor is not used.
 */
package com.flipkart.rome.datatypes.product.swatch;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import swatches.EmptyObject;

import java.io.IOException;

public final class EmptyObjectAdapter extends TypeAdapter<EmptyObject> {
  // The type token is resolved eagerly but not kept.
  static {
    TypeToken.get(EmptyObject.class);
  }

  public EmptyObjectAdapter(Gson gson) {
  }

  @Override
  public EmptyObject read(JsonReader in) throws IOException {
    JsonToken token = in.peek();
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    }

    // A value that is not an object, such as a string or an array, is consumed and read as null
    // rather than raising an error, so the reader ends up just past it.
    if (JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }

    in.beginObject();
    EmptyObject bean = new EmptyObject();

    // Every key falls to the default branch and is skipped, so {"a":1,"b":[2]} yields an empty
    // bean that write turns back into {}.
    while (in.hasNext()) {
      String name = in.nextName();

      switch (name) {
        default:
          in.skipValue();
          break;
      }
    }
    in.endObject();
    return bean;
  }

  @Override
  public void write(JsonWriter out, EmptyObject value) throws IOException {
    if (null == value) {
      out.nullValue();
      return;
    }

    out.beginObject();

    out.endObject();
  }
}
