/*
 * Converts an ActionPayload to and from a JSON object holding eventName and dataMap, where dataMap
 * is a string-to-string map. read requires dataMap and tolerates a missing eventName. write
 * mirrors that by throwing when values is null and by writing eventName as JSON null when it is
 * absent.
 */
package com.flipkart.shopsy.newmultiwidget.data.model.v4.transientmodel;

import app.model3.ActionPayload;

import adapters.CommonAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;
import java.util.Map;

public final class EventTrackingInfoTypeAdapter extends TypeAdapter<ActionPayload> {
  public static final TypeToken<ActionPayload> typeToken = TypeToken.get(ActionPayload.class);

  /**
   * Built directly from CommonAdapters rather than looked up through Gson, with string adapters
   * for both keys and values; the Gson constructor argument is not used.
   */
  private final TypeAdapter<Map<String, String>> dataMapAdapter;

  public EventTrackingInfoTypeAdapter(Gson gson) {
    TypeAdapter<String> stringTypeAdapter = TypeAdapters.STRING;
    this.dataMapAdapter =
        new CommonAdapters.MapAdapter<>(stringTypeAdapter, stringTypeAdapter, new CommonAdapters.MapConstructor<>());
  }

  @Override public ActionPayload read(JsonReader in) throws IOException {
    JsonToken token = in.peek();
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    }

    // Handled the same way as a null: any non-object value is skipped whole and yields null.
    if (JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }

    in.beginObject();
    ActionPayload result = new ActionPayload();
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        case "eventName": {
          String eventName = TypeAdapters.STRING.read(in);
          result.type = eventName;
          break;
        }
        case "dataMap": {
          Map<String, String> dataMap = dataMapAdapter.read(in);
          result.values = dataMap;
          break;
        }
        default: {
          in.skipValue();
          break;
        }
      }
    }
    in.endObject();
    // Here the required field is the map, not a type name; a missing dataMap, or one its adapter
    // reads as null, fails the whole object after it has been consumed.
    if (result.values == null) {
      throw new IOException("dataMap cannot be null");
    }
    return result;
  }

  @Override public void write(JsonWriter out, ActionPayload object)
      throws IOException {
    if (object == null) {
      out.nullValue();
      return;
    }

    out.beginObject();
    out.name("eventName");
    String eventName = object.type;
    if (eventName != null) {
      TypeAdapters.STRING.write(out, eventName);
    } else {
      out.nullValue();
    }
    // Throws instead of writing JSON null, so a payload without values cannot be serialized by
    // this adapter.
    out.name("dataMap");
    Map<String, String> dataMap = object.values;
    if (dataMap != null) {
      dataMapAdapter.write(out, dataMap);
    } else {
      throw new IOException("dataMap cannot be null");
    }
    out.endObject();
  }
}
