/*
 * Converts a GbFlowContext to and from a JSON object with a single boolean key, gbFlow. Reading
 * fills a new instance, skipping every other member. Writing always emits gbFlow. The Gson passed
 * to the constructor is not stored.
 */
package com.flipkart.rome.datatypes.request.context;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import requestcontext.GbFlowContext;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class GbFlowContextTypeAdapter extends TypeAdapter<GbFlowContext> {

  public static final TypeToken<GbFlowContext> typeToken = TypeToken.get(GbFlowContext.class);

  public GbFlowContextTypeAdapter(Gson gsonContext) {

  }

  @SuppressWarnings("unchecked")
  @Override
  public GbFlowContext read(JsonReader reader) throws IOException {
    // A null token gives null. A non-object token is skipped and gives null.
    JsonToken peek = reader.peek();
    if (JsonToken.NULL == peek) {
      reader.nextNull();
      return null;
    }

    if (JsonToken.BEGIN_OBJECT != peek) {
      reader.skipValue();
      return null;
    }

    reader.beginObject();

    GbFlowContext mInstance = new GbFlowContext();

    // Unknown keys are skipped, and an absent gbFlow leaves the field at its constructor default.
    // For example, {} produces an instance with its default gbFlow.
    while (reader.hasNext()) {
      String name = reader.nextName();
      switch (name) {
        case "gbFlow":
          // The shared boolean reader receives the stream and the field's current value.
          mInstance.gbFlow = CommonAdapters.BooleanAdapter.read(reader, mInstance.gbFlow);
          break;
        default:
          reader.skipValue();
      }
    }
    reader.endObject();
    return mInstance;
  }

  @Override
  public void write(JsonWriter writer, GbFlowContext value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();

    // gbFlow is written on every call, so the output always contains the key.
    writer.name("gbFlow");
    writer.value(value.gbFlow);

    writer.endObject();
  }
}
