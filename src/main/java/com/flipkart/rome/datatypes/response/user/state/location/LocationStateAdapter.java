/*
 * Serializes an ItemWrapper as a JSON object with "communityStore", stored in key, and
 * "selectedLocation", stored in details, handing the nested location object to an ItemDetails
 * adapter. That adapter is fetched once from the Gson context in the constructor and reused by
 * read and write.
 */
package com.flipkart.rome.datatypes.response.user.state.location;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model.product3.ItemDetails;
import app.model.product3.ItemWrapper;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class LocationStateAdapter extends TypeAdapter<ItemWrapper> {
  public static final TypeToken<ItemWrapper> typeToken = TypeToken.get(ItemWrapper.class);
  /**
   * It is fetched from Gson rather than constructed here, so whatever adapter the Gson instance
   * resolves for ItemDetails is the one used.
   */
  private final TypeAdapter<ItemDetails> locationAdapter;

  public LocationStateAdapter(Gson context) {
    locationAdapter = context.getAdapter(LocationAdapter.typeToken);
  }

  @Override
  public ItemWrapper read(JsonReader reader) throws IOException {
    if (JsonToken.NULL == reader.peek()) {
      reader.nextNull();
      return null;
    } else if (JsonToken.BEGIN_OBJECT != reader.peek()) {
      reader.skipValue();
      return null;
    }

    reader.beginObject();
    ItemWrapper m = new ItemWrapper();
    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "communityStore":
          m.key = TypeAdapters.STRING.read(reader);
          break;
        case "selectedLocation":
          // The nested adapter consumes the whole value, including any object it parses, so the
          // loop resumes at the next key.
          m.details = locationAdapter.read(reader);
          break;
        default:
          reader.skipValue();
      }
    }
    reader.endObject();
    return m;
  }

  @Override
  public void write(JsonWriter writer, ItemWrapper model) throws IOException {
    if (model == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    writer.name("communityStore");
    if (model.key != null) {
      TypeAdapters.STRING.write(writer, model.key);
    } else {
      writer.nullValue();
    }
    writer.name("selectedLocation");
    // A null details is written as JSON null, so both keys are always present in the output.
    if (model.details != null) {
      locationAdapter.write(writer, model.details);
    } else {
      writer.nullValue();
    }
    writer.endObject();
  }
}
