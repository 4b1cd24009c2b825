/*
 * Maps a Quantity to and from a JSON object of five keys. "type" is required; the integers
 * "amount" and "itemCount" are stored in min and max; the strings "textAmount" and "description"
 * are stored in unit and label. Every value goes through a static adapter, so this adapter
 * resolves nothing from Gson. Reads accept keys in any order, skip unknown ones, and turn a JSON
 * null or any non-object into null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import app.catalog.Quantity;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import adapters.GsonAdapters;

import java.io.IOException;

public final class QuantityTypeAdapter extends TypeAdapter<Quantity> {
     public static final TypeToken<Quantity> typeToken = TypeToken.get(Quantity.class);
     
     /**
      * The Gson argument is not used, since no field here needs a delegate adapter.
      */
     public QuantityTypeAdapter(Gson gson) {
     }
     
     @Override
     public Quantity read(JsonReader in) throws IOException {
         final JsonToken peekedToken = in.peek();
         if (JsonToken.NULL == peekedToken) {
             in.nextNull();
             return null;
         }
         if (JsonToken.BEGIN_OBJECT != peekedToken) {
             in.skipValue();
             return null;
         }
         in.beginObject();
         final Quantity var = new Quantity();
         // A repeated key overwrites the earlier value; for example, two "amount" entries leave
         // min holding the second number.
         while (in.hasNext()) {
             String name = in.nextName();
             switch (name) {
                 case "type":
                     var.type = TypeAdapters.STRING.read(in);
                     break;
                 case "amount":
                     // For example, {"type":"box","amount":3,"itemCount":12} leaves min at 3 and
                     // max at 12, with unit and label null.
                     var.min = GsonAdapters.IntegerAdapter.read(in);
                     break;
                 case "itemCount":
                     var.max = GsonAdapters.IntegerAdapter.read(in);
                     break;
                 case "textAmount":
                     var.unit = TypeAdapters.STRING.read(in);
                     break;
                 case "description":
                     var.label = TypeAdapters.STRING.read(in);
                     break;
                 default:
                     in.skipValue();
             }
         }
         in.endObject();
         // A payload without "type" is read to its end and then rejected with an IOException
         // instead of returning a partly filled Quantity.
         if (var.type == null) {
             throw new IOException("type cannot be null");
         } else {
             return var;
         }
     }
     
     @Override
     public void write(JsonWriter out, Quantity var) throws IOException {
         if (var == null) {
             out.nullValue();
             return;
         }
         out.beginObject();
         out.name("type");
         String _type = var.type;
         if (_type != null) {
             TypeAdapters.STRING.write(out, _type);
         } else {
             // The opening brace and the "type" name have already been written, so this exception
             // leaves incomplete output behind.
             throw new IOException("type cannot be null");
         }
         out.name("amount");
         // min and max are boxed Integers, so an unset value is written as JSON null rather than
         // 0.
         Integer _min = var.min;
         if (_min != null) {
             GsonAdapters.IntegerAdapter.write(out, _min);
         } else {
             out.nullValue();
         }
         out.name("itemCount");
         Integer _max = var.max;
         if (_max != null) {
             GsonAdapters.IntegerAdapter.write(out, _max);
         } else {
             out.nullValue();
         }
         out.name("textAmount");
         String _unit = var.unit;
         if (_unit != null) {
             TypeAdapters.STRING.write(out, _unit);
         } else {
             out.nullValue();
         }
         // Each optional field writes its name first and then either the value or JSON null,
         // keeping the key order fixed at type, amount, itemCount, textAmount, description.
         out.name("description");
         String _label = var.label;
         if (_label != null) {
             TypeAdapters.STRING.write(out, _label);
         } else {
             out.nullValue();
         }
         out.endObject();
     }
 }
