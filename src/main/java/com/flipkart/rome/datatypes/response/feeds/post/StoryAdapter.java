/*
 * Converts PageContentModel to and from a JSON object, delegating each member to a sub-adapter
 * built once in the constructor. "meta" and "customMeta" share one string-keyed map adapter, and
 * "content" is a list of ValueWrapper<Wrapper>. "contentMeta", "profile" and "storyState" fill
 * header, footerItems and layout through adapters the Gson context resolves for the given tokens.
 * Four members are required in both directions, while the two maps and theaterModeDisabled are
 * optional on read.
 */
package com.flipkart.rome.datatypes.response.feeds.post;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import app.model.order.Wrapper;
import app.model17.ComponentRef;
import app.model17.PageContentModel;
import app.model17.SizeModel;
import app.widget.FlaggedWidget;
import wrapper.ValueWrapper;

import com.google.gson.reflect.TypeToken;
import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class StoryAdapter extends TypeAdapter<PageContentModel> {

  public static final TypeToken<PageContentModel> STORY_TOKEN = TypeToken.get(PageContentModel.class);
  private final TypeAdapter<Object> objectAdapter;
  private final TypeAdapter<Map<String, Object>> metaMapAdapter;
  private final TypeAdapter<ValueWrapper<Wrapper>> contentItemAdapter;
  private final TypeAdapter<List<ValueWrapper<Wrapper>>> contentListAdapter;
  private final TypeAdapter<ComponentRef> contentMetaAdapter;
  private final TypeAdapter<ValueWrapper<FlaggedWidget>> profileAdapter;
  private final TypeAdapter<SizeModel> storyStateAdapter;

  public StoryAdapter(Gson context) {
    TypeToken objectTypeToken = TypeToken.get(Object.class);
    TypeToken contentItemTypeToken = TypeToken.getParameterized(ValueWrapper.class, Wrapper.class);
    TypeToken profileTypeToken = TypeToken.getParameterized(ValueWrapper.class, FlaggedWidget.class);
    objectAdapter = context.getAdapter(objectTypeToken);
    // Values in both maps go through the context's adapter for Object, so their Java types follow
    // what that adapter builds from arbitrary JSON. Keys use the built-in string adapter.
    metaMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, objectAdapter, new CommonAdapters.MapConstructor<>());
    contentItemAdapter = context.getAdapter(contentItemTypeToken);
    // The list adapter applies the one element adapter to each entry of "content".
    contentListAdapter = new CommonAdapters.ListAdapter<>(contentItemAdapter, new CommonAdapters.ArrayListFactory<>());
    contentMetaAdapter = context.getAdapter(IconTitleAdapter.TOKEN);
    profileAdapter = context.getAdapter(profileTypeToken);
    this.storyStateAdapter = context.getAdapter(PlaybackStateAdapter.STATE_TOKEN);
  }

  @Override
  public PageContentModel read(JsonReader reader) throws IOException {
    JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    } else if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    PageContentModel model = new PageContentModel();
    while (reader.hasNext()) {
      String name = reader.nextName();
      // Keys may arrive in any order. A repeated key replaces the earlier value, and unknown keys
      // are skipped whole.
      switch (name) {

        case "meta":
          model.meta = metaMapAdapter.read(reader);
          break;
        case "customMeta":
          model.customMeta = metaMapAdapter.read(reader);
          break;
        case "content":
          model.content = contentListAdapter.read(reader);
          break;
        case "contentMeta":
          model.header = contentMetaAdapter.read(reader);
          break;
        case "profile":
          model.footerItems = profileAdapter.read(reader);
          break;
        case "theaterModeDisabled":
          // An absent key never reaches this call, so theaterModeDisabled keeps the value the new
          // model was constructed with.
          model.theaterModeDisabled = CommonAdapters.BooleanAdapter.read(reader, model.theaterModeDisabled);
          break;
        case "storyState":
          model.layout = storyStateAdapter.read(reader);
          break;
        default:
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // Required members are checked only after the closing brace is consumed, in the order content,
    // contentMeta, profile, storyState. An input lacking both content and storyState therefore
    // reports only the content error. A member that is present but read as null fails the same way
    // as a missing key.
    if (model.content == null) {
      throw new IOException("content cannot be null");
    }
    if (model.header == null) {
      throw new IOException("contentMeta cannot be null");
    }
    if (model.footerItems == null) {
      throw new IOException("profile cannot be null");
    }
    if (model.layout == null) {
      throw new IOException("storyState cannot be null");
    }
    return model;
  }

  @Override
  public void write(JsonWriter writer, PageContentModel model) throws IOException {
    if (model == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // Write order differs from the order of the read cases: theaterModeDisabled comes first, then
    // the maps, then the required members. The reader here does not depend on key order.
    writer.name("theaterModeDisabled");
    writer.value(model.theaterModeDisabled);
    writer.name("meta");
    Map<String, Object> tmpMeta = model.meta;
    // A null map is written as an explicit JSON null rather than omitted.
    if (tmpMeta != null) {
      metaMapAdapter.write(writer, tmpMeta);
    } else {
      writer.nullValue();
    }
    writer.name("customMeta");
    Map<String, Object> tmpCustomMeta = model.customMeta;
    if (tmpCustomMeta != null) {
      metaMapAdapter.write(writer, tmpCustomMeta);
    } else {
      writer.nullValue();
    }
    writer.name("content");
    List<ValueWrapper<Wrapper>> tmpContent = model.content;
    // Each required value is checked just before its own member is written. When one is null, the
    // members before it and its own name are already in the writer when the exception is thrown.
    if (tmpContent == null) {
      throw new IOException("content cannot be null");
    }
    contentListAdapter.write(writer, tmpContent);
    writer.name("contentMeta");
    ComponentRef tmpHeader = model.header;
    if (tmpHeader == null) {
      throw new IOException("contentMeta cannot be null");
    }
    contentMetaAdapter.write(writer, tmpHeader);
    writer.name("profile");
    ValueWrapper<FlaggedWidget> tmpFooterItems = model.footerItems;
    if (tmpFooterItems == null) {
      throw new IOException("profile cannot be null");
    }
    profileAdapter.write(writer, tmpFooterItems);
    writer.name("storyState");
    SizeModel tmpLayout = model.layout;
    if (tmpLayout == null) {
      throw new IOException("storyState cannot be null");
    }
    this.storyStateAdapter.write(writer, tmpLayout);
    writer.endObject();
  }
}
