/*
 * Serializes RecordingB as an empty JSON object and reads it back by discarding every key. A JSON
 * null reads as null. Any value that is not an object is skipped and also yields null. An object
 * of any content yields a new RecordingB. A null reference is written as JSON null.
 */
package com.flipkart.rome.datatypes.response.amp.recording.enums;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import recording.RecordingB;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class RecordingBAdapter extends TypeAdapter<RecordingB> {

  static {
    // Runs once at class initialization; the returned token is not kept.
    TypeToken.get(RecordingB.class);
  }

  /**
   * Takes the Gson instance only so StagFactory can build every adapter the same way; nothing is
   * stored.
   */
  public RecordingBAdapter(Gson context) {}

  @Override
  public RecordingB read(JsonReader reader) throws IOException {
    JsonToken jsonToken = reader.peek();
    if (JsonToken.NULL == jsonToken) {
      reader.nextNull();
      return null;
    }
    // Skipping before returning null keeps the reader positioned after the unexpected value.
    if (JsonToken.BEGIN_OBJECT != jsonToken) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    RecordingB emptyObject = new RecordingB();
    while (reader.hasNext()) {
      String jsonKey = reader.nextName();
      // With only a default branch, each member's value is skipped, so endObject finds the object
      // closed.
      switch (jsonKey.hashCode()) {
        default:
          reader.skipValue();
      }
    }
    reader.endObject();
    return emptyObject;
  }

  @Override
  public void write(JsonWriter jsonWriter, RecordingB object) throws IOException {
    if (object == null) {
      jsonWriter.nullValue();
      return;
    }
    jsonWriter.beginObject();
    jsonWriter.endObject();
  }
}
