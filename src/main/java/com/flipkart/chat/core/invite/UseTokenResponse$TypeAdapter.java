/*
 * Gson stream adapter that reads a UseTokenResponse from a JSON object and writes it back. The
 * flag and the two int counts go through CommonAdapters helpers when read, and each is passed the
 * field's current value. Every field is a primitive, so writing always emits all three keys with
 * real values and never null.
 */
package com.flipkart.chat.core.invite;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class UseTokenResponse$TypeAdapter
    extends TypeAdapter<UseTokenResponse>
  {
    public static final TypeToken<UseTokenResponse> TYPE_TOKEN = TypeToken.get(UseTokenResponse.class);
    private final Gson mGson;
    
    public UseTokenResponse$TypeAdapter(Gson gson)
    {
      mGson = gson;
    }
    
    @Override
    public UseTokenResponse read(JsonReader reader)
      throws IOException
    {
      JsonToken token = reader.peek();
      if (JsonToken.NULL == token)
      {
        reader.nextNull();
        return null;
      }
      // A value that is not an object is skipped and gives null, not an instance with its
      // defaults.
      if (JsonToken.BEGIN_OBJECT != token)
      {
        reader.skipValue();
        return null;
      }
      reader.beginObject();
      UseTokenResponse response = new UseTokenResponse();
      while (reader.hasNext())
      {
        String fieldName = reader.nextName();
        switch (fieldName)
        {
          case "registeredTokenUsers":
            // On a fresh instance the value passed in is 0; for registered it is false.
            response.registeredTokenUsers = CommonAdapters.IntAdapter.read(reader, response.registeredTokenUsers);
            break;
          case "tokenLimit":
            response.tokenLimit = CommonAdapters.IntAdapter.read(reader, response.tokenLimit);
            break;
          case "registered":
            response.registered = CommonAdapters.BooleanAdapter.read(reader, response.registered);
            break;
          // Unknown keys are skipped, and keys that are absent leave their Java defaults in place.
          default:
            reader.skipValue();
            break;
        }
      }
      reader.endObject();
      return response;
    }
    
    @Override
    public void write(JsonWriter writer, UseTokenResponse response)
      throws IOException
    {
      if (response == null)
      {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      // Writes registered, then registeredTokenUsers, then tokenLimit; for example, a fresh
      // instance gives false, 0 and 0.
      writer.name("registered");
      writer.value(response.registered);
      writer.name("registeredTokenUsers");
      writer.value(response.registeredTokenUsers);
      writer.name("tokenLimit");
      writer.value(response.tokenLimit);
      writer.endObject();
    }
  }
