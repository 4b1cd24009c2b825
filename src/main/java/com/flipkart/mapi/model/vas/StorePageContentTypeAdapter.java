/*
 * Converts a StorePageWidget to and from a JSON object with one known key, "storePageContent".
 * That key's value goes through Gson's adapter for WidgetData<VasProductData>. A JSON null, or any
 * value that is not an object, is consumed and read as null. Other keys are skipped, so extra
 * fields in the input do not stop parsing.
 */
package com.flipkart.mapi.model.vas;

import com.flipkart.mapi.model.component.data.WidgetData;
import com.flipkart.mapi.model.component.data.renderables.vas.VasProductData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import widget.data.StorePageWidget;

public final class  StorePageContentTypeAdapter extends TypeAdapter<StorePageWidget> {
  static {
    TypeToken.get(StorePageWidget.class);
  }


  /**
   * Looked up once per adapter instance; the unchecked cast relies on getParameterized building
   * exactly the WidgetData<VasProductData> type.
   */
  private final TypeAdapter<WidgetData<VasProductData>> storePageContentAdapter;

  public StorePageContentTypeAdapter(Gson context) {
      this.storePageContentAdapter = (TypeAdapter<WidgetData<VasProductData>>) context.getAdapter(TypeToken.getParameterized(WidgetData.class, VasProductData.class));
  }

  @Override
  public StorePageWidget read(JsonReader reader) throws IOException {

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

      StorePageWidget result= new StorePageWidget();

      String name;
      // If a key is duplicated, the later value overwrites the earlier one.
      while (reader.hasNext()) {
          name = reader.nextName();

          switch (name) {
              case "storePageContent":
                  result.storePageContent = this.storePageContentAdapter.read(reader);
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
  public void write(JsonWriter writer, StorePageWidget value) throws IOException {
    if (null == value) {
      writer.nullValue();
      return;
    }
    writer.beginObject();


    // The key is always written, even for a null field, so the output has the shape that read
    // accepts.
    writer.name("storePageContent");
    if (value.storePageContent != null) {
      storePageContentAdapter.write(writer, value.storePageContent);
    } else {
      writer.nullValue();
    }

    writer.endObject();
  }

}
