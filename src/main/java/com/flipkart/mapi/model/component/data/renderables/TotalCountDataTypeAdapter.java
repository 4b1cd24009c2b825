/*
 * Reads and writes TotalCountData as a JSON object with the keys totalCount and url, skipping any
 * other key. No nested adapters are needed, so the constructor is empty. The count goes through
 * CommonAdapters.IntegerAdapter and the url through Gson's string adapter.
 */
package com.flipkart.mapi.model.component.data.renderables;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TotalCountDataTypeAdapter extends TypeAdapter<TotalCountData> {
  public static final TypeToken<TotalCountData> typeToken = TypeToken.get(TotalCountData.class);

  public TotalCountDataTypeAdapter(Gson context) {
  }

  @Override
  public TotalCountData read(JsonReader in) throws IOException {
    JsonToken peeked = in.peek();
    if (JsonToken.NULL == peeked) {
      in.nextNull();
      return null;
    }
    // A non-object token is skipped whole and read as null, the same result as a JSON null.
    if (JsonToken.BEGIN_OBJECT != peeked) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    TotalCountData result = new TotalCountData();
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        case "totalCount": {
          // The field is a boxed Integer, so it stays null when the key is absent.
          result.totalCount = CommonAdapters.IntegerAdapter.read(in);
          break;
        }
        case "url": {
          result.url = TypeAdapters.STRING.read(in);
          break;
        }
        default: {
          in.skipValue();
          break;
        }
      }
    }
    in.endObject();
    return result;
  }

  @Override
  public void write(JsonWriter out, TotalCountData value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("totalCount");
    Integer totalCountValue = value.totalCount;
    // Only a non-null count reaches IntegerAdapter. A null one is written as a JSON null, subject
    // to the writer's serializeNulls setting.
    if (totalCountValue != null)CommonAdapters.IntegerAdapter.write(out, totalCountValue);
    else out.nullValue();
    out.name("url");
    String urlValue = value.url;
    if (urlValue != null)TypeAdapters.STRING.write(out, urlValue);
    else out.nullValue();
    out.endObject();
  }
}
