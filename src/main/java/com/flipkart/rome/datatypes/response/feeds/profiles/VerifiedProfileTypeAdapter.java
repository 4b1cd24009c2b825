/*
 * Converts FlaggedWidget objects to and from JSON, handling the same five keys as the WidgetBase
 * adapter plus "verified" and "follow". The constructor resolves the element adapters from Gson
 * once and wraps the CalloutData one in a list adapter. It looks up the RequestModel adapter
 * through WrappedContentAdapter's token. read accepts keys in any order and validates type, id,
 * title and icon only after the object ends. write emits a fixed key order and throws at the first
 * missing required field.
 */
package com.flipkart.rome.datatypes.response.feeds.profiles;

import adapters.CommonAdapters;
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

import com.flipkart.rome.datatypes.response.feeds.post.WrappedContentAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import app.widget.FlaggedWidget;
import app.model17.RequestModel;

import java.io.IOException;
import java.util.List;

public final class VerifiedProfileTypeAdapter extends TypeAdapter<FlaggedWidget> {
  static {
    TypeToken.get(FlaggedWidget.class);
  }

  private final TypeAdapter<ValueWrapper<CalloutData>> entityAdapter;
  private final TypeAdapter<ValueWrapper<ImageComponent>> iconAdapter;
  private final TypeAdapter<List<ValueWrapper<CalloutData>>> entityListAdapter;
  /**
   * Adapter for the "follow" value, which is stored in the badge field; it comes from the Gson
   * registry under WrappedContentAdapter.typeToken rather than being built here.
   */
  private final TypeAdapter<RequestModel> followAdapter;

  public VerifiedProfileTypeAdapter(final Gson gson) {
    final TypeToken entity = TypeToken.getParameterized(ValueWrapper.class, CalloutData.class);
    final TypeToken ic = TypeToken.getParameterized(ValueWrapper.class, ImageComponent.class);
    this.entityAdapter = gson.<ValueWrapper<CalloutData>>getAdapter(entity);
    this.entityListAdapter = new ListAdapter<>(entityAdapter, new ArrayListFactory<>());
    this.iconAdapter = gson.<ValueWrapper<ImageComponent>>getAdapter(ic);
    this.followAdapter = gson.getAdapter(WrappedContentAdapter.typeToken);
  }

  @Override public FlaggedWidget read(final JsonReader reader) throws IOException {
    final JsonToken na = reader.peek();
    if (JsonToken.NULL == na) {
      reader.nextNull();
      return null;
    }
    // A non-object value is skipped and read returns null, so this adapter raises no error for it.
    if (JsonToken.BEGIN_OBJECT != na) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    final FlaggedWidget result = new FlaggedWidget();
    while (reader.hasNext()) {
      final String _name = reader.nextName();
      switch (_name) {
        case "id":
          result.id = TypeAdapters.STRING.read(reader);
          break;
        case "type":
          result.type = TypeAdapters.STRING.read(reader);
          break;
        case "title":
          result.items = entityListAdapter.read(reader);
          break;
        case "subTitle":
          result.subTitle = entityListAdapter.read(reader);
          break;
        case "icon":
          result.icon = iconAdapter.read(reader);
          break;
        // The field's current value is passed as the default argument of readOrDefault; when the
        // key is repeated, that is the value the earlier "verified" key set.
        case "verified":
          final boolean enabled = CommonAdapters.BooleanAdapter.readOrDefault(reader, result.enabled);
          result.enabled = enabled;
          break;
        // "follow" is optional: when it is absent, badge keeps whatever FlaggedWidget sets
        // initially, and no check follows.
        case "follow":
          result.badge = followAdapter.read(reader);
          break;
        default:
          reader.skipValue();
      }
    }
    reader.endObject();
    // Only type, id, title and icon are required, checked in that order, so the first missing one
    // names the exception; verified and follow are never validated.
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

  @Override public void write(final JsonWriter writer, final FlaggedWidget data) throws IOException {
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
    // verified is always written, never omitted or null-checked, so a widget read without the key
    // still emits it on write with the field's initial value.
    writer.name("verified");
    writer.value(data.enabled);
    writer.name("follow");
    // follow mirrors subTitle: a null badge writes an explicit JSON null rather than dropping the
    // key or throwing.
    final RequestModel badge = data.badge;
    if (null != badge) {
      followAdapter.write(writer, badge);
    } else {
      writer.nullValue();
    }
    writer.endObject();
  }
}
