/*
 * Reads and writes an Option as a JSON object whose "type" string is mandatory. "hideHeader" maps
 * to selected, "title" to label, and the icon keys "progressStripIcon" and "chevronIcon" to the
 * Page fields from and to. Both icons share one Page adapter, obtained from Gson through
 * ImageTypeAdapter's token in the constructor. On input, a JSON null yields null, any non-object
 * is skipped and yields null, and unknown keys are ignored.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import app.catalog.Option;
import app.model4.Page;
import com.flipkart.rome.datatypes.response.common.leaf.value.ImageTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import adapters.GsonAdapters;

import java.io.IOException;

public final class OptionTypeAdapter extends TypeAdapter<Option> {
     public static final TypeToken<Option> typeToken = TypeToken.get(Option.class);
     /**
      * This one delegate serves both icon keys in each direction.
      */
     private final TypeAdapter<Page> imageAdapter;
     
     public OptionTypeAdapter(Gson gson) {
         this.imageAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
     }
     
     @Override
     public Option read(JsonReader in) throws IOException {
         final JsonToken peekedToken = in.peek();
         if (JsonToken.NULL == peekedToken) {
             in.nextNull();
             return null;
         }
         if (JsonToken.BEGIN_OBJECT != peekedToken) {
             in.skipValue();
             return null;
         }
         in.beginObject();
         final Option var = new Option();
         while (in.hasNext()) {
             String name = in.nextName();
             switch (name) {
                 case "type":
                     var.type = TypeAdapters.STRING.read(in);
                     break;
                 case "hideHeader":
                     // The boolean reader also receives the field's current value, which is the
                     // fresh Option's value unless "hideHeader" already appeared earlier in the
                     // same object.
                     var.selected = GsonAdapters.BooleanAdapter.read(in, var.selected);
                     break;
                 case "title":
                     var.label = TypeAdapters.STRING.read(in);
                     break;
                 case "progressStripIcon":
                     // The JSON key names differ from the field names: "progressStripIcon" fills
                     // from and "chevronIcon" fills to.
                     var.from = imageAdapter.read(in);
                     break;
                 case "chevronIcon":
                     var.to = imageAdapter.read(in);
                     break;
                 default:
                     in.skipValue();
             }
         }
         in.endObject();
         // A missing or null "type" fails the whole read even when every other key was valid. For
         // example, {"title":"Size"} throws after its closing brace has been consumed.
         if (var.type == null) {
             throw new IOException("type cannot be null");
         } else {
             return var;
         }
     }
     
     @Override
     public void write(JsonWriter out, Option var) throws IOException {
         if (var == null) {
             out.nullValue();
             return;
         }
         out.beginObject();
         out.name("type");
         String _type = var.type;
         if (_type != null) {
             TypeAdapters.STRING.write(out, _type);
         } else {
             // The opening brace and the "type" name are already written when this throws, so the
             // caller's output is left partial.
             throw new IOException("type cannot be null");
         }
         out.name("hideHeader");
         // Unlike the string and icon fields, selected goes straight to out.value with no null
         // check of its own.
         out.value(var.selected);
         out.name("title");
         String _label = var.label;
         if (_label != null) {
             TypeAdapters.STRING.write(out, _label);
         } else {
             out.nullValue();
         }
         out.name("progressStripIcon");
         Page _from = var.from;
         if (_from != null) {
             this.imageAdapter.write(out, _from);
         } else {
             // Absent icons become JSON null. A round trip of {"type":"t"} therefore writes all
             // five keys, with title and both icons null when the writer serializes nulls.
             out.nullValue();
         }
         out.name("chevronIcon");
         Page _to = var.to;
         if (_to != null) {
             this.imageAdapter.write(out, _to);
         } else {
             out.nullValue();
         }
         out.endObject();
     }
 }
