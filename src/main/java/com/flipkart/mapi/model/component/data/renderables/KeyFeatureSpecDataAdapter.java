/*
 * Converts KeyFeatureSpecData to and from JSON by hand with Gson's streaming API. The two
 * WidgetData fields are handed to adapters that are resolved once, in the constructor. read fills
 * type and both widgets, skips any other key, and rejects an object that has no type. write emits
 * type first and then both widgets, writing JSON null for a missing one.
 */
package com.flipkart.mapi.model.component.data.renderables;

import model.BooleanValue;
import app.model4.Text;
import com.flipkart.mapi.model.component.data.WidgetData;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class KeyFeatureSpecDataAdapter extends TypeAdapter<KeyFeatureSpecData> {
   /**
    * Token for the raw KeyFeatureSpecData class, for code that requests or matches this adapter by
    * type.
    */
   public static final TypeToken<KeyFeatureSpecData> TYPE_TOKEN = TypeToken.get(KeyFeatureSpecData.class);

   private final TypeAdapter<WidgetData<Text>> keyFeatureDataAdapter;
   private final TypeAdapter<WidgetData<BooleanValue>> specificationDataAdapter;

   /**
    * getParameterized returns a wildcard TypeToken, so the unchecked casts are needed even though
    * each token describes exactly WidgetData<Text> or WidgetData<BooleanValue>.
    */
   public KeyFeatureSpecDataAdapter(Gson gson) {
      final TypeToken<WidgetData<Text>> keyFeatureDataToken = (TypeToken<WidgetData<Text>>) TypeToken.getParameterized(WidgetData.class, Text.class);
      final TypeToken<WidgetData<BooleanValue>> specificationDataToken = (TypeToken<WidgetData<BooleanValue>>) TypeToken.getParameterized(WidgetData.class, BooleanValue.class);
      keyFeatureDataAdapter = gson.getAdapter(keyFeatureDataToken);
      specificationDataAdapter = gson.getAdapter(specificationDataToken);
   }

   @Override
   public KeyFeatureSpecData read(final JsonReader reader) throws IOException {
      // JSON null gives a null model. Any other non-object value, such as a string or an array, is
      // consumed whole and also gives null, so the reader stays aligned.
      JsonToken peeked = reader.peek();
      if (JsonToken.NULL == peeked) {
         reader.nextNull();
         return null;
      }
      if (JsonToken.BEGIN_OBJECT != peeked) {
         reader.skipValue();
         return null;
      }
      reader.beginObject();
      KeyFeatureSpecData toReturn = new KeyFeatureSpecData();
      // Keys may arrive in any order. A repeated key overwrites the earlier value, and an unknown
      // key is skipped together with any nested content.
      while (reader.hasNext()) {
         String name = reader.nextName();
         switch (name) {

            case "type":
               String value;
               value = TypeAdapters.STRING.read(reader);
               toReturn.type = value;
               break;

            case "specificationData":
               WidgetData<BooleanValue> specificationData;
               specificationData = specificationDataAdapter.read(reader);
               toReturn.specificationData = specificationData;
               break;

            case "keyFeatureData":
               WidgetData<Text> keyFeatureData;
               keyFeatureData = keyFeatureDataAdapter.read(reader);
               toReturn.keyFeatureData = keyFeatureData;
               break;

            default:
               reader.skipValue();
               break;
         }
      }
      reader.endObject();
      // type is checked only after endObject, because it may be the last key. An object holding
      // only keyFeatureData is fully consumed and then rejected.
      if (toReturn.type == null) {
         throw new IOException("type cannot be null");
      }
      return toReturn;
   }

   @Override
   public void write(final JsonWriter writer, final KeyFeatureSpecData object) throws IOException {
      if (object == null) {
         writer.nullValue();
         return;
      }
      writer.beginObject();
      writer.name("type");
      String value;
      value = object.type;
      // This throws after the opening brace and the type key have already been emitted, so the
      // writer is left inside an unfinished object.
      if (value == null) throw new IOException("type cannot be null");
      TypeAdapters.STRING.write(writer, value);
      writer.name("keyFeatureData");
      WidgetData<Text> keyFeatureData;
      keyFeatureData = object.keyFeatureData;
      if (keyFeatureData != null) {
         keyFeatureDataAdapter.write(writer, keyFeatureData);
      } else writer.nullValue();
      writer.name("specificationData");
      WidgetData<BooleanValue> specificationData;
      specificationData = object.specificationData;
      if (specificationData != null) {
         specificationDataAdapter.write(writer, specificationData);
      } else writer.nullValue();
      writer.endObject();
   }
}
