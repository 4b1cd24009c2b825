/*
 * Converts a VasStoreWidget to and from a JSON object whose only recognised key is "allStores".
 * The value under that key is handed to the Gson adapter for WidgetData<VasStoreData>. On reading,
 * a JSON null or any non-object value gives null, and unknown keys are skipped.
 */
package com.flipkart.mapi.model.vas;

import com.flipkart.mapi.model.component.data.WidgetData;
import com.flipkart.mapi.model.component.data.renderables.vas.VasStoreData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import widget.data.VasStoreWidget;

public final class  AllStoresTypeAdapter extends TypeAdapter<VasStoreWidget> {
  static {
    TypeToken.get(VasStoreWidget.class);
  }


  /**
   * Fetched once from the Gson instance in the constructor, so the nested value uses whatever
   * adapter that Gson resolves for the parameterized WidgetData type.
   */
  private final TypeAdapter<WidgetData<VasStoreData>> allStoresAdapter;

  public AllStoresTypeAdapter(Gson context) {
      this.allStoresAdapter = (TypeAdapter<WidgetData<VasStoreData>>) context.getAdapter(TypeToken.getParameterized(WidgetData.class, VasStoreData.class));
  }

  @Override
  public VasStoreWidget read(JsonReader reader) throws IOException {

      JsonToken peek = reader.peek();

      if ( JsonToken.NULL == peek) {
          reader.nextNull();
          return null;
      }

      if (JsonToken.BEGIN_OBJECT != peek) {
          reader.skipValue();
          return null;
      }

      reader.beginObject();

      VasStoreWidget result= new VasStoreWidget();

      String name;
      // Keys may arrive in any order, and if "allStores" appears twice the last value wins.
      while (reader.hasNext()) {
          name = reader.nextName();

          switch (name) {
              case "allStores":
                  result.allStores = this.allStoresAdapter.read(reader);
                  break;
              default:
                  reader.skipValue();
                  break;
          }
      }

      reader.endObject();

      return result;
  }


  @Override
  public void write(JsonWriter writer, VasStoreWidget value) throws IOException {
    if (null == value) {
      writer.nullValue();
      return;
    }
    writer.beginObject();


    writer.name("allStores");
    // A null field is written as JSON null; Gson's JsonWriter drops the name and the null together
    // when its serializeNulls setting is off.
    if (value.allStores != null) {
      allStoresAdapter.write(writer, value.allStores);
    } else {
      writer.nullValue();
    }

    writer.endObject();
  }

}
