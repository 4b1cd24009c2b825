/*
 * Reads and writes EmptyRecord as a JSON object whose contents are ignored. Any object becomes a
 * fresh EmptyRecord, JSON null becomes null, and anything else is skipped and also becomes null.
 * Writing always gives {} for a non-null value.
 */
package com.flipkart.rome.datatypes.product.swatch;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model.placeholder.EmptyRecord;

import java.io.IOException;

public final class EmptyRecordAdapter extends TypeAdapter<EmptyRecord> {
  // The type token is resolved eagerly but not kept.
  static {
    TypeToken.get(EmptyRecord.class);
  }

  public EmptyRecordAdapter(Gson gson) {
  }

  @Override
  public EmptyRecord read(JsonReader in) throws IOException {
    JsonToken token = in.peek();
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    }

    // Non-object input, for example a number, is stepped over with skipValue instead of failing,
    // so parsing of the surrounding document continues.
    if (JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }

    in.beginObject();
    EmptyRecord bean = new EmptyRecord();

    // No key is recognised, so {"x":true} is drained member by member and still produces an
    // EmptyRecord.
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
  public void write(JsonWriter out, EmptyRecord value) throws IOException {
    if (null == value) {
      out.nullValue();
      return;
    }

    out.beginObject();

    out.endObject();
  }
}
