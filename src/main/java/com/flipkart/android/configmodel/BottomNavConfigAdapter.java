/*
 * Converts BottomNavConfig to and from JSON by streaming it field by field. The constructor gets
 * the Badge adapter from the given Gson and wraps it in a string-keyed map adapter, which read and
 * write both use for supportedNav. read fills a new object from whichever known keys appear and
 * then rejects it if navigationOrderString, supportedNav or locale is still null. write emits
 * every field in a fixed order and throws on the same three nulls.
 */
package com.flipkart.android.configmodel;


import adapters.CommonAdapters;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.LinkedHashMap;

/**
 * TypeAdapters for BottomNavConfig
 */
public final class BottomNavConfigAdapter extends com.google.gson.TypeAdapter<BottomNavConfig> {

  /**
   * Shared TypeToken for BottomNavConfig, built once when the class loads.
   */
  public static final TypeToken<BottomNavConfig> typeToken = TypeToken.get(BottomNavConfig.class);

  private final com.google.gson.TypeAdapter<Badge> itemAdapter;
  private final com.google.gson.TypeAdapter<LinkedHashMap<String, Badge>> mapAdapter;

  public BottomNavConfigAdapter(com.google.gson.Gson context) {
    // Badge values in supportedNav are read and written by whatever adapter this Gson returns for
    // BadgeTypeAdapter.typeToken.
    this.itemAdapter = context.getAdapter(BadgeTypeAdapter.typeToken);
    // Keys go through Gson's STRING adapter, and the factory supplies the LinkedHashMap that each
    // read fills.
    this.mapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, itemAdapter,
      new CommonAdapters.LinkedHashMapFactory<>());
  }

  @Override
  public BottomNavConfig read(com.google.gson.stream.JsonReader reader) throws IOException {
    com.google.gson.stream.JsonToken token = reader.peek();
    // A JSON null is consumed and returned as null.
    if (com.google.gson.stream.JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    }
    // Any other non-object value, such as a string or an array, is skipped whole and also gives
    // null, so the required-field checks below do not run.
    if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    BottomNavConfig config = new BottomNavConfig();
    // Keys may come in any order, and a repeated key overwrites the earlier value: two locale
    // entries keep the second.
    while (reader.hasNext()) {
      String _name = reader.nextName();
      switch (_name) {
        case "backgroundColor":
          config.backgroundColor = TypeAdapters.STRING.read(reader);
          break;
        case "tintColor":
          config.tintColor = TypeAdapters.STRING.read(reader);
          break;
        case "navigationOrderString":
          config.navigationOrderString = TypeAdapters.STRING.read(reader);
          break;
        case "supportedNav":
          config.supportedNav = this.mapAdapter.read(reader);
          break;
        case "locale":
          config.locale = TypeAdapters.STRING.read(reader);
          break;
        case "enableBottomBarScroll":
          // The field's current value, which is false on a new object, goes to BooleanAdapter as
          // its second argument.
          config.enableBottomBarScroll = CommonAdapters.BooleanAdapter.read(reader, config.enableBottomBarScroll);
          break;
        case "enableToolTip":
          config.enableToolTip = CommonAdapters.BooleanAdapter.read(reader, config.enableToolTip);
          break;
        case "enableVisibleTracking":
          config.enableVisibleTracking = CommonAdapters.BooleanAdapter.read(reader, config.enableVisibleTracking);
          break;
        case "enableBottomNavigationBar":
          config.enableBottomNavigationBar = CommonAdapters.BooleanAdapter.read(reader, config.enableBottomNavigationBar);
          break;
        case "enableLightIcons":
          config.enableLightIcons = CommonAdapters.BooleanAdapter.read(reader, config.enableLightIcons);
          break;
        // Unknown keys are skipped together with their whole value, nested or not.
        default:
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // These checks run only after the object closes, and in this order: {"locale":"en"} fails on
    // navigationOrderString first. backgroundColor and tintColor may stay null.
    if (config.navigationOrderString == null) throw new IOException("navigationOrderString cannot be null");
    if (config.supportedNav == null) throw new IOException("supportedNav cannot be null");
    if (config.locale == null) throw new IOException("locale cannot be null");
    return config;
  }

  @Override
  public void write(com.google.gson.stream.JsonWriter writer, BottomNavConfig object) throws IOException {
    // A null object becomes a JSON null, not an empty object.
    if (object == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("backgroundColor");
    String backgroundColor = object.backgroundColor;
    // A missing optional string goes to writer.nullValue(). A writer with serializeNulls off drops
    // the key; otherwise the key appears with null.
    if (backgroundColor != null) TypeAdapters.STRING.write(writer, backgroundColor);
    else writer.nullValue();
    writer.name("tintColor");
    String tintColor = object.tintColor;
    if (tintColor != null) TypeAdapters.STRING.write(writer, tintColor);
    else writer.nullValue();
    writer.name("navigationOrderString");
    String navigationOrderString = object.navigationOrderString;
    // Required fields throw here, after beginObject has run and the earlier names and values are
    // already in the writer.
    if (navigationOrderString == null) throw new IOException("navigationOrderString cannot be null");
    else TypeAdapters.STRING.write(writer, navigationOrderString);
    writer.name("supportedNav");
    LinkedHashMap<String, Badge> supportedNav = object.supportedNav;
    if (supportedNav == null) throw new IOException("supportedNav cannot be null");
    else this.mapAdapter.write(writer, supportedNav);
    writer.name("locale");
    String locale = object.locale;
    if (locale == null) throw new IOException("locale cannot be null");
    else TypeAdapters.STRING.write(writer, locale);
    // Primitive flags have no null case and are always written.
    writer.name("enableBottomBarScroll");
    writer.value(object.enableBottomBarScroll);
    writer.name("enableToolTip");
    writer.value(object.enableToolTip);
    writer.name("enableVisibleTracking");
    writer.value(object.enableVisibleTracking);
    writer.name("enableBottomNavigationBar");
    writer.value(object.enableBottomNavigationBar);
    writer.name("enableLightIcons");
    writer.value(object.enableLightIcons);
    writer.endObject();
  }

}
