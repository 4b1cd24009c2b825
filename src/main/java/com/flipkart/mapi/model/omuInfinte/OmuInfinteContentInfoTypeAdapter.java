/*
 * Reads and writes OmuInfinteContentInfo as a flat JSON object with three string fields, title,
 * contentProvider and dataKey, each through Gson's built-in STRING adapter. It needs no nested
 * adapters, so the constructor ignores the Gson it is given. OmuInfinteContentTypeAdapter passes
 * the public typeToken to gson.getAdapter for its extraPayload field.
 */
package com.flipkart.mapi.model.omuInfinte;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import omu.OmuInfinteContentInfo;

import java.io.IOException;

public final class OmuInfinteContentInfoTypeAdapter extends TypeAdapter<OmuInfinteContentInfo> {
  public static final TypeToken<OmuInfinteContentInfo> typeToken = TypeToken.get(OmuInfinteContentInfo.class);

  public OmuInfinteContentInfoTypeAdapter(Gson gson) {
  }

  @Override
public OmuInfinteContentInfo read(JsonReader reader) throws IOException {
    JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    }
    // A non-object value such as a bare string or array is skipped and treated as missing.
    // Returning null lets the enclosing object keep parsing.
    if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }

    reader.beginObject();
    OmuInfinteContentInfo result = new OmuInfinteContentInfo();

    while (reader.hasNext()) {
      String name = reader.nextName();
      // Keys are matched by exact, case-sensitive name in any order. A repeated key keeps its last
      // value, and unknown keys are skipped.
      switch (name) {
        case "title": {
          result.title = TypeAdapters.STRING.read(reader);
          break;
        }
        case "contentProvider": {
          result.contentProvider = TypeAdapters.STRING.read(reader);
          break;
        }
        case "dataKey": {
          result.dataKey = TypeAdapters.STRING.read(reader);
          break;
        }
        default: {
          reader.skipValue();
        }
      }
    }

    reader.endObject();
    return result;
  }

  @Override
  public void write(final JsonWriter out, final OmuInfinteContentInfo value) throws IOException {
    if (null == value) {
      out.nullValue();
      return;
    }

    out.beginObject();

    // The output order (contentProvider, dataKey, title) differs from the order read checks. That
    // does no harm because read matches keys by name.
    out.name("contentProvider");
      String contentProviderTmp = value.contentProvider;
    // A null field still writes its name, followed by an explicit null.
    if (null != contentProviderTmp) {
      TypeAdapters.STRING.write(out, contentProviderTmp);
    } else {
      out.nullValue();
    }

    out.name("dataKey");
      String dataKeyTmp = value.dataKey;
    if (null != dataKeyTmp) {
      TypeAdapters.STRING.write(out, dataKeyTmp);
    } else {
      out.nullValue();
    }

    out.name("title");
      String titleTmp = value.title;
    if (null != titleTmp) {
      TypeAdapters.STRING.write(out, titleTmp);
    } else {
      out.nullValue();
    }

    out.endObject();
  }
}
