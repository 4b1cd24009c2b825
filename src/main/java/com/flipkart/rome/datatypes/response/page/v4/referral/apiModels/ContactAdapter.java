/*
 * Converts a JSON object with "name" and "mobileNumber" string fields to and from an Attribute,
 * storing the name in key and the number in value. Both reading and writing require a mobile
 * number and throw IOException when it is missing, while the name may be null. InviteStatusAdapter
 * uses the public type token to get this adapter from Gson for each list element.
 */
package com.flipkart.rome.datatypes.response.page.v4.referral.apiModels;

import app.legacy.catalog.Attribute;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ContactAdapter extends TypeAdapter<Attribute> {
  /**
   * InviteStatusAdapter passes this token to Gson to look up the per-contact adapter.
   */
  public static final TypeToken<Attribute> contactTypeToken = TypeToken.get(Attribute.class);

  public ContactAdapter(Gson gson) {
  }

  @Override
  public Attribute read(JsonReader reader) throws IOException {
    // A JSON null yields null. Any other non-object value, such as a string or array, is consumed
    // and also yields null, so a stray entry does not stop the surrounding read.
    JsonToken peek = reader.peek();
    if(JsonToken.NULL == peek) {
      reader.nextNull();
      return null;
    }
    if(JsonToken.BEGIN_OBJECT != peek) {
      reader.skipValue();

      return null;
    }
      reader.beginObject();

      Attribute contactData = new Attribute();
      // Unknown keys are skipped. If a key repeats, the later value overwrites the earlier one.
      while(reader.hasNext()) {
        String key = reader.nextName();
        switch(key) {
          case "name":
            contactData.key = TypeAdapters.STRING.read(reader);
            break;
          case "mobileNumber":
            contactData.value = TypeAdapters.STRING.read(reader);
            break;
          default:
            reader.skipValue();


        }
      }

      reader.endObject();
      // The check runs only after endObject, so the whole object is consumed before the failure.
      // For example, {"name":"A"} throws here.
      if(contactData.value == null) {
        throw new IOException("mobileNumber cannot be null");
      }

      return contactData;

  }

  @Override
  public void write(JsonWriter writer, Attribute instance) throws IOException {
    if(instance == null) {
      writer.nullValue();
    }
    else {
      writer.beginObject();
      writer.name("name");
      String name = instance.key;
      // A null name is written as an explicit JSON null, so the "name" key is always present in
      // the output.
      if(name != null) {TypeAdapters.STRING.write(writer, name);
      }
      else {
        writer.nullValue();
      }

      writer.name("mobileNumber");
      String mobileNumber = instance.value;
      // By this point "name" and the "mobileNumber" key have already been written, so a throw
      // leaves an unfinished object in the writer.
      if(mobileNumber == null) {
        throw new IOException("mobileNumber cannot be null");
      }
      TypeAdapters.STRING.write(writer, mobileNumber);

      writer.endObject();
    }
  }
}
