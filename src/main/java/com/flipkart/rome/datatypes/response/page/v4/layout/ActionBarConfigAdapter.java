/*
 * Binds the action-bar JSON object onto a ProductTag under different names: actionBarColor fills
 * code, actionBarTitle fills label, actionBarTheme fills type and elevation fills rank. Reading
 * matches each key against the switch and skips any other key, so keys may arrive in any order,
 * and when a key is repeated the last value wins. Writing passes all four names in a fixed order,
 * sending missing values through nullValue.
 */
package com.flipkart.rome.datatypes.response.page.v4.layout;

import adapters.CommonAdapters;

import model.product.ProductTag;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ActionBarConfigAdapter extends TypeAdapter<ProductTag> {

  public static final TypeToken<ProductTag> typeToken = TypeToken.get(ProductTag.class);

  public ActionBarConfigAdapter(Gson gson) {}

  @Override
  public ProductTag read(JsonReader reader) throws IOException {
    // A JSON null for the whole object yields null; any other non-object token is skipped and also
    // yields null instead of failing.
    if (reader.peek() == JsonToken.NULL) {
      reader.nextNull();
      return null;
    }
    if (reader.peek() != JsonToken.BEGIN_OBJECT) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    ProductTag instance = new ProductTag();
    while (reader.hasNext()) {
      String _name = reader.nextName();
      switch (_name) {
        case "actionBarColor":
          {
            String _fieldValue = TypeAdapters.STRING.read(reader);
            instance.code = _fieldValue;
          }
          break;
        case "actionBarTitle":
          {
            String _fieldValue = TypeAdapters.STRING.read(reader);
            instance.label = _fieldValue;
          }
          break;
        case "actionBarTheme":
          {
            String _fieldValue = TypeAdapters.STRING.read(reader);
            instance.type = _fieldValue;
          }
          break;
        case "elevation":
          {
            // rank is a boxed Integer, so it stays at its constructed value when no elevation key
            // is present.
            Integer _fieldValue = CommonAdapters.IntegerAdapter.read(reader);
            instance.rank = _fieldValue;
          }
          break;
        default:
          {
            reader.skipValue();
          }
          break;
      }
    }
    reader.endObject();
    return instance;
  }

  @Override
  public void write(JsonWriter writer, ProductTag instance) throws IOException {
    if (instance == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // Example: a ProductTag with only code "#FFF" writes actionBarColor as "#FFF" and the other
    // three through nullValue, which the JsonWriter either emits as null or drops along with the
    // name, depending on its serializeNulls setting.
    writer.name("actionBarColor");
    String _fieldValue = instance.code;
    if (_fieldValue != null) {
      TypeAdapters.STRING.write(writer, _fieldValue);
    } else {
      writer.nullValue();
    }
    writer.name("actionBarTitle");
    String _fieldValue2 = instance.label;
    if (_fieldValue2 != null) {
      TypeAdapters.STRING.write(writer, _fieldValue2);
    } else {
      writer.nullValue();
    }
    writer.name("actionBarTheme");
    String _fieldValue3 = instance.type;
    if (_fieldValue3 != null) {
      TypeAdapters.STRING.write(writer, _fieldValue3);
    } else {
      writer.nullValue();
    }
    writer.name("elevation");
    Integer _fieldValue4 = instance.rank;
    if (_fieldValue4 != null) {
      CommonAdapters.IntegerAdapter.write(writer, _fieldValue4);
    } else {
      writer.nullValue();
    }
    writer.endObject();
  }
}
