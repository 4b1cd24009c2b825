/*
 * Converts CustomerInfo objects to and from a flat JSON object with the keys "gender", "mobileNo"
 * and "isCustomer", which are stored in the fields name, email and customer respectively. read and
 * write work independently, the adapter holds no state, and the Gson context given to the
 * constructor is not used.
 */
package com.flipkart.rome.datatypes.response.user.state.common;

import com.google.gson.TypeAdapter;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import adapters.CommonAdapters;
import app.storage3.CustomerInfo;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class CustomerInfoAdapter extends TypeAdapter<CustomerInfo> {
  public static final TypeToken<CustomerInfo> typeToken = TypeToken.get(CustomerInfo.class);

  public CustomerInfoAdapter(Gson context) {
  }

  @Override
  public CustomerInfo read(JsonReader reader) throws IOException {
    // A JSON null yields null, and any other non-object value is consumed and also yields null, so
    // a malformed entry is dropped rather than raising an error.
    if (JsonToken.NULL == reader.peek()) {
      reader.nextNull();
      return null;
    } else if (JsonToken.BEGIN_OBJECT != reader.peek()) {
      reader.skipValue();
      return null;
    }

    reader.beginObject();
    CustomerInfo m = new CustomerInfo();
    while (reader.hasNext()) {
      // Keys are matched exactly, unknown keys are skipped, and a repeated key overwrites the
      // value read earlier.
      switch (reader.nextName()) {
        case "gender":
          m.name = TypeAdapters.STRING.read(reader);
          break;
        case "mobileNo":
          m.email = TypeAdapters.STRING.read(reader);
          break;
        case "isCustomer":
          // The current field value is passed in with the reader; how a null or unexpected token
          // is treated is decided inside CommonAdapters.
          m.customer = CommonAdapters.BooleanAdapter.readBoolean(reader, m.customer);
          break;
        default:
          reader.skipValue();
      }
    }
    reader.endObject();
    return m;
  }

  @Override
  public void write(JsonWriter writer, CustomerInfo model) throws IOException {
    if (model == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    // Both string keys are always written, as an explicit JSON null when the field is null, so the
    // output object carries all three keys.
    writer.name("gender");
    if (model.name != null) {
      TypeAdapters.STRING.write(writer, model.name);
    } else {
      writer.nullValue();
    }
    writer.name("mobileNo");
    if (model.email != null) {
      TypeAdapters.STRING.write(writer, model.email);
    } else {
      writer.nullValue();
    }
    writer.name("isCustomer");
    writer.value(model.customer);
    writer.endObject();
  }
}
