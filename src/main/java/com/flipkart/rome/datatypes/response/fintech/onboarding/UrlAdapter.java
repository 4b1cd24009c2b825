/*
 * Reads and writes SimpleRecord as a JSON object with one key, "url", stored in the record's value
 * field; other keys are skipped, and url may be absent or null.
 */
package com.flipkart.rome.datatypes.response.fintech.onboarding;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import records.SimpleRecord;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class UrlAdapter extends TypeAdapter<SimpleRecord> {
  /**
   * Public token that ApplicationAdapter passes to gson.getAdapter for its "attributes" field.
   */
  public static final TypeToken<SimpleRecord> typeToken = TypeToken.get(SimpleRecord.class);

  /**
   * Gson is not used because the only field is a plain string.
   */
  public UrlAdapter(Gson gson) {
  }

  @Override
  public SimpleRecord read(JsonReader in) throws IOException {
    JsonToken token = in.peek();
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    }
    // Non-object input is consumed and read as null, so a malformed attributes value does not
    // break the enclosing read.
    if (JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    SimpleRecord imageAttributes = new SimpleRecord();
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        case "url": {
          imageAttributes.value = TypeAdapters.STRING.read(in);
        }
        break;
        default:
          in.skipValue();
      }
    }
    in.endObject();

    return imageAttributes;
  }

  @Override
  public void write(JsonWriter out, SimpleRecord imageAttributes) throws IOException {
    if (imageAttributes == null) {
      out.nullValue();
      return;
    }
    out.beginObject();

    // "url" is always written. A null value goes through out.nullValue, which JsonWriter drops
    // together with the name when serializeNulls is off.
    out.name("url");
    String url = imageAttributes.value;
    if (url != null) {
      TypeAdapters.STRING.write(out, url);
    } else {
      out.nullValue();
    }

    out.endObject();
  }
}
