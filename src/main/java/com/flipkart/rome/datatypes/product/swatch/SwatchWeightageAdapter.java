/*
 * Reads and writes PriceInfo as a two-member JSON object, putting weightage into price and code
 * into currency. code is mandatory in both directions: reading fails once the object closes
 * without it, and writing fails if currency is null.
 */
package com.flipkart.rome.datatypes.product.swatch;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import adapters.CommonAdapters;
import app.model4.PriceInfo;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class SwatchWeightageAdapter extends TypeAdapter<PriceInfo> {
  public static final TypeToken<PriceInfo> TYPE = TypeToken.get(PriceInfo.class);

  public SwatchWeightageAdapter(Gson gson) {
  }

  @Override public PriceInfo read(JsonReader reader) throws IOException {
    JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    }
    // Non-object input yields null and bypasses the code check.
    if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    PriceInfo resultBuilder = new PriceInfo();
    while (reader.hasNext()) {
      String n = reader.nextName();
      switch (n) {
        case "weightage":
          resultBuilder.price = CommonAdapters.doubleAdapter.read(reader);
          break;
        case "code":
          resultBuilder.currency = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
          break;
        default:
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // For example, {"weightage":2.5} throws "code cannot be null" after the whole object has been
    // consumed. {"code":"A"} succeeds and leaves price at the value the new PriceInfo started
    // with.
    if (resultBuilder.currency == null) {
      throw new IOException("code cannot be null");
    }
    return resultBuilder;
  }

  @Override public void write(JsonWriter writer, PriceInfo object) throws IOException {
    if (object == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("weightage");
    Double weightage = object.price;
    // A null weightage becomes an explicit JSON null, whereas a null code throws.
    if (weightage != null) {
      CommonAdapters.doubleAdapter.write(writer, weightage);
    } else {
      writer.nullValue();
    }
    writer.name("code");
    String code = object.currency;
    if (code != null) {
      com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, code);
    } else {
      // Reached after weightage has been written, so the object is left open on the writer when
      // this throws.
      throw new IOException("code cannot be null");
    }
    writer.endObject();
  }
}
