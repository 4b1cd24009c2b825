/*
 * Converts WidgetGroup to and from a JSON object whose keys differ from the field names: buttons
 * maps to items, multiSelect to enabled, scrollable to expanded and submitIcon to header. The
 * ValueWrapper adapters for the list elements and the icon are resolved from the Gson context in
 * the constructor and reused on every call. Only type is required.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.voice;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import wrapper.ValueWrapper;
import app.ui.ImageComponent;
import cart.SellerInfo;
import app.widget5.WidgetGroup;
import adapters.CommonAdapters;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import java.util.List;

public final class VoiceOptionsAdapter extends TypeAdapter<WidgetGroup> {
  public static final TypeToken<WidgetGroup> TYPE_TOKEN = TypeToken.get(WidgetGroup.class);


  private final TypeAdapter<ValueWrapper<SellerInfo>> elementAdapter;
  /**
   * Wraps elementAdapter so that each list element passes through the ValueWrapper<SellerInfo>
   * adapter, collecting the results into ArrayLists.
   */
  private final TypeAdapter<List<ValueWrapper<SellerInfo>>> buttonsAdapter;
  private final TypeAdapter<ValueWrapper<ImageComponent>> submitIconAdapter;

  public VoiceOptionsAdapter(Gson context) {
    // Both tokens are raw-typed, so the adapters from getAdapter are assigned without generic
    // checks.
    final TypeToken elementToken = TypeToken.getParameterized(ValueWrapper.class, SellerInfo.class);
    final TypeToken submitIconToken = TypeToken.getParameterized(ValueWrapper.class, ImageComponent.class);

    this.elementAdapter = context.getAdapter(elementToken);
    this.buttonsAdapter = new CommonAdapters.ListAdapter<>(elementAdapter, new CommonAdapters.ArrayListFactory<>());
    this.submitIconAdapter = context.getAdapter(submitIconToken);
  }

  @Override
  public WidgetGroup read(JsonReader reader) throws IOException {
    // JSON null yields null. Any non-object value is skipped whole and yields null rather than an
    // error.
    JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }
    WidgetGroup node = new WidgetGroup();
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      switch (name) {

        case "buttons": {
          node.items = this.buttonsAdapter.read(reader);
          break;
        }
        case "multiSelect": {
          // The field's current value is passed along with the reader. For a fresh node, that is
          // whatever WidgetGroup starts enabled with; the same applies to expanded below.
          node.enabled = CommonAdapters.BooleanAdapter.read(reader, node.enabled);
          break;
        }
        case "scrollable": {
          node.expanded = CommonAdapters.BooleanAdapter.read(reader, node.expanded);
          break;
        }
        case "submitIcon": {
          node.header = submitIconAdapter.read(reader);
          break;
        }
        case "type": {
          node.type = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
          break;
        }
        default: {
          reader.skipValue();
          break;
        }
      }
    }
    reader.endObject();
    // Only type is enforced. For example, {"type":"g"} gives a group with items and header null.
    if (node.type == null) throw new IOException("type cannot be null");
    return node;
  }

  @Override
  public void write(JsonWriter writer, WidgetGroup node) throws IOException {
    if (node == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("type");
    if (node.type == null) throw new IOException("type cannot be null");
    com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, node.type);
    writer.name("multiSelect");
    // multiSelect and scrollable are written directly, with no null branch, unlike the
    // object-valued keys.
    writer.value(node.enabled);
    writer.name("buttons");
    // Missing items or header are written as explicit null rather than left out.
    if (node.items != null) {
      this.buttonsAdapter.write(writer, node.items);
    } else {
      writer.nullValue();
    }
    writer.name("submitIcon");
    if (node.header != null) {
      this.submitIconAdapter.write(writer, node.header);
    } else {
      writer.nullValue();
    }
    writer.name("scrollable");
    writer.value(node.expanded);
    writer.endObject();
  }
}
