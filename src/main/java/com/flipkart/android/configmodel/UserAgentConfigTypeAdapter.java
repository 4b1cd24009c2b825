/*
 * Turns UserAgentConfig into JSON and back by hand. The device-model list uses a list adapter
 * built in the constructor from Gson's string adapter and an ArrayList constructor object. The
 * boolean uses CommonAdapters.BooleanAdapter and the int uses CommonAdapters.NumberAdapter2.
 * Because the list field is private, read stores it through the setter and write reads it through
 * the getter.
 */
package com.flipkart.android.configmodel;

import adapters.CommonAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

public final class UserAgentConfigTypeAdapter extends TypeAdapter<UserAgentConfig> {

  private final TypeAdapter<ArrayList<String>> useCustomUserAgentForDeviceModelAdapter;

  public final static TypeToken<UserAgentConfig> TYPE_TOKEN = TypeToken.get(UserAgentConfig.class);

  public UserAgentConfigTypeAdapter(Gson gsonContext) {
    // The Gson context is not consulted; the list adapter is assembled directly from the string
    // adapter.
    useCustomUserAgentForDeviceModelAdapter = new CommonAdapters.ListAdapter<>(
            TypeAdapters.STRING, new CommonAdapters.ArrayListConstructor<String>());
  }

  @Override
  public UserAgentConfig read(JsonReader in) throws IOException {
    JsonToken nextToken = in.peek();
    if(JsonToken.NULL == nextToken){
      in.nextNull();
      return null;
    }
    else if(JsonToken.BEGIN_OBJECT != nextToken) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    UserAgentConfig model = new UserAgentConfig();
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        case "useCustomUserAgentForDeviceModel":
          // A repeated key replaces the earlier list rather than adding to it.
          model.setUseCustomUserAgentForDeviceModel(useCustomUserAgentForDeviceModelAdapter.read(in));
          break;
        case "useNewFormatUA":
          model.useNewFormatUA = CommonAdapters.BooleanAdapter.read(in, model.useNewFormatUA);
          break;
        case "useCustomUserAgentStartingFromAndroidApiVersion":
          // The int field's current value, 0 on a fresh model, goes to NumberAdapter2 along with
          // the reader.
          model.useCustomUserAgentStartingFromAndroidApiVersion = CommonAdapters.NumberAdapter2.read(in, model.useCustomUserAgentStartingFromAndroidApiVersion);
          break;
        default:
          in.skipValue();
      }
    }
    in.endObject();
    return model;
  }

  @Override
  public void write(JsonWriter out, UserAgentConfig model) throws IOException {
    if(model == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("useCustomUserAgentForDeviceModel");
    // A null list is written as an explicit JSON null under its key.
    if (model.getUseCustomUserAgentForDeviceModel() != null) {
      useCustomUserAgentForDeviceModelAdapter.write(out, model.getUseCustomUserAgentForDeviceModel());
    } else {
      out.nullValue();
    }
    out.name("useNewFormatUA");
    boolean useNewFormatUAValue = model.useNewFormatUA;
    out.value(useNewFormatUAValue);
    out.name("useCustomUserAgentStartingFromAndroidApiVersion");
    int useCustomUserAgentStartingFromAndroidApiVersion = model.useCustomUserAgentStartingFromAndroidApiVersion;
    out.value(useCustomUserAgentStartingFromAndroidApiVersion);
    out.endObject();
  }
}
