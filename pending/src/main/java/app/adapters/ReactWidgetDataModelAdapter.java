/*
 * Converts a ReactWidgetDataModel, a type string paired with a React Native WritableNativeMap, to
 * and from JSON. The streaming read and write methods do the work. read(String) and the static
 * to() wrap them for plain strings, log an IOException instead of throwing it, and share the
 * single INSTANCE.
 */
package app.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import widgetdata.ReactWidgetDataModel;

import com.facebook.react.bridge.WritableNativeMap;
import com.google.gson.internal.bind.TypeAdapters;
import app.log.Logger2;
import nativemaps.NativeMaps;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

public class ReactWidgetDataModelAdapter extends TypeAdapter<ReactWidgetDataModel> {

  public static final ReactWidgetDataModelAdapter INSTANCE = new ReactWidgetDataModelAdapter();

  /**
   * Returns null for a null input or when parsing throws IOException, after logging the stack
   * trace. It also returns null whenever read(JsonReader) yields no model.
   */
  public ReactWidgetDataModel read(String json) {
    ReactWidgetDataModel value = null;
    if (json != null) {
      try {
        value = read(new JsonReader(new StringReader(json)));
      } catch (IOException e) {
        Logger2.printStackTrace(e);
      }
    }
    return value;
  }

  /**
   * Always returns a String. For a null value it is empty; if writing fails, it holds whatever was
   * written before the failure.
   */
  public static String to(ReactWidgetDataModel value) {
    StringWriter sw = new StringWriter();
    if(value != null) {
      try {
        JsonWriter writer = new JsonWriter(sw);
        writer.setSerializeNulls(false);
        ReactWidgetDataModelAdapter.INSTANCE.write(writer, value);
      } catch (IOException e) {
        Logger2.error("ReactWidgetDataModelAdapter", e.getMessage());
      }
    }
    return sw.toString();
  }

  @Override
  public void write(JsonWriter out, ReactWidgetDataModel value) throws IOException {
    out.beginObject();
    // A null value is written as an empty object {}.
    if (value != null) {
      if (value.type != null) {
        out.name("type");
        TypeAdapters.STRING.write(out, value.type);
      }
      if (value.data != null) {
        out.name("data");
        NativeMaps.WritableNativeMapAdapter.ADAPTER.write(out, value.data);
      }
    }
    out.endObject();
  }

  @Override
  public ReactWidgetDataModel read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    if (in.peek() != JsonToken.BEGIN_OBJECT) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    String type = null;
    WritableNativeMap data = null;
    while (in.hasNext()) {
      final String key = in.nextName();
      final JsonToken token = in.peek();
      // A JSON null for any field is treated as absent, so type or data stays null for that key.
      if (token == JsonToken.NULL) {
        in.skipValue();
        continue;
      }
      switch (key) {
        case "type":
          type = TypeAdapters.STRING.read(in);
          break;
        case "data":
          data = NativeMaps.WritableNativeMapAdapter.ADAPTER.read(in);
          break;
        default:
          in.skipValue();
          break;
      }
    }

    in.endObject();
    // A model is only built when both the type and the data are present
    if (type != null && data != null) {
      return new ReactWidgetDataModel(type, data);
    }

    return null;
  }
}
