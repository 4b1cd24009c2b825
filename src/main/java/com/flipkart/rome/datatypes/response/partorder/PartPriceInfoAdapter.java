/*
 * Converts PartPriceInfo to and from JSON, handing the list and both callouts to adapters obtained
 * from Gson rather than parsing them itself. All three fields are optional: missing keys stay null
 * on read and are written as JSON null. Any IOException thrown by the element adapter propagates
 * and aborts the whole object.
 */
package com.flipkart.rome.datatypes.response.partorder;

import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.ListAdapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class PartPriceInfoAdapter extends TypeAdapter<PartPriceInfo> {

    public static final TypeToken<PartPriceInfo> typeToken = TypeToken.get(PartPriceInfo.class);
    private final TypeAdapter<List<PartPrice>> partPricesAdapter;
    private final TypeAdapter<PartPrice> partPriceAdapter;

    /**
     * Resolves the PartPrice adapter through Gson with PartPriceAdapter's token, so whichever
     * adapter Gson supplies for PartPrice is used. The list adapter wraps that same instance, so
     * list items and callouts decode identically.
     */
    public PartPriceInfoAdapter(Gson context) {
        partPriceAdapter = context.getAdapter(PartPriceAdapter.typeToken);
        partPricesAdapter = new ListAdapter<>(partPriceAdapter, new ArrayListFactory<PartPrice>());
    }

    @Override public PartPriceInfo read(JsonReader reader)
            throws IOException {
        // Null yields null, and any non-object value is skipped and yields null, the same lenient
        // rule PartPriceAdapter applies.
        if (JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT == reader.peek()) {
            reader.beginObject();
        } else {
            reader.skipValue();
            return null;
        }
        final PartPriceInfo target = new PartPriceInfo();
        while (reader.hasNext()) {
            final String name = reader.nextName();
            switch (name) {
                case "partPrices":
                    target.partPrices = partPricesAdapter.read(reader);
                    break;
                case "eventPriceCallOut":
                    // A callout that decodes to null leaves the field null without error; for
                    // example, under PartPriceAdapter's rule a JSON string in this slot does this.
                    target.eventPriceCallOut = partPriceAdapter.read(reader);
                    break;
                case "specialCallOut":
                    target.specialCallOut = partPriceAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return target;
    }

    @Override public void write(JsonWriter writer, PartPriceInfo source)
            throws IOException {
        if (null == source) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("partPrices");
        if (source.partPrices != null) {
            partPricesAdapter.write(writer, source.partPrices);
        } else {
            writer.nullValue();
        }

        writer.name("eventPriceCallOut");
        if (source.eventPriceCallOut != null) {
            partPriceAdapter.write(writer, source.eventPriceCallOut);
        } else {
            writer.nullValue();
        }

        writer.name("specialCallOut");
        if (source.specialCallOut != null) {
            partPriceAdapter.write(writer, source.specialCallOut);
        } else {
            writer.nullValue();
        }

        writer.endObject();
    }
}
