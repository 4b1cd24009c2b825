/*
 * Converts discount progress to and from a JSON object with a required string "type" and two
 * numeric fields, currentValue and targetValue. Its public type token is what DiscountOfferAdapter
 * passes to Gson to get the nested progress adapter.
 */
package com.flipkart.rome.datatypes.response.basketOffers.discount;

import adapters.CommonAdapters.IntegerAdapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import discount.DiscountProgress;

import java.io.IOException;

public final class DiscountProgressAdapter extends TypeAdapter<DiscountProgress> {
   /**
    * DiscountOfferAdapter uses this token to get this adapter from Gson.
    */
   public static final TypeToken<DiscountProgress> typeToken = TypeToken.get(DiscountProgress.class);

   public DiscountProgressAdapter(Gson gson) {
   }
   

   @Override
   public DiscountProgress read(JsonReader in) throws IOException {
      final JsonToken token = in.peek();
      if (JsonToken.NULL == token) {
         in.nextNull();
         return null;
      }
      if (JsonToken.BEGIN_OBJECT != token) {
         in.skipValue();
         return null;
      }
      in.beginObject();
      final DiscountProgress instance = new DiscountProgress();
      while (in.hasNext()) {
         switch (in.nextName()) {
            case "type":{
               
               instance.type = TypeAdapters.STRING.read(in);
               break;
            }
            case "currentValue":{
               
               // Both numeric fields are read through IntegerAdapter, which receives the reader
               // together with the field's current value.
               instance.currentValue = IntegerAdapter.read(in, instance.currentValue);
               break;
            }
            case "targetValue":{
               
               instance.targetValue = IntegerAdapter.read(in, instance.targetValue);
               break;
            }
            default:{
               in.skipValue();
            }
         }
      }
      in.endObject();
      // Only type is required. A missing currentValue or targetValue leaves the value that the new
      // instance already holds.
      if (null == instance.type) {
         throw new IOException("type cannot be null");
      }
      return instance;
   }

   @Override
   public void write(JsonWriter out, DiscountProgress value) throws IOException {
      if (null == value) {
         out.nullValue();
         return;
      }
      out.beginObject();
      out.name("type");
      String type = value.type;
      if (null == type) {
         throw new IOException("type cannot be null");
      }
      TypeAdapters.STRING.write(out, type);
      out.name("currentValue");
      // Both numeric fields are written straight through JsonWriter.value, so they appear in every
      // written object whatever was read.
      out.value(value.currentValue);
      out.name("targetValue");
      out.value(value.targetValue);
      out.endObject();
   }
}
