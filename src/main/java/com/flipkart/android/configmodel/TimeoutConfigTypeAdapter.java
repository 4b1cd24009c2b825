/*
 * Converts TimeoutConfig to and from a JSON object holding five numeric timeout keys. Reading
 * starts from a fresh instance whose fields are all 0 and passes each recognised key to
 * CommonAdapters.NumberAdapter with the field's current value. Any other key is skipped, and null
 * or non-object input yields null. Writing always emits all five keys as numbers, so a round trip
 * turns absent keys into explicit 0 values.
 */
package com.flipkart.android.configmodel;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TimeoutConfigTypeAdapter extends TypeAdapter<TimeoutConfig> {

    public TimeoutConfigTypeAdapter(Gson context) {}

    public static final TypeToken<TimeoutConfig> TYPE_TOKEN =
            TypeToken.get(TimeoutConfig.class);

    @SuppressWarnings("unused")
    @Override
    public TimeoutConfig read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        TimeoutConfig instance = new TimeoutConfig();
        while (reader.hasNext()) {
            String _n = reader.nextName();
            // Cases are matched by exact name, so their order here need not follow the write order
            // below.
            switch (_n) {
                case "SELLER_INFO_ENTRIES_TIMEOUT":
                    // The second argument is the field's value so far, which is 0 unless the same
                    // key appeared earlier in the object.
                    instance.sellerInfoEntriesTimeout = CommonAdapters.NumberAdapter.read(reader, instance.sellerInfoEntriesTimeout);
                    break;

                case "FACET_TIMEOUT":
                    instance.facetTimeout = CommonAdapters.NumberAdapter.read(reader, instance.facetTimeout);
                    break;

                case "PRODUCT_INFO_ENTRIES_TIMEOUT":
                    instance.productInfoEntriesTimeout = CommonAdapters.NumberAdapter.read(reader, instance.productInfoEntriesTimeout);
                    break;

                case "PRODUCT_UGC_ENTRIES_TIMEOUT":
                    instance.productUgcEntriesTimeout = CommonAdapters.NumberAdapter.read(reader, instance.productUgcEntriesTimeout);
                    break;

                case "PRODUCT_DISCOVERY_ENTRIES_TIMEOUT":
                    instance.productDiscoveryEntriesTimeout = CommonAdapters.NumberAdapter.read(reader, instance.productDiscoveryEntriesTimeout);
                    break;

                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return instance;
    }
    @SuppressWarnings("unused")
    @Override
    public void write(JsonWriter writer, TimeoutConfig src) throws IOException {
        if (src == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // No null branch is needed because the fields are primitive longs. Keys are written in the
        // order TimeoutConfig declares its fields.
        writer.name("PRODUCT_DISCOVERY_ENTRIES_TIMEOUT");
        writer.value(src.productDiscoveryEntriesTimeout);
        writer.name("PRODUCT_INFO_ENTRIES_TIMEOUT");
        writer.value(src.productInfoEntriesTimeout);
        writer.name("PRODUCT_UGC_ENTRIES_TIMEOUT");
        writer.value(src.productUgcEntriesTimeout);
        writer.name("SELLER_INFO_ENTRIES_TIMEOUT");
        writer.value(src.sellerInfoEntriesTimeout);
        writer.name("FACET_TIMEOUT");
        writer.value(src.facetTimeout);
        writer.endObject();
    }
}
