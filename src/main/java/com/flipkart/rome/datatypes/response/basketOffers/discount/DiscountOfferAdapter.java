/*
 * Converts a discount offer to and from a JSON object with four required string fields (type,
 * title, description, status) and an optional nested progress object. The nested progress uses an
 * adapter that the constructor gets from Gson with DiscountProgressAdapter's public type token.
 * Reading takes keys in any order and checks the required fields only after the object ends.
 * Writing checks each field as it is reached.
 */
package com.flipkart.rome.datatypes.response.basketOffers.discount;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import discount.DiscountOffer;
import discount.DiscountProgress;

import java.io.IOException;

public final class DiscountOfferAdapter extends TypeAdapter<DiscountOffer> {
   /**
    * Converts the nested progress object; it is looked up once for each instance of this adapter.
    */
   private final TypeAdapter<DiscountProgress> progressAdapter;

   static {
      TypeToken.get(DiscountOffer.class);
   }

   public DiscountOfferAdapter(Gson gson) {
      this.progressAdapter = gson.getAdapter(DiscountProgressAdapter.typeToken);
   }
   

   @Override
   public DiscountOffer read(JsonReader in) throws IOException {
      // A null gives null. A non-object value is skipped and gives null instead of failing.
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
      final DiscountOffer instance = new DiscountOffer();
      while (in.hasNext()) {
         // A repeated key keeps its last value, and unknown keys are skipped. An explicit JSON
         // null for a string field reads as null and then fails the checks below.
         switch (in.nextName()) {
            case "type":{
               
               instance.type = TypeAdapters.STRING.read(in);
               break;
            }
            case "title":{
               
               instance.title = TypeAdapters.STRING.read(in);
               break;
            }
            case "description":{
               
               instance.description = TypeAdapters.STRING.read(in);
               break;
            }
            case "status":{
               
               instance.status = TypeAdapters.STRING.read(in);
               break;
            }
            case "progress":{
               
               instance.progress = this.progressAdapter.read(in);
               break;
            }
            default:{
               in.skipValue();
            }
         }
      }
      in.endObject();
      // The checks run in the order type, title, description, status, so only the first missing
      // field is reported; progress is allowed to stay null.
      if (null == instance.type) {
         throw new IOException("type cannot be null");
      }
      if (null == instance.title) {
         throw new IOException("title cannot be null");
      }
      if (null == instance.description) {
         throw new IOException("description cannot be null");
      }
      if (null == instance.status) {
         throw new IOException("status cannot be null");
      }
      return instance;
   }

   @Override
   public void write(JsonWriter out, DiscountOffer value) throws IOException {
      if (null == value) {
         out.nullValue();
         return;
      }
      out.beginObject();
      out.name("type");
      // Each required string is checked just before it is written, so a null description throws
      // after type and title are already on the writer.
      String type = value.type;
      if (null == type) {
         throw new IOException("type cannot be null");
      }
      TypeAdapters.STRING.write(out, type);
      out.name("title");
      String title = value.title;
      if (null == title) {
         throw new IOException("title cannot be null");
      }
      TypeAdapters.STRING.write(out, title);
      out.name("description");
      String description = value.description;
      if (null == description) {
         throw new IOException("description cannot be null");
      }
      TypeAdapters.STRING.write(out, description);
      out.name("status");
      String status = value.status;
      if (null == status) {
         throw new IOException("status cannot be null");
      }
      TypeAdapters.STRING.write(out, status);
      out.name("progress");
      DiscountProgress progress = value.progress;
      // A null progress goes through nullValue, so whether "progress" appears depends on the
      // writer's null-serialisation setting.
      if (null != progress) {
         this.progressAdapter.write(out, progress);
      } else {
         out.nullValue();
      }
      out.endObject();
   }
}
