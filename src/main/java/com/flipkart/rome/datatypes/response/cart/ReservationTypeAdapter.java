/*
 * Converts ItemEnvelope to and from a reservation JSON object whose keys differ from the field
 * names. The mapping is message to name, saleId to subtitle, presentTs to startTime, ttl to
 * endTime, reservationStatus to url, asmDisplayState to imageUrl and actions to slots. Both read
 * and write treat reservationStatus and asmDisplayState as required and throw IOException when
 * either is null. The actions array goes through a list adapter that the constructor builds around
 * the ValueWrapper<ButtonWidgetValue> adapter from the Gson context.
 */
package com.flipkart.rome.datatypes.response.cart;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import adapters.CommonAdapters;

import app.page.model.ItemEnvelope;

import wrapper.ValueWrapper;

import widgetvalue.ButtonWidgetValue;

import com.google.gson.reflect.TypeToken;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.util.List;

public final class ReservationTypeAdapter extends TypeAdapter<ItemEnvelope> {
  public static final TypeToken<ItemEnvelope> typeToken = TypeToken.get(ItemEnvelope.class);
  private final TypeAdapter<ValueWrapper<ButtonWidgetValue>> itemAdapter;
  private final TypeAdapter<List<ValueWrapper<ButtonWidgetValue>>> actionsAdapter;
  
  public ReservationTypeAdapter(Gson context) {
    // The element adapter comes from the Gson context, so whatever is registered for
    // ValueWrapper<ButtonWidgetValue> is used. The cast is unchecked because getParameterized
    // yields a TypeToken<?>.
    itemAdapter = (TypeAdapter<ValueWrapper<ButtonWidgetValue>>) context.getAdapter(TypeToken.getParameterized(ValueWrapper.class, ButtonWidgetValue.class));
        // Each element of the JSON actions array is read or written through itemAdapter, and
        // ArrayListFactory supplies the list that holds them. itemAdapter must be assigned first,
        // since this line wraps it.
        actionsAdapter = new CommonAdapters.ListAdapter<>(itemAdapter, new CommonAdapters.ArrayListFactory<>());
  }

  @Override
  public ItemEnvelope read(JsonReader reader) throws java.io.IOException {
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
    ItemEnvelope instance = new ItemEnvelope();
    while (reader.hasNext()) {
      String name = reader.nextName();
      switch (name) {
        case "message":
          instance.name = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
          break;
        case "saleId":
          instance.subtitle = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
          break;
        case "presentTs":
          // presentTs and ttl go through CommonAdapters.NumberAdapter, with the field's current
          // value passed along, and the returned value replaces it.
          instance.startTime = CommonAdapters.NumberAdapter.read(reader, instance.startTime);
          break;
        case "ttl":
          instance.endTime = CommonAdapters.NumberAdapter.read(reader, instance.endTime);
          break;
        case "reservationStatus":
          instance.url = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
          break;
        case "asmDisplayState":
          instance.imageUrl = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
          break;
        case "actions":
          // An actions array of two objects gives a two-element list in slots, built element by
          // element through itemAdapter.
          instance.slots = actionsAdapter.read(reader);
          break;
        default:
          reader.skipValue();
      }
    }
    reader.endObject();
      // The required-field checks run only after the whole object has been consumed, so the keys
      // may come in any order. {"message":"x"} is well-formed but fails here, and so does
      // "reservationStatus": null, because STRING reads it as null.
      if(instance.url == null){
          throw new java.io.IOException("reservationStatus cannot be null");
      }
      if(instance.imageUrl == null){
          throw new java.io.IOException("asmDisplayState cannot be null");
      }
    return instance;
  }

  @Override
  public void write(JsonWriter writer, ItemEnvelope value) throws java.io.IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    // Keys are written in the order presentTs, message, ttl, reservationStatus, asmDisplayState,
    // saleId, actions. This differs from the order of the read switch, which does not matter to
    // read.
    writer.beginObject();
    writer.name("presentTs");
    writer.value(value.startTime);
    writer.name("message");
    if (value.name != null) {
      com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, value.name);
    } else {
      writer.nullValue();
    }
    writer.name("ttl");
    writer.value(value.endTime);
    writer.name("reservationStatus");
    // The key name has already been written when this check runs, so the exception leaves the
    // writer partway through the object.
    if(value.url == null){
        throw new java.io.IOException("reservationStatus cannot be null");
    } else {
        com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, value.url);
    }
    writer.name("asmDisplayState");
    if(value.imageUrl == null){
        throw new java.io.IOException("asmDisplayState cannot be null");
    } else {
        com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, value.imageUrl);
    }
    writer.name("saleId");
    if (value.subtitle != null) {
      com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, value.subtitle);
    } else {
      writer.nullValue();
    }
    // A null slots list is written as an explicit null, not left out, so the key is always
    // present.
    writer.name("actions");
    if (value.slots != null) {
      actionsAdapter.write(writer, value.slots);
    } else {
      writer.nullValue();
    }
    writer.endObject();
  }
}
