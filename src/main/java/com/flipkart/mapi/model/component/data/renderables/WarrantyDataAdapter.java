/*
 * Converts WarrantyData to and from JSON by hand with Gson's streaming reader and writer. read
 * accepts only a JSON object, copies the four known string keys, skips the others, and then fails
 * if type is missing. write emits all four keys in a fixed order, with JSON null for absent text.
 * No state is kept between calls.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class WarrantyDataAdapter extends TypeAdapter<WarrantyData> {

  static {
    TypeToken.get(WarrantyData.class);
  }

  /**
   * No nested adapters are resolved here, since every field is a plain string handled by
   * TypeAdapters.STRING.
   */
  public WarrantyDataAdapter(Gson gson) {
  }

  @Override
  public WarrantyData read(JsonReader reader) throws IOException {
    if (reader.peek() == JsonToken.NULL) {
      reader.nextNull();
      return null;
    }
    if (reader.peek() != JsonToken.BEGIN_OBJECT) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    WarrantyData warranty = new WarrantyData();
    while (reader.hasNext()) {
      String jsonKey = reader.nextName();
      switch (jsonKey) {
        case "type":
          warranty.type = TypeAdapters.STRING.read(reader);
          break;
        case "warranty":
          warranty.warranty = TypeAdapters.STRING.read(reader);
          break;
        case "coveredInWarranty":
          warranty.coveredInWarranty = TypeAdapters.STRING.read(reader);
          break;
        case "notCoveredInWarranty":
          warranty.notCoveredInWarranty = TypeAdapters.STRING.read(reader);
          break;
        default:
          reader.skipValue();
      }
    }
    reader.endObject();
    // Checked after the object is fully consumed, so a type key anywhere in the object satisfies
    // it, while a missing or JSON-null type throws.
    if (warranty.type == null) { 
      throw new IOException("type cannot be null");
    }

    return warranty;
  }

  @Override
  public void write(JsonWriter out, WarrantyData warranty) throws IOException {
    if (warranty == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("type");
    // Throws when type is null, after the object and the type name are already open on the writer.
    if(warranty.type == null) throw new IOException("type cannot be null");
    TypeAdapters.STRING.write(out, warranty.type);
    out.name("warranty");
    if (warranty.warranty != null) TypeAdapters.STRING.write(out, warranty.warranty);
    else out.nullValue();
    out.name("coveredInWarranty");
    if(warranty.coveredInWarranty != null) TypeAdapters.STRING.write(out, warranty.coveredInWarranty);
    else out.nullValue();
    out.name("notCoveredInWarranty");
    if(warranty.notCoveredInWarranty != null) TypeAdapters.STRING.write(out, warranty.notCoveredInWarranty);
    else out.nullValue();
    out.endObject();
  }

}
