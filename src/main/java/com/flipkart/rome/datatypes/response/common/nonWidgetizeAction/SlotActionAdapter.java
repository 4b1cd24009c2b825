/*
 * Converts actiondata.SlotAction between JSON and objects for Gson. type, method and widgetType
 * are read as strings, and slotId and parentId go through CommonAdapters.INTEGER. read accepts
 * members in any order and ignores unknown names, while write emits type, method, slotId, parentId
 * and widgetType in that order. No field is required: absent members stay null on read and are
 * written as JSON null.
 */
package com.flipkart.rome.datatypes.response.common.nonWidgetizeAction;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class SlotActionAdapter extends TypeAdapter<actiondata.SlotAction> {

  public SlotActionAdapter(Gson gson) {
  }

  static {
    com.google.gson.reflect.TypeToken.get(actiondata.SlotAction.class);
  }

  @Override
  public actiondata.SlotAction read(JsonReader reader) throws IOException {
    JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    }

    // Anything other than an object, for example the number 5, is skipped and read as null.
    if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }

    reader.beginObject();
    actiondata.SlotAction instance = new actiondata.SlotAction();
    while (reader.hasNext()) {
      String name = reader.nextName();
      switch (name) {
        case "type":
          instance.type = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
          break;
        case "method":
          instance.method = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
          break;
        case "slotId":
          // slotId and parentId are boxed Integers, so a member missing from the input leaves them
          // null rather than zero, and write can tell the two cases apart.
          instance.slotId = CommonAdapters.INTEGER.read(reader);
          break;
        case "parentId":
          instance.parentId = CommonAdapters.INTEGER.read(reader);
          break;
        case "widgetType":
          instance.widgetType = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
          break;
        default:
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    return instance;
  }

  @Override
  public void write(JsonWriter writer, actiondata.SlotAction instance) throws IOException {
    if (instance == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    writer.name("type");
    String type = instance.type;
    if (type != null) {
      com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, type);
    } else {
      writer.nullValue();
    }
    writer.name("method");
    String method = instance.method;
    if (method != null) {
      com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, method);
    } else {
      writer.nullValue();
    }
    writer.name("slotId");
    Integer slotId = instance.slotId;
    // Only non-null values reach CommonAdapters.INTEGER. A null slotId goes to nullValue, so an
    // input without slotId writes back as "slotId":null when the writer keeps nulls.
    if (slotId != null) {
      CommonAdapters.INTEGER.write(writer, slotId);
    } else {
      writer.nullValue();
    }
    writer.name("parentId");
    Integer parentId = instance.parentId;
    if (parentId != null) {
      CommonAdapters.INTEGER.write(writer, parentId);
    } else {
      writer.nullValue();
    }
    writer.name("widgetType");
    String widgetType = instance.widgetType;
    if (widgetType != null) {
      com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, widgetType);
    } else {
      writer.nullValue();
    }

    writer.endObject();
  }
}
