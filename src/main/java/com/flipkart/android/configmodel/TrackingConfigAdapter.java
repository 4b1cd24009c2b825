/*
 * Streams BottomSheetTrackingConfig to and from a JSON object with a page name and two
 * string-to-string maps. One map adapter, built in the constructor, serves both dismissParams and
 * impressionParams. read fills the object from known keys and then throws if any of the three is
 * still null. write throws on the same nulls and otherwise writes the three keys in a fixed order.
 */
package com.flipkart.android.configmodel;


import adapters.CommonAdapters;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;

/**
 * TypeAdapters for BottomSheetTrackingConfig
 */
public final class TrackingConfigAdapter extends com.google.gson.TypeAdapter<BottomSheetTrackingConfig> {

  public static final TypeToken<BottomSheetTrackingConfig> typeToken = TypeToken.get(BottomSheetTrackingConfig.class);

  private final com.google.gson.TypeAdapter<HashMap<String, String>> mapAdapter;

  public TrackingConfigAdapter(com.google.gson.Gson context) {
    // Keys and values both go through Gson's STRING adapter. MapConstructor supplies the HashMap
    // filled on each read, and the Gson argument is unused.
    this.mapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING,
      new CommonAdapters.MapConstructor<>());
  }

  @Override
  public BottomSheetTrackingConfig read(com.google.gson.stream.JsonReader reader) throws IOException {
    com.google.gson.stream.JsonToken token = reader.peek();
    if (com.google.gson.stream.JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    }
    // A non-object value is skipped and gives null without reaching the required-field checks.
    if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    BottomSheetTrackingConfig config = new BottomSheetTrackingConfig();
    // Key order is free and a repeated key keeps its last value. Unknown keys fall through to
    // skipValue.
    while (reader.hasNext()) {
      String _name = reader.nextName();
      switch (_name) {
        case "trackingPageName":
          config.trackingPageName = TypeAdapters.STRING.read(reader);
          break;
        case "dismissParams":
          config.dismissParams = this.mapAdapter.read(reader);
          break;
        case "impressionParams":
          config.impressionParams = this.mapAdapter.read(reader);
          break;
        default:
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // The checks run after the object closes, in this order: {"trackingPageName":"p"} fails on
    // dismissParams. An empty map {} passes the check.
    if (config.trackingPageName == null) throw new IOException("trackingPageName cannot be null");
    if (config.dismissParams == null) throw new IOException("dismissParams cannot be null");
    if (config.impressionParams == null) throw new IOException("impressionParams cannot be null");
    return config;
  }

  @Override
  public void write(com.google.gson.stream.JsonWriter writer, BottomSheetTrackingConfig object) throws IOException {
    if (object == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("trackingPageName");
    String trackingPageName = object.trackingPageName;
    // These throws happen in the middle of the object, after the earlier names have already been
    // written.
    if (trackingPageName == null) throw new IOException("trackingPageName cannot be null");
    else TypeAdapters.STRING.write(writer, trackingPageName);
    writer.name("dismissParams");
    HashMap<String, String> dismissParams = object.dismissParams;
    if (dismissParams == null) throw new IOException("dismissParams cannot be null");
    else this.mapAdapter.write(writer, dismissParams);
    writer.name("impressionParams");
    HashMap<String, String> impressionParams = object.impressionParams;
    if (impressionParams == null) throw new IOException("impressionParams cannot be null");
    else this.mapAdapter.write(writer, impressionParams);
    writer.endObject();
  }

}
