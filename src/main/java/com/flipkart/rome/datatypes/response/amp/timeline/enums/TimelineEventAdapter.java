/*
 * Serializes TimelineEvent as an empty JSON object and reads it back by discarding all keys. read
 * returns null for JSON null and for any non-object value, which it skips first. Otherwise it
 * returns a new TimelineEvent. write emits null for a null reference and {} for anything else.
 */
package com.flipkart.rome.datatypes.response.amp.timeline.enums;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import timeline.TimelineEvent;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class TimelineEventAdapter extends TypeAdapter<TimelineEvent> {

  /**
   * Public token for looking this type up through Gson.getAdapter, the way ArmstrongListingAdapter
   * uses ArmstrongPriceAdapter.typeToken.
   */
  public static final TypeToken<TimelineEvent> typeToken = TypeToken.get(TimelineEvent.class);

  /**
   * Holds no state; the Gson argument matches the factory's constructor call.
   */
  public TimelineEventAdapter(Gson context) {}

  @Override
  public TimelineEvent read(JsonReader reader) throws IOException {
    JsonToken jsonToken = reader.peek();
    if (JsonToken.NULL == jsonToken) {
      reader.nextNull();
      return null;
    }
    // A non-object value is consumed so the enclosing parse can continue, and null is returned.
    if (JsonToken.BEGIN_OBJECT != jsonToken) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    TimelineEvent emptyObject = new TimelineEvent();
    while (reader.hasNext()) {
      String jsonKey = reader.nextName();
      // Only the default branch exists, so every value is skipped and the reader reaches the
      // closing brace for endObject.
      switch (jsonKey.hashCode()) {
        default:
          reader.skipValue();
      }
    }
    reader.endObject();
    return emptyObject;
  }

  @Override
  public void write(JsonWriter jsonWriter, TimelineEvent object) throws IOException {
    if (object == null) {
      jsonWriter.nullValue();
      return;
    }
    jsonWriter.beginObject();
    jsonWriter.endObject();
  }
}
