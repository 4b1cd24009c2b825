/*
 * Reads and writes ServiceabilityData as a JSON object with two boolean keys. No nested adapters
 * are needed, so the constructor does nothing. read passes each flag to
 * CommonAdapters.BooleanAdapter, and write emits both flags directly.
 */
package com.flipkart.mapi.model.component.data.renderables;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ServiceabilityDataTypeAdapter extends TypeAdapter<ServiceabilityData> {
  public static final TypeToken<ServiceabilityData> typeToken = TypeToken.get(ServiceabilityData.class);

  public ServiceabilityDataTypeAdapter(Gson context) {
  }

  @Override
  public ServiceabilityData read(JsonReader in) throws IOException {
    JsonToken peeked = in.peek();
    if (JsonToken.NULL == peeked) {
      in.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != peeked) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    ServiceabilityData result = new ServiceabilityData();
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        case "serviceable": {
          // The field's current value is passed as the second argument: false on a fresh object,
          // or for a repeated key the value read earlier.
          result.serviceable = CommonAdapters.BooleanAdapter.read(in, result.serviceable);
          break;
        }
        case "available": {
          result.available = CommonAdapters.BooleanAdapter.read(in, result.available);
          break;
        }
        default: {
          in.skipValue();
          break;
        }
      }
    }
    // A key absent from the input leaves its flag false.
    in.endObject();
    return result;
  }

  @Override
  public void write(JsonWriter out, ServiceabilityData value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("serviceable");
    // Primitives are never null, so both keys are always written, false included.
    out.value(value.serviceable);
    out.name("available");
    out.value(value.available);
    out.endObject();
  }
}
