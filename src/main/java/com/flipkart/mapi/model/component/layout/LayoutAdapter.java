/*
 * Converts a LayoutTree to and from JSON with four keys: a layoutDetails object, a children array
 * of Widget values, and the numbers layoutId and layoutTtl. The constructor fetches the
 * LayoutDetails and Widget adapters from the Gson instance, so they come from whichever factories
 * are registered there. The children list adapter wraps the Widget adapter, so each array element
 * is read and written through it.
 */
package com.flipkart.mapi.model.component.layout;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import layout.LayoutDetails;
import ui.layout.LayoutTree;
import app.data2.Widget;

import java.io.IOException;
import java.util.ArrayList;

final public class LayoutAdapter extends TypeAdapter<LayoutTree> {

  static {
    TypeToken.get(LayoutTree.class);
  }

  private final TypeAdapter<LayoutDetails> layoutDetailsAdapter;
  private final TypeAdapter<Widget> childAdapter;
  private final TypeAdapter<ArrayList<Widget>> childrenAdapter;

  public LayoutAdapter(Gson context) {
    this.layoutDetailsAdapter = context.getAdapter(LayoutDetailsAdapter.TYPE_TOKEN);
    this.childAdapter = context.getAdapter(WidgetAdapter.TYPE_TOKEN);
    // The list adapter builds its result through ArrayListConstructor, matching the ArrayList type
    // of the children field.
    this.childrenAdapter = new CommonAdapters.ListAdapter<>(this.childAdapter, new CommonAdapters.ArrayListConstructor<>());
  }

  @Override
  public LayoutTree read(JsonReader reader) throws IOException {
    // Null yields null. Any non-object token is skipped and also yields null.
    final JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    } else if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    final LayoutTree renderable = new LayoutTree();
    while (reader.hasNext()) {
      final String name = reader.nextName();
      switch (name) {
        case "layoutDetails":
          renderable.layoutDetails = layoutDetailsAdapter.read(reader);
          break;
        case "children":
          renderable.children = childrenAdapter.read(reader);
          break;
        case "layoutId":
          // Both numbers are read by NumberAdapter, which gets the reader together with the
          // field's current value from the fresh LayoutTree.
          renderable.layoutId = CommonAdapters.NumberAdapter.read(reader, renderable.layoutId);
          break;
        case "layoutTtl":
          renderable.layoutTtl = CommonAdapters.NumberAdapter.read(reader, renderable.layoutTtl);
          break;
        default:
          reader.skipValue();
          break;
      }
    }
    reader.endObject();


    return renderable;
  }


  @Override
  public void write(JsonWriter writer, LayoutTree value) throws IOException {
    if (null == value) {
      writer.nullValue();
      return;
    }
    writer.beginObject();

    // A null nested field becomes a JSON null, or its key is dropped, depending on the writer's
    // null setting. The two numbers are written directly.
    writer.name("layoutDetails");
    final LayoutDetails layoutDetails = value.layoutDetails;
    if (null != layoutDetails) this.layoutDetailsAdapter.write(writer, layoutDetails);
    else writer.nullValue();

    writer.name("children");
    final ArrayList<Widget> children = value.children;
    if (null != children) this.childrenAdapter.write(writer, children);
    else writer.nullValue();

    writer.name("layoutId");
    writer.value(value.layoutId);

    writer.name("layoutTtl");
    writer.value(value.layoutTtl);

    writer.endObject();
  }

}
