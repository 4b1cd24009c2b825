/*
 * Gson stream adapter that maps InviteData to a JSON object with string keys vid, token and cmpId.
 * Reading starts from an empty instance and sets only the keys that are present. Writing always
 * emits all three keys, with null for any null field. ChatRegisterParams$TypeAdapter uses it for
 * its nested inviteData when Gson gives this adapter for InviteData.
 */
package com.flipkart.chat.core.invite;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class InviteData$TypeAdapter
    extends TypeAdapter<InviteData>
  {
    public static final TypeToken<InviteData> TYPE_TOKEN = TypeToken.get(InviteData.class);
    private final Gson mGson;
    
    public InviteData$TypeAdapter(Gson gson)
    {
      mGson = gson;
    }
    
    @Override
    public InviteData read(JsonReader reader)
      throws IOException
    {
      // A JSON null is consumed and gives null. Any non-object, such as a string, is skipped whole
      // and also gives null, so callers must handle a null InviteData.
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
      InviteData inviteData = new InviteData();
      while (reader.hasNext())
      {
        // Each value goes through Gson's string adapter, so a number such as 42 becomes the text
        // "42" and a JSON null leaves the field null. If a key repeats, the last value is kept.
        String fieldName = reader.nextName();
        switch (fieldName)
        {
          case "cmpId":
            inviteData.cmpId = TypeAdapters.STRING.read(reader);
            break;
          case "token":
            inviteData.token = TypeAdapters.STRING.read(reader);
            break;
          case "vid":
            inviteData.vid = TypeAdapters.STRING.read(reader);
            break;
          default:
            reader.skipValue();
            break;
        }
      }
      reader.endObject();
      return inviteData;
    }
    
    @Override
    public void write(JsonWriter writer, InviteData inviteData)
      throws IOException
    {
      if (inviteData == null)
      {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      // The write order is vid, token, cmpId. read() matches by name, so the order does not matter
      // when parsing back.
      writer.name("vid");
      if (inviteData.vid != null) {
        TypeAdapters.STRING.write(writer, inviteData.vid);
      } else {
        writer.nullValue();
      }
      writer.name("token");
      if (inviteData.token != null) {
        TypeAdapters.STRING.write(writer, inviteData.token);
      } else {
        writer.nullValue();
      }
      writer.name("cmpId");
      if (inviteData.cmpId != null) {
        TypeAdapters.STRING.write(writer, inviteData.cmpId);
      } else {
        writer.nullValue();
      }
      writer.endObject();
    }
  }
