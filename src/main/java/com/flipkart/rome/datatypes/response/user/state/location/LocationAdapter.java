/*
 * Converts ItemDetails to and from a JSON object with eleven location keys: pincode, latitude,
 * longitude, accuracy, highConfidence, driftThreshold, lastUpdatedTime, city, state, country and
 * source. Each key is stored in an ItemDetails field of a different name, for example "pincode" in
 * id and "latitude" in price. LocationStateAdapter obtains this adapter through Gson using the
 * public typeToken, and StagFactory creates it for ItemDetails. read and write handle the keys in
 * the same order.
 */
package com.flipkart.rome.datatypes.response.user.state.location;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import adapters.CommonAdapters;
import app.model.product3.ItemDetails;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class LocationAdapter extends TypeAdapter<ItemDetails> {
  /**
   * LocationStateAdapter passes this token to its Gson context to look up the nested adapter.
   */
  public static final TypeToken<ItemDetails> typeToken = TypeToken.get(ItemDetails.class);

  public LocationAdapter(Gson context) {
  }

  @Override
  public ItemDetails read(JsonReader reader) throws IOException {
    // As in the other adapters, null gives null and any non-object value is skipped and gives
    // null.
    if (JsonToken.NULL == reader.peek()) {
      reader.nextNull();
      return null;
    } else if (JsonToken.BEGIN_OBJECT != reader.peek()) {
      reader.skipValue();
      return null;
    }

    reader.beginObject();
    ItemDetails m = new ItemDetails();
    while (reader.hasNext()) {
      switch (reader.nextName()) {
        // The key-to-field pairs here must stay in step with the names emitted in write, or a
        // value written under one field would be read back into another.
        case "pincode":
          m.id = TypeAdapters.STRING.read(reader);
          break;
        case "latitude":
          // The latitude, longitude, accuracy and driftThreshold fields all go through
          // CommonAdapters.doubleAdapter, while highConfidence uses Gson's own boolean adapter.
          m.price = CommonAdapters.doubleAdapter.read(reader);
          break;
        case "longitude":
          m.mrp = CommonAdapters.doubleAdapter.read(reader);
          break;
        case "accuracy":
          m.discount = CommonAdapters.doubleAdapter.read(reader);
          break;
        case "highConfidence":
          m.inStock = TypeAdapters.BOOLEAN.read(reader);
          break;
        case "driftThreshold":
          m.rating = CommonAdapters.doubleAdapter.read(reader);
          break;
        case "lastUpdatedTime":
          // As in ServerTimestampAdapter, the current timestamp is passed to the number helper,
          // and an absent key leaves it at its constructor value.
          m.timestamp = CommonAdapters.NumberAdapter.readNumber(reader, m.timestamp);
          break;
        case "city":
          m.title = TypeAdapters.STRING.read(reader);
          break;
        case "state":
          m.brand = TypeAdapters.STRING.read(reader);
          break;
        case "country":
          m.imageUrl = TypeAdapters.STRING.read(reader);
          break;
        case "source":
          m.category = TypeAdapters.STRING.read(reader);
          break;
        default:
          // Unlisted keys are skipped, so extra data in the input is lost on a round trip.
          reader.skipValue();
      }
    }
    reader.endObject();
    return m;
  }

  @Override
  public void write(JsonWriter writer, ItemDetails model) throws IOException {
    if (model == null) {
      writer.nullValue();
      return;
    }

    // Every key is written even when its field is null, so an ItemDetails with only id set
    // produces all eleven keys, ten of them null apart from lastUpdatedTime.
    writer.beginObject();
    writer.name("pincode");
    if (model.id != null) {
      TypeAdapters.STRING.write(writer, model.id);
    } else {
      writer.nullValue();
    }
    writer.name("latitude");
    if (model.price != null) {
      CommonAdapters.doubleAdapter.write(writer, model.price);
    } else {
      writer.nullValue();
    }
    writer.name("longitude");
    if (model.mrp != null) {
      CommonAdapters.doubleAdapter.write(writer, model.mrp);
    } else {
      writer.nullValue();
    }
    writer.name("accuracy");
    if (model.discount != null) {
      CommonAdapters.doubleAdapter.write(writer, model.discount);
    } else {
      writer.nullValue();
    }
    writer.name("highConfidence");
    if (model.inStock != null) {
      TypeAdapters.BOOLEAN.write(writer, model.inStock);
    } else {
      writer.nullValue();
    }
    writer.name("driftThreshold");
    if (model.rating != null) {
      CommonAdapters.doubleAdapter.write(writer, model.rating);
    } else {
      writer.nullValue();
    }
    writer.name("lastUpdatedTime");
    // lastUpdatedTime has no null branch and is passed straight to JsonWriter.value.
    writer.value(model.timestamp);
    writer.name("city");
    if (model.title != null) {
      TypeAdapters.STRING.write(writer, model.title);
    } else {
      writer.nullValue();
    }
    writer.name("state");
    if (model.brand != null) {
      TypeAdapters.STRING.write(writer, model.brand);
    } else {
      writer.nullValue();
    }
    writer.name("country");
    if (model.imageUrl != null) {
      TypeAdapters.STRING.write(writer, model.imageUrl);
    } else {
      writer.nullValue();
    }
    writer.name("source");
    if (model.category != null) {
      TypeAdapters.STRING.write(writer, model.category);
    } else {
      writer.nullValue();
    }
    writer.endObject();
  }
}
