/*
 * Streams WebViewConfig to and from JSON and requires no field. read starts from a new
 * WebViewConfig, so each key absent from the input keeps its initial false or null, and it returns
 * null for a JSON null or non-object input. write emits the six keys in a fixed order and writes
 * null for absent strings.
 */
package com.flipkart.android.configmodel;


import adapters.CommonAdapters;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

/**
 * TypeAdapters for WebViewConfig
 */
public final class WebViewConfigAdapter extends com.google.gson.TypeAdapter<WebViewConfig> {

  public static final TypeToken<WebViewConfig> typeToken = TypeToken.get(WebViewConfig.class);

  /**
   * Every field is a string or a flag, so no nested adapter is fetched and the Gson argument is
   * ignored.
   */
  public WebViewConfigAdapter(com.google.gson.Gson context) {
  }

  @Override
  public WebViewConfig read(com.google.gson.stream.JsonReader reader) throws IOException {
    com.google.gson.stream.JsonToken token = reader.peek();
    if (com.google.gson.stream.JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    }
    // Any non-object value, an array for example, is skipped whole and gives null.
    if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    WebViewConfig config = new WebViewConfig();
    while (reader.hasNext()) {
      String _name = reader.nextName();
      switch (_name) {
        case "enableWebView":
          // The current value, false after construction, goes to BooleanAdapter as the second
          // argument.
          config.enableWebView = CommonAdapters.BooleanAdapter.read(reader, config.enableWebView);
          break;
        case "webViewUrl":
          config.webViewUrl = TypeAdapters.STRING.read(reader);
          break;
        case "thumbnailUrl":
          config.thumbnailUrl = TypeAdapters.STRING.read(reader);
          break;
        case "thumbnailImageSuffix":
          config.thumbnailImageSuffix = TypeAdapters.STRING.read(reader);
          break;
        case "thumbnailDefaultSuffix":
          config.thumbnailDefaultSuffix = TypeAdapters.STRING.read(reader);
          break;
        case "useExternalSdk":
          config.useExternalSdk = CommonAdapters.BooleanAdapter.read(reader, config.useExternalSdk);
          break;
        // Unknown keys are skipped, and a repeated known key keeps its last value.
        default:
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // No checks follow, so {} gives enableWebView false and every string null.
    return config;
  }

  @Override
  public void write(com.google.gson.stream.JsonWriter writer, WebViewConfig object) throws IOException {
    if (object == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // The two flags are written directly and so always appear; the strings use the
    // value-or-nullValue pattern.
    writer.name("enableWebView");
    writer.value(object.enableWebView);
    writer.name("webViewUrl");
    String webViewUrl = object.webViewUrl;
    if (webViewUrl != null) TypeAdapters.STRING.write(writer, webViewUrl);
    else writer.nullValue();
    writer.name("thumbnailUrl");
    String thumbnailUrl = object.thumbnailUrl;
    if (thumbnailUrl != null) TypeAdapters.STRING.write(writer, thumbnailUrl);
    else writer.nullValue();
    writer.name("thumbnailImageSuffix");
    String thumbnailImageSuffix = object.thumbnailImageSuffix;
    if (thumbnailImageSuffix != null) TypeAdapters.STRING.write(writer, thumbnailImageSuffix);
    else writer.nullValue();
    writer.name("thumbnailDefaultSuffix");
    String thumbnailDefaultSuffix = object.thumbnailDefaultSuffix;
    if (thumbnailDefaultSuffix != null) TypeAdapters.STRING.write(writer, thumbnailDefaultSuffix);
    else writer.nullValue();
    writer.name("useExternalSdk");
    writer.value(object.useExternalSdk);
    writer.endObject();
  }

}
