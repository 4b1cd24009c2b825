/*
 * Converts ProductDataState to and from JSON by hand with Gson's streaming reader and writer. It
 * delegates the nested browseParam and analyticData objects to adapters obtained from the Gson
 * context through their adapters' TYPE_TOKEN keys. read fills fields from one JSON object in any
 * key order and skips unknown keys; write emits all five keys in a fixed order.
 */
package com.flipkart.shopsy.browse.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.shopsy.analytics.AnalyticData;
import com.flipkart.shopsy.analytics.AnalyticDataTypeAdapter;
import adapters.CommonAdapters.NumberAdapter2;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

@SuppressWarnings("ALL")
public final class ProductDataStateTypeAdapter extends TypeAdapter<ProductDataState> {

    public final static TypeToken<ProductDataState> TYPE_TOKEN = TypeToken.get(ProductDataState.class);

    private final TypeAdapter<BrowseParams> browseParamAdapter;
    private final TypeAdapter<AnalyticData> analyticDataAdapter;

    public ProductDataStateTypeAdapter(final Gson context) {
        // Both lookups happen once, here, and every read and write call reuses whatever adapters
        // the context returned for these types.
        browseParamAdapter = context.getAdapter(BrowseParamsTypeAdapter.TYPE_TOKEN);
        analyticDataAdapter = context.getAdapter(AnalyticDataTypeAdapter.TYPE_TOKEN);
    }

    @Override
    public ProductDataState read(final JsonReader reader) throws IOException {
        final ProductDataState productDataState;
        // A JSON null yields null. Any other non-object, such as the array [], is skipped whole
        // and also yields null.
        final JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        productDataState = new ProductDataState();
        while (reader.hasNext()) {
            final String name = reader.nextName();
            switch (name) {
                case "browseParam":
                    // Hands the whole nested value to the adapter the context resolved for
                    // BrowseParams.
                    productDataState.browseParam = browseParamAdapter.read(reader);
                    break;
                case "analyticData":
                    productDataState.analyticData = analyticDataAdapter.read(reader);
                    break;
                case "adsOffset":
                    // Passes the field's current value with the reader and stores whatever
                    // NumberAdapter2 returns; uniqueIdentifier below is read the same way.
                    productDataState.adsOffset = NumberAdapter2.read(reader, productDataState.adsOffset);
                    break;
                case "uniqueIdentifier":
                    productDataState.uniqueIdentifier = NumberAdapter2.read(reader, productDataState.uniqueIdentifier);
                    break;
                case "pageName":
                    productDataState.pageName = TypeAdapters.STRING.read(reader);
                    break;
                // Any other key is consumed with its full value, so the loop continues at the next
                // key.
                default:
                    reader.skipValue();
            }
        }
        // Consumes the closing brace, leaving the reader after this object.
        reader.endObject();
        return productDataState;
    }

    @Override
    public void write(final JsonWriter writer, final ProductDataState productDataState)
            throws IOException {
        if (productDataState == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("browseParam");
        BrowseParams browseParam = productDataState.browseParam;
        if (browseParam != null) {
            // Writes the nested object through the same BrowseParams adapter instance that read
            // uses.
            browseParamAdapter.write(writer, browseParam);
        } else {
            writer.nullValue();
        }
        writer.name("analyticData");
        AnalyticData analyticData = productDataState.analyticData;
        if (analyticData != null) {
            analyticDataAdapter.write(writer, analyticData);
        } else {
            writer.nullValue();
        }
        // adsOffset and uniqueIdentifier are written with no null check, unlike the three
        // reference fields.
        writer.name("adsOffset");
        writer.value(productDataState.adsOffset);
        writer.name("uniqueIdentifier");
        writer.value(productDataState.uniqueIdentifier);
        writer.name("pageName");
        String pageName = productDataState.pageName;
        if (pageName != null) {
            TypeAdapters.STRING.write(writer, pageName);
        } else {
            writer.nullValue();
        }
        // Closes the object once each of the five names has received exactly one value.
        writer.endObject();
    }
}
