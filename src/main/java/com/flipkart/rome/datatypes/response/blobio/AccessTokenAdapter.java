/*
 * Converts an access-token response to and from a JSON object with one required string field,
 * "accessToken". Reading ignores other keys and throws IOException when the token is missing or
 * null. Writing throws the same way for a null token.
 */
package com.flipkart.rome.datatypes.response.blobio;

import blobio.AccessToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class AccessTokenAdapter extends TypeAdapter<AccessToken> {
   static {
      TypeToken.get(AccessToken.class);
   }

   public AccessTokenAdapter(Gson gson) {
   }
   

   @Override
   public AccessToken read(JsonReader in) throws IOException {
      // A null gives null. A non-object value is skipped and gives null, so only an object can
      // reach the required-field check.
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
      final AccessToken instance = new AccessToken();
      while (in.hasNext()) {
         // Extra keys are skipped, so {"accessToken":"a","x":1} reads the same as
         // {"accessToken":"a"}.
         switch (in.nextName()) {
            case "accessToken":{
               
               instance.accessToken = TypeAdapters.STRING.read(in);
               break;
            }
            default:{
               in.skipValue();
            }
         }
      }
      in.endObject();
      // This check runs after the object ends, so both {} and {"accessToken":null} throw here.
      if (null == instance.accessToken) {
         throw new IOException("accessToken cannot be null");
      }
      return instance;
   }

   @Override
   public void write(JsonWriter out, AccessToken value) throws IOException {
      if (null == value) {
         out.nullValue();
         return;
      }
      out.beginObject();
      out.name("accessToken");
      String accessToken = value.accessToken;
      // The check comes after the object was opened and the name was written, so a throw leaves an
      // unfinished object on the writer.
      if (null == accessToken) {
         throw new IOException("accessToken cannot be null");
      }
      TypeAdapters.STRING.write(out, accessToken);
      out.endObject();
   }
}
