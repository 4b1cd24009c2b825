/*
 * Reads and writes the nested WebConfig.SyncSettings.SyncBatchConfig as a JSON object with the int
 * keys syncBatchSize and syncBatchTime. On read, both values go through a CommonAdapters integer
 * helper; on write, both are written unconditionally. Other keys are skipped, and JSON null or
 * non-object input is read as null.
 */
package com.flipkart.android.configmodel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import adapters.CommonAdapters;

import java.io.IOException;

public final class SyncConfigTypeAdapter extends TypeAdapter<WebConfig.SyncSettings.SyncBatchConfig> {

  public static final TypeToken<WebConfig.SyncSettings.SyncBatchConfig> TYPE_TOKEN = TypeToken.get(WebConfig.SyncSettings.SyncBatchConfig.class);

  /**
   * Only static helpers are used, so the Gson argument is ignored.
   */
  public SyncConfigTypeAdapter(Gson gson) {
  }

  @Override
  public WebConfig.SyncSettings.SyncBatchConfig read(JsonReader in) throws IOException {

    JsonToken token = in.peek();
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    }

    if (JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }

    in.beginObject();
    // A fresh instance has both ints at 0, and that value stays if a key is absent.
    WebConfig.SyncSettings.SyncBatchConfig instance = new WebConfig.SyncSettings.SyncBatchConfig();

    while (in.hasNext()) {
      String _name = in.nextName();
      switch (_name){
        case "syncBatchSize" :{
          instance.syncBatchSize = CommonAdapters.IntegerAdapter.read(in,instance.syncBatchSize);
          break;
        }
        case "syncBatchTime" :{
          instance.syncBatchTime = CommonAdapters.IntegerAdapter.read(in,instance.syncBatchTime);
          break;
        }
        default:
          // Extra keys such as "unit" are skipped so the loop keeps reading names.
          in.skipValue();
          break;
      }
    }
    in.endObject();

    return instance;
  }

  @Override
  public void write(JsonWriter out, WebConfig.SyncSettings.SyncBatchConfig value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    // Both ints are always emitted, so writing and then reading gives back an object with both
    // keys present.
    out.name("syncBatchSize");
    int _syncBatchSize = value.syncBatchSize;
    out.value(_syncBatchSize);;
    out.name("syncBatchTime");
    int _syncBatchTime = value.syncBatchTime;
    out.value(_syncBatchTime);;
    out.endObject();
  }
}
