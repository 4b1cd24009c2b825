/*
 * Reads and writes EmiBankInfo JSON by hand: bankName as a string and tenures as a list of
 * LoanDetails. The constructor gets the LoanDetails adapter from Gson and wraps it in a
 * CommonAdapters.ListAdapter built with ArrayListFactory. read and write both send the "tenures"
 * key through that list adapter.
 */
package com.flipkart.mapi.model.component.data.renderables;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class EmiBankInfoTypeAdapter extends TypeAdapter<EmiBankInfo> {
  public static final TypeToken<EmiBankInfo> typeToken = TypeToken.get(EmiBankInfo.class);
  /**
   * Holds the per-element LoanDetails adapter that tenuresAdapter wraps. The "bankName" key is
   * read with TypeAdapters.STRING, not with this adapter.
   */
  private final TypeAdapter<LoanDetails> bankNameAdapter;
  private final TypeAdapter<List<LoanDetails>> tenuresAdapter;

  public EmiBankInfoTypeAdapter(final Gson gson) {
    this.bankNameAdapter = gson.getAdapter(LoanDetailsTypeAdapter.TYPE_TOKEN);
    this.tenuresAdapter = new CommonAdapters.ListAdapter<>(bankNameAdapter, new CommonAdapters.ArrayListFactory<>());
  }

  @Override
  public EmiBankInfo read(final JsonReader jsonReader) throws IOException {
    // A null token gives null. Any other non-object token is skipped and also gives null.
    final JsonToken nextJsonToken = jsonReader.peek();
    if (JsonToken.NULL == nextJsonToken) {
      jsonReader.nextNull();
      return null;
    } else if (JsonToken.BEGIN_OBJECT != nextJsonToken) {
      jsonReader.skipValue();
      return null;
    }
    jsonReader.beginObject();
    EmiBankInfo instance = new EmiBankInfo();
    while (jsonReader.hasNext()) {
      final String _name = jsonReader.nextName();
      // Keys may arrive in any order and unknown keys are skipped. For example,
      // {"bankName":"X","tenures":[{...},{...}]} yields bankName "X" and a two-element tenures
      // list.
      switch (_name) {
        case "bankName": {
          instance.bankName = TypeAdapters.STRING.read(jsonReader);

          break;
        }
        case "tenures": {
          instance.tenures = this.tenuresAdapter.read(jsonReader);
          break;
        }
        default: {
          jsonReader.skipValue();
          break;
        }
      }
    }
    jsonReader.endObject();
    return instance;
  }

  @Override
  public void write(final JsonWriter jsonWriter, final EmiBankInfo object) throws IOException {
    if (null == object) {
      jsonWriter.nullValue();
      return;
    }
    jsonWriter.beginObject();
    jsonWriter.name("bankName");
    if (null != object.bankName) {
      TypeAdapters.STRING.write(jsonWriter, object.bankName);
    } else {
      jsonWriter.nullValue();
    }
    jsonWriter.name("tenures");
    if (null != object.tenures) {
      this.tenuresAdapter.write(jsonWriter, object.tenures);
    } else {
      jsonWriter.nullValue();
    }
    jsonWriter.endObject();
  }
}
