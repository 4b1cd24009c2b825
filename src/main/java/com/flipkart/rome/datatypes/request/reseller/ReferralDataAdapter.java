/*
 * Maps a StringPair to a JSON object whose gaId key holds first and whose referralLink key holds
 * second. read fills the pair from those keys, skips any others, and returns null for JSON null or
 * for input that is not an object. write always emits both keys and uses JSON null for a missing
 * string. No field is required in either direction.
 */
package com.flipkart.rome.datatypes.request.reseller;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model10.StringPair;

import java.io.IOException;

public final class ReferralDataAdapter extends TypeAdapter<StringPair> {
  static {
    TypeToken.get(StringPair.class);
  }

  /**
   * The Gson context is not used, since both fields go through Gson's built-in string adapter.
   */
  public ReferralDataAdapter(Gson context) {
  }

  @Override
  public StringPair read(JsonReader reader) throws IOException {
    JsonToken nextToken = reader.peek();
    if (JsonToken.NULL == nextToken) {
      reader.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != nextToken) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    StringPair instance = new StringPair();
    // A key absent from the input leaves that field as the StringPair constructor set it, and a
    // repeated key keeps its last value.
    while (reader.hasNext()) {
      String name = reader.nextName();
      switch (name) {
        case "gaId": {
          instance.first = TypeAdapters.STRING.read(reader);
          continue;
        }
        case "referralLink": {
          instance.second = TypeAdapters.STRING.read(reader);
          continue;
        }
        default: {
          reader.skipValue();
          continue;
        }
      }
    }
    reader.endObject();
    return instance;
  }

  @Override
  public void write(JsonWriter writer, StringPair instance) throws IOException {
    if (instance == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("gaId");
    String first = instance.first;
    if (first != null) {
      TypeAdapters.STRING.write(writer, first);
    } else {
      writer.nullValue();
    }
    writer.name("referralLink");
    String second = instance.second;
    if (second != null) {
      TypeAdapters.STRING.write(writer, second);
    } else {
      writer.nullValue();
    }
    writer.endObject();
  }
}
