/*
 * Converts a Bundle2 to and from a JSON object with the keys "type", "address" and "errorMessage".
 * The "type" string must be non-null when reading and when writing. The "address" value goes
 * through the OfferItem adapter that the constructor fetches from Gson, and the two strings go
 * through Gson's built-in string adapter. Reading is lenient about shape: a JSON null gives null,
 * and any other non-object value is skipped whole and also gives null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import app.catalog.Bundle2;
import app.model.offer.OfferItem;
import com.flipkart.rome.datatypes.response.user.address.AddressAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class AddressInfoTypeAdapter extends TypeAdapter<Bundle2> {
     public static final TypeToken<Bundle2> typeToken = TypeToken.get(Bundle2.class);
     private final TypeAdapter<OfferItem> offerItemAdapter;
     
     public AddressInfoTypeAdapter(Gson gson) {
         // The nested adapter is resolved once per instance here and reused by every read and
         // write.
         this.offerItemAdapter = gson.getAdapter(AddressAdapters.offerItemTypeToken);
     }
     
     @Override
     public Bundle2 read(JsonReader in) throws IOException {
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
         final Bundle2 var = new Bundle2();
         // Keys may arrive in any order, and a key seen twice keeps its last value. Unknown keys
         // are skipped, so {"type":"a","extra":1} reads fine and leaves the reader positioned at
         // the next name.
         while (in.hasNext()) {
             String name = in.nextName();
             switch (name) {
                 case "type":
                     var.type = TypeAdapters.STRING.read(in);
                     break;
                 // The JSON key "address" fills the image field, and "errorMessage" fills label.
                 case "address":
                     var.image = offerItemAdapter.read(in);
                     break;
                 case "errorMessage":
                     var.label = TypeAdapters.STRING.read(in);
                     break;
                 default:
                     in.skipValue();
             }
         }
         in.endObject();
         // The check runs only after endObject, so {"errorMessage":"x"} is consumed to its closing
         // brace and then rejected.
         if (var.type == null) {
             throw new IOException("type cannot be null");
         } else {
             return var;
         }
     }
     
     @Override
     public void write(JsonWriter out, Bundle2 var) throws IOException {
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
             // By this point the writer has already received the opening brace and the "type"
             // name, so the output is left incomplete.
             throw new IOException("type cannot be null");
         }
         out.name("address");
         OfferItem _image = var.image;
         if (_image != null) {
             this.offerItemAdapter.write(out, _image);
         } else {
             // A null field is written as JSON null, and whether the key survives depends on the
             // writer's serializeNulls setting.
             out.nullValue();
         }
         out.name("errorMessage");
         String _label = var.label;
         if (_label != null) {
             TypeAdapters.STRING.write(out, _label);
         } else {
             out.nullValue();
         }
         out.endObject();
     }
 }
