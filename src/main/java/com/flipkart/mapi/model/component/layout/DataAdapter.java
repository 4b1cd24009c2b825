/*
 * Maps WidgetData2 to and from a JSON object with four string keys (dataKey, proteusLayoutKey,
 * updatedBy, slotType) and a numeric dataTtl. The strings go through Gson's built-in string
 * adapter. dataTtl is read with CommonAdapters.NumberAdapter and written straight to the writer.
 * No field is required, and the constructor keeps nothing from the Gson instance.
 */
package com.flipkart.mapi.model.component.layout;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import ui.layout.WidgetData2;

import java.io.IOException;

final public class DataAdapter extends TypeAdapter<WidgetData2> {

  final public static TypeToken<WidgetData2> TYPE_TOKEN = TypeToken.get(WidgetData2.class);


  public DataAdapter(Gson context) {

  }

  @Override
  public WidgetData2 read(JsonReader reader) throws IOException {
    // Null yields null. Any other non-object input is consumed with skipValue and also gives null.
    final JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    } else if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    final WidgetData2 renderable = new WidgetData2();
    while (reader.hasNext()) {
      // A later duplicate of a key overwrites the earlier value, and unrecognised keys are
      // skipped.
      final String name = reader.nextName();
      switch (name) {
        case "dataKey":{
          renderable.dataKey = TypeAdapters.STRING.read(reader);
          break;
        }
        case "proteusLayoutKey":{
          renderable.proteusLayoutKey = TypeAdapters.STRING.read(reader);
          break;
        }
        case "updatedBy":{
          renderable.updatedBy = TypeAdapters.STRING.read(reader);
          break;
        }
        case "slotType":{
          renderable.slotType = TypeAdapters.STRING.read(reader);
          break;
        }
        case "dataTtl": {
          // NumberAdapter reads dataTtl and is handed the reader together with the field's current
          // value from the newly constructed object.
          renderable.dataTtl = CommonAdapters.NumberAdapter.read(reader, renderable.dataTtl);
          break;
        }
        default:
          reader.skipValue();
          break;
      }
    }

    reader.endObject();

    return renderable;
  }


  @Override
  public void write(JsonWriter writer, WidgetData2 value) throws IOException {
    if (null == value) {
      writer.nullValue();
      return;
    }
    writer.beginObject();

    writer.name("dataKey");
    final String key = value.dataKey;
   if (null != key) TypeAdapters.STRING.write(writer, key);
    else writer.nullValue();

    writer.name("proteusLayoutKey");
    final String proteusLayoutKey = value.proteusLayoutKey;
   if (null != proteusLayoutKey) TypeAdapters.STRING.write(writer, proteusLayoutKey);
    else writer.nullValue();

    writer.name("updatedBy");
    final String updatedBy = value.updatedBy;
   if (null != updatedBy) TypeAdapters.STRING.write(writer, updatedBy);
    else writer.nullValue();

    writer.name("slotType");
    final String type = value.slotType;
    if (null != type) TypeAdapters.STRING.write(writer, type);
    else writer.nullValue();


    // dataTtl is written directly with writer.value and has no null branch like the string fields
    // above.
    writer.name("dataTtl");
    writer.value(value.dataTtl);


    writer.endObject();
  }
}
