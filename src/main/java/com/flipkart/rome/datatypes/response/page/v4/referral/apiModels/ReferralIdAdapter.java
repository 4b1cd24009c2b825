/*
 * Reads and writes a TimedValue as an object with "referralId", stored in name, and
 * "referralProgramId", stored in durationMs. referralId is required in both directions, and a
 * missing one throws IOException. The program id is read through GsonAdapters.LongReader and
 * written directly with JsonWriter.value.
 */
package com.flipkart.rome.datatypes.response.page.v4.referral.apiModels;

import adapters.GsonAdapters;
import app.legacy.catalog.TimedValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ReferralIdAdapter extends TypeAdapter<TimedValue> {
  static
  {
    TypeToken.get(TimedValue.class);
  }

  public ReferralIdAdapter(Gson gson) {
  }

  @Override
  public TimedValue read(JsonReader reader) throws IOException {
    JsonToken peek = reader.peek();
    // Null input returns null. Any other non-object token is skipped and returns null.
    if(JsonToken.NULL == peek)
        {
      reader.nextNull();
      return null;
    }
    else  if(JsonToken.BEGIN_OBJECT != peek) {
      reader.skipValue();

      return null;
    }
    else {
      reader.beginObject();

      TimedValue referralIdData = new TimedValue();
      while(reader.hasNext()) {
        String key = reader.nextName();
        switch(key)
            {
          case "referralId":
            // A repeated key overwrites the earlier value. Unknown keys are skipped.
            referralIdData.name = TypeAdapters.STRING.read(reader);
            break;
          case "referralProgramId":
            // keeps the current value when the JSON holds null
            referralIdData.durationMs = GsonAdapters.LongReader.read(reader, referralIdData.durationMs);
            break;
          default:
            reader.skipValue();



        }
      }

      reader.endObject();
      // An absent referralId and an explicit null both fail. The failure comes only after the
      // whole object has been read.
      if(referralIdData.name == null) {
        throw new IOException("referralId cannot be null");
      }

      return referralIdData;
    }
  }

  @Override
  public void write(JsonWriter writer, TimedValue instance) throws IOException {
    if(instance == null) {
      writer.nullValue();
    }
    else {
      writer.beginObject();
      // Written first and directly, with no null branch. Output order is referralProgramId, then
      // referralId.
      writer.name("referralProgramId");
      writer.value(instance.durationMs);

      writer.name("referralId");
      String name = instance.name;
      // "referralProgramId" is already in the output at this point, so a throw leaves a partial
      // object in the writer.
      if(name == null) {
        throw new IOException("referralId cannot be null");
      }
      TypeAdapters.STRING.write(writer, name);

      writer.endObject();
    }
  }
}
