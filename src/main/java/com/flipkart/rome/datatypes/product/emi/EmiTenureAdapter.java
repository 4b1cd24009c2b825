/*
 * Converts between a JSON tenure object and PerformanceMetrics, mapping nine JSON keys onto fields
 * with unrelated names, for example interestRate to averageLatency, tenure to count and
 * installment to minValue. Each value is read through a CommonAdapters helper that also receives
 * the field's current value, and unknown keys are skipped. Writing emits all nine keys straight
 * from the fields with no null checks. The write order differs from the order of the read cases,
 * and reading does not depend on member order because it switches on each name.
 */
package com.flipkart.rome.datatypes.product.emi;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.metrics.PerformanceMetrics;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class EmiTenureAdapter extends TypeAdapter<PerformanceMetrics> {
  public static final TypeToken<PerformanceMetrics> TYPE = TypeToken.get(PerformanceMetrics.class);

  public EmiTenureAdapter(Gson gson) {
  }

  @Override public PerformanceMetrics read(JsonReader reader) throws IOException {
    JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    }
    // A non-object token is consumed and yields null, so a malformed tenure value does not throw
    // here.
    if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    PerformanceMetrics resultBuilder = new PerformanceMetrics();
    while (reader.hasNext()) {
      String n = reader.nextName();
      switch (n) {
        case "interestRate":
          resultBuilder.averageLatency = CommonAdapters.DoubleAdapter.readValue(reader, resultBuilder.averageLatency);
          break;
        case "rebate":
          // rebate and tenure go through NumberAdapter and NumberAdapter2 respectively, not
          // through DoubleAdapter like the other numeric keys.
          resultBuilder.timestamp = CommonAdapters.NumberAdapter.readValue(reader, resultBuilder.timestamp);
          break;
        case "tenure":
          resultBuilder.count = CommonAdapters.NumberAdapter2.readValue(reader, resultBuilder.count);
          break;
        case "totalCost":
          resultBuilder.score = CommonAdapters.DoubleAdapter.readValue(reader, resultBuilder.score);
          break;
        case "showRebate":
          // Both boolean keys use BooleanAdapter: showRebate fills flagged and downpaymentRequired
          // fills ready.
          resultBuilder.flagged = CommonAdapters.BooleanAdapter.readValue(reader, resultBuilder.flagged);
          break;
        case "downpaymentRequired":
          resultBuilder.ready = CommonAdapters.BooleanAdapter.readValue(reader, resultBuilder.ready);
          break;
        case "bankInterest":
          resultBuilder.maxValue = CommonAdapters.DoubleAdapter.readValue(reader, resultBuilder.maxValue);
          break;
        case "installment":
          resultBuilder.minValue = CommonAdapters.DoubleAdapter.readValue(reader, resultBuilder.minValue);
          break;
        case "downpaymentRate":
          resultBuilder.weight = CommonAdapters.DoubleAdapter.readValue(reader, resultBuilder.weight);
          break;
        // Skipping keeps the reader aligned. For example, {"tenure":3,"meta":{"x":1}} consumes the
        // nested object whole and sets only count.
        default:
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    return resultBuilder;
  }

  @Override public void write(JsonWriter writer, PerformanceMetrics object) throws IOException {
    if (object == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // Every key is written directly from its field, so a non-null object always produces exactly
    // nine members; a fresh PerformanceMetrics writes each field's initial value.
    writer.name("interestRate");
    writer.value(object.averageLatency);
    writer.name("rebate");
    writer.value(object.timestamp);
    writer.name("installment");
    writer.value(object.minValue);
    writer.name("bankInterest");
    writer.value(object.maxValue);
    writer.name("showRebate");
    writer.value(object.flagged);
    writer.name("tenure");
    writer.value(object.count);
    writer.name("totalCost");
    writer.value(object.score);
    writer.name("downpaymentRequired");
    writer.value(object.ready);
    writer.name("downpaymentRate");
    writer.value(object.weight);
    writer.endObject();
  }
}
