/*
 * Serializes a ProductBaseWidget, a button-like widget with titles, colors, icons and media, into
 * a JSON object and parses it back. Strings and booleans go through Gson's built-in STRING and
 * BOOLEAN adapters, and borderRadius goes through CommonAdapters.IntegerAdapter. Nested values go
 * through four delegates resolved from the Gson instance in the constructor: the image delegate
 * serves three fields and the media delegate serves two. write emits every key in a fixed order,
 * while read accepts keys in any order and skips unknown ones. type is the only field checked for
 * null in either direction.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import adapters.CommonAdapters;
import app.product.model.ProductBaseWidget;
import app.product.model.ProductContentData;
import app.ui.ImageComponent;
import app.ui.MediaValue;
import wrapper.ValueWrapper;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.VideoPlayerTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ProductButtonTypeAdapter extends TypeAdapter<ProductBaseWidget> {
  private static final TypeToken<ProductBaseWidget> typeToken = TypeToken.get(ProductBaseWidget.class);
  /**
   * Shared by image, iconRight and addToCartTeenyIcon, so any change to how images serialize
   * affects all three keys at once.
   */
  private final TypeAdapter<ImageComponent> imageAdapter;
  private final TypeAdapter<ProductContentData> formattedTitleAdapter;
  private final TypeAdapter<ValueWrapper<ImageComponent>> secondaryActionAdapter;
  /**
   * Used for both primaryMedia and secondaryMedia.
   */
  private final TypeAdapter<MediaValue> mediaAdapter;

  /**
   * The image, formattedTitle and media delegates come from public type tokens held by other
   * adapter classes, while secondaryAction uses a ValueWrapper<ImageComponent> token built here.
   * Each is resolved once and reused on every write and read.
   */
  public ProductButtonTypeAdapter(Gson context) {
    TypeToken secondaryActionType = TypeToken.getParameterized(ValueWrapper.class, ImageComponent.class);
    imageAdapter = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
    formattedTitleAdapter = context.getAdapter(ProductGroupAdapter.typeToken);
    secondaryActionAdapter = context.getAdapter(secondaryActionType);
    mediaAdapter = context.getAdapter(VideoPlayerTypeAdapter.typeToken);
  }

  @Override
  public void write(JsonWriter out, ProductBaseWidget value) throws IOException {
    if(value == null)
    {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("type");
    if(value.type != null) 
    {
      TypeAdapters.STRING.write(out, value.type);
    } 
    else 
    {
      // By the time this throws, the object and the type name are already open on the writer, so a
      // caller that catches it must discard the partial output.
      throw new IOException("type cannot be null");
    }
    out.name("image");
    if(value.image != null) 
    {
      imageAdapter.write(out, value.image);
    }
    else
    {
      // Every optional field follows this pattern. The key is always named, and a null field
      // becomes JSON null, or disappears together with its key when the writer's serializeNulls is
      // off.
      out.nullValue();
    }
    out.name("subTitle");
    if(value.subTitle != null) 
    {
      TypeAdapters.STRING.write(out, value.subTitle);
    }
    else
    {
      out.nullValue();
    }
    out.name("title");
    if(value.title != null) 
    {
      TypeAdapters.STRING.write(out, value.title);
    }
    else
    {
      out.nullValue();
    }
    out.name("actualTitle");
    if(value.actualTitle != null) 
    {
      TypeAdapters.STRING.write(out, value.actualTitle);
    }
    else
    {
      out.nullValue();
    }
    out.name("disabledTitle");
    if(value.disabledTitle != null) 
    {
      TypeAdapters.STRING.write(out, value.disabledTitle);
    }
    else
    {
      out.nullValue();
    }
    out.name("buttonViewType");
    if(value.buttonViewType != null) 
    {
      TypeAdapters.STRING.write(out, value.buttonViewType);
    }
    else
    {
      out.nullValue();
    }
    out.name("disabled");
    // disabled goes through TypeAdapters.BOOLEAN on both sides. enabled, further down, is written with
    // out.value and read with BooleanAdapter. The two keys are stored and read independently, and
    // neither is derived from the other.
    if(value.disabled != null) 
    {
      TypeAdapters.BOOLEAN.write(out, value.disabled);
    }
    else
    {
      out.nullValue();
    }
    out.name("buttonColor");
    if(value.buttonColor != null) 
    {
      TypeAdapters.STRING.write(out, value.buttonColor);
    }
    else
    {
      out.nullValue();
    }
    out.name("buttonTextColor");
    if(value.buttonTextColor != null) 
    {
      TypeAdapters.STRING.write(out, value.buttonTextColor);
    }
    else
    {
      out.nullValue();
    }
    out.name("borderColor");
    if(value.borderColor != null) 
    {
      TypeAdapters.STRING.write(out, value.borderColor);
    }
    else
    {
      out.nullValue();
    }
    out.name("borderRadius");
    if(value.borderRadius != null) 
    {
      // borderRadius is the only Integer field here, and it goes through the shared IntegerAdapter
      // rather than a Gson built-in.
      CommonAdapters.IntegerAdapter.write(out, value.borderRadius);
    }
    else
    {
      out.nullValue();
    }
    out.name("iconRight");
    if(value.iconRight != null) 
    {
      imageAdapter.write(out, value.iconRight);
    }
    else
    {
      out.nullValue();
    }
    out.name("formattedTitle");
    if(value.formattedTitle != null) 
    {
      formattedTitleAdapter.write(out, value.formattedTitle);
    }
    else
    {
      out.nullValue();
    }
    out.name("secondaryAction");
    if(value.secondaryAction != null) 
    {
      secondaryActionAdapter.write(out, value.secondaryAction);
    }
    else
    {
      out.nullValue();
    }
    out.name("primaryMedia");
    if(value.primaryMedia != null) 
    {
      mediaAdapter.write(out, value.primaryMedia);
    }
    else
    {
      out.nullValue();
    }
    out.name("secondaryMedia");
    if(value.secondaryMedia != null) 
    {
      mediaAdapter.write(out, value.secondaryMedia);
    }
    else
    {
      out.nullValue();
    }
    out.name("subtitleTextColor");
    if(value.subtitleTextColor != null) 
    {
      TypeAdapters.STRING.write(out, value.subtitleTextColor);
    }
    else
    {
      out.nullValue();
    }
    out.name("enabled");
    // enabled has no null check. Its value goes straight to the JsonWriter.value overload for the
    // field's type.
    out.value(value.enabled);
    out.name("actionType");
    if(value.actionType != null) 
    {
      TypeAdapters.STRING.write(out, value.actionType);
    }
    else
    {
      out.nullValue();
    }
    out.name("text");
    // The JSON key text is stored in the field description2. read maps it back the same way, so
    // both sides must change together.
    if(value.description2 != null) 
    {
      TypeAdapters.STRING.write(out, value.description2);
    }
    else
    {
      out.nullValue();
    }
    out.name("state");
    if(value.state != null) 
    {
      TypeAdapters.STRING.write(out, value.state);
    }
    else
    {
      out.nullValue();
    }
    out.name("addToCartTeenyIcon");
    if(value.addToCartTeenyIcon != null) 
    {
      imageAdapter.write(out, value.addToCartTeenyIcon);
    }
    else
    {
      out.nullValue();
    }
    out.endObject();
  }

  @Override
  public ProductBaseWidget read(JsonReader in) throws IOException {
    JsonToken firstToken = in.peek();
    if(JsonToken.NULL == firstToken) {
      // A JSON null yields a null widget. The token is consumed so that the caller's reader moves
      // past it.
      in.nextNull();
      return null;
    } else if(JsonToken.BEGIN_OBJECT != firstToken) {
      // A value of any other non-object kind is skipped whole and also yields null, instead of
      // failing the surrounding parse.
      in.skipValue();
      return null;
    }
    in.beginObject();
    ProductBaseWidget retVal = new ProductBaseWidget();
    while (in.hasNext()) {
      String _name = in.nextName();
      switch (_name) {
        case "type": {
                retVal.type = TypeAdapters.STRING.read(in);
      }
              break;
        case "image": {
                retVal.image = imageAdapter.read(in);
      }
              break;
        case "subTitle": {
                retVal.subTitle = TypeAdapters.STRING.read(in);
      }
              break;
        case "title": {
                retVal.title = TypeAdapters.STRING.read(in);
      }
              break;
        case "actualTitle": {
                retVal.actualTitle = TypeAdapters.STRING.read(in);
      }
              break;
        case "disabledTitle": {
                retVal.disabledTitle = TypeAdapters.STRING.read(in);
      }
              break;
        case "buttonViewType": {
                retVal.buttonViewType = TypeAdapters.STRING.read(in);
      }
              break;
        case "disabled": {
                retVal.disabled = TypeAdapters.BOOLEAN.read(in);
      }
              break;
        case "buttonColor": {
                retVal.buttonColor = TypeAdapters.STRING.read(in);
      }
              break;
        case "buttonTextColor": {
                retVal.buttonTextColor = TypeAdapters.STRING.read(in);
      }
              break;
        case "borderColor": {
                retVal.borderColor = TypeAdapters.STRING.read(in);
      }
              break;
        case "borderRadius": {
                retVal.borderRadius = CommonAdapters.IntegerAdapter.read(in);
      }
              break;
        case "iconRight": {
                retVal.iconRight = imageAdapter.read(in);
      }
              break;
        case "formattedTitle": {
                retVal.formattedTitle = formattedTitleAdapter.read(in);
      }
              break;
        case "secondaryAction": {
                retVal.secondaryAction = secondaryActionAdapter.read(in);
      }
              break;
        case "primaryMedia": {
                retVal.primaryMedia = mediaAdapter.read(in);
      }
              break;
        case "secondaryMedia": {
                retVal.secondaryMedia = mediaAdapter.read(in);
      }
              break;
        case "subtitleTextColor": {
                retVal.subtitleTextColor = TypeAdapters.STRING.read(in);
      }
              break;
        case "enabled": {
                // The reader helper receives the current enabled value along with the reader, and
                // its result replaces that value.
                retVal.enabled = CommonAdapters.BooleanAdapter.read(in, retVal.enabled);
      }
              break;
        case "actionType": {
                retVal.actionType = TypeAdapters.STRING.read(in);
      }
              break;
        case "text": {
                retVal.description2 = TypeAdapters.STRING.read(in);
      }
              break;
        case "state": {
                retVal.state = TypeAdapters.STRING.read(in);
      }
              break;
        case "addToCartTeenyIcon": {
                retVal.addToCartTeenyIcon = imageAdapter.read(in);
      }
              break;
        default: {
                // Keys not listed above are skipped together with their values. A repeated key is
                // read again, and the later value overwrites the earlier one.
                in.skipValue();
      }
              break;
      }
    }
    in.endObject();
    // Validated only after the whole object has been consumed, so type may come anywhere among the
    // keys. An explicit JSON null for type also fails here, because STRING reads it as null.
    if(retVal.type == null)
    {
      throw new IOException("type cannot be null");
    }
    return retVal;
  }
}
