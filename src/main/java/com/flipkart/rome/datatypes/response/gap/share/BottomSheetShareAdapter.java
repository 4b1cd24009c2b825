/*
 * Converts the share bottom-sheet JSON object to and from ExpandableItem with Gson's streaming
 * API, mapping each JSON key onto a differently named field (refId to id, shareText to title,
 * bsTitle to parentId, productId to parentTitle and so on). The constructor resolves the nested
 * adapters once. layoutParams goes through the adapter Gson supplies for ItemTag, and
 * socialPlatforms goes through a list adapter wrapped around the adapter for ItemDetails. read and
 * write apply the same rule: type, refId, url and bsTitle must be non-null, and a missing one
 * raises an IOException.
 */
package com.flipkart.rome.datatypes.response.gap.share;


import adapters.CommonAdapters;
import app.model.item.ExpandableItem;
import app.model.item.ItemDetails;
import app.model.item.ItemTag;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class BottomSheetShareAdapter extends TypeAdapter<ExpandableItem> {

  /**
   * Other code can pass this token to Gson.getAdapter to get whatever adapter is registered for
   * exactly ExpandableItem.
   */
  public static final TypeToken<ExpandableItem> typeToken = TypeToken.get(ExpandableItem.class);
  private final TypeAdapter<ItemDetails> socialPlatformAdapter;
  private final TypeAdapter<List<ItemDetails>> socialPlatformListAdapter;
  private final TypeAdapter<ItemTag> layoutParamsAdapter;

  public BottomSheetShareAdapter(final Gson context) {
    // The element adapter comes from the Gson instance rather than being constructed here, so it
    // is whatever Gson's factories return for ItemDetails, such as SocialPlatformAdapter when
    // StagFactory is registered. The list adapter on the next line wraps it for the array
    // elements.
    socialPlatformAdapter = context.getAdapter(SocialPlatformAdapter.typeToken);
    socialPlatformListAdapter = new CommonAdapters.ListAdapter<>(socialPlatformAdapter, new CommonAdapters.ArrayListFactory<>());
    layoutParamsAdapter = context.getAdapter(LayoutParamsAdapter.typeToken);
  }

  @Override
  public ExpandableItem read(final JsonReader reader) throws IOException {
    // Peeking first lets a JSON null and a non-object be handled without consuming an object
    // token. A null is read and mapped to null. Any other value, such as an array or string, is
    // skipped whole so the stream stays aligned, and it also yields null rather than an error.
    final JsonToken peek = reader.peek();

    if (JsonToken.NULL == peek) {
      reader.nextNull();
      return null;
    }

    if (JsonToken.BEGIN_OBJECT != peek) {
      reader.skipValue();
      return null;
    }

    reader.beginObject();

    final ExpandableItem output = new ExpandableItem();

    // Keys are matched by name, so their order in the input does not matter. A repeated key
    // overwrites the earlier value, and unknown keys are skipped by the default branch.
    while (reader.hasNext()) {
      final String next = reader.nextName();
      switch (next) {
        case "type": {
          output.type = TypeAdapters.STRING.read(reader);
          break;
        }
        case "refId": {
          output.id = TypeAdapters.STRING.read(reader);
          break;
        }
        case "shareText": {
          output.title = TypeAdapters.STRING.read(reader);
          break;
        }
        case "shareSubText": {
          output.subtitle = TypeAdapters.STRING.read(reader);
          break;
        }
        case "shareImage": {
          output.imageUrl = TypeAdapters.STRING.read(reader);
          break;
        }
        case "shorten": {
          // The field's current value is passed in with the reader, and the returned value
          // replaces it.
          output.visible = CommonAdapters.BooleanAdapter.read(reader, output.visible);
          break;
        }
        case "contentType": {
          output.link = TypeAdapters.STRING.read(reader);
          break;
        }
        case "url": {
          output.url = TypeAdapters.STRING.read(reader);
          break;
        }
        case "layoutParams": {
          // A non-object value here, for example "layoutParams": "red", comes back null from the
          // nested adapter and leaves tag null without failing.
          output.tag = layoutParamsAdapter.read(reader);
          break;
        }
        case "socialPlatforms": {
          output.children = socialPlatformListAdapter.read(reader);
          break;
        }
        case "bsTitle": {
          output.parentId = TypeAdapters.STRING.read(reader);
          break;
        }
        case "productId": {
          output.parentTitle = TypeAdapters.STRING.read(reader);
          break;
        }
        default: {
          reader.skipValue();
          break;
        }
      }
    }
    reader.endObject();

    // Required fields are checked only after endObject, so the whole object is consumed first. A
    // key that is present with a JSON null also counts as missing. With
    // {"type":"x","refId":"7","url":"u","bsTitle":null}, STRING.read returns null and the bsTitle
    // check throws. The checks run in this order, so the first missing field in it is the one
    // reported.
    if (null == output.type) {
      throw new IOException("type cannot be null");
    }

    if (null == output.id) {
      throw new IOException("refId cannot be null");
    }

    if (null == output.url) {
      throw new IOException("url cannot be null");
    }

    if (null == output.parentId) {
      throw new IOException("bsTitle cannot be null");
    }

    return output;
  }

  @Override
  public void write(final JsonWriter writer, final ExpandableItem instance)
      throws IOException {
    // A null instance is written as a JSON null, mirroring read, which returns null for a JSON
    // null.
    if (null == instance) {
      writer.nullValue();
      return;
    }

    writer.beginObject();

    // Required fields throw the same IOException messages as read does, so both directions reject
    // the same objects.
    writer.name("type");
    if (null == instance.type) {
      throw new IOException("type cannot be null");
    }
    TypeAdapters.STRING.write(writer, instance.type);

    writer.name("refId");
    if (null == instance.id) {
      throw new IOException("refId cannot be null");
    }
    TypeAdapters.STRING.write(writer, instance.id);

    writer.name("shareText");
    // Optional fields are written as explicit nulls. Whether the key appears in the output then
    // depends on the writer's serializeNulls setting, because JsonWriter drops the pending name
    // when that setting is off.
    if (null != instance.title) {
      TypeAdapters.STRING.write(writer, instance.title);
    } else {
      writer.nullValue();
    }

    writer.name("shareSubText");
    if (null != instance.subtitle) {
      TypeAdapters.STRING.write(writer, instance.subtitle);
    } else {
      writer.nullValue();
    }

    writer.name("shareImage");
    if (null != instance.imageUrl) {
      TypeAdapters.STRING.write(writer, instance.imageUrl);
    } else {
      writer.nullValue();
    }

    writer.name("contentType");
    if (null != instance.link) {
      TypeAdapters.STRING.write(writer, instance.link);
    } else {
      writer.nullValue();
    }

    writer.name("url");
    if (null == instance.url) {
      throw new IOException("url cannot be null");
    }
    TypeAdapters.STRING.write(writer, instance.url);

    writer.name("shorten");
    writer.value(instance.visible);

    // Keys are emitted in a different order from the read switch, which does not matter because
    // read matches keys by name.
    writer.name("socialPlatforms");
    if (null != instance.children) {
      socialPlatformListAdapter.write(writer, instance.children);
    } else {
      writer.nullValue();
    }

    writer.name("layoutParams");
    if (null != instance.tag) {
      layoutParamsAdapter.write(writer, instance.tag);
    } else {
      writer.nullValue();
    }

    writer.name("bsTitle");
    if (null == instance.parentId) {
      throw new IOException("bsTitle cannot be null");
    }
    TypeAdapters.STRING.write(writer, instance.parentId);

    writer.name("productId");
    if (null != instance.parentTitle) {
      TypeAdapters.STRING.write(writer, instance.parentTitle);
    } else {
      writer.nullValue();
    }

    writer.endObject();
  }
}
