/*
 * Converts map location JSON to and from ContactPair. "latitude", "longitude" and "accuracy" are
 * kept as strings in key, value and label, "highConfidence" as a Boolean in enabled, and
 * "driftThreshold" as a Double in score. Every member is optional: read ignores unknown keys, and
 * write emits all five keys in a fixed order, using JSON null for unset fields.
 */
package com.flipkart.rome.datatypes.response.user.address;


import adapters.CommonAdapters;
import static com.google.gson.internal.bind.TypeAdapters.STRING;
import static com.google.gson.stream.JsonToken.BEGIN_OBJECT;
import static com.google.gson.stream.JsonToken.NULL;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.network.model.ContactPair;

import java.io.IOException;

public final class MapDataAdapter extends TypeAdapter<ContactPair> {

  /**
   * Public so AddressAdapter can ask the Gson instance for this adapter when it reads or writes
   * "mapData".
   */
  public static final TypeToken<ContactPair> TYPE_TOKEN = TypeToken.get(ContactPair.class);

  public MapDataAdapter(Gson context) {
  }

  @SuppressWarnings("incomplete-switch")
  @Override
  public ContactPair read(JsonReader reader) throws IOException {
    JsonToken nextToken = reader.peek();
    if (NULL == nextToken) {
      reader.nextNull();
      return null;
    } else if (BEGIN_OBJECT != nextToken) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    // fields
    ContactPair instance = new ContactPair();
    while (reader.hasNext()) {
      String _name = reader.nextName();
      switch (_name) {
        case "latitude":
          // Coordinates stay strings. A numeric token such as 12.97 is kept as the text "12.97" by
          // Gson's STRING adapter, so no parsing or rounding happens here.
          instance.key = STRING.read(reader);
          continue;
        case "longitude":
          instance.value = STRING.read(reader);
          continue;
        case "accuracy":
          instance.label = STRING.read(reader);
          continue;
        case "highConfidence":
          // Gson's BOOLEAN adapter returns null for a JSON null and parses a quoted string with
          // Boolean.parseBoolean. So "true" becomes true, while "yes" becomes false.
          instance.enabled = TypeAdapters.BOOLEAN.read(reader);
          continue;
        case "driftThreshold":
          instance.score = CommonAdapters.DOUBLE.read(reader);
          continue;
      }
      reader.skipValue();
    }
    reader.endObject();
    return instance;
  }

  @Override
  public void write(JsonWriter writer, ContactPair instance) throws IOException {
    if (instance == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // latitude
    writer.name("latitude");
    String _latitude = instance.key;
    if (_latitude != null) {
      STRING.write(writer, _latitude);
    } else {
      writer.nullValue();
    }
    // longitude
    writer.name("longitude");
    String _longitude = instance.value;
    if (_longitude != null) {
      STRING.write(writer, _longitude);
    } else {
      writer.nullValue();
    }
    // accuracy
    writer.name("accuracy");
    String _accuracy = instance.label;
    if (_accuracy != null) {
      STRING.write(writer, _accuracy);
    } else {
      writer.nullValue();
    }
    // highConfidence
    writer.name("highConfidence");
    Boolean _highConfidence = instance.enabled;
    // enabled is a boxed Boolean, so an unset value stays distinct from false and is written as
    // JSON null instead.
    if (_highConfidence != null) {
      TypeAdapters.BOOLEAN.write(writer, _highConfidence);
    } else {
      writer.nullValue();
    }
    // driftThreshold
    writer.name("driftThreshold");
    Double _driftThreshold = instance.score;
    // score is also boxed, so a missing threshold round-trips as null rather than as 0.0.
    if (_driftThreshold != null) {
      CommonAdapters.DOUBLE.write(writer, _driftThreshold);
    } else {
      writer.nullValue();
    }
    writer.endObject();
  }

}
