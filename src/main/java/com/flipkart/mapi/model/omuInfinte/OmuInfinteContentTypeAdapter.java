/*
 * Serializes OmuInfinteContent as a JSON object holding a "contentIds" string array, a "url"
 * string and an "extraPayload" object. The constructor fetches the extraPayload adapter from Gson
 * using OmuInfinteContentInfoTypeAdapter.typeToken and builds the string-list adapter locally from
 * CommonAdapters, and read and write both reuse them. Reading returns null for JSON null or any
 * non-object and ignores unknown keys. Writing emits contentIds, url and extraPayload in that
 * order, with explicit nulls for missing values.
 */
package com.flipkart.mapi.model.omuInfinte;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import omu.OmuInfinteContent;
import omu.OmuInfinteContentInfo;

import java.io.IOException;
import java.util.ArrayList;

public final class OmuInfinteContentTypeAdapter extends TypeAdapter<OmuInfinteContent> {
  static {
    TypeToken.get(OmuInfinteContent.class);
  }

  private final TypeAdapter<OmuInfinteContentInfo> extraPayloadAdapter;
  private final TypeAdapter<ArrayList<String>> contentIdsAdapter;

  public OmuInfinteContentTypeAdapter(Gson gson) {
    // Resolved through Gson, so whichever adapter Gson has for OmuInfinteContentInfo is used. With
    // the omuInfinte StagFactory registered, that is OmuInfinteContentInfoTypeAdapter.
    extraPayloadAdapter = gson.getAdapter(OmuInfinteContentInfoTypeAdapter.typeToken);
    // Elements are read with TypeAdapters.STRING, so numbers inside contentIds come back as text:
    // [12,"ab"] gives "12" and "ab".
    contentIdsAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListConstructor<>());
  }

  @Override
public OmuInfinteContent read(JsonReader reader) throws IOException {
    JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }

    reader.beginObject();
    OmuInfinteContent result = new OmuInfinteContent();

    while (reader.hasNext()) {
      String name = reader.nextName();
      switch (name) {
        case "contentIds": {
          result.contentIds = contentIdsAdapter.read(reader);
          break;
        }
        case "extraPayload": {
          // The reader is handed over positioned at the value. The nested adapter consumes it
          // whole, including returning null for JSON null, so the loop resumes at the next key.
          result.extraPayload = extraPayloadAdapter.read(reader);
          break;
        }
        case "url": {
          result.url = TypeAdapters.STRING.read(reader);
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
  public void write(final JsonWriter out, final OmuInfinteContent value) throws IOException {
    if (null == value) {
      out.nullValue();
      return;
    }

    out.beginObject();

    out.name("contentIds");
      ArrayList<String> contentIdsTmp = value.contentIds;
    // A null list writes an explicit null after the name, not an empty array.
    if (null != contentIdsTmp) {
      contentIdsAdapter.write(out, contentIdsTmp);
    } else {
      out.nullValue();
    }

    out.name("url");
      String urlTmp = value.url;
    if (null != urlTmp) {
      TypeAdapters.STRING.write(out, urlTmp);
    } else {
      out.nullValue();
    }

    out.name("extraPayload");
      OmuInfinteContentInfo extraPayloadTmp = value.extraPayload;
    if (null != extraPayloadTmp) {
      extraPayloadAdapter.write(out, extraPayloadTmp);
    } else {
      out.nullValue();
    }

    out.endObject();
  }
}
