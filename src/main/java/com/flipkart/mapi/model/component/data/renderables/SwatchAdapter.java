/*
 * Converts Swatch objects to and from JSON for Gson and hands the nested type and sizeChartInfo
 * values to adapters looked up once in the constructor. write emits id, text, type, selected and
 * sizeChartInfo in that fixed order, with JSON null for any absent object. read fills a new Swatch
 * from the keys present, in any order, and skips the rest. No field is mandatory here, so an empty
 * JSON object reads as a Swatch with null fields and selected false.
 */
package com.flipkart.mapi.model.component.data.renderables;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adapter for Swatch; JSON keys id, text and type map to the fields of the same names.
 */
public final class SwatchAdapter extends TypeAdapter<Swatch> {
  /**
   * Resolved from the context through SwatchTypeAdapter2.TYPE_TOKEN, so whichever adapter Gson
   * holds for that token decides how a SwatchType looks in JSON.
   */
  private final TypeAdapter<SwatchType> swatchTypeAdapter;
  /**
   * Serves the sizeChartInfo key and is obtained through DisplayLinkAdapter.typeToken.
   */
  private final TypeAdapter<DisplayLink> sizeChartAdapter;
  public static final TypeToken<Swatch> typeToken = TypeToken.get(Swatch.class);
  public SwatchAdapter(Gson context) {
    swatchTypeAdapter = context.getAdapter(SwatchTypeAdapter2.TYPE_TOKEN);
    sizeChartAdapter = context.getAdapter(DisplayLinkAdapter.typeToken);
    }
  @Override
  public void write(JsonWriter out, Swatch value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("id");
    String idValue = value.id;
    if (idValue != null) {
      TypeAdapters.STRING.write(out, idValue);
    }
    else {
      out.nullValue();
    }
    out.name("text");
    String textValue = value.text;
    if (textValue != null) {
      TypeAdapters.STRING.write(out, textValue);
    }
    else {
      out.nullValue();
    }
    out.name("type");
    SwatchType typeValue = value.type;
    if (typeValue != null) {
      swatchTypeAdapter.write(out, typeValue);
    }
    else {
      out.nullValue();
    }
    out.name("selected");
    boolean selectedValue = value.selected;
    // selected is a primitive boolean and is written even when false.
    out.value(selectedValue);
    out.name("sizeChartInfo");
    DisplayLink sizeChartInfoValue = value.sizeChartInfo;
    if (sizeChartInfoValue != null) {
      sizeChartAdapter.write(out, sizeChartInfoValue);
    }
    else {
      out.nullValue();
    }
    out.endObject();
  }
  @Override
  public Swatch read(JsonReader in) throws IOException {
    JsonToken token = in.peek();
    if(JsonToken.NULL == token) {
      in.nextNull();
      return null;
    }
    if(JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    Swatch instance = new Swatch();
    while (in.hasNext()) {
      String _n = in.nextName();
      switch (_n) {
        case "id":{
          String idValue = null;
          {
            idValue = TypeAdapters.STRING.read(in);
          }
          instance.id = idValue;
          break;
        }
        case "text":{
          String textValue = null;
          {
            textValue = TypeAdapters.STRING.read(in);
          }
          instance.text = textValue;
          break;
        }
        case "type":{
          SwatchType typeValue = null;
          {
            typeValue = swatchTypeAdapter.read(in);
          }
          instance.type = typeValue;
          break;
        }
        case "selected":{
          boolean selectedValue = instance.selected;
          {
            // The helper gets the reader and the current value of selected, which is false on a
            // fresh Swatch.
            selectedValue = CommonAdapters.BooleanAdapter.read(in, instance.selected);
          }
          instance.selected = selectedValue;
          break;
        }
        case "sizeChartInfo":{
          DisplayLink sizeChartInfoValue = null;
          {
            // A non-object sizeChartInfo, such as a plain URL string, comes back null when
            // DisplayLinkAdapter handles DisplayLink in this context.
            sizeChartInfoValue = sizeChartAdapter.read(in);
          }
          instance.sizeChartInfo = sizeChartInfoValue;
          break;
        }
        default: {
          in.skipValue();
          break;
        }
      }
    }
    in.endObject();
    return instance;
  }
}
