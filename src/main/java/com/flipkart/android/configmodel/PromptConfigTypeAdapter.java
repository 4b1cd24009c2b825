/*
 * Converts PromptConfig to and from JSON through Gson's streaming reader and writer. A
 * string-to-string map adapter, built once in the constructor, serves appIcon in both directions.
 * Gson's STRING adapter handles messageHtml and title, and CommonAdapters helpers fill the ints
 * and the boolean. read returns null for JSON null or non-object input, and write emits all seven
 * keys.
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

public final class PromptConfigTypeAdapter extends TypeAdapter<PromptConfig> {


  public static final TypeToken<PromptConfig> TYPE_TOKEN = TypeToken.get(PromptConfig.class);

  /**
   * Kept for the adapter's whole lifetime and used by both read and write; it is the only state
   * this adapter holds.
   */
  private final TypeAdapter<Map<String, String>> mapAdapter;

  public PromptConfigTypeAdapter(Gson gson) {
    TypeAdapter<String> string = TypeAdapters.STRING;
    mapAdapter =
        new CommonAdapters.MapAdapter<>(string, string, new CommonAdapters.MapConstructor<>());
  }

  @Override
  public PromptConfig read(JsonReader in) throws IOException {

    JsonToken token = in.peek();
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    }

    // An object is required: for input like [1,2] the whole array is skipped and null is returned.
    if (JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }

    in.beginObject();
    PromptConfig instance = new PromptConfig();

    while (in.hasNext()) {
      String _name = in.nextName();
      switch (_name){
        case "messageHtml" :{
          instance.messageHtml = TypeAdapters.STRING.read(in);
          break;
        }
        case "appIcon" :{
          // A JSON null or malformed map at this key is handled by the map adapter, not by this
          // switch.
          instance.appIcon = mapAdapter.read(in);
          break;
        }
        case "maxPromptCount" :{
          instance.maxPromptCount = CommonAdapters.IntegerAdapter.read(in,instance.maxPromptCount);
          break;
        }
        case "title" :{
          instance.title = TypeAdapters.STRING.read(in);
          break;
        }
        case "enabled" :{
          // Absent keys leave enabled false and the counters at 0, because only keys present in
          // the object reach a case.
          instance.enabled = CommonAdapters.BooleanAdapter.read(in,instance.enabled);
          break;
        }
        case "appOpenCount" :{
          instance.appOpenCount = CommonAdapters.IntegerAdapter.read(in,instance.appOpenCount);
          break;
        }
        case "purchaseCount" :{
          instance.purchaseCount = CommonAdapters.IntegerAdapter.read(in,instance.purchaseCount);
          break;
        }
        default:
          // Without this skip, an unrecognised key's value would stay unread and the next nextName
          // call would fail.
          in.skipValue();
          break;
      }
    }
    in.endObject();

    return instance;
  }

  @Override
  public void write(JsonWriter out, PromptConfig value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("messageHtml");
    String _messageHtml = value.messageHtml;
    if (_messageHtml != null) {
      TypeAdapters.STRING.write(out, _messageHtml);
    } else {
      out.nullValue();
    }
    out.name("appIcon");
    Map<String,String> _appIcon = value.appIcon;
    // The map adapter only ever receives a non-null map; a null one is written as JSON null.
    if (_appIcon != null) {
      mapAdapter.write(out, _appIcon);
    } else {
      out.nullValue();
    }
    out.name("maxPromptCount");
    int _maxPromptCount = value.maxPromptCount;
    out.value(_maxPromptCount);;
    out.name("title");
    String _title = value.title;
    if (_title != null) {
      TypeAdapters.STRING.write(out, _title);
    } else {
      out.nullValue();
    }
    out.name("enabled");
    boolean _enabled = value.enabled;
    out.value(_enabled);
    out.name("appOpenCount");
    int _appOpenCount = value.appOpenCount;
    out.value(_appOpenCount);;
    out.name("purchaseCount");
    int _purchaseCount = value.purchaseCount;
    out.value(_purchaseCount);;
    out.endObject();
  }
}
