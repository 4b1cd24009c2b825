/*
 * Converts WidgetBase objects to and from JSON objects for Gson, field by field and without
 * reflection. The constructor fetches the element adapters from the Gson instance once and wraps
 * the CalloutData one in a list adapter. read and write then share these three adapters. Reading
 * accepts keys in any order and checks the required fields only after the object closes. Writing
 * emits a fixed key order and checks each required field as it reaches it.
 */
package com.flipkart.rome.datatypes.response.feeds.profiles;

import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.ListAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import wrapper.ValueWrapper;
import app.ui.CalloutData;
import app.ui.ImageComponent;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import app.widget.WidgetBase;

import java.io.IOException;
import java.util.List;

public final class ProfileTypeAdapter extends TypeAdapter<WidgetBase> {
  static {
    TypeToken.get(WidgetBase.class);
  }

  private final TypeAdapter<ValueWrapper<CalloutData>> entityAdapter;
  private final TypeAdapter<ValueWrapper<ImageComponent>> iconAdapter;
  private final TypeAdapter<List<ValueWrapper<CalloutData>>> entityListAdapter;

  public ProfileTypeAdapter(final Gson gson) {
    final TypeToken entity = TypeToken.getParameterized(ValueWrapper.class, CalloutData.class);
    final TypeToken ic = TypeToken.getParameterized(ValueWrapper.class, ImageComponent.class);
    this.entityAdapter = gson.<ValueWrapper<CalloutData>>getAdapter(entity);
    // The list adapter has to be built after entityAdapter is assigned, because it wraps that
    // instance; each list it reads is produced by the ArrayListFactory.
    this.entityListAdapter = new ListAdapter<>(entityAdapter, new ArrayListFactory<>());
    this.iconAdapter = gson.<ValueWrapper<ImageComponent>>getAdapter(ic);
  }

  @Override public WidgetBase read(final JsonReader reader) throws IOException {
    final JsonToken na = reader.peek();
    if (JsonToken.NULL == na) {
      reader.nextNull();
      return null;
    }
    // Any non-object token, such as a string or an array, is consumed and yields null instead of
    // an error, which leaves the reader positioned after that value.
    if (JsonToken.BEGIN_OBJECT != na) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    final WidgetBase result = new WidgetBase();
    while (reader.hasNext()) {
      final String _name = reader.nextName();
      // A repeated key overwrites the earlier value, and a key with no case, including one this
      // adapter never writes, is skipped whole.
      switch (_name) {
        case "id":
          result.id = TypeAdapters.STRING.read(reader);
          break;
        case "type":
          result.type = TypeAdapters.STRING.read(reader);
          break;
        // The JSON key "title" fills the items field, and write uses the same name, so the mapping
        // round-trips.
        case "title":
          result.items = entityListAdapter.read(reader);
          break;
        case "subTitle":
          result.subTitle = entityListAdapter.read(reader);
          break;
        case "icon":
          result.icon = iconAdapter.read(reader);
          break;
        default:
          reader.skipValue();
      }
    }
    reader.endObject();
    // Required fields are checked in the order type, id, title, icon, so {"id":"a","title":[]}
    // fails with the type message even though icon is also absent; subTitle may stay null.
    if (result.type == null) {
      throw new IOException("type cannot be null");
    }
    if (result.id == null) {
      throw new IOException("id cannot be null");
    }
    if (result.items == null) {
      throw new IOException("title cannot be null");
    }
    if (result.icon == null) {
      throw new IOException("icon cannot be null");
    }
    return result;
  }

  @Override public void write(final JsonWriter writer, final WidgetBase data) throws IOException {
    if (data == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("type");
    final String type = data.type;
    if (type == null) {
      throw new IOException("type cannot be null");
    }
    TypeAdapters.STRING.write(writer, type);
    writer.name("id");
    final String id = data.id;
    if (id == null) {
      throw new IOException("id cannot be null");
    }
    TypeAdapters.STRING.write(writer, id);
    writer.name("title");
    final List<ValueWrapper<CalloutData>> items = data.items;
    if (items == null) {
      throw new IOException("title cannot be null");
    }
    entityListAdapter.write(writer, items);
    // subTitle is optional: when it is null the key is still written, with a JSON null value,
    // whereas the required fields throw.
    writer.name("subTitle");
    final List<ValueWrapper<CalloutData>> subTitle = data.subTitle;
    if (null != subTitle) {
      entityListAdapter.write(writer, subTitle);
    } else {
      writer.nullValue();
    }
    writer.name("icon");
    final ValueWrapper<ImageComponent> icon = data.icon;
    if (icon == null) {
      throw new IOException("icon cannot be null");
    }
    iconAdapter.write(writer, icon);
    writer.endObject();
  }
}
