/*
 * Converts a Flags to and from an object with a required "type" string and an optional "success"
 * boolean, which is stored in enabled. A missing type throws IOException on both read and write.
 * success may be absent or null and is then written as JSON null. StagFactory returns this adapter
 * whenever Flags is requested.
 */
package com.flipkart.rome.datatypes.response.page.v4.referral.apiModels;

import app.legacy.catalog.Flags;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class SuccessTypeAdapter extends TypeAdapter<Flags> {
  static
  {
    TypeToken.get(Flags.class);
  }

  public SuccessTypeAdapter(Gson gson) {
  }

  @Override
  public Flags read(JsonReader reader) throws IOException {
    JsonToken peek = reader.peek();
    // A JSON null returns null. Any other non-object value is skipped and returns null.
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

      Flags acknowledgement = new Flags();
      while(reader.hasNext()) {
        String key = reader.nextName();
        switch(key)
            {
          case "type":
            acknowledgement.type = TypeAdapters.STRING.read(reader);
            break;
          case "success":
            // The JSON key "success" maps to the field enabled. Gson's BOOLEAN adapter returns
            // null for JSON null and parses a quoted string with Boolean.parseBoolean.
            acknowledgement.enabled = TypeAdapters.BOOLEAN.read(reader);
            break;
          default:
            reader.skipValue();


        }
      }

      reader.endObject();
      // The check runs after endObject. For example, {"success":true} is fully consumed and then
      // throws.
      if(acknowledgement.type == null) {
        throw new IOException("type cannot be null");
      }

      return acknowledgement;
    }
  }

  @Override
  public void write(JsonWriter writer, Flags instance) throws IOException {
    if(instance == null) {
      writer.nullValue();
    }
    else {
      writer.beginObject();
      writer.name("type");
      String type = instance.type;
      // The throw happens after beginObject and the "type" key, so a partial object is left in the
      // writer.
      if(type == null) {
        throw new IOException("type cannot be null");
      }
      TypeAdapters.STRING.write(writer, type);

      writer.name("success");
      Boolean success = instance.enabled;
      // A null flag is written as JSON null, so "success" always appears.
      if(success != null) {TypeAdapters.BOOLEAN.write(writer, success);
      }
      else {
        writer.nullValue();
      }

      writer.endObject();
    }
  }
}
