/*
 * Converts ActionData to and from a JSON object with five required properties: four strings and
 * specifications, a string-to-string map. Reading switches on the first character of each member
 * name, confirms the full name, stores the value in the matching field and skips everything else.
 * Only after the object closes does it check that all five fields were set. Writing emits the
 * properties in a fixed order and throws at the first null field. The map adapter built in the
 * constructor serves both directions.
 */
package com.flipkart.rome.datatypes.request.vulcan.v1;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import app.model14.ActionData;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

@SuppressWarnings("all") public final class DeviceInfoAdapter extends TypeAdapter<ActionData> {
  static {
    TypeToken.get(ActionData.class);
  }
  /**
   * Built once per adapter instance and reused for the specifications map on every read and write.
   */
  private final TypeAdapter<Map<String, String>> specificationsAdapter;
  public DeviceInfoAdapter(Gson context) {
    this.specificationsAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new CommonAdapters.MapConstructor<String, String>());
  }
  @Override 
  public ActionData read(JsonReader in) throws IOException {
    final JsonToken jsonToken = in.peek();
    if (JsonToken.NULL == jsonToken) {
      in.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != jsonToken) {
      //skip values that are not objects
      in.skipValue();
      return null;
    }
    in.beginObject();
    final ActionData result = new ActionData();
    while (in.hasNext()) {
      final String name = in.nextName();
      final char firstChar = name.isEmpty() ? '\0' : name.charAt(0);
      // JSON names differ from field names: deviceId fills type, specifications fills params,
      // model fills label, campaign fills deepLink and brand fills title.
      switch (firstChar) {
        case 'd': {
          if (name.equals("deviceId")) {
            result.type = TypeAdapters.STRING.read(in);
            // continue bypasses the skipValue after the switch, which must only run for members
            // whose value has not been read.
            continue;
          }
          else {
            // A name that starts with a known letter but is not the exact property, e.g. "device",
            // breaks out to the skipValue below like any unknown name.
            break;
          }
        }
        case 's': {
          if (name.equals("specifications")) {
            result.params = specificationsAdapter.read(in);
            continue;
          }
          else {
            break;
          }
        }
        case 'm': {
          if (name.equals("model")) {
            result.label = TypeAdapters.STRING.read(in);
            continue;
          }
          else {
            break;
          }
        }
        case 'c': {
          if (name.equals("campaign")) {
            result.deepLink = TypeAdapters.STRING.read(in);
            continue;
          }
          else {
            break;
          }
        }
        case 'b': {
          if (name.equals("brand")) {
            result.title = TypeAdapters.STRING.read(in);
            continue;
          }
          else {
            break;
          }
        }
      }
      // Reached by every unmatched name, including an empty one ('\0'), and by first letters with
      // no case. A repeated known name is simply read again, and the later value replaces the
      // earlier one.
      in.skipValue();
      //ignore unknown properties
    }
    in.endObject();
    // The checks run after endObject, so properties may come in any order. A missing property, or
    // an explicit JSON null for a string property, fails the whole read; e.g. {"deviceId":"x"}
    // throws for brand.
    if (result.type == null) {
      throw new IOException("deviceId cannot be null");
    }
    if (result.title == null) {
      throw new IOException("brand cannot be null");
    }
    if (result.label == null) {
      throw new IOException("model cannot be null");
    }
    if (result.params == null) {
      throw new IOException("specifications cannot be null");
    }
    if (result.deepLink == null) {
      throw new IOException("campaign cannot be null");
    }
    return result;
  }
  @Override 
  public void write(JsonWriter out, ActionData value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    
    // A null field throws after beginObject and any earlier properties have already gone to the
    // writer, leaving it in the middle of an object.
    out.name("deviceId");
    final String valueType = value.type;
    if (valueType == null) {
      throw new IOException("deviceId cannot be null");
    }
    TypeAdapters.STRING.write(out, valueType);
    
    out.name("brand");
    final String valueTitle = value.title;
    if (valueTitle == null) {
      throw new IOException("brand cannot be null");
    }
    TypeAdapters.STRING.write(out, valueTitle);
    
    out.name("model");
    final String valueLabel = value.label;
    if (valueLabel == null) {
      throw new IOException("model cannot be null");
    }
    TypeAdapters.STRING.write(out, valueLabel);
    
    out.name("specifications");
    final Map<String, String> valueParams = value.params;
    if (valueParams == null) {
      throw new IOException("specifications cannot be null");
    }
    specificationsAdapter.write(out, valueParams);
    
    out.name("campaign");
    final String valueDeepLink = value.deepLink;
    if (valueDeepLink == null) {
      throw new IOException("campaign cannot be null");
    }
    TypeAdapters.STRING.write(out, valueDeepLink);
    out.endObject();
  }
}
