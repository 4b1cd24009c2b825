/*
 * Converts NetworkConfig to and from JSON with Gson's streaming API, using only built-in string
 * and Long adapters. Reading accepts any subset of the four keys and skips others; writing always
 * emits all four, with explicit nulls.
 */
package com.flipkart.android.configmodel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import adapters.CommonAdapters;

public final class NetworkConfigAdapter extends TypeAdapter<NetworkConfig> {

  public static final com.google.gson.reflect.TypeToken<NetworkConfig> typeToken =
      com.google.gson.reflect.TypeToken.get(NetworkConfig.class);

  public NetworkConfigAdapter(Gson gson) {
  }

  @Override public NetworkConfig read(JsonReader reader) throws IOException {
    JsonToken peek = reader.peek();
    // A JSON null is consumed and yields a null NetworkConfig.
    if (JsonToken.NULL == peek) {
      reader.nextNull();
      return null;
    }
    // A non-object value such as a number is skipped whole and also yields null, so the enclosing
    // parse can carry on past it.
    if (JsonToken.BEGIN_OBJECT != peek) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    NetworkConfig result = new NetworkConfig();
    while (reader.hasNext()) {
      String name = reader.nextName();
      switch (name) {
        case "readTimeout":
          // Timeouts stay boxed, so an absent key leaves null rather than 0.
          result.readTimeout = CommonAdapters.LONG.read(reader);
          break;
        case "connectTimeout":
          result.connectTimeout = CommonAdapters.LONG.read(reader);
          break;
        case "baseUrl":
          result.baseUrl = TypeAdapters.STRING.read(reader);
          break;
        case "platform":
          result.platform = TypeAdapters.STRING.read(reader);
          break;
        default:
          // Unknown keys are skipped so the next nextName call sees a name.
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    return result;
  }

  /**
   * Each key is written even when null, so output always lists readTimeout, connectTimeout,
   * baseUrl and platform, in that order.
   */
  @Override public void write(JsonWriter writer, NetworkConfig value) throws IOException {
    if (null == value) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("readTimeout");
    Long readTimeout = value.readTimeout;
    if (null != readTimeout) {
      CommonAdapters.LONG.write(writer, readTimeout);
    } else {
      writer.nullValue();
    }
    writer.name("connectTimeout");
    Long connectTimeout = value.connectTimeout;
    if (null != connectTimeout) {
      CommonAdapters.LONG.write(writer, connectTimeout);
    } else {
      writer.nullValue();
    }
    writer.name("baseUrl");
    String baseUrl = value.baseUrl;
    if (null != baseUrl) {
      TypeAdapters.STRING.write(writer, baseUrl);
    } else {
      writer.nullValue();
    }
    writer.name("platform");
    String platform = value.platform;
    if (null != platform) {
      TypeAdapters.STRING.write(writer, platform);
    } else {
      writer.nullValue();
    }
    writer.endObject();
  }
}
