/*
 * Reads and writes Swatch as a JSON object. The "type" value and the nested "sizeChartInfo" link
 * go to adapters fetched from Gson at construction, the strings use Gson's built-in string
 * adapter, and the boolean goes through a GsonAdapters helper. write always emits all five keys,
 * with JSON null for unset references and a literal boolean for selected.
 */
package com.flipkart.mapi.model.component.data.renderables;

import adapters.GsonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class SwatchTypeAdapter extends TypeAdapter<Swatch> {
  public static final TypeToken<Swatch> ADAPTER = TypeToken.get(Swatch.class);
  private final TypeAdapter<SwatchType> swatchTypeAdapter;
  private final TypeAdapter<DisplayLink> sizeChartInfoAdapter;

  public SwatchTypeAdapter(Gson gson) {
    // The SwatchType adapter is looked up by class, so its encoding follows whatever Gson has
    // registered for that type.
    swatchTypeAdapter = gson.getAdapter(SwatchType.class);
    // sizeChartInfo is resolved through DisplayLinkTypeAdapter.ADAPTER, the token for DisplayLink.
    sizeChartInfoAdapter = gson.getAdapter(DisplayLinkTypeAdapter.ADAPTER);
  }

  @Override
  public Swatch read(JsonReader in) throws IOException {
    if (JsonToken.NULL == in.peek()) {
      in.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != in.peek()) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    Swatch swatch = new Swatch();
    while (in.hasNext()) {
      String _name = in.nextName();
      switch (_name) {
        case "type":
          swatch.type = swatchTypeAdapter.read(in);
          break;
        case "selected":
          // selected is a primitive that starts false on a new Swatch; the helper also receives
          // that current value.
          swatch.selected = GsonAdapters.BooleanAdapter.read(in, swatch.selected);
          break;
        case "sizeChartInfo":
          swatch.sizeChartInfo = sizeChartInfoAdapter.read(in);
          break;
        case "id":
          swatch.id = TypeAdapters.STRING.read(in);
          break;
        case "text":
          swatch.text = TypeAdapters.STRING.read(in);
          break;
        default:
          in.skipValue();
      }
    }
    in.endObject();
    return swatch;
  }

  @Override
  public void write(JsonWriter out, Swatch value) throws IOException {
    if (null == value) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("id");
    if (null != value.id) {
      TypeAdapters.STRING.write(out, value.id);
    } else {
      out.nullValue();
    }
    out.name("text");
    if (null != value.text) {
      TypeAdapters.STRING.write(out, value.text);
    } else {
      out.nullValue();
    }
    out.name("type");
    if (null != value.type) {
      swatchTypeAdapter.write(out, value.type);
    } else {
      out.nullValue();
    }
    out.name("selected");
    // Because selected is primitive, it is always written as true or false, never as null.
    out.value(value.selected);
    out.name("sizeChartInfo");
    if (null != value.sizeChartInfo) {
      sizeChartInfoAdapter.write(out, value.sizeChartInfo);
    } else {
      out.nullValue();
    }
    out.endObject();
  }
}
