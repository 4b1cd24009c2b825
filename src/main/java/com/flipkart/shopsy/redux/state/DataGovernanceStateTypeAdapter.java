/*
 * Converts DataGovernanceState to and from JSON. The object holds two nested objects (impression
 * info and navigation context), five string fields and a meta map from string keys to arbitrary
 * values. The constructor resolves the nested adapters from Gson once and assembles the meta
 * adapter from Gson's string adapter and its Object adapter. Reading fills a new instance from
 * recognised keys and skips the rest. Writing always emits all eight keys in a fixed order,
 * writing null for any absent field.
 */
package com.flipkart.shopsy.redux.state;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.NavigationContext;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

public final class DataGovernanceStateTypeAdapter extends TypeAdapter<DataGovernanceState> {
  private final TypeAdapter<ImpressionInfo> impressionInfoAdapter;

  private final TypeAdapter<NavigationContext> navigationContextAdapter;

  /**
   * Resolved for Object, so each meta value is handled by whatever this Gson supplies for Object.
   * When writing, Gson's own Object adapter delegates by the value's runtime type.
   */
  private final TypeAdapter<Object> objectAdapter;

  /**
   * Kept as a field so the map adapter is built once per instance of this class, not on every
   * read.
   */
  private final TypeAdapter<Map<String, Object>> metaAdapter;

  public DataGovernanceStateTypeAdapter(Gson gson) {
    // The TypeTokens are raw but each still names its class, so getAdapter returns that class's
    // adapter from this Gson.
    TypeToken impressionInfoTypeToken = TypeToken.get(ImpressionInfo.class);
    TypeToken navigationContextTypeToken = TypeToken.get(NavigationContext.class);
    TypeToken objectTypeToken = TypeToken.get(Object.class);
    this.impressionInfoAdapter = gson.getAdapter(impressionInfoTypeToken);
    this.navigationContextAdapter = gson.getAdapter(navigationContextTypeToken);
    this.objectAdapter = gson.getAdapter(objectTypeToken);
    // Keys use Gson's string adapter and values the Object adapter above; the map instance comes
    // from CommonAdapters.MapConstructor.
    this.metaAdapter = new CommonAdapters.MapAdapter<>(com.google.gson.internal.bind.TypeAdapters.STRING, objectAdapter, new CommonAdapters.MapConstructor<String, Object>());
  }

  public static final TypeToken<DataGovernanceState> typeToken = TypeToken.get(DataGovernanceState.class);

  @Override
  public DataGovernanceState read(JsonReader reader) throws IOException {
    // A JSON null gives null; any other non-object value is skipped whole and gives null.
    JsonToken firstToken = reader.peek();
    if (JsonToken.NULL == firstToken) {
      reader.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != firstToken) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    DataGovernanceState returnObject = new DataGovernanceState();
    while (reader.hasNext()) {
      String fieldName = reader.nextName();
      switch (fieldName) {
        case "currentImpressionInfo": {
          // Each nested object is read by the adapter resolved in the constructor, and that read
          // consumes the whole value, nested fields included.
          returnObject.setCurrentImpressionInfo(impressionInfoAdapter.read(reader));
          break;
        }
        case "navigationContext": {
          returnObject.setNavigationContext(navigationContextAdapter.read(reader));
          break;
        }
        // Each of the five string keys uses Gson's string adapter, so a JSON null leaves the field
        // null and a number or boolean is stored as its text, e.g. 42 becomes "42".
        case "currentPageName": {
          returnObject.setCurrentPageName(com.google.gson.internal.bind.TypeAdapters.STRING.read(reader));
          break;
        }
        case "currentPageType": {
          returnObject.setCurrentPageType(com.google.gson.internal.bind.TypeAdapters.STRING.read(reader));
          break;
        }
        case "channelId": {
          returnObject.setChannelId(com.google.gson.internal.bind.TypeAdapters.STRING.read(reader));
          break;
        }
        case "findingMethod": {
          returnObject.setFindingMethod(com.google.gson.internal.bind.TypeAdapters.STRING.read(reader));
          break;
        }
        case "searchSessionId": {
          returnObject.setSearchSessionId(com.google.gson.internal.bind.TypeAdapters.STRING.read(reader));
          break;
        }
        case "meta": {
          // meta is replaced wholesale by the map just read, not merged into any existing map.
          returnObject.setMeta(metaAdapter.read(reader));
          break;
        }
        // Unknown keys are skipped; a stray "sessionCount":3 is ignored and the loop moves to the
        // next name.
        default: {
          reader.skipValue();
        }
      }
    }
    reader.endObject();
    return returnObject;
  }

  @Override
  public void write(JsonWriter writer, DataGovernanceState object) throws IOException {
    if (object == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // Keys are written in the same order as the read cases, each followed by its value or an
    // explicit null.
    writer.name("currentImpressionInfo");
    if (object.getCurrentImpressionInfo() != null) {
      impressionInfoAdapter.write(writer, object.getCurrentImpressionInfo());
    } else {
      writer.nullValue();
    }
    writer.name("navigationContext");
    if (object.getNavigationContext() != null) {
      navigationContextAdapter.write(writer, object.getNavigationContext());
    } else {
      writer.nullValue();
    }
    writer.name("currentPageName");
    if (object.getCurrentPageName() != null) {
      com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, object.getCurrentPageName());
    } else {
      writer.nullValue();
    }
    writer.name("currentPageType");
    if (object.getCurrentPageType() != null) {
      com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, object.getCurrentPageType());
    } else {
      writer.nullValue();
    }
    writer.name("channelId");
    if (object.getChannelId() != null) {
      com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, object.getChannelId());
    } else {
      writer.nullValue();
    }
    writer.name("findingMethod");
    if (object.getFindingMethod() != null) {
      com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, object.getFindingMethod());
    } else {
      writer.nullValue();
    }
    writer.name("searchSessionId");
    if (object.getSearchSessionId() != null) {
      com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, object.getSearchSessionId());
    } else {
      writer.nullValue();
    }
    // meta is written whole through the map adapter, and a null map becomes an explicit JSON null,
    // so the key is always present.
    writer.name("meta");
    if (object.getMeta() != null) {
      metaAdapter.write(writer, object.getMeta());
    } else {
      writer.nullValue();
    }
    writer.endObject();
  }
}
