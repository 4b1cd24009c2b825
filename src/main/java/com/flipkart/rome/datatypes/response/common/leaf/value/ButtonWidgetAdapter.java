/*
 * Converts ButtonWidget objects to and from JSON objects, handling text, colour and flag fields
 * directly and handing nested images, formatted titles, wrapped actions and media to adapters
 * fetched from Gson. The constructor resolves those delegate adapters once, and write and read
 * reuse them for every field of the matching type. type is the only required field: write throws
 * if it is null, and read throws once the object has been consumed if type never appeared. Every
 * other field is optional, and write emits each missing one as an explicit JSON null, so each
 * written object carries all 21 keys in a fixed order.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import adapters.CommonAdapters;
import app.product.model.ProductContentData;
import app.ui.ButtonWidget;
import app.ui.ImageComponent;
import app.ui.MediaValue;
import wrapper.ValueWrapper;

import com.flipkart.rome.datatypes.response.common.leaf.value.product.ProductGroupAdapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ButtonWidgetAdapter extends TypeAdapter<ButtonWidget> {

  static {
    TypeToken.get(ButtonWidget.class);
  }

  /**
   * Resolved from ProductGroupAdapter.typeToken and used only for formattedTitle.
   */
  private final TypeAdapter<ProductContentData> formattedTitleAdapter;
  /**
   * Serves secondaryAction, tncUrl and iosTnCUrl, which all hold a ValueWrapper of ImageComponent.
   */
  private final TypeAdapter<ValueWrapper<ImageComponent>> actionListAdapter;
  /**
   * Shared by primaryMedia and secondaryMedia.
   */
  private final TypeAdapter<MediaValue> mediaAdapter;
  /**
   * Shared by image and iconRight.
   */
  private final TypeAdapter<ImageComponent> imageAdapter;

  public ButtonWidgetAdapter(Gson typeConverter) {
    // getParameterized builds the full ValueWrapper<ImageComponent> type, so Gson looks up an
    // adapter for that parameterized type rather than for raw ValueWrapper.
    TypeToken actionListTypeToken = TypeToken
        .getParameterized(ValueWrapper.class, ImageComponent.class);
    this.imageAdapter = typeConverter.getAdapter(ImageValueAdapter.imageValueTypeToken);
    this.formattedTitleAdapter = typeConverter
        .getAdapter(ProductGroupAdapter.typeToken);
    this.actionListAdapter = typeConverter.getAdapter(actionListTypeToken);
    this.mediaAdapter = typeConverter
        .getAdapter(MediaTypeAdapters.mediaAdapter);
  }

  @Override
  public void write(JsonWriter out, ButtonWidget value) throws IOException {
    // A null widget becomes a JSON null, matching read, which turns a JSON null back into null.
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("type");
    String type = value.type;
    if (type != null) {
      TypeAdapters.STRING.write(out, type);
    } else {
      // The "type" key is already written, so this throw leaves an unfinished object in the
      // output.
      throw new IOException("type cannot be null");
    }
    out.name("image");
    ImageComponent image = value.image;
    if (image != null) {
      imageAdapter.write(out, image);
    } else {
      // Optional fields are written as explicit nulls rather than left out, so readers always see
      // the key.
      out.nullValue();
    }
    out.name("subTitle");
    String subTitle = value.subTitle;
    if (subTitle != null) {
      TypeAdapters.STRING.write(out, subTitle);
    } else {
      out.nullValue();
    }
    out.name("title");
    String title = value.title;
    if (title != null) {
      TypeAdapters.STRING.write(out, title);
    } else {
      out.nullValue();
    }
    out.name("actualTitle");
    String actualTitle = value.actualTitle;
    if (actualTitle != null) {
      TypeAdapters.STRING.write(out, actualTitle);
    } else {
      out.nullValue();
    }
    out.name("disabledTitle");
    String disabledTitle = value.disabledTitle;
    if (disabledTitle != null) {
      TypeAdapters.STRING.write(out, disabledTitle);
    } else {
      out.nullValue();
    }
    out.name("buttonViewType");
    String buttonViewType = value.buttonViewType;
    if (buttonViewType != null) {
      TypeAdapters.STRING.write(out, buttonViewType);
    } else {
      out.nullValue();
    }
    out.name("disabled");
    Boolean disabled = value.disabled;
    if (disabled != null) {
      TypeAdapters.BOOLEAN.write(out, disabled);
    } else {
      out.nullValue();
    }
    out.name("buttonColor");
    String buttonColor = value.buttonColor;
    if (buttonColor != null) {
      TypeAdapters.STRING.write(out, buttonColor);
    } else {
      out.nullValue();
    }
    out.name("buttonTextColor");
    String buttonTextColor = value.buttonTextColor;
    if (buttonTextColor != null) {
      TypeAdapters.STRING.write(out, buttonTextColor);
    } else {
      out.nullValue();
    }
    out.name("borderColor");
    String borderColor = value.borderColor;
    if (borderColor != null) {
      TypeAdapters.STRING.write(out, borderColor);
    } else {
      out.nullValue();
    }
    out.name("borderRadius");
    Integer borderRadius = value.borderRadius;
    if (borderRadius != null) {
      // borderRadius is a boxed Integer, so unlike a primitive it can be absent and is written as
      // null.
      CommonAdapters.IntegerAdapter.write(out, borderRadius);
    } else {
      out.nullValue();
    }
    out.name("iconRight");
    ImageComponent iconRight = value.iconRight;
    if (iconRight != null) {
      imageAdapter.write(out, iconRight);
    } else {
      out.nullValue();
    }
    out.name("formattedTitle");
    ProductContentData formattedTitle = value.formattedTitle;
    if (formattedTitle != null) {
      formattedTitleAdapter.write(out, formattedTitle);
    } else {
      out.nullValue();
    }
    out.name("secondaryAction");
    ValueWrapper<ImageComponent> secondaryAction = value.secondaryAction;
    if (secondaryAction != null) {
      actionListAdapter.write(out, secondaryAction);
    } else {
      out.nullValue();
    }
    out.name("primaryMedia");
    MediaValue primaryMedia = value.primaryMedia;
    if (primaryMedia != null) {
      mediaAdapter.write(out, primaryMedia);
    } else {
      out.nullValue();
    }
    out.name("secondaryMedia");
    MediaValue secondaryMedia = value.secondaryMedia;
    if (secondaryMedia != null) {
      mediaAdapter.write(out, secondaryMedia);
    } else {
      out.nullValue();
    }
    out.name("subtitleTextColor");
    String subtitleTextColor = value.subtitleTextColor;
    if (subtitleTextColor != null) {
      TypeAdapters.STRING.write(out, subtitleTextColor);
    } else {
      out.nullValue();
    }
    out.name("arInfo");
    String arInfo = value.arInfo;
    if (arInfo != null) {
      TypeAdapters.STRING.write(out, arInfo);
    } else {
      out.nullValue();
    }
    out.name("tncUrl");
    ValueWrapper<ImageComponent> tncUrl = value.tncUrl;
    if (tncUrl != null) {
      actionListAdapter.write(out, tncUrl);
    } else {
      out.nullValue();
    }
    out.name("iosTnCUrl");
    ValueWrapper<ImageComponent> iosTnCUrl = value.iosTnCUrl;
    if (iosTnCUrl != null) {
      actionListAdapter.write(out, iosTnCUrl);
    } else {
      out.nullValue();
    }
    out.endObject();
  }

  /**
   * Keys may arrive in any order; if a key repeats, the later value overwrites the earlier one.
   */
  @Override
  public ButtonWidget read(JsonReader in) throws IOException {
    JsonToken peek = in.peek();
    if (JsonToken.NULL == peek) {
      in.nextNull();
      return null;
    }

    // A non-object value such as an array or string is skipped and read as null, not reported as
    // an error.
    if (JsonToken.BEGIN_OBJECT != peek) {
      in.skipValue();
      return null;
    }

    in.beginObject();
    ButtonWidget _temp = new ButtonWidget();
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        case "type": {
          String type = TypeAdapters.STRING.read(in);
          _temp.type = type;
          break;
        }
        case "image": {
          ImageComponent image = imageAdapter.read(in);
          _temp.image = image;
          break;
        }
        case "subTitle": {
          String subTitle = TypeAdapters.STRING.read(in);
          _temp.subTitle = subTitle;
          break;
        }
        case "title": {
          String title = TypeAdapters.STRING.read(in);
          _temp.title = title;
          break;
        }
        case "actualTitle": {
          String actualTitle = TypeAdapters.STRING.read(in);
          _temp.actualTitle = actualTitle;
          break;
        }
        case "disabledTitle": {
          String disabledTitle = TypeAdapters.STRING.read(in);
          _temp.disabledTitle = disabledTitle;
          break;
        }
        case "buttonViewType": {
          String buttonViewType = TypeAdapters.STRING.read(in);
          _temp.buttonViewType = buttonViewType;
          break;
        }
        case "disabled": {
          // Gson's BOOLEAN adapter returns null for a JSON null and also parses a quoted string
          // such as "true".
          Boolean disabled = TypeAdapters.BOOLEAN
              .read(in);
          _temp.disabled = disabled;
          break;
        }
        case "buttonColor": {
          String buttonColor = TypeAdapters.STRING.read(in);
          _temp.buttonColor = buttonColor;
          break;
        }
        case "buttonTextColor": {
          String buttonTextColor = TypeAdapters.STRING.read(in);
          _temp.buttonTextColor = buttonTextColor;
          break;
        }
        case "borderColor": {
          String borderColor = TypeAdapters.STRING.read(in);
          _temp.borderColor = borderColor;
          break;
        }
        case "borderRadius": {
          // A JSON null here leaves borderRadius null, which write later emits as null.
          Integer borderRadius = CommonAdapters.IntegerAdapter.read(in);
          _temp.borderRadius = borderRadius;
          break;
        }
        case "iconRight": {
          ImageComponent iconRight = imageAdapter.read(in);
          _temp.iconRight = iconRight;
          break;
        }
        case "formattedTitle": {
          ProductContentData formattedTitle = formattedTitleAdapter.read(in);
          _temp.formattedTitle = formattedTitle;
          break;
        }
        case "secondaryAction": {
          // The same adapter reads tncUrl and iosTnCUrl, so all three fields share one JSON shape.
          ValueWrapper<ImageComponent> secondaryAction = actionListAdapter.read(in);
          _temp.secondaryAction = secondaryAction;
          break;
        }
        case "primaryMedia": {
          MediaValue primaryMedia = mediaAdapter.read(in);
          _temp.primaryMedia = primaryMedia;
          break;
        }
        case "secondaryMedia": {
          MediaValue secondaryMedia = mediaAdapter.read(in);
          _temp.secondaryMedia = secondaryMedia;
          break;
        }
        case "subtitleTextColor": {
          String subtitleTextColor = TypeAdapters.STRING.read(in);
          _temp.subtitleTextColor = subtitleTextColor;
          break;
        }
        case "arInfo": {
          String arInfo = TypeAdapters.STRING.read(in);
          _temp.arInfo = arInfo;
          break;
        }
        case "tncUrl": {
          ValueWrapper<ImageComponent> tncUrl = actionListAdapter.read(in);
          _temp.tncUrl = tncUrl;
          break;
        }
        case "iosTnCUrl": {
          ValueWrapper<ImageComponent> iosTnCUrl = actionListAdapter.read(in);
          _temp.iosTnCUrl = iosTnCUrl;
          break;
        }
        default: {
          // Unrecognised keys are skipped whole, including nested objects or arrays, so newer
          // fields in the input do not break parsing.
          in.skipValue();
        }
      }
    }
    in.endObject();
    // Only type is enforced; for example, {"title":"Buy"} is read completely and then rejected,
    // while {"type":"x"} yields a widget with every other field null.
    if (_temp.type == null) {
      throw new IOException("type cannot be null");
    }
    return _temp;
  }
}
