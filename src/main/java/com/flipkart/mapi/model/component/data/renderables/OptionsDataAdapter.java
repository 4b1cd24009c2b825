/*
 * Converts OptionsData to and from JSON with Gson's streaming reader and writer. The constructor
 * gets one Options adapter from the Gson instance and wraps it in a list adapter, so the two lists
 * and the single primary option are all handled by the same element adapter. read fills fields by
 * key and skips unknown keys. write always emits all three keys, using JSON null for absent ones.
 */
package com.flipkart.mapi.model.component.data.renderables;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class OptionsDataAdapter extends TypeAdapter<OptionsData> {
  public static final TypeToken<OptionsData> OPTIONS_DATA_TYPE = TypeToken.get(OptionsData.class);

  private final TypeAdapter<Options> primaryOptionAdapter;
  private final TypeAdapter<List<Options>> optionListAdapter;



  public OptionsDataAdapter(Gson gson) {
    this.primaryOptionAdapter = gson.getAdapter(Options.class);
    // Wraps the Options adapter as the element adapter, so list entries are read exactly as
    // primaryOption is.
    this.optionListAdapter = new CommonAdapters.ListAdapter<>(this.primaryOptionAdapter, new CommonAdapters.ArrayListFactory<>());
  }

  @Override
  public OptionsData read(JsonReader reader) throws IOException {
    if (reader.peek() == JsonToken.NULL) {
      reader.nextNull();
      return null;
    }
    // A value that is not an object, such as a string or array, is consumed and mapped to null
    // instead of raising an error, which leaves the reader at the next token.
    if (reader.peek() != JsonToken.BEGIN_OBJECT) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    OptionsData options = new OptionsData();
    while (reader.hasNext()) {
      String jsonKey = reader.nextName();
      switch (jsonKey) {
        case "regularOptions":
          options.regularOptions = this.optionListAdapter.read(reader);
          break;
        case "fasterOptions":
          options.fasterOptions = this.optionListAdapter.read(reader);
          break;
        case "primaryOption":
          options.primaryOption = this.primaryOptionAdapter.read(reader);
          break;
        // Unknown keys are skipped, so extra fields in the payload never make parsing fail.
        default:
          reader.skipValue();
      }
    }
    reader.endObject();

    return options;
  }

  @Override
  public void write(JsonWriter out, OptionsData optionsData) throws IOException {
    if (optionsData == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("regularOptions");
    if (optionsData.regularOptions != null) this.optionListAdapter.write(out, optionsData.regularOptions);
    else out.nullValue();
    out.name("fasterOptions");
    if(optionsData.fasterOptions != null) this.optionListAdapter.write(out, optionsData.fasterOptions);
    else out.nullValue();
    out.name("primaryOption");
    if (optionsData.primaryOption != null)
      this.primaryOptionAdapter.write(out, optionsData.primaryOption);
    else out.nullValue();
    out.endObject();
  }
}
