/*
 * Converts the image-layout JSON object to and from SizeModel. The constructor builds the
 * sub-adapters once. Two come from CommonAdapters: a string-to-string map adapter and an integer
 * list adapter. Adapters for EmptyHolder, Animation2 and Padding are obtained through the passed
 * Gson, so whatever that Gson has registered for them is used. read routes each known key to its
 * field, skips the rest, then requires type to be set. write emits a fixed key order that differs
 * from the read order, fails when type is null and always writes width and height as numbers.
 */
package com.flipkart.rome.datatypes.response.page.v4.layout;

import adapters.CommonAdapters;

import animation.Animation2;

import app.model8.EmptyHolder;
import app.ui.Padding;

import com.flipkart.rome.datatypes.response.common.EmptyHolderAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.MarginValueAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import model.product.SizeModel;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class ImageLayoutAdapter extends TypeAdapter<SizeModel> {

  public static final TypeToken<SizeModel> typeToken = TypeToken.get(SizeModel.class);
  private final TypeAdapter<Map<String, String>> imageMapAdapter;
  private final TypeAdapter<List<Integer>> spriteMatrixAdapter;
  private final TypeAdapter<EmptyHolder> viewTypeAdapter;
  private final TypeAdapter<Animation2> animationAdapter;
  private final TypeAdapter<Padding> styleAdapter;

  public ImageLayoutAdapter(Gson gson) {
    TypeToken<Animation2> animationTypeToken = TypeToken.get(Animation2.class);
    imageMapAdapter =
        new CommonAdapters.MapAdapter<>(
            TypeAdapters.STRING, TypeAdapters.STRING, new CommonAdapters.MapConstructor<>());
    spriteMatrixAdapter =
        new CommonAdapters.ListAdapter<>(
            CommonAdapters.INTEGER, new CommonAdapters.ArrayListFactory<>());
    // getAdapter runs while this adapter is being constructed, so the Gson must already be able to
    // supply these three types. EmptyHolder is looked up through the token EmptyHolderAdapter
    // publishes, and Padding through MarginValueAdapter's margin token.
    viewTypeAdapter = gson.getAdapter(EmptyHolderAdapter.typeToken);
    animationAdapter = gson.getAdapter(animationTypeToken);
    styleAdapter = gson.getAdapter(MarginValueAdapter.marginTypeToken);
  }

  @Override
  public SizeModel read(JsonReader reader) throws IOException {
    if (reader.peek() == JsonToken.NULL) {
      reader.nextNull();
      return null;
    }
    // Non-object input is skipped and read as null, so the required-type check after the loop
    // never runs for it.
    if (reader.peek() != JsonToken.BEGIN_OBJECT) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    // Fields absent from the JSON keep whatever value the SizeModel constructor gives them. This
    // includes height and width, whose current values are passed in as fallbacks.
    SizeModel instance = new SizeModel();
    while (reader.hasNext()) {
      String _name = reader.nextName();
      switch (_name) {
        case "type":
          {
            String _fieldValue = TypeAdapters.STRING.read(reader);
            instance.type = _fieldValue;
          }
          break;
        case "height":
          {
            // Keeps the current value when the JSON value cannot be read as an int.
            int _fieldValue = CommonAdapters.NumberAdapter2.read(reader, instance.height);
            instance.height = _fieldValue;
          }
          break;
        case "width":
          {
            // Same rule as height: the existing width value is handed to NumberAdapter2 and kept
            // when the JSON value can't be read as an int.
            int _fieldValue = CommonAdapters.NumberAdapter2.read(reader, instance.width);
            instance.width = _fieldValue;
          }
          break;
        case "imageMap":
          {
            Map<String, String> _fieldValue = imageMapAdapter.read(reader);
            instance.imageMap = _fieldValue;
          }
          break;
        case "source":
          {
            String _fieldValue = TypeAdapters.STRING.read(reader);
            instance.source = _fieldValue;
          }
          break;
        case "edgeToEdge":
          {
            // Gson's BOOLEAN adapter accepts a JSON boolean, parses a string with
            // Boolean.parseBoolean and maps JSON null to null, so "edgeToEdge":"yes" becomes
            // false.
            Boolean _fieldValue = TypeAdapters.BOOLEAN.read(reader);
            instance.edgeToEdge = _fieldValue;
          }
          break;
        case "alternateText":
          {
            String _fieldValue = TypeAdapters.STRING.read(reader);
            instance.alternateText = _fieldValue;
          }
          break;
        case "spriteMatrix":
          {
            // The list adapter's result, including null, replaces any previous spriteMatrix
            // outright; elements are read with CommonAdapters.INTEGER.
            instance.spriteMatrix = spriteMatrixAdapter.read(reader);
          }
          break;
        case "dynamicImageUrl":
          {
            String _fieldValue = TypeAdapters.STRING.read(reader);
            instance.dynamicImageUrl = _fieldValue;
          }
          break;
        case "aspectRatio":
          {
            String _fieldValue = TypeAdapters.STRING.read(reader);
            instance.aspectRatio = _fieldValue;
          }
          break;
        case "viewType":
          {
            // viewType, animation and style are delegated to the Gson-resolved adapters, so their
            // JSON shape is defined by those adapters, not here.
            EmptyHolder _fieldValue = viewTypeAdapter.read(reader);
            instance.viewType = _fieldValue;
          }
          break;
        case "animation":
          {
            Animation2 _fieldValue = animationAdapter.read(reader);
            instance.animation = _fieldValue;
          }
          break;
        case "grayscaled":
          {
            Boolean _fieldValue = TypeAdapters.BOOLEAN.read(reader);
            instance.grayscaled = _fieldValue;
          }
          break;
        case "style":
          {
            Padding _fieldValue = styleAdapter.read(reader);
            instance.style = _fieldValue;
          }
          break;
        default:
          {
            reader.skipValue();
          }
          break;
      }
    }
    reader.endObject();
    // type is the only required field, and this check runs only after endObject, so the whole
    // object is consumed first. For example, {"width":10} is read to the end, then rejected here
    // because no type key was present; "type":null is also rejected, since STRING reads it as
    // null.
    if (instance.type == null) {
      throw new IOException("type cannot be null");
    }
    return instance;
  }

  @Override
  public void write(JsonWriter writer, SizeModel instance) throws IOException {
    if (instance == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // type is written first. When it is null, the exception is thrown after beginObject and name
    // have already been called, so the writer is left inside an unfinished object and its output
    // must be discarded.
    writer.name("type");
    String _fieldValue = instance.type;
    if (_fieldValue != null) {
      TypeAdapters.STRING.write(writer, _fieldValue);
    } else {
      throw new IOException("type cannot be null");
    }
    // Nullable fields go through nullValue; whether the name and a null then appear depends on the
    // JsonWriter's serializeNulls setting.
    writer.name("imageMap");
    Map<String, String> _fieldValue2 = instance.imageMap;
    if (_fieldValue2 != null) {
      imageMapAdapter.write(writer, _fieldValue2);
    } else {
      writer.nullValue();
    }
    writer.name("edgeToEdge");
    Boolean _fieldValue3 = instance.edgeToEdge;
    if (_fieldValue3 != null) {
      TypeAdapters.BOOLEAN.write(writer, _fieldValue3);
    } else {
      writer.nullValue();
    }
    writer.name("alternateText");
    String _fieldValue4 = instance.alternateText;
    if (_fieldValue4 != null) {
      TypeAdapters.STRING.write(writer, _fieldValue4);
    } else {
      writer.nullValue();
    }
    writer.name("spriteMatrix");
    List<Integer> _fieldValue5 = instance.spriteMatrix;
    if (_fieldValue5 != null) {
      spriteMatrixAdapter.write(writer, _fieldValue5);
    } else {
      writer.nullValue();
    }
    writer.name("dynamicImageUrl");
    String _fieldValue6 = instance.dynamicImageUrl;
    if (_fieldValue6 != null) {
      TypeAdapters.STRING.write(writer, _fieldValue6);
    } else {
      writer.nullValue();
    }
    writer.name("aspectRatio");
    String _fieldValue7 = instance.aspectRatio;
    if (_fieldValue7 != null) {
      TypeAdapters.STRING.write(writer, _fieldValue7);
    } else {
      writer.nullValue();
    }
    writer.name("viewType");
    EmptyHolder _fieldValue8 = instance.viewType;
    if (_fieldValue8 != null) {
      viewTypeAdapter.write(writer, _fieldValue8);
    } else {
      writer.nullValue();
    }
    writer.name("source");
    String _fieldValue9 = instance.source;
    if (_fieldValue9 != null) {
      TypeAdapters.STRING.write(writer, _fieldValue9);
    } else {
      writer.nullValue();
    }
    writer.name("animation");
    Animation2 _fieldValue10 = instance.animation;
    if (_fieldValue10 != null) {
      animationAdapter.write(writer, _fieldValue10);
    } else {
      writer.nullValue();
    }
    writer.name("grayscaled");
    Boolean _fieldValue11 = instance.grayscaled;
    if (_fieldValue11 != null) {
      TypeAdapters.BOOLEAN.write(writer, _fieldValue11);
    } else {
      writer.nullValue();
    }
    writer.name("style");
    Padding _fieldValue12 = instance.style;
    if (_fieldValue12 != null) {
      styleAdapter.write(writer, _fieldValue12);
    } else {
      writer.nullValue();
    }
    // width and height are primitive ints with no null branch, so both keys are always written,
    // last in the object, with whatever numbers the instance holds.
    writer.name("width");
    int _fieldValue13 = instance.width;
    writer.value(_fieldValue13);
    writer.name("height");
    int _fieldValue14 = instance.height;
    writer.value(_fieldValue14);
    writer.endObject();
  }
}
