/*
 * Converts ContentItem objects to and from a JSON object by streaming over its keys, without
 * reflection. The constructor fetches the Video and ValueWrapper<DetailedRecord> adapters from the
 * Gson instance once, and read and write hand the nested "video" and "actionButton" values to
 * them. JSON keys map onto differently named fields: video to pageInfo, actionButton to items,
 * subTitle to subtitle, backgroundColor to imageUrl and textColor to trackingId. Read and write
 * use the same mapping, so a value round-trips. Both directions require type and video to be
 * non-null and throw IOException otherwise.
 */
package com.flipkart.mapi.model.component.data.renderables.video;

import wrapper.ValueWrapper;

import app.ui.DetailedRecord;
import app.ui.Video;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import content.ContentItem;

import java.io.IOException;

final public class VideoRenderableAdapter extends TypeAdapter<ContentItem> {

  static {
    TypeToken.get(ContentItem.class);
  }

  final private TypeAdapter<Video> videoAdapter;
  final private TypeAdapter<ValueWrapper<DetailedRecord>> actionButtonAdapter;


  /**
   * Gson resolves the nested adapters once per adapter instance here, not on every read or write.
   * The cast is needed because getParameterized returns a wildcard TypeToken.
   */
  @SuppressWarnings("unchecked")
  public VideoRenderableAdapter(Gson context) {
    // cache adapters. it will be needed later
    TypeToken<Video> videoTT = TypeToken.get(Video.class);
    TypeToken<ValueWrapper<DetailedRecord>> valueWrapperTT = (TypeToken<ValueWrapper<DetailedRecord>>) TypeToken.getParameterized(ValueWrapper.class, DetailedRecord.class);

    this.videoAdapter = context.getAdapter(videoTT);
    this.actionButtonAdapter = context.getAdapter(valueWrapperTT);
  }

  @Override
  public ContentItem read(JsonReader reader) throws IOException {
    // A JSON null yields null. Any other non-object value, such as a string, number or array, is
    // consumed with skipValue and also yields null, so reading continues past it.
    final JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    } else if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    final ContentItem renderable = new ContentItem();

    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value. Unknown keys fall to the default branch and
      // are skipped.
      final String name = reader.nextName();
      switch (name) {
        case "type":
          renderable.type = TypeAdapters.STRING.read(reader);
          break;
        case "video": {
          renderable.pageInfo = videoAdapter.read(reader);
          break;
        }
        case "actionButton": {
          renderable.items = actionButtonAdapter.read(reader);
          break;
        }
        case "title":{
          renderable.title = TypeAdapters.STRING.read(reader);
          break;
        }
        case "subTitle":{
          renderable.subtitle = TypeAdapters.STRING.read(reader);
          break;
        }
        case "backgroundColor":{
          renderable.imageUrl = TypeAdapters.STRING.read(reader);
          break;
        }
        case "textColor":{
          renderable.trackingId = TypeAdapters.STRING.read(reader);
          break;
        }
        default:
          reader.skipValue();
          break;
      }
    }
    // The required fields are checked only after endObject, so the whole object has been consumed
    // when the IOException is thrown. For example, {"title":"x"} fails with "type cannot be null".
    reader.endObject();

    // static nullability check
    if (null == renderable.type)
      throw new IOException("type cannot be null");

    if (null == renderable.pageInfo)
      throw new IOException("video cannot be null");

    return renderable;
  }


  @Override
  public void write(JsonWriter writer, ContentItem value) throws IOException {
    if (null == value) {
      writer.nullValue();
      return;
    }

    writer.beginObject();

    writer.name("type");
    final String type = value.type; // will check for non-nullability
    if (null == type) throw new IOException("type cannot be null");
    TypeAdapters.STRING.write(writer, type);

    writer.name("video");
    final Video video = value.pageInfo;
    if (null == video)
      throw new IOException("video cannot be null");
    this.videoAdapter.write(writer, video);

    // Optional fields always get their key. When the field is null, writer.nullValue writes a JSON
    // null, or drops the pending key if the writer does not serialize nulls.
    writer.name("actionButton");
    final ValueWrapper<DetailedRecord> actionButton = value.items;
    if (null != actionButton)
      this.actionButtonAdapter.write(writer, actionButton);
    else
      writer.nullValue();

    writer.name("title");
    final String title = value.title;
    if (null != title)
      TypeAdapters.STRING.write(writer, title);
    else
      writer.nullValue();

    writer.name("subTitle");
    final String subtitle = value.subtitle;
    if (null != subtitle)
      TypeAdapters.STRING.write(writer, subtitle);
    else
      writer.nullValue();

    writer.name("backgroundColor");
    final String backgroundColor = value.imageUrl;
    if (null != backgroundColor)
      TypeAdapters.STRING.write(writer, backgroundColor);
    else
      writer.nullValue();

    writer.name("textColor");
    final String textColor = value.trackingId;
    if (null != textColor)
      TypeAdapters.STRING.write(writer, textColor);
    else
      writer.nullValue();


    writer.endObject();
  }
}
