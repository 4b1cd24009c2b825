/*
 * Handles RecordingC in Gson as a JSON object with no members. Reading yields null for JSON null
 * or any non-object value, which is skipped first. Any object yields a fresh RecordingC, and all
 * of its keys are skipped. Writing yields null for a null reference, or {} otherwise.
 */
package com.flipkart.rome.datatypes.response.amp.recording.enums;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import recording.RecordingC;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class RecordingCAdapter extends TypeAdapter<RecordingC> {

  static {
    // Executed once on class load; the token produced here is not stored.
    TypeToken.get(RecordingC.class);
  }

  /**
   * Stateless; the Gson argument exists so StagFactory can construct this adapter uniformly.
   */
  public RecordingCAdapter(Gson context) {}

  @Override
  public RecordingC read(JsonReader reader) throws IOException {
    JsonToken jsonToken = reader.peek();
    if (JsonToken.NULL == jsonToken) {
      reader.nextNull();
      return null;
    }
    // e.g. an array or number at this position is consumed and null is returned instead of
    // throwing.
    if (JsonToken.BEGIN_OBJECT != jsonToken) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    RecordingC emptyObject = new RecordingC();
    while (reader.hasNext()) {
      String jsonKey = reader.nextName();
      // No key is recognised, so {"a":true,"b":[1]} still returns an empty RecordingC.
      switch (jsonKey.hashCode()) {
        default:
          reader.skipValue();
      }
    }
    reader.endObject();
    return emptyObject;
  }

  @Override
  public void write(JsonWriter jsonWriter, RecordingC object) throws IOException {
    if (object == null) {
      jsonWriter.nullValue();
      return;
    }
    jsonWriter.beginObject();
    jsonWriter.endObject();
  }
}
