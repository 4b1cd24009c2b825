/*
 * Reads and writes a Variation as a JSON object with a required "type" and three optional nested
 * objects: "cartInfo" into quantity, "movInfo" into price and "headerInfo" into options. Each
 * nested value is handed to a delegate adapter resolved from Gson in the constructor. Two of them
 * come from the token constants of QuantityTypeAdapter and OptionTypeAdapter, and one from the
 * PriceTag class. Reading returns null for a JSON null or any non-object, skips unknown keys and
 * rejects an object without "type".
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import app.catalog.Option;
import app.catalog.PriceTag;
import app.catalog.Quantity;
import app.catalog.Variation;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class VariationTypeAdapter extends TypeAdapter<Variation> {
     static {
         TypeToken.get(Variation.class);
     }
     /**
      * The three delegates are fixed at construction and never change, so reads and writes only
      * use them and hold no other shared state.
      */
     private final TypeAdapter<Quantity> quantityAdapter;
     private final TypeAdapter<PriceTag> priceTagAdapter;
     private final TypeAdapter<Option> optionAdapter;
     
     public VariationTypeAdapter(Gson gson) {
         this.quantityAdapter = gson.getAdapter(QuantityTypeAdapter.typeToken);
         // PriceTag is looked up by class rather than by a token constant. Gson wraps the class in
         // a TypeToken itself, so the result is the same adapter a token lookup would give.
         this.priceTagAdapter = gson.getAdapter(PriceTag.class);
         this.optionAdapter = gson.getAdapter(OptionTypeAdapter.typeToken);
     }
     
     @Override
     public Variation read(JsonReader in) throws IOException {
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
         final Variation var = new Variation();
         // For example, {"type":"v","headerInfo":{},"extra":[1]} hands the empty object to the
         // Option delegate and skips the "extra" array.
         while (in.hasNext()) {
             String name = in.nextName();
             switch (name) {
                 case "type":
                     var.type = TypeAdapters.STRING.read(in);
                     break;
                 case "cartInfo":
                     var.quantity = quantityAdapter.read(in);
                     break;
                 case "movInfo":
                     // The "movInfo" value is decoded by whichever adapter Gson supplied for
                     // PriceTag.
                     var.price = priceTagAdapter.read(in);
                     break;
                 case "headerInfo":
                     var.options = optionAdapter.read(in);
                     break;
                 default:
                     in.skipValue();
             }
         }
         in.endObject();
         // The check runs after the closing brace is consumed, so a missing "type" rejects the
         // whole Variation even if every nested value decoded.
         if (var.type == null) {
             throw new IOException("type cannot be null");
         } else {
             return var;
         }
     }
     
     @Override
     public void write(JsonWriter out, Variation var) throws IOException {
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
             // The opening brace and the "type" name were already emitted, so throwing here leaves
             // partial output.
             throw new IOException("type cannot be null");
         }
         out.name("cartInfo");
         Quantity _quantity = var.quantity;
         // The null check keeps the delegate's write from ever receiving null; an unset quantity
         // becomes JSON null under the "cartInfo" key.
         if (_quantity != null) {
             this.quantityAdapter.write(out, _quantity);
         } else {
             out.nullValue();
         }
         out.name("movInfo");
         PriceTag _price = var.price;
         if (_price != null) {
             this.priceTagAdapter.write(out, _price);
         } else {
             out.nullValue();
         }
         out.name("headerInfo");
         Option _options = var.options;
         if (_options != null) {
             this.optionAdapter.write(out, _options);
         } else {
             // Absent options are written as JSON null under "headerInfo", so the keys always come
             // out in the order type, cartInfo, movInfo, headerInfo.
             out.nullValue();
         }
         out.endObject();
     }
 }
