/*
 * Serializes Swatch beans by hand: read walks a JSON object key by key and fills the matching
 * public fields, and write emits all nine keys in a fixed order. String fields go through Gson's
 * built-in string adapter. Color codes, the description map and the grade use adapters that are
 * prepared once in the constructor and reused for every call. On read, keys may come in any order,
 * unknown keys are skipped, and a repeated key keeps its last value.
 */
package com.flipkart.rome.datatypes.product.swatch;

import adapters.GsonAdapters;
import com.flipkart.rome.datatypes.response.product.zulu.GradeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import grading.Grade;
import swatches.ColorCode;
import swatches.Swatch;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class SwatchAdapter extends TypeAdapter<Swatch> {
  /**
   * Public so that other code can ask Gson for the Swatch adapter by this token.
   */
  public static final TypeToken<Swatch> TYPE_TOKEN = TypeToken.get(Swatch.class);

  private final TypeAdapter<ColorCode> colorCodeAdapter;

  private final TypeAdapter<List<ColorCode>> colorCodeListAdapter;

  private final TypeAdapter<Map<String, String>> descriptionAdapter;

  private final TypeAdapter<Grade> gradeAdapter;

  public SwatchAdapter(Gson gson) {
    // The ColorCode adapter comes from Gson and is used only as the element adapter of the list
    // built on the next line.
    this.colorCodeAdapter = gson.getAdapter(ColorCodeAdapter.TYPE_TOKEN);
    this.colorCodeListAdapter = new GsonAdapters.CollectionAdapter<ColorCode, List<ColorCode>>(colorCodeAdapter, new GsonAdapters.ListFactory<ColorCode>());
    // Both the keys and the values of the description map are handled as plain strings by Gson's
    // string adapter.
    this.descriptionAdapter = new GsonAdapters.MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new GsonAdapters.MapFactory<String, String>());
    // Looked up through Gson, so the grade is encoded by whatever adapter Gson resolves for
    // GradeAdapter.TYPE_TOKEN.
    this.gradeAdapter = gson.getAdapter(GradeAdapter.TYPE_TOKEN);
  }

  @Override
  public Swatch read(JsonReader in) throws IOException {
    JsonToken token = in.peek();
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    }

    // Non-object input, such as a bare string, is skipped and yields null instead of an error.
    if (JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }

    in.beginObject();
    Swatch bean = new Swatch();

    while (in.hasNext()) {
      String name = in.nextName();

      switch (name) {
        case "value":
          // Gson's string adapter also accepts numbers and booleans, so "value": 12 is stored as
          // "12", and an explicit null leaves the field null.
          bean.value = TypeAdapters.STRING.read(in);
          break;

        case "listingId":
          bean.listingId = TypeAdapters.STRING.read(in);
          break;

        case "productId":
          bean.productId = TypeAdapters.STRING.read(in);
          break;

        case "colorFinish":
          bean.colorFinish = TypeAdapters.STRING.read(in);
          break;

        case "imageUrl":
          bean.imageUrl = TypeAdapters.STRING.read(in);
          break;

        case "paletteUrl":
          bean.paletteUrl = TypeAdapters.STRING.read(in);
          break;

        case "paletteColorCodes":
          bean.paletteColorCodes = colorCodeListAdapter.read(in);
          break;

        case "description":
          bean.description = descriptionAdapter.read(in);
          break;

        case "grade":
          bean.grade = gradeAdapter.read(in);
          break;

        // Keys not listed above are skipped whole, nested values included, so extra keys in the
        // input do not fail the read.
        default:
          in.skipValue();
          break;
      }
    }
    in.endObject();
    return bean;
  }

  @Override
  public void write(JsonWriter out, Swatch value) throws IOException {
    if (null == value) {
      out.nullValue();
      return;
    }

    // Every key is written even when its field is null. Whether a null entry appears in the output
    // depends on the writer's serializeNulls setting, because JsonWriter drops a name followed by
    // null when that setting is off.
    out.beginObject();

    // The write order differs from the case order in read. read does not depend on key order, so a
    // written Swatch still reads back the same.
    out.name("productId");
    String productId = value.productId;
    if (null != productId) {
      TypeAdapters.STRING.write(out, productId);
    }
    else {
      out.nullValue();
    }

    out.name("listingId");
    String listingId = value.listingId;
    if (null != listingId) {
      TypeAdapters.STRING.write(out, listingId);
    }
    else {
      out.nullValue();
    }

    out.name("value");
    String swatchValue = value.value;
    if (null != swatchValue) {
      TypeAdapters.STRING.write(out, swatchValue);
    }
    else {
      out.nullValue();
    }

    out.name("imageUrl");
    String imageUrl = value.imageUrl;
    if (null != imageUrl) {
      TypeAdapters.STRING.write(out, imageUrl);
    }
    else {
      out.nullValue();
    }

    out.name("paletteUrl");
    String paletteUrl = value.paletteUrl;
    if (null != paletteUrl) {
      TypeAdapters.STRING.write(out, paletteUrl);
    }
    else {
      out.nullValue();
    }

    out.name("colorFinish");
    String colorFinish = value.colorFinish;
    if (null != colorFinish) {
      TypeAdapters.STRING.write(out, colorFinish);
    }
    else {
      out.nullValue();
    }

    out.name("paletteColorCodes");
    List<ColorCode> paletteColorCodes = value.paletteColorCodes;
    if (null != paletteColorCodes) {
      this.colorCodeListAdapter.write(out, paletteColorCodes);
    }
    else {
      out.nullValue();
    }

    out.name("description");
    Map<String, String> description = value.description;
    if (null != description) {
      this.descriptionAdapter.write(out, description);
    }
    else {
      out.nullValue();
    }

    out.name("grade");
    Grade grade = value.grade;
    if (null != grade) {
      this.gradeAdapter.write(out, grade);
    }
    else {
      out.nullValue();
    }

    out.endObject();
  }
}
