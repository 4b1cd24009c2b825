/*
 * Gson stream adapter that maps ChatRegisterParams to a JSON object with one inviteData key and
 * back. The nested object is handed to an InviteData adapter that is fetched once from the Gson
 * instance in the constructor. That adapter decides how the inner value is read and written,
 * including what a null or non-object value gives.
 */
package com.flipkart.chat.core;

import com.flipkart.chat.core.invite.InviteData;
import com.flipkart.chat.core.invite.InviteData$TypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ChatRegisterParams$TypeAdapter
    extends TypeAdapter<ChatRegisterParams>
  {
    public static final TypeToken<ChatRegisterParams> TYPE_TOKEN = TypeToken.get(ChatRegisterParams.class);
    private final TypeAdapter<InviteData> inviteDataAdapter;
    private final Gson mGson;
    
    public ChatRegisterParams$TypeAdapter(Gson gson)
    {
      mGson = gson;
      // Gson returns whatever adapter it has for InviteData. If the invite StagFactory is
      // registered, that is InviteData$TypeAdapter; otherwise it is Gson's reflective adapter.
      inviteDataAdapter = gson.getAdapter(InviteData$TypeAdapter.TYPE_TOKEN);
    }
    
    @Override
    public ChatRegisterParams read(JsonReader reader)
      throws IOException
    {
      JsonToken token = reader.peek();
      if (JsonToken.NULL == token)
      {
        reader.nextNull();
        return null;
      }
      // A top-level value that is not an object is skipped and gives null rather than an instance
      // with a null inviteData.
      if (JsonToken.BEGIN_OBJECT != token)
      {
        reader.skipValue();
        return null;
      }
      reader.beginObject();
      ChatRegisterParams params = new ChatRegisterParams();
      while (reader.hasNext())
      {
        String fieldName = reader.nextName();
        switch (fieldName)
        {
          case "inviteData":
            params.inviteData = inviteDataAdapter.read(reader);
            break;
          default:
            // Any key other than inviteData is skipped, so a payload holding only unknown keys
            // gives params whose inviteData is null.
            reader.skipValue();
            break;
        }
      }
      reader.endObject();
      return params;
    }
    
    @Override
    public void write(JsonWriter writer, ChatRegisterParams params)
      throws IOException
    {
      if (params == null)
      {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      writer.name("inviteData");
      // A null invite is written as "inviteData": null, so the key is always present.
      if (params.inviteData != null)
      {
        inviteDataAdapter.write(writer, params.inviteData);
      }
      else
      {
        writer.nullValue();
      }
      writer.endObject();
    }
  }
