/*
 * Maps a ProductEmpty to and from an empty JSON object. read consumes any object, drops all of its
 * members and returns a new ProductEmpty. write emits {} for any non-null value. Both null input
 * and non-object input give null.
 */
package com.flipkart.rome.datatypes.product;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import app.model.transfer.ProductEmpty;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Type adapter for Json serialization and deserialization
 * of {@link ProductEmpty}.
 */
public final class ProductEmptyAdapter extends TypeAdapter<ProductEmpty>  {
  static {
    TypeToken.get(ProductEmpty.class);
  }

  /**
   * Constructor
   */
  public ProductEmptyAdapter(Gson gson) {}

  @Override
  public ProductEmpty read(JsonReader reader) throws IOException {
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
    ProductEmpty info = new ProductEmpty();
    while (reader.hasNext()) {
      String name = reader.nextName();
      switch (name) {
        // Only the default branch exists, so every member is skipped whatever its name or type;
        // for example, {"a":1,"b":[2]} still yields an empty ProductEmpty.
        default:
          reader.skipValue();
          continue;
      }
    }
    reader.endObject();
    return info;
  }

  @Override
  public void write(JsonWriter out, ProductEmpty value) throws IOException {
    // A null value is written through nullValue instead of as {}.
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.endObject();
  }
}
