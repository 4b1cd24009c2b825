/*
 * Serializes ScreenProperties as a JSON object describing an image, mapping JSON keys onto fields
 * whose names differ from them. The constructor builds two helper adapters from CommonAdapters
 * instead of asking the Gson instance. One is a string-to-string map adapter for imageMap, the
 * other an integer list adapter for spriteMatrix. Read and write share one key-to-field mapping,
 * so values survive a round trip even though the names do not line up.
 */
package com.flipkart.mapi.model.component.layout;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import ui.layout.ScreenProperties;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class ImageAdapter extends TypeAdapter<ScreenProperties> {

  final public static TypeToken<ScreenProperties> TYPE_TOKEN = TypeToken.get(ScreenProperties.class);


  /**
   * Built from the raw built-in string adapters, so a string adapter registered on the Gson
   * instance is not used for map keys or values.
   */
  final private TypeAdapter<Map<String, String>> imageMapAdapter;
  final private TypeAdapter<List<Integer>> spriteMatrixAdapter;


  public ImageAdapter(Gson context) {
    this.imageMapAdapter = new CommonAdapters.MapAdapter<>(
        TypeAdapters.STRING, TypeAdapters.STRING, new CommonAdapters.MapConstructor<>());

    this.spriteMatrixAdapter = new CommonAdapters.ListAdapter<>(CommonAdapters.INTEGER, new CommonAdapters.ArrayListFactory<>());

  }

  @Override
  public ScreenProperties read(JsonReader reader) throws IOException {
    // Null yields null. Any other non-object token is skipped and also yields null.
    final JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    } else if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    final ScreenProperties renderable = new ScreenProperties();
    while (reader.hasNext()) {
      final String name = reader.nextName();
      switch (name) {
        case "imageMap": {
          renderable.imageMap = this.imageMapAdapter.read(reader);
          break;
        }
        // edgeToEdge is stored in the Boolean field visible and read with the built-in boolean
        // adapter.
        case "edgeToEdge": {
          renderable.visible = TypeAdapters.BOOLEAN.read(reader);
          break;
        }
        case "alternateText":{
          renderable.label = TypeAdapters.STRING.read(reader);
          break;
        }
        case "spriteMatrix":{
          renderable.sizes = this.spriteMatrixAdapter.read(reader);
          break;
        }
        case "dynamicImageUrl": {
          renderable.hint = TypeAdapters.STRING.read(reader);
          break;
        }
        // The aspectRatio key fills the source field, while the source key fills target. Write
        // reverses exactly this pairing.
        case "aspectRatio":{
          renderable.source = TypeAdapters.STRING.read(reader);
          break;
        }
        case "source":{
          renderable.target = TypeAdapters.STRING.read(reader);
          break;
        }
        // width and height use NumberAdapter2. Each call is handed the reader together with the
        // field's current value from the new object.
        case "width": {
          renderable.width = CommonAdapters.NumberAdapter2.read(reader, renderable.width);
          break;
        }
        case "height": {
          renderable.height = CommonAdapters.NumberAdapter2.read(reader, renderable.height);
          break;
        }
        default:
          reader.skipValue();
          break;
      }
    }


    reader.endObject();

    return renderable;
  }


  @Override
  public void write(JsonWriter writer, ScreenProperties value) throws IOException {
    if (null == value) {
      writer.nullValue();
      return;
    }
    // Every key is written in a fixed order even when its field is null. nullValue writes null or
    // drops the key depending on the writer's null setting.
    writer.beginObject();

    writer.name("imageMap");
    Map<String, String> imageMap = value.imageMap;
    if (null != imageMap) this.imageMapAdapter.write(writer, imageMap);
    else writer.nullValue();

    writer.name("edgeToEdge");
    Boolean visible = value.visible;
   if (null != visible) TypeAdapters.BOOLEAN.write(writer, visible);
    else writer.nullValue();

    writer.name("alternateText");
    String alternateText = value.label;
    if (null != alternateText) TypeAdapters.STRING.write(writer, alternateText);
    else writer.nullValue();

    writer.name("spriteMatrix");
    List<Integer> spriteMatrix = value.sizes;
    if (null != spriteMatrix) this.spriteMatrixAdapter.write(writer, spriteMatrix);
    else writer.nullValue();

    writer.name("dynamicImageUrl");
    final String imageUrl = value.hint;
   if (null != imageUrl) TypeAdapters.STRING.write(writer, imageUrl);
    else writer.nullValue();
    writer.name("aspectRatio");
    final String aspectRatio = value.source;
    if (null != aspectRatio) TypeAdapters.STRING.write(writer, aspectRatio);
    else writer.nullValue();
    writer.name("source");
    final String source = value.target;
   if (null != source) TypeAdapters.STRING.write(writer, source);
    else writer.nullValue();
    // width and height go straight to writer.value, without the null checks used for the other
    // fields.
    writer.name("width");
    writer.value(value.width);
    writer.name("height");
    writer.value(value.height);


    writer.endObject();
  }
}
