package com.flipkart.rome.datatypes.response.user.state.location;

import json.GsonContext;
import json.TypeAdapter;
import jsonstream.JsonReader;
import jsonstream.JsonToken;
import jsonstream.JsonWriter;
import app.model.product3.EmptyLocation;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

/**
 * EmptyLocation carries no fields. Any object reads as a new EmptyLocation with every key skipped,
 * and it always writes as {}.
 */
public final class EmptyLocationAdapter extends TypeAdapter<EmptyLocation> {
  // The type token is created on class load but not kept.
  static {
    TypeToken.get(EmptyLocation.class);
  }

  public EmptyLocationAdapter(GsonContext context) {
  }

  @Override
  public EmptyLocation read(JsonReader reader) throws IOException {
    // A null reads as null, and a non-object is skipped and also reads as null, so only a JSON
    // object yields an instance.
    if (JsonToken.NULL == reader.peek()) {
      reader.nextNull();
      return null;
    } else if (JsonToken.BEGIN_OBJECT != reader.peek()) {
      reader.skipValue();
      return null;
    }

    reader.beginObject();
    EmptyLocation m = new EmptyLocation();
    while (reader.hasNext()) {
      switch (reader.nextName()) {
        default:
          reader.skipValue();
      }
    }
    reader.endObject();
    return m;
  }

  @Override
  public void write(JsonWriter writer, EmptyLocation model) throws IOException {
    if (model == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    writer.endObject();
  }
}
