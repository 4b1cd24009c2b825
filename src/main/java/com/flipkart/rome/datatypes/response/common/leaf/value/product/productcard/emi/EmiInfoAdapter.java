/*
 * Converts between JSON objects and ItemDetail, keeping the key basePrice in summary and
 * emiCallout in details through two adapters fetched once from the Gson context at construction.
 * Read skips unknown keys and yields null for JSON null or a non-object value, while write emits
 * basePrice then emiCallout. Both directions reject an ItemDetail whose summary is null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product.productcard.emi;

import app.ui.CalloutData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.rome.datatypes.response.common.leaf.value.TextTypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import model.item.ItemDetail;
import model.item.ItemSummary;

public final class EmiInfoAdapter extends TypeAdapter<ItemDetail> {
    public static final TypeToken<ItemDetail> TYPE_TOKEN = TypeToken.get(ItemDetail.class);

    private final TypeAdapter<ItemSummary> basePriceAdapter;
    private final TypeAdapter<CalloutData> emiCalloutAdapter;

    public EmiInfoAdapter(Gson context) {
        // Gson resolves this request through its registered factories, and the emi StagFactory
        // answers ItemSummary with EmiPriceAdapter.
        basePriceAdapter = context.getAdapter(EmiPriceAdapter.TYPE_TOKEN);
        emiCalloutAdapter = context.getAdapter(TextTypeAdapter.typeToken);
    }

    @Override
    public ItemDetail read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (peek == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        if (peek != JsonToken.BEGIN_OBJECT) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        ItemDetail retVal = new ItemDetail();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "basePrice":
                    retVal.summary = basePriceAdapter.read(in);
                    break;
                case "emiCallout":
                    retVal.details = emiCalloutAdapter.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // The check runs after endObject, so the object is fully consumed first. It is reached
        // when basePrice is absent, when it is "basePrice": null, or when it is "basePrice": 5,
        // which the price adapter skips and returns as null.
        if (null == retVal.summary) {
            throw new IOException("basePrice cannot be null");
        }
        return retVal;
    }

    @Override
    public void write(JsonWriter out, ItemDetail value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("basePrice");
        if (null != value.summary) {
            basePriceAdapter.write(out, value.summary);
        } else {
            // beginObject and the basePrice name have already been written, so the output stops
            // inside an unfinished object.
            throw new IOException("basePrice cannot be null");
        }
        out.name("emiCallout");
        if (null != value.details) {
            emiCalloutAdapter.write(out, value.details);
        } else {
            // When the writer's serializeNulls setting is off, JsonWriter drops this null together
            // with the emiCallout name.
            out.nullValue();
        }
        out.endObject();
    }
}
