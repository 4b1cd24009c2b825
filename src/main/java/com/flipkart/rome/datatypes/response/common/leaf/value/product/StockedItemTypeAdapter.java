/*
 * Converts a StockedItem to and from a JSON object with a required "type", two nested objects and
 * two strings. "addressInfo" fills bundle through the adapter Gson returns for
 * AddressInfoTypeAdapter's Bundle2 token. "pincodeInfo" fills stock through the adapter for
 * StockInfoTypeAdapter's token. "infoMessage" and "tooltip" fill sku and color. Reading returns
 * null for a JSON null or any non-object and skips unknown keys, and writing emits all five keys
 * in a fixed order.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import app.catalog.Bundle2;
import app.catalog.StockInfo;
import app.catalog.StockedItem;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class StockedItemTypeAdapter extends TypeAdapter<StockedItem> {
     public static final TypeToken<StockedItem> typeToken = TypeToken.get(StockedItem.class);
     /**
      * Both delegates are set once in the constructor and are the only state the adapter holds, so
      * one instance can be reused across reads and writes.
      */
     private final TypeAdapter<Bundle2> bundleAdapter;
     private final TypeAdapter<StockInfo> stockInfoAdapter;
     
     public StockedItemTypeAdapter(Gson gson) {
         // The delegates come from the Gson instance passed in, so nested decoding follows
         // whatever adapters that instance has for Bundle2 and StockInfo.
         this.bundleAdapter = gson.getAdapter(AddressInfoTypeAdapter.typeToken);
         this.stockInfoAdapter = gson.getAdapter(StockInfoTypeAdapter.typeToken);
     }
     
     @Override
     public StockedItem read(JsonReader in) throws IOException {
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
         final StockedItem var = new StockedItem();
         // Keys are handled in any order. A repeated key overwrites the earlier value, and an
         // unknown key's whole value is skipped.
         while (in.hasNext()) {
             String name = in.nextName();
             switch (name) {
                 case "type":
                     var.type = TypeAdapters.STRING.read(in);
                     break;
                 case "addressInfo":
                     // A nested "addressInfo" value is passed untouched to the delegate, which
                     // reads it including a possible JSON null.
                     var.bundle = bundleAdapter.read(in);
                     break;
                 case "pincodeInfo":
                     var.stock = stockInfoAdapter.read(in);
                     break;
                 case "infoMessage":
                     // The string keys map to differently named fields: "infoMessage" into sku and
                     // "tooltip" into color.
                     var.sku = TypeAdapters.STRING.read(in);
                     break;
                 case "tooltip":
                     var.color = TypeAdapters.STRING.read(in);
                     break;
                 default:
                     in.skipValue();
             }
         }
         in.endObject();
         // For example, {"addressInfo":{},"tooltip":"t"} is fully consumed and then rejected
         // because "type" never appeared.
         if (var.type == null) {
             throw new IOException("type cannot be null");
         } else {
             return var;
         }
     }
     
     @Override
     public void write(JsonWriter out, StockedItem var) throws IOException {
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
             // The opening brace and the "type" name are already written when this throws, so the
             // output is left incomplete.
             throw new IOException("type cannot be null");
         }
         out.name("addressInfo");
         Bundle2 _bundle = var.bundle;
         // The null check means the delegate's write is only called with a non-null Bundle2; an
         // unset bundle becomes JSON null.
         if (_bundle != null) {
             this.bundleAdapter.write(out, _bundle);
         } else {
             out.nullValue();
         }
         out.name("pincodeInfo");
         StockInfo _stock = var.stock;
         if (_stock != null) {
             this.stockInfoAdapter.write(out, _stock);
         } else {
             out.nullValue();
         }
         out.name("infoMessage");
         String _sku = var.sku;
         if (_sku != null) {
             TypeAdapters.STRING.write(out, _sku);
         } else {
             out.nullValue();
         }
         out.name("tooltip");
         String _color = var.color;
         if (_color != null) {
             TypeAdapters.STRING.write(out, _color);
         } else {
             // An unset tooltip ends up as JSON null, which the writer drops along with its name
             // unless it serializes nulls.
             out.nullValue();
         }
         out.endObject();
     }
 }
