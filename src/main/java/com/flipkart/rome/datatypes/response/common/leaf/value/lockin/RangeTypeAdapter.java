/*
 * Converts RangeRecord objects to and from JSON objects that hold a type string and two integer
 * bounds, start and end, without nested adapters. Reading accepts keys in any order, skips unknown
 * ones and rejects an object without type. Writing emits type, start and end in that order.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.lockin;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import app.listing.RangeRecord;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import adapters.GsonAdapters;

public final class RangeTypeAdapter extends TypeAdapter<RangeRecord> {
  public static final TypeToken<RangeRecord> TYPE_TOKEN = TypeToken.get(RangeRecord.class);

  /**
   * Nothing is needed from gson, because each field is handled by a static helper.
   */
  public RangeTypeAdapter(Gson gson) {}

  @Override
  public RangeRecord read(JsonReader reader) throws IOException {
    JsonToken peek = reader.peek();
    if (JsonToken.NULL == peek) {
      reader.nextNull();
      return null;
    }
    // A non-object value is consumed whole and read as null.
    if (JsonToken.BEGIN_OBJECT != peek) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    RangeRecord tempResp = new RangeRecord();
    while (reader.hasNext()) {
      String name = reader.nextName();
      switch (name) {
        case "type": {
          tempResp.type = TypeAdapters.STRING.read(reader);
          continue;
        }
        case "start": {
          // IntegerAdapter2 receives the field's current value along with the reader. Both start
          // and end are read this way.
          tempResp.start = GsonAdapters.IntegerAdapter2.read(reader, tempResp.start);
          continue;
        }
        case "end": {
          tempResp.end = GsonAdapters.IntegerAdapter2.read(reader, tempResp.end);
          continue;
        }
        default: {
          reader.skipValue();
          // Skipping an unknown key's value keeps the loop positioned on names.
          break;
        }
      }
    }
    reader.endObject();
    // type is required. For example, {"start":1,"end":3} is consumed and then rejected.
    if (tempResp.type == null) {
      throw new IOException("type cannot be null");
    }
    return tempResp;
  }

  @Override
  public void write(JsonWriter writer, RangeRecord pageResp) throws IOException {
    if (pageResp == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("type");
    String type = pageResp.type;
    if (type == null) {
      throw new IOException("type cannot be null");
    }
    TypeAdapters.STRING.write(writer, type);
    writer.name("start");
    // start and end go straight to writer.value with no null branch, unlike type, which is checked
    // first.
    writer.value(pageResp.start);
    writer.name("end");
    writer.value(pageResp.end);
    writer.endObject();
  }
}
