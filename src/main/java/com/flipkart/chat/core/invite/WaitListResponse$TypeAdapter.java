/*
 * Gson stream adapter for WaitListResponse, which has no fields. Reading accepts any JSON object,
 * consumes all its entries and returns an empty instance. Writing outputs {} for an instance and
 * null for null, so a result only shows whether an object was present.
 */
package com.flipkart.chat.core.invite;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class WaitListResponse$TypeAdapter
    extends TypeAdapter<WaitListResponse>
  {
    public static final TypeToken<WaitListResponse> TYPE_TOKEN = TypeToken.get(WaitListResponse.class);
    private final Gson mGson;
    
    public WaitListResponse$TypeAdapter(Gson gson)
    {
      mGson = gson;
    }
    
    @Override
    public WaitListResponse read(JsonReader reader)
      throws IOException
    {
      JsonToken token = reader.peek();
      if (JsonToken.NULL == token)
      {
        reader.nextNull();
        return null;
      }
      // A non-object such as [] or "ok" is skipped and gives null, so null means the body was not
      // an object.
      if (JsonToken.BEGIN_OBJECT != token)
      {
        reader.skipValue();
        return null;
      }
      reader.beginObject();
      WaitListResponse response = new WaitListResponse();
      // the response has no fields, so every entry is skipped
      while (reader.hasNext())
      {
        reader.nextName();
        reader.skipValue();
      }
      reader.endObject();
      return response;
    }
    
    @Override
    public void write(JsonWriter writer, WaitListResponse response)
      throws IOException
    {
      if (response == null)
      {
        writer.nullValue();
        return;
      }
      // An instance always writes as {}, because there are no fields to emit.
      writer.beginObject();
      writer.endObject();
    }
  }
