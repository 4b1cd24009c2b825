/*
 * Wraps a StringList as a JSON object with one key, "segmentIds", whose value is an array of
 * strings. The constructor builds a list adapter once from Gson's string adapter and an ArrayList
 * factory, and read and write pass the array to it.
 */
package com.flipkart.rome.datatypes.response.user.state.common;

import com.google.gson.TypeAdapter;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import adapters.CommonAdapters;
import app.storage3.StringList;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class SegmentIdsAdapter extends TypeAdapter<StringList> {
  public static final TypeToken<StringList> typeToken = TypeToken.get(StringList.class);
  /**
   * It is built once per instance and shared by read and write; it handles the array elements
   * while this class handles only the enclosing object.
   */
  private final TypeAdapter<List<String>> listAdapter;

  public SegmentIdsAdapter(Gson context) {
    listAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<>());
  }

  @Override
  public StringList read(JsonReader reader) throws IOException {
    // A bare array at this level is not an object, so it is skipped and yields null.
    if (JsonToken.NULL == reader.peek()) {
      reader.nextNull();
      return null;
    } else if (JsonToken.BEGIN_OBJECT != reader.peek()) {
      reader.skipValue();
      return null;
    }

    reader.beginObject();
    StringList m = new StringList();
    while (reader.hasNext()) {
      switch (reader.nextName()) {
        // If the key is absent, values keeps whatever StringList's constructor gives it.
        case "segmentIds":
          m.values = listAdapter.read(reader);
          break;
        default:
          reader.skipValue();
      }
    }
    reader.endObject();
    return m;
  }

  @Override
  public void write(JsonWriter writer, StringList model) throws IOException {
    if (model == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    writer.name("segmentIds");
    // A null list is written as "segmentIds": null rather than leaving the key out.
    if (model.values != null) {
      listAdapter.write(writer, model.values);
    } else {
      writer.nullValue();
    }
    writer.endObject();
  }
}
