/*
 * Converts an auto-suggest widget to and from a compact JSON object with the keys "ti", "sug",
 * "ex" and "metaData". The constructor gets the per-field adapters from Gson once and keeps them,
 * so read and write reuse them for every widget. Suggestions are read one element at a time
 * through the wrapped-suggestion adapter. Metadata is read as a string-keyed map of untyped
 * values. Title, suggestions and expandable are required on both paths, while metadata may be
 * missing or null.
 */
package com.flipkart.rome.datatypes.response.autoSuggest.v5.widget;

import adapters.CommonAdapters.CollectionAdapter;
import adapters.CommonAdapters.ListFactory;
import adapters.CommonAdapters.MapAdapter;
import adapters.CommonAdapters.MapFactory;

import autosuggest.AutoSuggestWidget;

import com.flipkart.rome.datatypes.response.autoSuggest.v5.value.packets.ShownItemsPacketAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import wrapper.ValueWrapper;
import packet.ShownItemsPacket;
import packet.Suggestion;

public final class AutoSuggestWidgetAdapter extends TypeAdapter<AutoSuggestWidget> {
   /**
    * Converts one wrapped suggestion, and also serves as the element adapter inside
    * suggestionsAdapter.
    */
   private final TypeAdapter<ValueWrapper<Suggestion>> itemAdapter;
   private final TypeAdapter<List<ValueWrapper<Suggestion>>> suggestionsAdapter;
   private final TypeAdapter<ShownItemsPacket> expandableAdapter;
   private final TypeAdapter<Object> objectAdapter;
   private final TypeAdapter<Map<String, Object>> metaDataAdapter;

   static {
      TypeToken.get(AutoSuggestWidget.class);
   }

   public AutoSuggestWidgetAdapter(Gson gson) {
      // Builds the generic type ValueWrapper<Suggestion>, so Gson finds an adapter for the
      // parameterised type rather than the raw wrapper.
      final TypeToken itemToken = TypeToken.getParameterized(ValueWrapper.class, Suggestion.class);
      final TypeToken<Object> objectToken = TypeToken.get(Object.class);
      this.itemAdapter = gson.getAdapter(itemToken);
      // Wraps itemAdapter so that a JSON array becomes a List from ListFactory, with one element
      // per array entry.
      this.suggestionsAdapter = new CollectionAdapter<>(itemAdapter,  new ListFactory<ValueWrapper<Suggestion>>());
      this.expandableAdapter = gson.getAdapter(ShownItemsPacketAdapter.TYPE_TOKEN);
      this.objectAdapter = gson.getAdapter(objectToken);
      // Metadata keys are read as strings, and each value goes through Gson's Object adapter, so a
      // nested value comes back as whatever that adapter produces.
      this.metaDataAdapter = new MapAdapter<>(TypeAdapters.STRING,  objectAdapter, new MapFactory<String, Object>());
   }
   

   @Override
   public AutoSuggestWidget read(JsonReader in) throws IOException {
      // A JSON null gives null. Any value that is not an object is skipped and also gives null, so
      // a wrongly typed widget does not fail the read.
      final JsonToken token = in.peek();
      if (JsonToken.NULL == token) {
         in.nextNull();
         return null;
      }
      if (JsonToken.BEGIN_OBJECT != token) {
         in.skipValue();
         return null;
      }
      in.beginObject();
      final AutoSuggestWidget instance = new AutoSuggestWidget();
      while (in.hasNext()) {
         // Keys may come in any order. A repeated key overwrites the earlier value, and unknown
         // keys are skipped whole.
         switch (in.nextName()) {
            case "ti":{
               
               instance.title = TypeAdapters.STRING.read(in);
               break;
            }
            case "sug":{
               
               instance.suggestions = this.suggestionsAdapter.read(in);
               break;
            }
            case "ex":{
               
               instance.expandable = this.expandableAdapter.read(in);
               break;
            }
            case "metaData":{
               
               instance.metaData = this.metaDataAdapter.read(in);
               break;
            }
            default:{
               in.skipValue();
            }
         }
      }
      in.endObject();
      // These checks run only after the whole object is consumed, so {"ti":"x","sug":[]} fails
      // here with "expandable cannot be null". An explicit JSON null for a required field fails
      // the same way.
      if (null == instance.title) {
         throw new IOException("title cannot be null");
      }
      if (null == instance.suggestions) {
         throw new IOException("suggestions cannot be null");
      }
      if (null == instance.expandable) {
         throw new IOException("expandable cannot be null");
      }
      return instance;
   }

   @Override
   public void write(JsonWriter out, AutoSuggestWidget value) throws IOException {
      if (null == value) {
         out.nullValue();
         return;
      }
      out.beginObject();
      out.name("ti");
      // Each required field is checked just before it is written. A null suggestions list
      // therefore throws after "ti" and its value are already on the writer, leaving a partial
      // object.
      String title = value.title;
      if (null == title) {
         throw new IOException("title cannot be null");
      }
      TypeAdapters.STRING.write(out, title);
      out.name("sug");
      List<ValueWrapper<Suggestion>> suggestions = value.suggestions;
      if (null == suggestions) {
         throw new IOException("suggestions cannot be null");
      }
      this.suggestionsAdapter.write(out, suggestions);
      out.name("ex");
      ShownItemsPacket expandable = value.expandable;
      if (null == expandable) {
         throw new IOException("expandable cannot be null");
      }
      this.expandableAdapter.write(out, expandable);
      out.name("metaData");
      Map<String, Object> metaData = value.metaData;
      // Null metadata goes through nullValue, so whether "metaData" appears in the output depends
      // on the writer's null-serialisation setting.
      if (null != metaData) {
         this.metaDataAdapter.write(out, metaData);
      } else {
         out.nullValue();
      }
      out.endObject();
   }
}
