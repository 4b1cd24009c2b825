/*
 * Converts a SpecAttribute to and from a JSON object with a string "name" and a string array
 * "values" by reading and writing tokens directly. read builds a new SpecAttribute from whatever
 * keys appear, in any order. write always emits both keys in a fixed order and uses JSON null for
 * unset fields.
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

public final class AttributeTypeAdapter extends TypeAdapter<SpecAttribute> {
  public static final TypeToken<SpecAttribute> ADAPTER = TypeToken.get(SpecAttribute.class);

  public AttributeTypeAdapter(Gson gson) {
  }

  @Override
  public SpecAttribute read(JsonReader in) throws IOException {
    // A JSON null is consumed and becomes null; any other non-object token, such as an array or
    // number, is skipped whole and also becomes null instead of failing.
    if (JsonToken.NULL == in.peek()) {
      in.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != in.peek()) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    SpecAttribute specAttribute = new SpecAttribute();
    while (in.hasNext()) {
      String _name = in.nextName();
      switch (_name) {
        case "name":
          specAttribute.name = TypeAdapters.STRING.read(in);
          break;
        case "values":
          // A generic adapter cannot create a typed array itself, so this callback supplies a
          // String[] of the requested size.
          specAttribute.values = new GsonAdapters.ArrayAdapter<>(TypeAdapters.STRING, new GsonAdapters.ArrayConstructor<String>() {
            @Override
            public String[] construct(int size) {
              return new String[size];
            }
          }).read(in);
          break;
        default:
          // Unknown keys are skipped so extra payload fields don't break parsing; a repeated key
          // overwrites the earlier value.
          in.skipValue();
      }
    }
    in.endObject();
    return specAttribute;
  }

  @Override
  public void write(JsonWriter out, SpecAttribute value) throws IOException {
    if (null == value) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("name");
    if (null != value.name) {
      TypeAdapters.STRING.write(out, value.name);
    } else {
      out.nullValue();
    }
    out.name("values");
    if (null != value.values) {
      new GsonAdapters.ArrayAdapter<>(TypeAdapters.STRING, new GsonAdapters.ArrayConstructor<String>() {
        @Override
        public String[] construct(int size) {
          return new String[size];
        }
      }).write(out, value.values);
    } else {
      out.nullValue();
    }
    out.endObject();
  }
}
