/*
 * Gson type adapter that reads and writes EventData as a JSON object holding only an eventId
 * field. read returns null for a JSON null or any non-object value, skips unknown and null-valued
 * fields, and otherwise returns a new EventData.
 */
package app.batching.adapters;

import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.batching.core.data.EventData;

import java.io.IOException;

/**
 * JsonAdapter for {@link com.flipkart.batching.core.data.EventData} object.
 */
public final class EventDataAdapter extends TypeAdapter<EventData> {

  @Override
  public EventData read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }

    if (in.peek() != JsonToken.BEGIN_OBJECT) {
      in.skipValue();
      return null;
    }

    in.beginObject();
    EventData tmpEventData = new EventData();

    while (in.hasNext()) {
      String jsonTag = in.nextName();

      // A null field is consumed and ignored, so eventId keeps whatever the new EventData already
      // holds.
      if (in.peek() == JsonToken.NULL) {
        in.skipValue();
        continue;
      }

      switch (jsonTag) {
        case "eventId":
          tmpEventData.setEventId(com.flipkart.batching.gson.adapters.BatchingTypeAdapters.LONG.read(in).longValue());
          break;
        default:
          in.skipValue();
          break;
      }
    }
    in.endObject();

    return tmpEventData;
  }

  @Override
  public void write(JsonWriter out, EventData value) throws IOException {
    out.beginObject();
    // A null value is written as {} rather than JSON null, and read turns {} back into an
    // EventData whose eventId was never set, not into null.
    if (value == null) {
      out.endObject();
      return;
    }

    out.name("eventId");
    out.value(value.getEventId());
    out.endObject();
  }
}
