/*
 * Converts button widget values between JSON and widgetvalue.ButtonWidgetValue objects for Gson,
 * as one of the adapters StagFactory hands out. The constructor fetches an adapter from the Gson
 * context once for each nested kind of value. read and write then pass nested fields to those
 * adapters, while plain strings, booleans and integers go through the shared Gson and stag
 * adapters. read accepts keys in any order and ignores unknown ones; write emits every key in a
 * fixed order. Both directions demand a non-null type.
 */
package com.flipkart.rome.datatypes.response.page.v4.transactWidgetData.value;

import app.ui.MediaValue;
import app.ui.ImageComponent;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import app.model8.Widget;

import app.product.model.ProductContentData;

import com.vimeo.stag.KnownTypeAdapters;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import wrapper.ValueWrapper;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.VideoPlayerTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.ProductGroupAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

/**
 * Holds no per-call state: its only instance fields are the final adapters set in the constructor,
 * so one instance can be reused across read and write calls.
 */
public final class ButtonValueTypeAdapter extends TypeAdapter<widgetvalue.ButtonWidgetValue> {
  // Resolves the value type's token when the class loads; the result is not kept.
  static {
    TypeToken.get(widgetvalue.ButtonWidgetValue.class);
  }
  /**
   * Shared by the image and iconRight fields, so both are read and written in the same JSON form.
   */
  private final TypeAdapter<ImageComponent> image;
  private final TypeAdapter<ProductContentData> formattedTitle;
  private final TypeAdapter<ValueWrapper<ImageComponent>> secondaryAction;
  /**
   * Shared by primaryMedia and secondaryMedia, and fetched with the token that
   * VideoPlayerTypeAdapter exposes.
   */
  private final TypeAdapter<MediaValue> media;
  private final TypeAdapter<Widget> popupDetails;
  private final TypeAdapter<navigation.CyvaLorItem> navigationItem;
  /**
   * Serves the guidedNavigation key only; navigationItem has no key of its own and reaches the
   * JSON only through this list.
   */
  private final TypeAdapter<List<navigation.CyvaLorItem>> guidedNavigation;
  

  public ButtonValueTypeAdapter(Gson context) {
    // Raw TypeToken for ValueWrapper<ImageComponent>, so getAdapter resolves the parameterized
    // wrapper type that the secondaryAction field holds.
    TypeToken imageComponentTypeToken = TypeToken.getParameterized(ValueWrapper.class, ImageComponent.class);
    TypeToken<Widget> widgetTypeToken = TypeToken.get(Widget.class);
    TypeToken<navigation.CyvaLorItem> navigationItemTypeToken = TypeToken.get(navigation.CyvaLorItem.class);
    this.image = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
    this.formattedTitle = context.getAdapter(ProductGroupAdapter.typeToken);
    this.secondaryAction= context.getAdapter(imageComponentTypeToken);
    this.media= context.getAdapter(VideoPlayerTypeAdapter.typeToken);
    this.popupDetails= context.getAdapter(widgetTypeToken);
    // Must run before the list adapter below is built, because that list wraps this field's value;
    // built in the other order, the list would wrap null.
    this.navigationItem= context.getAdapter(navigationItemTypeToken);
    // The list reuses the CyvaLorItem adapter from the context for each element and collects
    // into an ArrayList.
    this.guidedNavigation= (com.google.gson.TypeAdapter) new KnownTypeAdapters.ListTypeAdapter<>(this.navigationItem, new KnownTypeAdapters.ArrayListInstantiator<>());
  }
  
  @Override
  public widgetvalue.ButtonWidgetValue read(JsonReader in) throws IOException {
    // Peeking without consuming lets a JSON null or a non-object be handled before the code
    // commits to beginObject.
    JsonToken token = in.peek();
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    }
    // Any non-object value, such as a string or an array, is consumed whole and yields null
    // instead of an error, so a wrongly shaped button does not stop parsing of the document around
    // it.
    if (JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    widgetvalue.ButtonWidgetValue value = new widgetvalue.ButtonWidgetValue();
    // Keys may arrive in any order, and a repeated key overwrites the earlier value because each
    // case simply reassigns its field.
    while (in.hasNext()) {
      String _oIdx = in.nextName();
      switch(_oIdx){
        case "type":
          value.type = TypeAdapters.STRING.read(in);
          break;
        case "image":
          value.image = this.image.read(in);
          break;
        case "subTitle":
          value.subTitle = TypeAdapters.STRING.read(in);
          break;
        case "title":
          value.title = TypeAdapters.STRING.read(in);
          break;
        case "actualTitle":
          value.actualTitle = TypeAdapters.STRING.read(in);
          break;
        case "disabledTitle":
          value.disabledTitle = TypeAdapters.STRING.read(in);
          break;
        case "buttonViewType":
          value.buttonViewType = TypeAdapters.STRING.read(in);
          break;
        case "disabled":
          // Boxed Boolean: an explicit JSON null leaves the field null, and write later sends it
          // back out as null rather than false.
          value.disabled = TypeAdapters.BOOLEAN.read(in);
          break;
        case "buttonColor":
          value.buttonColor = TypeAdapters.STRING.read(in);
          break;
        case "buttonTextColor":
          value.buttonTextColor = TypeAdapters.STRING.read(in);
          break;
        case "borderColor":
          value.borderColor = TypeAdapters.STRING.read(in);
          break;
        case "borderRadius":
          value.borderRadius = KnownTypeAdapters.INTEGER.read(in);
          break;
        case "iconRight":
          // Uses the same image adapter as the image key.
          value.iconRight = this.image.read(in);
          break;
        case "formattedTitle":
          value.formattedTitle = this.formattedTitle.read(in);
          break;
        case "secondaryAction":
          value.secondaryAction = this.secondaryAction.read(in);
          break;
        case "primaryMedia":
          value.primaryMedia = this.media.read(in);
          break;
        case "secondaryMedia":
          value.secondaryMedia = this.media.read(in);
          break;
        case "subtitleTextColor":
          value.subtitleTextColor = TypeAdapters.STRING.read(in);
          break;
        case "buttonLayoutType":
          value.buttonLayoutType = TypeAdapters.STRING.read(in);
          break;
        case "popupDetails":
          value.popupDetails = this.popupDetails.read(in);
          break;
        case "guidedNavigation":
          value.guidedNavigation = this.guidedNavigation.read(in);
          break;
        // Unknown keys are skipped together with their whole value, nested objects included, so
        // extra fields do not break parsing.
        default:
          in.skipValue();
          break;
      }
    }
    in.endObject();

    // Checked only after the whole object is consumed, so the reader is already past the closing
    // brace when this throws; for example, {"title":"Buy"} fails here.
    if ((value.type == null)) throw new  IOException("type cannot be null");

    return value;
  }

