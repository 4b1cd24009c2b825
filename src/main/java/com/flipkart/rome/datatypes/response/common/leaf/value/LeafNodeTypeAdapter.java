/*
 * Converts NestedListItem nodes to and from JSON objects for Gson. Each node holds strings,
 * boolean flags, a probability number, a child count, an optional Page image and a required items
 * list whose elements are ValueWrapper<NestedListItem>. Child nodes therefore pass through the
 * list adapter built in the constructor around the Gson-supplied wrapper adapter. write emits all
 * nineteen keys in a fixed order, while read takes them in any order, skips unknown keys and
 * returns null for non-object input. type and items are required on both paths.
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
import app.model4.NestedListItem;
import app.model4.Page;
import wrapper.ValueWrapper;

import java.io.IOException;
import java.util.List;

public final class LeafNodeTypeAdapter extends TypeAdapter<NestedListItem> {
  private static final TypeToken<NestedListItem> typeToken = TypeToken.get(NestedListItem.class);

  private final TypeAdapter<Page> imageAdapter;
  private final TypeAdapter<List<ValueWrapper<NestedListItem>>> itemsAdapter;
  private final TypeAdapter<ValueWrapper<NestedListItem>> itemAdapter;

  @SuppressWarnings("unchecked")
  public LeafNodeTypeAdapter(final Gson gson) {
    // The cast narrows the wildcard token from getParameterized, so that Gson returns an adapter
    // typed for ValueWrapper<NestedListItem>, which the items list is built on.
    final TypeToken<ValueWrapper<NestedListItem>> itemTypeToken =
        (TypeToken<ValueWrapper<NestedListItem>>) TypeToken.getParameterized(ValueWrapper.class, NestedListItem.class);
    imageAdapter =
        gson.getAdapter(ImageTypeAdapter.typeToken);
    itemAdapter = gson.getAdapter(itemTypeToken);
    // Built from itemAdapter, so itemAdapter must be assigned first; each list element is
    // delegated to it.
    itemsAdapter =
        new GsonAdapters.CollectionAdapter<>(itemAdapter,
            new GsonAdapters.ListFactory<>());
  }

  @Override
  public void write(final JsonWriter out, final NestedListItem value) throws IOException {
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
    out.name("image");
    if (null != value.image) {
      imageAdapter.write(out, value.image);
    } else {
      out.nullValue();
    }
    out.name("text");
    if (null != value.text) {
      TypeAdapters.STRING.write(out, value.text);
    } else {
      out.nullValue();
    }
    out.name("isHeading");
    // The flag, number and count fields are written straight through out.value with no null
    // branch; for probability, a non-lenient writer rejects NaN or infinite values with an
    // exception.
    out.value(value.isHeading);
    out.name("isNew");
    out.value(value.isNew);
    out.name("probability");
    out.value(value.probability);
    out.name("isExpandable");
    out.value(value.isExpandable);
    out.name("tagName");
    if (null != value.tagName) {
      TypeAdapters.STRING.write(out, value.tagName);
    } else {
      out.nullValue();
    }
    out.name("tagColour");
    if (null != value.tagColour) {
      TypeAdapters.STRING.write(out, value.tagColour);
    } else {
      out.nullValue();
    }
    out.name("subtext");
    if (null != value.subtext) {
      TypeAdapters.STRING.write(out, value.subtext);
    } else {
      out.nullValue();
    }
    out.name("showInViewMore");
    out.value(value.showInViewMore);
    out.name("autoExpand");
    out.value(value.autoExpand);
    out.name("divider");
    out.value(value.divider);
    out.name("childViewMoreCount");
    out.value(value.childViewMoreCount);
    out.name("items");
    // items is the only field besides type whose absence stops write, and by then the fourteen
    // preceding keys have already gone to the writer.
    if (null != value.items) {
      itemsAdapter.write(out, value.items);
    } else {
      throw new IOException("items cannot be null");
    }
    out.name("levelType");
    if (null != value.levelType) {
      TypeAdapters.STRING.write(out, value.levelType);
    } else {
      out.nullValue();
    }
    out.name("nodeId");
    if (null != value.nodeId) {
      TypeAdapters.STRING.write(out, value.nodeId);
    } else {
      out.nullValue();
    }
    out.name("selected");
    out.value(value.selected);
    out.name("actionText");
    if (null != value.actionText) {
      TypeAdapters.STRING.write(out, value.actionText);
    } else {
      out.nullValue();
    }
    out.endObject();
  }

  @Override
  public NestedListItem read(final JsonReader in) throws IOException {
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
    final NestedListItem instance = new NestedListItem();
    while (in.hasNext()) {
      final String name = in.nextName();
      switch (name) {
        case "type":
          instance.type = TypeAdapters.STRING.read(in);
          break;
        case "image":
          instance.image = imageAdapter.read(in);
          break;
        case "text":
          instance.text = TypeAdapters.STRING.read(in);
          break;
        case "isHeading":
          // Each flag and number reader is handed the field's current value along with the reader,
          // and what it returns is stored back into the same field.
          instance.isHeading = GsonAdapters.BooleanAdapter.read(in, instance.isHeading);
          break;
        case "isNew":
          instance.isNew = GsonAdapters.BooleanAdapter.read(in, instance.isNew);
          break;
        case "probability":
          instance.probability = GsonAdapters.DoubleAdapter2.read(in, instance.probability);
          break;
        case "isExpandable":
          instance.isExpandable = GsonAdapters.BooleanAdapter.read(in, instance.isExpandable);
          break;
        case "tagName":
          instance.tagName = TypeAdapters.STRING.read(in);
          break;
        case "tagColour":
          instance.tagColour = TypeAdapters.STRING.read(in);
          break;
        case "subtext":
          instance.subtext = TypeAdapters.STRING.read(in);
          break;
        case "showInViewMore":
          instance.showInViewMore = GsonAdapters.BooleanAdapter.read(in, instance.showInViewMore);
          break;
        case "autoExpand":
          instance.autoExpand = GsonAdapters.BooleanAdapter.read(in, instance.autoExpand);
          break;
        case "divider":
          instance.divider = GsonAdapters.BooleanAdapter.read(in, instance.divider);
          break;
        case "childViewMoreCount":
          instance.childViewMoreCount = GsonAdapters.IntegerAdapter2.read(in, instance.childViewMoreCount);
          break;
        case "items":
          // Every child element is read by itemAdapter inside this call, so control returns to the
          // loop only once the whole items array has been consumed.
          instance.items = itemsAdapter.read(in);
          break;
        case "levelType":
          instance.levelType = TypeAdapters.STRING.read(in);
          break;
        case "nodeId":
          instance.nodeId = TypeAdapters.STRING.read(in);
          break;
        case "selected":
          instance.selected = GsonAdapters.BooleanAdapter.read(in, instance.selected);
          break;
        case "actionText":
          instance.actionText = TypeAdapters.STRING.read(in);
          break;
        default:
          // Unknown keys are skipped; a repeated key overwrites the earlier value.
          in.skipValue();
      }
    }
    in.endObject();
    // Both required checks run after endObject, so the keys may sit anywhere in the object. A node
    // that ends with items still null is rejected, even though ItemsValue accepts the same state.
    if (null == instance.type) {
      throw new IOException("type cannot be null");
    }
    if (null == instance.items) {
      throw new IOException("items cannot be null");
    }
    return instance;
  }
}
