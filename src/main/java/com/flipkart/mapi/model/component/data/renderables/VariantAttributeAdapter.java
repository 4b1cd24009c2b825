/*
 * Converts VariantAttribute to and from a JSON object with a name string and a values array of
 * strings. Both directions build a fresh CommonAdapters.ArrayAdapter on each call, pairing Gson's
 * string adapter for the elements with an inline factory that allocates a String array of the
 * requested size. Unknown keys are skipped, and a missing key leaves its field null.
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

public final class VariantAttributeAdapter extends TypeAdapter<VariantAttribute> {
  public static final TypeToken<VariantAttribute> typeToken = TypeToken.get(VariantAttribute.class);
  /**
   * The context is not consulted; the array adapter is created inline rather than kept in a field.
   */
  public VariantAttributeAdapter(Gson context) {
    }
  @Override
  public void write(JsonWriter out, VariantAttribute value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("name");
    String nameValue = value.name;
    if (nameValue != null) {
      TypeAdapters.STRING.write(out, nameValue);
    }
    else {
      out.nullValue();
    }
    out.name("values");
    String[] valuesValue = value.values;
    if (valuesValue != null) {
      // A null array is written as JSON null here and never reaches the array adapter.
      new CommonAdapters.ArrayAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayFactory<String>() { @Override public String[] construct(int n) { return new String[n]; } }).write(out, valuesValue);
    }
    else {
      out.nullValue();
    }
    out.endObject();
  }
  @Override
  public VariantAttribute read(JsonReader in) throws IOException {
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
    VariantAttribute instance = new VariantAttribute();
    while (in.hasNext()) {
      String _n = in.nextName();
      switch (_n) {
        case "name":{
          String nameValue = null;
          {
            nameValue = TypeAdapters.STRING.read(in);
          }
          instance.name = nameValue;
          break;
        }
        case "values":{
          String[] valuesValue = null;
          {
            // A new adapter is built each time a values key is read, so reading many attributes
            // creates one adapter per occurrence.
            valuesValue = new CommonAdapters.ArrayAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayFactory<String>() { @Override public String[] construct(int n) { return new String[n]; } }).read(in);
          }
          instance.values = valuesValue;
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
