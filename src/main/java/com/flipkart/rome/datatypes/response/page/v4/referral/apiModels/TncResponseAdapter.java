/*
 * Converts a Wrapped to and from an object with one "tncResponse" field whose value is a
 * ValueWrapper<Flags>. The constructor resolves the adapter for that parameterized type from Gson
 * once, and read and write delegate the field to it. Null or non-object input reads as null, other
 * keys are skipped, and a null item is written as JSON null.
 */
package com.flipkart.rome.datatypes.response.page.v4.referral.apiModels;

import app.legacy.catalog.Flags;
import app.legacy.catalog.Wrapped;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import wrapper.ValueWrapper;

import java.io.IOException;

public final class TncResponseAdapter extends TypeAdapter<Wrapped> {
  static
  {
    TypeToken.get(Wrapped.class);
  }

  private final TypeAdapter<ValueWrapper<Flags>> tncResponseAdapter;

  public TncResponseAdapter(Gson gson) {
    // getParameterized builds ValueWrapper<Flags> at runtime. The cast only narrows the wildcard
    // token so getAdapter returns the typed adapter.
    this.tncResponseAdapter = gson.getAdapter((TypeToken<ValueWrapper<Flags>>) TypeToken.getParameterized(ValueWrapper.class, Flags.class));
  }

  @Override
  public Wrapped read(JsonReader reader) throws IOException {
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

      Wrapped response = new Wrapped();
      while(reader.hasNext()) {
        String key = reader.nextName();
        switch(key)
            {
          case "tncResponse":
            // A repeated "tncResponse" key replaces the earlier item. If the key is absent, item
            // keeps whatever Wrapped's constructor set.
            response.item = this.tncResponseAdapter.read(reader);
            break;
          default:
            reader.skipValue();



        }
      }

      reader.endObject();
      return response;
    }
  }

  @Override
  public void write(JsonWriter writer, Wrapped instance) throws IOException {
    if(instance == null) {
      writer.nullValue();
    }
    else {
      writer.beginObject();
      writer.name("tncResponse");
      ValueWrapper<Flags> tncData = instance.item;
      // A null item is written as an explicit JSON null, so "tncResponse" is always emitted.
      if(tncData != null) {this.tncResponseAdapter.write(writer, tncData);}
      else {
        writer.nullValue();
      }

      writer.endObject();
    }
  }
}
