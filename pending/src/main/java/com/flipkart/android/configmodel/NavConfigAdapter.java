/*
 * Converts NavConfig to and from a JSON object with Gson's streaming reader and writer. The
 * constructor resolves the BadgeModel adapter once and wraps it in a string-keyed map adapter that
 * read and write both reuse. Reading walks the object key by key and then rejects the result
 * unless navigationOrderString, supportedNav and locale were set; writing emits all ten keys and
 * throws on the same three nulls.
 */
package com.flipkart.android.configmodel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.LinkedHashMap;

import adapters.CommonAdapters;

public final class NavConfigAdapter extends TypeAdapter<NavConfig> {

  /**
   * Token for NavConfig itself, the type this adapter handles.
   */
  public static final com.google.gson.reflect.TypeToken<NavConfig> typeToken =
      com.google.gson.reflect.TypeToken.get(NavConfig.class);

  private final TypeAdapter<BadgeModel> navItemAdapter;

  private final TypeAdapter<LinkedHashMap<String, BadgeModel>> navMapAdapter;

  public NavConfigAdapter(Gson gson) {
    // Asked of Gson by type token, so whichever adapter Gson holds for BadgeModel decodes each map
    // value.
    this.navItemAdapter = gson.getAdapter(BadgeModelAdapter.typeToken);
    // Keys use Gson's string adapter, and the factory makes the resulting map a LinkedHashMap,
    // matching the field type.
    this.navMapAdapter =
        new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, navItemAdapter, new CommonAdapters.LinkedHashMapFactory<>());
  }

  @Override public NavConfig read(JsonReader reader) throws IOException {
    JsonToken peek = reader.peek();
    // A JSON null yields a null NavConfig; the null token must be consumed so the reader moves
    // past it.
    if (JsonToken.NULL == peek) {
      reader.nextNull();
      return null;
    }
    // Any other non-object value, such as a string or array, is skipped whole and also yields null
    // rather than an error.
    if (JsonToken.BEGIN_OBJECT != peek) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    NavConfig result = new NavConfig();
    while (reader.hasNext()) {
      String name = reader.nextName();
      // A key that appears twice is assigned twice, so the last occurrence wins.
      switch (name) {
        case "enableBottomBarScroll":
          result.enableBottomBarScroll = CommonAdapters.PrimitiveBooleanAdapter.read(reader, result.enableBottomBarScroll);
          break;
        case "enableToolTip":
          result.enableToolTip = CommonAdapters.PrimitiveBooleanAdapter.read(reader, result.enableToolTip);
          break;
        case "enableVisibleTracking":
          result.enableVisibleTracking = CommonAdapters.PrimitiveBooleanAdapter.read(reader, result.enableVisibleTracking);
          break;
        case "supportedNav":
          result.supportedNav = navMapAdapter.read(reader);
          break;
        case "locale":
          result.locale = TypeAdapters.STRING.read(reader);
          break;
        case "backgroundColor":
          result.backgroundColor = TypeAdapters.STRING.read(reader);
          break;
        case "tintColor":
          result.tintColor = TypeAdapters.STRING.read(reader);
          break;
        case "navigationOrderString":
          result.navigationOrderString = TypeAdapters.STRING.read(reader);
          break;
        case "enableBottomNavigationBar":
          result.enableBottomNavigationBar = CommonAdapters.PrimitiveBooleanAdapter.read(reader, result.enableBottomNavigationBar);
          break;
        case "enableLightIcons":
          result.enableLightIcons = CommonAdapters.PrimitiveBooleanAdapter.read(reader, result.enableLightIcons);
          break;
        // Unknown keys must be skipped; otherwise their value would still be pending and the next
        // nextName call would fail.
        default:
          reader.skipValue();
          break;
      }
    }
    // The required-field checks run only after the closing brace is consumed. Example:
    // {"locale":"en","supportedNav":{}} parses fully and then fails on navigationOrderString, the
    // first check; a JSON null for a required key fails the same way, since the string adapter
    // returns null for it.
    reader.endObject();
    if (null == result.navigationOrderString) {
      throw new IOException("navigationOrderString cannot be null");
    }
    if (null == result.supportedNav) {
      throw new IOException("supportedNav cannot be null");
    }
    if (null == result.locale) {
      throw new IOException("locale cannot be null");
    }
    return result;
  }

  /**
   * Writes every key on each call, in an order that differs from read's cases, which accept keys
   * in any order; optional strings go out as explicit nulls.
   */
  @Override public void write(JsonWriter writer, NavConfig value) throws IOException {
    if (null == value) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("backgroundColor");
    String backgroundColor = value.backgroundColor;
    if (null != backgroundColor) {
      TypeAdapters.STRING.write(writer, backgroundColor);
    } else {
      writer.nullValue();
    }
    writer.name("tintColor");
    String tintColor = value.tintColor;
    if (null != tintColor) {
      TypeAdapters.STRING.write(writer, tintColor);
    } else {
      writer.nullValue();
    }
    writer.name("navigationOrderString");
    String navigationOrderString = value.navigationOrderString;
    if (null != navigationOrderString) {
      TypeAdapters.STRING.write(writer, navigationOrderString);
    } else {
      // Throwing here leaves backgroundColor, tintColor and this key's name already written, so
      // the writer holds an unfinished object.
      throw new IOException("navigationOrderString cannot be null");
    }
    writer.name("supportedNav");
    LinkedHashMap<String, BadgeModel> supportedNav = value.supportedNav;
    if (null != supportedNav) {
      navMapAdapter.write(writer, supportedNav);
    } else {
      throw new IOException("supportedNav cannot be null");
    }
    writer.name("locale");
    String locale = value.locale;
    if (null != locale) {
      TypeAdapters.STRING.write(writer, locale);
    } else {
      throw new IOException("locale cannot be null");
    }
    writer.name("enableBottomBarScroll");
    // Primitive flags cannot be null and are written as JSON booleans.
    writer.value(value.enableBottomBarScroll);
    writer.name("enableToolTip");
    writer.value(value.enableToolTip);
    writer.name("enableVisibleTracking");
    writer.value(value.enableVisibleTracking);
    writer.name("enableBottomNavigationBar");
    writer.value(value.enableBottomNavigationBar);
    writer.name("enableLightIcons");
    writer.value(value.enableLightIcons);
    writer.endObject();
  }
}
