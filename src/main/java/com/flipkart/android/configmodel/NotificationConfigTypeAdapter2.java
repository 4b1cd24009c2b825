/*
 * Serializes NotificationConfig2 by hand. The notificationThemes object becomes a string-keyed map
 * whose values go through the NotificationTheme adapter the Gson context supplies, and the flag
 * goes through CommonAdapters.BooleanAdapter. The constructor wires the theme adapter into one map
 * adapter that read and write share, so every theme in the map is handled by that same adapter.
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
import java.util.HashMap;

public final class NotificationConfigTypeAdapter2 extends TypeAdapter<NotificationConfig2> {

  private final TypeAdapter<HashMap<String, NotificationTheme>> notificationThemesAdapter;
  private final TypeAdapter<NotificationTheme> notificationThemeAdapter;

  public final static TypeToken<NotificationConfig2> TYPE_TOKEN = TypeToken.get(NotificationConfig2.class);

  public NotificationConfigTypeAdapter2(Gson gsonContext) {
    // The token names NotificationTheme, so Gson returns whichever adapter it holds for that type.
    notificationThemeAdapter = gsonContext.getAdapter(NotificationThemeTypeAdapter.TYPE_TOKEN);
    notificationThemesAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING,
            notificationThemeAdapter, new CommonAdapters.HashMapConstructor<String, NotificationTheme>());
  }

  @Override
  public NotificationConfig2 read(JsonReader in) throws IOException {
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
    NotificationConfig2 model = new NotificationConfig2();
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        case "notificationThemes":
          model.notificationThemes = notificationThemesAdapter.read(in);
          break;
        case "isCustomNotificationEnableShopsy":
          // The flag stays false when the key is absent; a present key passes the current value
          // along with the reader.
          model.isCustomNotificationEnableShopsy = CommonAdapters.BooleanAdapter.read(in, model.isCustomNotificationEnableShopsy);
          break;
        default:
          in.skipValue();
      }
    }
    in.endObject();
    return model;
  }

  @Override
  public void write(JsonWriter out, NotificationConfig2 model) throws IOException {
    if(model == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("notificationThemes");
    HashMap<String, NotificationTheme> notificationThemesValue = model.notificationThemes;
    if (notificationThemesValue != null) {
      notificationThemesAdapter.write(out, notificationThemesValue);
    } else {
      // A null map is emitted as an explicit null under its key.
      out.nullValue();
    }
    out.name("isCustomNotificationEnableShopsy");
    boolean isCustomNotificationEnableShopsyValue = model.isCustomNotificationEnableShopsy;
    out.value(isCustomNotificationEnableShopsyValue);
    out.endObject();
  }
}
