/*
 * Converts a Timing to and from a JSON object with referralId, referralProgramId, name and
 * mobileNumber fields. Strings go through Gson's built-in string adapter and the program id
 * through GsonAdapters.LONG. mobileNumber is the only required field, and a missing one throws
 * IOException on both read and write. StagFactory returns this adapter for Timing, and the public
 * token lets other code request it from Gson.
 */
package com.flipkart.rome.datatypes.response.page.v4.referral.apiModels;

import adapters.GsonAdapters;
import app.legacy.catalog.Timing;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ReferralDataAdapter extends TypeAdapter<Timing> {
  /**
   * Public so callers can fetch this adapter from Gson by type.
   */
  public static final TypeToken<Timing> referralTypeToken = TypeToken.get(Timing.class);

  public ReferralDataAdapter(Gson gson) {
  }

  @Override
  public Timing read(JsonReader reader) throws IOException {
    JsonToken peek = reader.peek();
    // A JSON null gives null. Other non-object values are skipped and also give null.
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

      Timing referralData = new Timing();
      while(reader.hasNext()) {
        String key = reader.nextName();
        // Fields can arrive in any order and unknown keys are skipped. For example,
        // {"referralId":"r1","mobileNumber":"9"} leaves referralProgramId and name null.
        switch(key)
            {
          case "referralId":
            referralData.referralId = TypeAdapters.STRING.read(reader);
            break;
          case "referralProgramId":
            referralData.referralProgramId = GsonAdapters.LONG.read(reader);
            break;
          case "name":
            referralData.name = TypeAdapters.STRING.read(reader);
            break;
          case "mobileNumber":
            referralData.mobileNumber = TypeAdapters.STRING.read(reader);
            break;
          default:
            reader.skipValue();




        }
      }

      reader.endObject();
      // The check runs after endObject, so the entire object is consumed first. An absent key and
      // an explicit JSON null both fail here.
      if(referralData.mobileNumber == null) {
        throw new IOException("mobileNumber cannot be null");
      }

      return referralData;
    }
  }

  @Override
  public void write(JsonWriter writer, Timing instance) throws IOException {
    if(instance == null) {
      writer.nullValue();
    }
    else {
      writer.beginObject();
      // Output order is fixed as name, mobileNumber, referralId, referralProgramId, whatever the
      // input order was. Null optional fields are written as explicit JSON nulls.
      writer.name("name");
      String title = instance.name;
      if(title != null) {TypeAdapters.STRING.write(writer, title);
      }
      else {
        writer.nullValue();
      }

      writer.name("mobileNumber");
      String mobileNumber = instance.mobileNumber;
      // The throw comes after "name" and the "mobileNumber" key have been written, so the writer
      // is left holding an unfinished object.
      if(mobileNumber == null) {
        throw new IOException("mobileNumber cannot be null");
      }
      TypeAdapters.STRING.write(writer, mobileNumber);

      writer.name("referralId");
      String description = instance.referralId;
      if(description != null) {TypeAdapters.STRING.write(writer, description);
      }
      else {
        writer.nullValue();
      }

      writer.name("referralProgramId");
      Long deeplink = instance.referralProgramId;
      // The value is a boxed Long, so null (written as JSON null) stays distinct from zero.
      if(deeplink != null) {GsonAdapters.LONG.write(writer, deeplink);
      }
      else {
        writer.nullValue();
      }

      writer.endObject();
    }
  }
}
