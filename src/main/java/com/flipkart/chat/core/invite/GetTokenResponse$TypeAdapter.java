/*
 * Gson stream adapter that reads a GetTokenResponse from a JSON object and writes it back. The int
 * and boolean fields go through CommonAdapters helpers, and the share URL goes through Gson's
 * string adapter. Writing always emits all three keys; the primitives always carry a value, and
 * only shareUrl can be null.
 */
package com.flipkart.chat.core.invite;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class GetTokenResponse$TypeAdapter
    extends TypeAdapter<GetTokenResponse>
  {
    public static final TypeToken<GetTokenResponse> TYPE_TOKEN = TypeToken.get(GetTokenResponse.class);
    private final Gson mGson;
    
    public GetTokenResponse$TypeAdapter(Gson gson)
    {
      mGson = gson;
    }
    
    @Override
    public GetTokenResponse read(JsonReader reader)
      throws IOException
    {
      // A JSON null is consumed and gives null. Any other non-object value is skipped and also
      // gives null.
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
      GetTokenResponse response = new GetTokenResponse();
      while (reader.hasNext())
      {
        String fieldName = reader.nextName();
        switch (fieldName)
        {
          case "invitesRemaining":
            // The field's current value, 0 on a fresh instance, is passed to IntAdapter.read along
            // with the reader.
            response.invitesRemaining = CommonAdapters.IntAdapter.read(reader, response.invitesRemaining);
            break;
          case "shareUrl":
            response.shareUrl = TypeAdapters.STRING.read(reader);
            break;
          // The JSON key inviteCampaignRunning fills the field isInviteCampaignRunning, which
          // matches the @SerializedName on the model.
          case "inviteCampaignRunning":
            response.isInviteCampaignRunning = CommonAdapters.BooleanAdapter.read(reader, response.isInviteCampaignRunning);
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
    public void write(JsonWriter writer, GetTokenResponse response)
      throws IOException
    {
      if (response == null)
      {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      writer.name("shareUrl");
      if (response.shareUrl != null)
      {
        TypeAdapters.STRING.write(writer, response.shareUrl);
      }
      else
      {
        writer.nullValue();
      }
      // Primitives are written with no null check. For example, an instance built with no keys
      // writes invitesRemaining 0 and inviteCampaignRunning false.
      writer.name("invitesRemaining");
      writer.value(response.invitesRemaining);
      writer.name("inviteCampaignRunning");
      writer.value(response.isInviteCampaignRunning);
      writer.endObject();
    }
  }
