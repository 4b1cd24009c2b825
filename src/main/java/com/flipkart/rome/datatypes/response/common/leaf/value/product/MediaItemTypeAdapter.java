/*
 * Converts a media item JSON object to and from ProductWidgetData, whose field names differ from
 * the JSON ones: animatedMedia maps to primaryPrice, info to secondaryPrice, contentType to title,
 * contentId to id, url to subtitle, aspectRatio to url, media360urls to tags, and
 * reviewImageBuckets to items. The constructor resolves the wrapped media, emoji text and section
 * adapters from the Gson context. It then builds two list adapters on top of the string and
 * section adapters. Only type is required: read rejects its absence after parsing, and write
 * rejects it before emitting it.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import adapters.CommonAdapters;
import app.model12.Section;
import app.product.model.ProductWidgetData;
import app.ui.EmojiText;
import app.ui.MediaValue;
import wrapper.ValueWrapper;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class MediaItemTypeAdapter extends TypeAdapter<ProductWidgetData> {

  private final TypeAdapter<ValueWrapper<MediaValue>> animatedMediaAdapter;
  private final TypeAdapter<ValueWrapper<EmojiText>> infoAdapter;
  /**
   * Built locally rather than taken from the context. Each element goes through the shared string
   * adapter, and the list instance comes from the supplied ArrayListFactory.
   */
  private final TypeAdapter<List<String>> urlListAdapter;
  /**
   * Kept only as the element adapter of reviewImageBucketsAdapter; no member is read or written
   * with it directly.
   */
  private final TypeAdapter<ValueWrapper<Section>> sectionAdapter;
  private final TypeAdapter<List<ValueWrapper<Section>>> reviewImageBucketsAdapter;
  public static final TypeToken<ProductWidgetData> TYPE_TOKEN    = TypeToken.get(ProductWidgetData.class);

  public MediaItemTypeAdapter(Gson context) {
    TypeToken animatedMediaType = TypeToken.getParameterized(ValueWrapper.class, MediaValue.class);
    TypeToken infoTypeType = TypeToken.getParameterized(ValueWrapper.class, EmojiText.class);
    TypeToken sectionType = TypeToken.getParameterized(ValueWrapper.class, Section.class);
    animatedMediaAdapter = context.getAdapter(animatedMediaType);
    infoAdapter = context.getAdapter(infoTypeType);
    urlListAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<String>());
    sectionAdapter = context.getAdapter(sectionType);
    reviewImageBucketsAdapter = new CommonAdapters.ListAdapter<>(sectionAdapter, new CommonAdapters.ArrayListFactory<ValueWrapper<Section>>());
  }

  @Override
  public ProductWidgetData read(JsonReader in) throws IOException {
    // A null gives null, and any non-object value is skipped and also gives null, so a caller
    // cannot tell the two apart.
    switch(in.peek()) {
      case NULL:
        in.nextNull();
        return null;
      case BEGIN_OBJECT:
        break;
      default:
        in.skipValue();
        return null;
    }
    in.beginObject();
    ProductWidgetData instance = new ProductWidgetData();
    while (in.hasNext()) {
      String name = in.nextName();
      // The names cross here: JSON url fills subtitle while JSON aspectRatio fills url, so
      // swapping these cases would silently exchange the two strings.
      switch (name) {
        case "animatedMedia":
          instance.primaryPrice = animatedMediaAdapter.read(in);
          break;
        case "type":
          instance.type = TypeAdapters.STRING.read(in);
          break;
        case "contentType":
          instance.title = TypeAdapters.STRING.read(in);
          break;
        case "contentId":
          instance.id = TypeAdapters.STRING.read(in);
          break;
        case "info":
          instance.secondaryPrice = infoAdapter.read(in);
          break;
        case "source":
          instance.source = TypeAdapters.STRING.read(in);
          break;
        case "url":
          instance.subtitle = TypeAdapters.STRING.read(in);
          break;
        case "media360urls":
          instance.tags = urlListAdapter.read(in);
          break;
        case "aspectRatio":
          instance.url = TypeAdapters.STRING.read(in);
          break;
          case "reviewImageBuckets":
              instance.items = reviewImageBucketsAdapter.read(in);
              break;
        default:
          in.skipValue();
      }
    }
    in.endObject();
    // Only type is enforced. An object such as {"url":"a"} is consumed fully and then rejected
    // with "type cannot be null".
    if (instance.type == null) {
      throw new IOException("type cannot be null");
    }
    return instance;
  }

  @Override
  public void write(JsonWriter out, ProductWidgetData instance) throws IOException {
    if (instance == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    // Type leads the output even though reads accept it anywhere. The other members follow a fixed
    // order that differs from the read switch, and each null optional field is written as an
    // explicit null.
    out.name("type");
    if (instance.type == null) {
      throw new IOException("type cannot be null");
    }
    TypeAdapters.STRING.write(out, instance.type);
    out.name("contentId");
    if (instance.id != null) {
      TypeAdapters.STRING.write(out, instance.id);
    } else {
      out.nullValue();
    }
    out.name("source");
    if (instance.source != null) {
      TypeAdapters.STRING.write(out, instance.source);
    } else {
      out.nullValue();
    }
    out.name("contentType");
    if (instance.title != null) {
      TypeAdapters.STRING.write(out, instance.title);
    } else {
      out.nullValue();
    }
    out.name("url");
    if (instance.subtitle != null) {
      TypeAdapters.STRING.write(out, instance.subtitle);
    } else {
      out.nullValue();
    }
    out.name("animatedMedia");
    if (instance.primaryPrice != null) {
      animatedMediaAdapter.write(out, instance.primaryPrice);
    } else {
      out.nullValue();
    }
    out.name("info");
    if (instance.secondaryPrice != null) {
      infoAdapter.write(out, instance.secondaryPrice);
    } else {
      out.nullValue();
    }
    out.name("media360urls");
    if (instance.tags != null) {
      urlListAdapter.write(out, instance.tags);
    } else {
      out.nullValue();
    }
    out.name("aspectRatio");
    if (instance.url != null) {
      TypeAdapters.STRING.write(out, instance.url);
    } else {
      out.nullValue();
    }
      out.name("reviewImageBuckets");
      if (instance.items != null) {
          reviewImageBucketsAdapter.write(out, instance.items);
      } else {
          out.nullValue();
      }
    out.endObject();
  }
}
