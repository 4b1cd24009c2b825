/*
 * Converts AppUpgradeConfig to and from JSON with Gson's streaming API, matching each field to a
 * literal key. The constructor builds one string-to-string map adapter, and read and write both
 * use it for appIcon. Strings go through Gson's built-in STRING adapter, while ints and booleans
 * go through CommonAdapters helpers that also receive the field's current value. read returns null
 * for JSON null or any non-object value, and write emits all nine keys in a fixed order.
 */
package com.flipkart.android.configmodel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import adapters.CommonAdapters;

import java.io.IOException;
import java.util.Map;

public final class AppUpgradeConfigTypeAdapter extends TypeAdapter<AppUpgradeConfig> {

  public static final TypeToken<AppUpgradeConfig> TYPE_TOKEN = TypeToken.get(AppUpgradeConfig.class);

  private final TypeAdapter<java.util.Map<String,String>> mapAdapter;

  /**
   * The Gson argument is not consulted; the map adapter uses STRING for both keys and values.
   */
  public AppUpgradeConfigTypeAdapter(Gson gson) {
    TypeAdapter<String> string = TypeAdapters.STRING;
    mapAdapter = new CommonAdapters.MapAdapter<>(string, string, new CommonAdapters.MapConstructor<>());
  }

  @Override
  public AppUpgradeConfig read(JsonReader in) throws IOException {

    // Peeking first lets null and non-object input be consumed and turned into a null result
    // instead of an exception.
    JsonToken token = in.peek();
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    }

    // A top-level array, string, number or boolean is skipped whole, which leaves the reader
    // positioned just after it.
    if (JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }

    in.beginObject();
    AppUpgradeConfig instance = new AppUpgradeConfig();

    // Keys may come in any order. A repeated key is read again and replaces the earlier result, so
    // appUpgradeTitle "a" then "b" leaves "b". A missing key keeps the default of 0, false or
    // null.
    while (in.hasNext()) {
      String _name = in.nextName();
      switch (_name){
        case "latestAppVersion" :{
          // The helper gets the current field value as well as the reader, and on a fresh instance
          // that value is 0.
          instance.latestAppVersion = CommonAdapters.IntegerAdapter.read(in,instance.latestAppVersion);
          break;
        }
        case "appUpgradeTitle" :{
          instance.appUpgradeTitle = TypeAdapters.STRING.read(in);
          break;
        }
        case "appUpgradeMessageHtml" :{
          instance.appUpgradeMessageHtml = TypeAdapters.STRING.read(in);
          break;
        }
        case "appIcon" :{
          instance.appIcon = mapAdapter.read(in);
          break;
        }
        case "showAppUpgradePrompt" :{
          instance.showAppUpgradePrompt = CommonAdapters.BooleanAdapter.read(in,instance.showAppUpgradePrompt);
          break;
        }
        case "showAppUpgradeNotification" :{
          instance.showAppUpgradeNotification = CommonAdapters.BooleanAdapter.read(in,instance.showAppUpgradeNotification);
          break;
        }
        case "minAppLaunchCounts" :{
          instance.minAppLaunchCounts = CommonAdapters.IntegerAdapter.read(in,instance.minAppLaunchCounts);
          break;
        }
        case "maxPromptCount" :{
          instance.maxPromptCount = CommonAdapters.IntegerAdapter.read(in,instance.maxPromptCount);
          break;
        }
        case "appUpgradeNotificationHtml" :{
          instance.appUpgradeNotificationHtml = TypeAdapters.STRING.read(in);
          break;
        }
        // Unknown keys must be skipped, value and all. Otherwise the next nextName call would meet
        // a value instead of a name and fail.
        default:
          in.skipValue();
          break;
      }
    }
    // This is reached only once hasNext is false, so it consumes this object's closing brace.
    in.endObject();

    return instance;
  }

  @Override
  public void write(JsonWriter out, AppUpgradeConfig value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    // Every key is written even when its field still holds a default, and primitives always get a
    // value.
    out.name("latestAppVersion");
    int _latestAppVersion = value.latestAppVersion;
    out.value(_latestAppVersion);;
    out.name("appUpgradeTitle");
    String _appUpgradeTitle = value.appUpgradeTitle;
    if (_appUpgradeTitle != null) {
      TypeAdapters.STRING.write(out, _appUpgradeTitle);
    } else {
      // A null reference is written as an explicit JSON null after its name; whether the pair
      // appears in the output depends on the writer's serializeNulls setting.
      out.nullValue();
    }
    out.name("appUpgradeMessageHtml");
    String _appUpgradeMessageHtml = value.appUpgradeMessageHtml;
    if (_appUpgradeMessageHtml != null) {
      TypeAdapters.STRING.write(out, _appUpgradeMessageHtml);
    } else {
      out.nullValue();
    }
    out.name("appIcon");
    java.util.Map<String,String> _appIcon = value.appIcon;
    if (_appIcon != null) {
      mapAdapter.write(out, _appIcon);
    } else {
      out.nullValue();
    }
    out.name("showAppUpgradePrompt");
    boolean _showAppUpgradePrompt = value.showAppUpgradePrompt;
    out.value(_showAppUpgradePrompt);
    out.name("showAppUpgradeNotification");
    boolean _showAppUpgradeNotification = value.showAppUpgradeNotification;
    out.value(_showAppUpgradeNotification);
    out.name("minAppLaunchCounts");
    int _minAppLaunchCounts = value.minAppLaunchCounts;
    out.value(_minAppLaunchCounts);;
    out.name("maxPromptCount");
    int _maxPromptCount = value.maxPromptCount;
    out.value(_maxPromptCount);;
    out.name("appUpgradeNotificationHtml");
    String _appUpgradeNotificationHtml = value.appUpgradeNotificationHtml;
    if (_appUpgradeNotificationHtml != null) {
      TypeAdapters.STRING.write(out, _appUpgradeNotificationHtml);
    } else {
      out.nullValue();
    }
    out.endObject();
  }
}
