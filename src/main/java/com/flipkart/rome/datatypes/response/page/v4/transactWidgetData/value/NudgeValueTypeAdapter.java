/*
 * Converts nudge widget values between JSON and widgetvalue.NudgeWidgetValue for Gson, in the same
 * shape as the button and listing adapters. Two nested fields, additionalDetails and image, use
 * adapters fetched from the Gson context in the constructor. The remaining fields are plain
 * strings. Only type is mandatory, and it is checked on both read and write.
 */
package com.flipkart.rome.datatypes.response.page.v4.transactWidgetData.value;

import app.ui.ImageComponent;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import app.model8.Widget;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class NudgeValueTypeAdapter extends TypeAdapter<widgetvalue.NudgeWidgetValue> {
  // Resolves the value type's token when the class loads; the result is not kept.
  static {
    TypeToken.get(widgetvalue.NudgeWidgetValue.class);
  }
  /**
   * Reads and writes additionalDetails as a full Widget, through whatever adapter the context
   * supplies for Widget.
   */
  private final TypeAdapter<Widget> additionalDetails;
  private final TypeAdapter<ImageComponent> image;
  

  public NudgeValueTypeAdapter(Gson context) {
    this.additionalDetails = context.getAdapter(TypeToken.get(Widget.class));
    // Uses the same image token as the button adapter, so nudge images and button images share one
    // JSON form.
    this.image = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
  }
  
  @Override
  public widgetvalue.NudgeWidgetValue read(JsonReader in) throws IOException {
    JsonToken token = in.peek();
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    }
    // Non-object input is skipped and yields null.
    if (JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    widgetvalue.NudgeWidgetValue value = new widgetvalue.NudgeWidgetValue();
    while (in.hasNext()) {
      String _oIdx = in.nextName();
      switch(_oIdx){
        case "type":
          value.type = TypeAdapters.STRING.read(in);
          break;
        case "additionalDetails":
          value.additionalDetails = this.additionalDetails.read(in);
          break;
        case "image":
          value.image = this.image.read(in);
          break;
        case "nudgeIconUrl":
          value.nudgeIconUrl = TypeAdapters.STRING.read(in);
          break;
        case "nudgeText":
          value.nudgeText = TypeAdapters.STRING.read(in);
          break;
        default:
          in.skipValue();
          break;
      }
    }
    in.endObject();

    // Checked after endObject, so an object without type, such as {"nudgeText":"Hi"}, throws only
    // after it has been fully consumed.
    if ((value.type == null)) throw new  IOException("type cannot be null");

    return value;
  }

  @Override
  public void write(JsonWriter out, widgetvalue.NudgeWidgetValue value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();

    out.name("type");
    // Thrown after the opening brace and the key are written, which leaves partial output in the
    // writer.
    if ((value.type == null)) throw new  IOException("type cannot be null");;
    TypeAdapters.STRING.write(out, value.type);
    out.name("additionalDetails");
    
    // Optional fields write their key, then either the value or a JSON null.
    if (null != value.additionalDetails)
      this.additionalDetails.write(out, value.additionalDetails) ;else 
      out.nullValue();

    out.name("image");
    
    if (null != value.image)
      this.image.write(out, value.image) ;else 
      out.nullValue();

    out.name("nudgeIconUrl");
    
    if (null != value.nudgeIconUrl)
      TypeAdapters.STRING.write(out, value.nudgeIconUrl) ;else 
      out.nullValue();

    out.name("nudgeText");
    
    if (null != value.nudgeText)
      TypeAdapters.STRING.write(out, value.nudgeText) ;else 
      out.nullValue();

    out.endObject();
    
  }

}
