/*
 * Converts a ForceSelection to and from JSON with two members. "allAttributeSelectionForced" is
 * read through the boolean helper in CommonAdapters. "attributeIdsForForceSelection" is stored in
 * the attributeIds field and handled by a list adapter that the class builds itself from Gson's
 * STRING adapter and an ArrayListFactory, instead of looking one up in Gson. write emits the list
 * first and the flag second.
 */
package com.flipkart.rome.datatypes.common.share.context.v4;

import adapters.CommonAdapters;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import sharemodel.ForceSelection;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

/**
 * Type adapter for Json serialization and deserialization
 * of {@link ForceSelection}.
 */
public final class ForceSelectionAdapter extends TypeAdapter<ForceSelection>  {
  public static final TypeToken<ForceSelection> typeToken = TypeToken.get(ForceSelection.class);
  /**
   * TypeAdapter for `attributeIds`
   */
  private final TypeAdapter<List<String>> attributeIdsAdapter =
    new CommonAdapters.ListAdapter<>(
      TypeAdapters.STRING,
      new CommonAdapters.ArrayListFactory<String>());

  /**
   * Constructor
   */
  public ForceSelectionAdapter(Gson gson) {}

  @Override
  public ForceSelection read(JsonReader reader) throws IOException {
    JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    ForceSelection info = new ForceSelection();
    while (reader.hasNext()) {
      String name = reader.nextName();
      switch (name) {
        case "allAttributeSelectionForced":
          // The field's current value is passed to the helper along with the reader, and whatever
          // the helper returns replaces the field.
          info.allAttributeSelectionForced = CommonAdapters.BooleanAdapter.read(reader, info.allAttributeSelectionForced);
          continue;
        // The JSON name differs from the Java field: "attributeIdsForForceSelection" fills
        // attributeIds, while a member named plainly "attributeIds" reaches the default branch and
        // is skipped.
        case "attributeIdsForForceSelection":
          info.attributeIds = attributeIdsAdapter.read(reader);
          continue;
        default:
          reader.skipValue();
          continue;
      }
    }
    reader.endObject();
    return info;
  }

  @Override
  public void write(JsonWriter out, ForceSelection value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    // The longer JSON name is used here too, so that read accepts what write produces.
    out.name("attributeIdsForForceSelection");
    List<String> attributeIds = value.attributeIds;
    if (attributeIds != null) {
      attributeIdsAdapter.write(out, attributeIds);
    } else {
      out.nullValue();
    }
    out.name("allAttributeSelectionForced");
    // The flag is written straight through JsonWriter.value with no null branch, unlike the list
    // above it.
    out.value(value.allAttributeSelectionForced);
    out.endObject();
  }
}
