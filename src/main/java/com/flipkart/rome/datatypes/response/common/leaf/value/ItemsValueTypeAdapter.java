/*
 * Converts ItemsValue objects to and from JSON objects for Gson. The fields are a required type
 * string, an optional Page image under the key "imageValue", optional title and subTitle strings,
 * and an optional items list. The list goes through a collection adapter that wraps the
 * Gson-supplied adapter for ValueWrapper<NestedListItem>, so each element is written and read by
 * that element adapter. read skips unknown keys, maps non-object input to null and enforces type
 * only after the closing brace.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.GsonAdapters;
import app.model4.ItemsValue;
import app.model4.NestedListItem;
import app.model4.Page;
import wrapper.ValueWrapper;

import java.io.IOException;
import java.util.List;

public final class ItemsValueTypeAdapter extends TypeAdapter<ItemsValue> {
  private static final TypeToken<ItemsValue> typeToken = TypeToken.get(ItemsValue.class);

  private final TypeAdapter<Page> imageValueAdapter;
  private final TypeAdapter<List<ValueWrapper<NestedListItem>>> itemsAdapter;
  private final TypeAdapter<ValueWrapper<NestedListItem>> itemAdapter;

  @SuppressWarnings("unchecked")
  public ItemsValueTypeAdapter(final Gson gson) {
    // getParameterized returns a token of unknown type, so the cast is needed to ask Gson for an
    // adapter of the exact generic type ValueWrapper<NestedListItem>; the unchecked suppression on
    // the constructor covers it.
    final TypeToken<ValueWrapper<NestedListItem>> itemTypeToken =
        (TypeToken<ValueWrapper<NestedListItem>>) TypeToken.getParameterized(ValueWrapper.class, NestedListItem.class);
    imageValueAdapter =
        gson.getAdapter(ImageTypeAdapter.typeToken);
    itemAdapter = gson.getAdapter(itemTypeToken);
    // Built from itemAdapter, so itemAdapter must be assigned first; a final field cannot be read
    // before its assignment.
    itemsAdapter =
        new GsonAdapters.CollectionAdapter<>(itemAdapter,
            new GsonAdapters.ListFactory<>());
  }

  @Override
  public void write(final JsonWriter out, final ItemsValue value) throws IOException {
    if (null == value) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("type");
    if (null == value.type) {
      throw new IOException("type cannot be null");
    }
    TypeAdapters.STRING.write(out, value.type);
    out.name("imageValue");
    if (null != value.imageValue) {
      imageValueAdapter.write(out, value.imageValue);
    } else {
      out.nullValue();
    }
    out.name("title");
    if (null != value.title) {
      TypeAdapters.STRING.write(out, value.title);
    } else {
      out.nullValue();
    }
    out.name("subTitle");
    if (null != value.subTitle) {
      TypeAdapters.STRING.write(out, value.subTitle);
    } else {
      out.nullValue();
    }
    out.name("items");
    // Unlike NestedListItem, where items is mandatory, here a null list is simply written as JSON
    // null.
    if (null != value.items) {
      itemsAdapter.write(out, value.items);
    } else {
      out.nullValue();
    }
    out.endObject();
  }

  @Override
  public ItemsValue read(final JsonReader in) throws IOException {
    final JsonToken jsonToken = in.peek();
    if (JsonToken.NULL == jsonToken) {
      in.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != jsonToken) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    final ItemsValue instance = new ItemsValue();
    while (in.hasNext()) {
      final String name = in.nextName();
      switch (name) {
        case "type":
          instance.type = TypeAdapters.STRING.read(in);
          break;
        case "imageValue":
          instance.imageValue = imageValueAdapter.read(in);
          break;
        case "title":
          instance.title = TypeAdapters.STRING.read(in);
          break;
        case "subTitle":
          instance.subTitle = TypeAdapters.STRING.read(in);
          break;
        case "items":
          // Each element of the array is read by itemAdapter within this call, so the loop resumes
          // only after the whole items array has been consumed.
          instance.items = itemsAdapter.read(in);
          break;
        default:
          in.skipValue();
      }
    }
    in.endObject();
    // Only type is enforced; a missing or null items key is accepted.
    if (null == instance.type) {
      throw new IOException("type cannot be null");
    }
    return instance;
  }
}
