/*
 * Reads and writes a widget that carries no fields: any JSON object is accepted with all of its
 * members skipped, and writing always produces {}.
 */
package com.flipkart.rome.datatypes.response.autoSuggest.v5.widget;

import autosuggest.EmptyWidget;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class EmptyWidgetAdapter extends TypeAdapter<EmptyWidget> {
   static {
      TypeToken.get(EmptyWidget.class);
   }

   public EmptyWidgetAdapter(Gson gson) {
   }
   

   @Override
   public EmptyWidget read(JsonReader in) throws IOException {
      // A null gives null. A non-object such as [] or 5 is skipped and also gives null, never an
      // empty widget.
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
      final EmptyWidget instance = new EmptyWidget();
      // Every member name falls to the default branch, so values of any shape, nested ones
      // included, are skipped whole.
      while (in.hasNext()) {
         switch (in.nextName()) {
            default:{
               in.skipValue();
            }
         }
      }
      in.endObject();
      return instance;
   }

   @Override
   public void write(JsonWriter out, EmptyWidget value) throws IOException {
      if (null == value) {
         out.nullValue();
         return;
      }
      // Any non-null widget is written as {}.
      out.beginObject();
      out.endObject();
   }
}