  @Override
  public void write(JsonWriter out, widgetvalue.ButtonWidgetValue value) throws IOException {
    // A null button is written as a JSON null, matching what read returns for a null token.
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();

    out.name("type");
    // Thrown after beginObject and the type key are already written, so a failure leaves a partial
    // object in the writer.
    if ((value.type == null)) throw new  IOException("type cannot be null");;
    TypeAdapters.STRING.write(out, value.type);
    out.name("image");
    
    // Every optional field follows this pattern: the key is always written, then either the value
    // or a JSON null. Whether the null pair appears in the output depends on the JsonWriter's
    // serializeNulls setting.
    if (null != value.image)
      this.image.write(out, value.image) ;else 
      out.nullValue();

    out.name("subTitle");
    
    if (null != value.subTitle)
      TypeAdapters.STRING.write(out, value.subTitle) ;else 
      out.nullValue();

    out.name("title");
    
    if (null != value.title)
      TypeAdapters.STRING.write(out, value.title) ;else 
      out.nullValue();

    out.name("actualTitle");
    
    if (null != value.actualTitle)
      TypeAdapters.STRING.write(out, value.actualTitle) ;else 
      out.nullValue();

    out.name("disabledTitle");
    
    if (null != value.disabledTitle)
      TypeAdapters.STRING.write(out, value.disabledTitle) ;else 
      out.nullValue();

    out.name("buttonViewType");
    
    if (null != value.buttonViewType)
      TypeAdapters.STRING.write(out, value.buttonViewType) ;else 
      out.nullValue();

    out.name("disabled");

    if (null != value.disabled)
      TypeAdapters.BOOLEAN.write(out, value.disabled) ;else 
      out.nullValue();

    out.name("buttonColor");
    
    if (null != value.buttonColor)
      TypeAdapters.STRING.write(out, value.buttonColor) ;else 
      out.nullValue();

    out.name("buttonTextColor");
    
    if (null != value.buttonTextColor)
      TypeAdapters.STRING.write(out, value.buttonTextColor) ;else 
      out.nullValue();

    out.name("borderColor");
    
    if (null != value.borderColor)
      TypeAdapters.STRING.write(out, value.borderColor) ;else 
      out.nullValue();

    out.name("borderRadius");

    if (null != value.borderRadius)
      KnownTypeAdapters.INTEGER.write(out, value.borderRadius) ;else 
      out.nullValue();

    out.name("iconRight");
    
    if (null != value.iconRight)
      this.image.write(out, value.iconRight) ;else 
      out.nullValue();

    out.name("formattedTitle");
    
    if (null != value.formattedTitle)
      this.formattedTitle.write(out, value.formattedTitle) ;else 
      out.nullValue();

    out.name("secondaryAction");
    
    if (null != value.secondaryAction)
      this.secondaryAction.write(out, value.secondaryAction) ;else 
      out.nullValue();

    out.name("primaryMedia");
    
    if (null != value.primaryMedia)
      this.media.write(out, value.primaryMedia) ;else 
      out.nullValue();

    out.name("secondaryMedia");
    
    if (null != value.secondaryMedia)
      this.media.write(out, value.secondaryMedia) ;else 
      out.nullValue();

    out.name("subtitleTextColor");
    
    if (null != value.subtitleTextColor)
      TypeAdapters.STRING.write(out, value.subtitleTextColor) ;else 
      out.nullValue();

    out.name("buttonLayoutType");
    
    if (null != value.buttonLayoutType)
      TypeAdapters.STRING.write(out, value.buttonLayoutType) ;else 
      out.nullValue();

    out.name("popupDetails");
    
    if (null != value.popupDetails)
      this.popupDetails.write(out, value.popupDetails) ;else 
      out.nullValue();

    out.name("guidedNavigation");
    
    // Each element goes through navigationItem by way of the list adapter built in the
    // constructor.
    if (null != value.guidedNavigation)
      this.guidedNavigation.write(out, value.guidedNavigation) ;else 
      out.nullValue();

    out.endObject();
    
  }

}
