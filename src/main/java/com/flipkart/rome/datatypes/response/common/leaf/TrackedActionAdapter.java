/*
 * Serializes the generic ValueWrapper<T> as a JSON object with the keys "tracking",
 * "trackingData", "value", "action", "rcType" and "metaData". The constructor resolves one
 * delegate per field, and the one for "value" comes from the Type passed in by the leaf
 * StagFactory, so this class serves any T. read returns null for JSON null or a non-object, skips
 * unknown keys and requires none of the six. write emits all six keys in fixed order and uses JSON
 * null for any null field.
 */
package com.flipkart.rome.datatypes.response.common.leaf;

import adapters.CommonAdapters.MapAdapter;
import adapters.CommonAdapters.MapConstructor;

import app.cart.model.NavigationData;
import app.channel.model.GlobalCtaConfig;
import wrapper.ValueWrapper;
import tracking.TrackingData;

import com.flipkart.rome.datatypes.response.common.ActionTypeAdapter;
import com.flipkart.rome.datatypes.response.tracking.TrackingAdapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

public final class TrackedActionAdapter<T> extends TypeAdapter<ValueWrapper<T>> {


  private final TypeAdapter<T> valueAdapter;
  private final TypeAdapter<GlobalCtaConfig> metaDataAdapter;
  private final TypeAdapter<Map<String, String>> trackingAdapter;
  private final TypeAdapter<TrackingData> trackingDataAdapter;
  private final TypeAdapter<NavigationData> actionAdapter;


  /**
   * Only types[0] is read, so at least one type must be passed; an empty array throws
   * ArrayIndexOutOfBoundsException.
   */
  public TrackedActionAdapter(Gson gson, Type... types) {
    TypeToken typeToken = TypeToken.get(types[0]);
    // "tracking" is a flat map from string keys to string values. This adapter is built directly,
    // not through Gson's registry, so an adapter registered for Map is not used for this field.
    trackingAdapter = new MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new MapConstructor<>());
    trackingDataAdapter = gson.getAdapter(TrackingAdapter.TYPE_TOKEN);

    // This cast is unchecked. For a raw ValueWrapper, types[0] is Object.
    valueAdapter = (TypeAdapter<T>) gson.getAdapter(typeToken);
    // These lookups go through the same Gson instance, so the nested fields use whatever adapters
    // that Gson holds for their type tokens.
    actionAdapter = gson.getAdapter(ActionTypeAdapter.ACTION_TYPE_TOKEN);
    metaDataAdapter = gson.getAdapter(GlobalCtaConfigAdapter.TYPE_TOKEN);
  }

  @Override
  public ValueWrapper<T> read(JsonReader reader) throws IOException {
    JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }

    reader.beginObject();
    ValueWrapper<T> valueWrapperBuilder = new ValueWrapper<>();
    while (reader.hasNext()) {
      String s = reader.nextName();
      switch (s) {
        case "tracking": {
          valueWrapperBuilder.tracking = trackingAdapter.read(reader);
          break;
        }
        case "trackingData": {
          valueWrapperBuilder.trackingData = trackingDataAdapter.read(reader);
          break;
        }
        // When T is Object, as for a raw ValueWrapper, Gson's Object adapter reads objects as
        // maps, arrays as lists and numbers as doubles. For example, {"value":{"a":1}} yields a
        // map whose "a" entry is 1.0.
        case "value": {
          valueWrapperBuilder.value = valueAdapter.read(reader);
          break;
        }
        // The JSON key "action" fills the navigationData field, and write maps that field back to
        // "action".
        case "action": {
          valueWrapperBuilder.navigationData = actionAdapter.read(reader);
          break;
        }
        // rcType uses the built-in string adapter, so a JSON number or boolean here is stored as
        // its text.
        case "rcType": {
          valueWrapperBuilder.rcType = TypeAdapters.STRING.read(reader);
          break;
        }
        case "metaData": {
          valueWrapperBuilder.metaData = metaDataAdapter.read(reader);
          break;
        }
        default: {
          reader.skipValue();
          break;
        }
      }

    }
    reader.endObject();
    return valueWrapperBuilder;
  }

  @Override
  public void write(JsonWriter writer, ValueWrapper<T> value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    writer.name("tracking");
    if (value.tracking != null) {
      trackingAdapter.write(writer, value.tracking);
    } else {
      writer.nullValue();
    }
    writer.name("trackingData");
    if (value.trackingData != null) {
      trackingDataAdapter.write(writer, (TrackingData) value.trackingData);
    } else {
      writer.nullValue();
    }
    writer.name("value");
    if (value.value != null) {
      valueAdapter.write(writer, value.value);
    } else {
      writer.nullValue();
    }
    writer.name("action");
    if (value.navigationData != null) {
      actionAdapter.write(writer, value.navigationData);
    } else {
      writer.nullValue();
    }
    writer.name("rcType");
    if (value.rcType != null) {
      TypeAdapters.STRING.write(writer, value.rcType);
    } else {
      writer.nullValue();
    }
    // metaData is written last; any exception from its nested delegate surfaces after the other
    // five keys have been written.
    writer.name("metaData");
    if (value.metaData != null) {
      metaDataAdapter.write(writer, value.metaData);
    } else {
      writer.nullValue();
    }
    writer.endObject();
  }

}
