/*
 * Reads and writes a Timestamp as a JSON object with a single numeric key, "serverTimestamp",
 * which maps to the millis field. Null and non-object input is handled the same way as in the
 * other adapters here, and no state is kept.
 */
package com.flipkart.rome.datatypes.response.user.state.common;

import com.google.gson.TypeAdapter;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import adapters.CommonAdapters;
import app.storage3.Timestamp;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ServerTimestampAdapter extends TypeAdapter<Timestamp> {
  public static final TypeToken<Timestamp> typeToken = TypeToken.get(Timestamp.class);

  public ServerTimestampAdapter(Gson context) {
  }

  @Override
  public Timestamp read(JsonReader reader) throws IOException {
    if (JsonToken.NULL == reader.peek()) {
      reader.nextNull();
      return null;
    } else if (JsonToken.BEGIN_OBJECT != reader.peek()) {
      reader.skipValue();
      return null;
    }

    reader.beginObject();
    Timestamp m = new Timestamp();
    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "serverTimestamp":
          // The existing millis value is passed in with the reader; when the key is absent this is
          // never reached and millis keeps its constructor value.
          m.millis = CommonAdapters.NumberAdapter.readNumber(reader, m.millis);
          break;
        default:
          reader.skipValue();
      }
    }
    reader.endObject();
    return m;
  }

  @Override
  public void write(JsonWriter writer, Timestamp model) throws IOException {
    if (model == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    writer.name("serverTimestamp");
    // The key is always written, and the value goes straight to JsonWriter.value with no null
    // branch.
    writer.value(model.millis);
    writer.endObject();
  }
}
