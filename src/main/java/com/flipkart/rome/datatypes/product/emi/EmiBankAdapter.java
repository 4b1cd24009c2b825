/*
 * Converts between a JSON bank object and a ResultPayload, mapping five JSON keys onto payload
 * fields with different names: bankName goes to title, bankCode to code, downPaymentApplicable to
 * active and emiType to note. The tenures array is delegated to a list adapter, which wraps
 * whatever adapter the Gson instance resolves for PerformanceMetrics. Reading skips unknown keys
 * and returns null for non-object input. Writing a non-null payload always emits all five keys,
 * using JSON null for absent references.
 */
package com.flipkart.rome.datatypes.product.emi;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.metrics.PerformanceMetrics;
import app.metrics.ResultPayload;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class EmiBankAdapter extends TypeAdapter<ResultPayload> {
  public static final TypeToken<ResultPayload> TYPE = TypeToken.get(ResultPayload.class);

  private final TypeAdapter<PerformanceMetrics> tenureAdapter;
  private final TypeAdapter<List<PerformanceMetrics>> tenureListAdapter;

  public EmiBankAdapter(Gson gson) {
    tenureAdapter = gson.getAdapter(EmiTenureAdapter.TYPE);
    // Built after tenureAdapter is assigned because the list adapter wraps it. Swapping the two
    // lines would not compile, since a final field cannot be read before it is assigned.
    tenureListAdapter = new CommonAdapters.ListAdapter<>(tenureAdapter, new CommonAdapters.ArrayListFactory<PerformanceMetrics>());
  }

  @Override public ResultPayload read(JsonReader reader) throws IOException {
    JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    }
    // Any other token, such as a string or an array, is consumed whole and yields null instead of
    // an exception, so the reader stays positioned at the next value.
    if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    ResultPayload resultBuilder = new ResultPayload();
    while (reader.hasNext()) {
      String n = reader.nextName();
      switch (n) {
        case "tenures":
          // Each tenures element goes through tenureAdapter, so the element rules of that adapter
          // apply inside the list.
          resultBuilder.items = tenureListAdapter.read(reader);
          break;
        case "bankName":
          resultBuilder.title = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
          break;
        case "bankCode":
          resultBuilder.code = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
          break;
        case "downPaymentApplicable":
          // The field's current value is passed to readValue along with the reader. Each case only
          // assigns, so a repeated key overwrites the earlier result.
          resultBuilder.active = CommonAdapters.BooleanAdapter.readValue(reader, resultBuilder.active);
          break;
        case "emiType":
          resultBuilder.note = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
          break;
        // Unrecognised keys are skipped together with their whole value. For example,
        // {"bankCode":"A","extra":[1,2]} sets only code and leaves the other fields as the new
        // ResultPayload had them.
        default:
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    return resultBuilder;
  }

  @Override public void write(JsonWriter writer, ResultPayload object) throws IOException {
    if (object == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("tenures");
    List<PerformanceMetrics> tenures = object.items;
    if (tenures != null) {
      tenureListAdapter.write(writer, tenures);
    } else {
      writer.nullValue();
    }
    writer.name("bankName");
    String bankName = object.title;
    if (bankName != null) {
      com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, bankName);
    } else {
      writer.nullValue();
    }
    writer.name("bankCode");
    String bankCode = object.code;
    if (bankCode != null) {
      com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, bankCode);
    } else {
      writer.nullValue();
    }
    writer.name("downPaymentApplicable");
    // Written without a null check, unlike the reference fields around it.
    writer.value(object.active);
    writer.name("emiType");
    String emiType = object.note;
    if (emiType != null) {
      com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, emiType);
    } else {
      writer.nullValue();
    }
    writer.endObject();
  }
}
