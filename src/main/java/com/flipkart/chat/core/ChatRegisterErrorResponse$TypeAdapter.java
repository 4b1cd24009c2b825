/*
 * Gson stream adapter that reads a ChatRegisterErrorResponse from a JSON object and writes it
 * back, using only the errorMessage and errorCode keys. Reading starts from an empty instance and
 * sets each key it finds. Writing always emits both keys, with JSON null where a field is null, so
 * the output has the same shape every time.
 */
package com.flipkart.chat.core;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ChatRegisterErrorResponse$TypeAdapter
    extends TypeAdapter<ChatRegisterErrorResponse>
  {
    public static final TypeToken<ChatRegisterErrorResponse> TYPE_TOKEN = TypeToken.get(ChatRegisterErrorResponse.class);
    private final Gson mGson;
    
    public ChatRegisterErrorResponse$TypeAdapter(Gson gson)
    {
      mGson = gson;
    }
    
    @Override
    public ChatRegisterErrorResponse read(JsonReader reader)
      throws IOException
    {
      // Peeking first lets a JSON null, or a value that is not an object, be consumed without an
      // exception, so the reader is left just past it and the caller gets null.
      JsonToken token = reader.peek();
      if (JsonToken.NULL == token)
      {
        reader.nextNull();
        return null;
      }
      // A string, number or array is skipped whole instead of parsed; for example, the input 42
      // gives null, not an error.
      if (JsonToken.BEGIN_OBJECT != token)
      {
        reader.skipValue();
        return null;
      }
      reader.beginObject();
      ChatRegisterErrorResponse response = new ChatRegisterErrorResponse();
      while (reader.hasNext())
      {
        String fieldName = reader.nextName();
        // Keys must match exactly. If a key appears twice, the later value wins, and unknown keys
        // are skipped so extra fields do not stop parsing.
        switch (fieldName)
        {
          case "errorMessage":
            // Gson's string adapter also accepts a number or a boolean, so an errorMessage of 500
            // becomes the text "500".
            response.errorMessage = TypeAdapters.STRING.read(reader);
            break;
          case "errorCode":
            response.errorCode = CommonAdapters.INTEGER.read(reader);
            break;
          default:
            reader.skipValue();
            break;
        }
      }
      reader.endObject();
      return response;
    }
    
    @Override
    public void write(JsonWriter writer, ChatRegisterErrorResponse response)
      throws IOException
    {
      if (response == null)
      {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      writer.name("errorMessage");
      if (response.errorMessage != null) {
        TypeAdapters.STRING.write(writer, response.errorMessage);
      } else {
        writer.nullValue();
      }
      writer.name("errorCode");
      if (response.errorCode != null) {
        CommonAdapters.INTEGER.write(writer, response.errorCode);
      } else {
        writer.nullValue();
      }
      writer.endObject();
    }
  }
