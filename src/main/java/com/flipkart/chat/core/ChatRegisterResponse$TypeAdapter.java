/*
 * Gson stream adapter that reads a ChatRegisterResponse from a JSON object and writes it back.
 * Reading fills a new instance key by key and leaves absent keys null. Unknown keys are skipped,
 * and a JSON null or any non-object value gives null. Writing emits all six keys every time, with
 * JSON null for null fields, so every written object has the same set of keys.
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

public final class ChatRegisterResponse$TypeAdapter
    extends TypeAdapter<ChatRegisterResponse>
  {
    public static final TypeToken<ChatRegisterResponse> TYPE_TOKEN = TypeToken.get(ChatRegisterResponse.class);
    private final Gson mGson;
    
    public ChatRegisterResponse$TypeAdapter(Gson gson)
    {
      mGson = gson;
    }
    
    @Override
    public ChatRegisterResponse read(JsonReader reader)
      throws IOException
    {
      // Both early exits consume the value they reject, so a caller reading a larger document
      // stays in step after a null result.
      JsonToken token = reader.peek();
      if (JsonToken.NULL == token)
      {
        reader.nextNull();
        return null;
      }
      if (JsonToken.BEGIN_OBJECT != token)
      {
        reader.skipValue();
        return null;
      }
      reader.beginObject();
      ChatRegisterResponse response = new ChatRegisterResponse();
      while (reader.hasNext())
      {
        // Keys are matched by exact name, and a repeated key is overwritten by its last
        // occurrence.
        String fieldName = reader.nextName();
        switch (fieldName)
        {
          case "name":
            response.name = TypeAdapters.STRING.read(reader);
            break;
          // A new array adapter is built on every occurrence of this key. The factory turns the
          // size it is given into a String[] of that length.
          case "allowedChatTypes":
            // array adapter built from the string adapter and a String[] constructor
            response.allowedChatTypes = new CommonAdapters.ArrayAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayFactory<String>()
            {
              @Override
              public String[] construct(int size)
              {
                return new String[size];
              }
            }).read(reader);
            break;
          case "errorCode":
            response.errorCode = CommonAdapters.INTEGER.read(reader);
            break;
          case "visitorId":
            // Gson's string adapter turns a number or a boolean into text, so "visitorId": 123 is
            // stored as "123".
            response.visitorId = TypeAdapters.STRING.read(reader);
            break;
          case "phoneNumber":
            response.phoneNumber = TypeAdapters.STRING.read(reader);
            break;
          case "accessToken":
            response.accessToken = TypeAdapters.STRING.read(reader);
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
    public void write(JsonWriter writer, ChatRegisterResponse response)
      throws IOException
    {
      if (response == null)
      {
        writer.nullValue();
        return;
      }
      // Keys are written in a fixed order that differs from the read switch. Reading matches by
      // name, so a written object parses back the same.
      writer.beginObject();
      writer.name("accessToken");
      if (response.accessToken != null) {
        TypeAdapters.STRING.write(writer, response.accessToken);
      } else {
        writer.nullValue();
      }
      writer.name("visitorId");
      if (response.visitorId != null) {
        TypeAdapters.STRING.write(writer, response.visitorId);
      } else {
        writer.nullValue();
      }
      writer.name("allowedChatTypes");
      // A null array is written as JSON null rather than [], so after a round trip it stays null,
      // not empty.
      if (response.allowedChatTypes != null) {
        new CommonAdapters.ArrayAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayFactory<String>()
        {
          @Override
          public String[] construct(int size)
          {
            return new String[size];
          }
        }).write(writer, response.allowedChatTypes);
      } else {
        writer.nullValue();
      }
      writer.name("phoneNumber");
      if (response.phoneNumber != null) {
        TypeAdapters.STRING.write(writer, response.phoneNumber);
      } else {
        writer.nullValue();
      }
      writer.name("name");
      if (response.name != null) {
        TypeAdapters.STRING.write(writer, response.name);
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
