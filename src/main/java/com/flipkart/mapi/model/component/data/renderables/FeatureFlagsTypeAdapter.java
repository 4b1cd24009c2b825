/*
 * Reads and writes FeatureFlags as a flat JSON object of eight booleans. No Gson lookup is needed,
 * so the constructor stores nothing. Each flag is read through BooleanAdapter and written with
 * JsonWriter.value. Reading accepts the keys in any order and leaves a missing key at false.
 * Writing emits all eight keys every time, so a round trip keeps every flag.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters.BooleanAdapter;

import java.io.IOException;

public final class FeatureFlagsTypeAdapter extends TypeAdapter<FeatureFlags> {

    public static final TypeToken<FeatureFlags> TYPE_TOKEN = TypeToken.get(FeatureFlags.class);

    /**
     * Takes Gson so its constructor matches the other adapters in this package, but no field needs
     * it.
     */
    public FeatureFlagsTypeAdapter(Gson gson) {
    }

    @Override
    public FeatureFlags read(JsonReader reader) throws IOException {
        // A JSON null gives null, and any other non-object value is skipped and also gives null.
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        FeatureFlags result = new FeatureFlags();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "showSecondaryTitle":
                    // Each case passes the flag's current value, which is false on a fresh object,
                    // to BooleanAdapter along with the reader.
                    result.showSecondaryTitle = BooleanAdapter.read(reader, result.showSecondaryTitle);
                    break;
                case "enableCompare":
                    result.enableCompare = BooleanAdapter.read(reader, result.enableCompare);
                    break;
                case "similarProductsAvailable":
                    result.similarProductsAvailable = BooleanAdapter.read(reader, result.similarProductsAvailable);
                    break;
                case "enableWishlist":
                    result.enableWishlist = BooleanAdapter.read(reader, result.enableWishlist);
                    break;
                case "enableVisualDiscovery":
                    result.enableVisualDiscovery = BooleanAdapter.read(reader, result.enableVisualDiscovery);
                    break;
                case "enableOfferTag":
                    result.enableOfferTag = BooleanAdapter.read(reader, result.enableOfferTag);
                    break;
                case "enableChat":
                    result.enableChat = BooleanAdapter.read(reader, result.enableChat);
                    break;
                case "enableFlipkartAdvantage":
                    result.enableFlipkartAdvantage = BooleanAdapter.read(reader, result.enableFlipkartAdvantage);
                    break;
                default:
                    // Unknown keys are skipped whole, including nested objects or arrays, so extra
                    // flags do not break parsing.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return result;
    }

    @Override
    public void write(JsonWriter writer, FeatureFlags value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // The key order here differs from the case order in read. Read does not depend on order,
        // so either side can be reordered on its own.
        writer.name("enableFlipkartAdvantage");
        writer.value(value.enableFlipkartAdvantage);
        writer.name("enableChat");
        writer.value(value.enableChat);
        writer.name("enableOfferTag");
        writer.value(value.enableOfferTag);
        writer.name("enableVisualDiscovery");
        writer.value(value.enableVisualDiscovery);
        writer.name("enableWishlist");
        writer.value(value.enableWishlist);
        writer.name("similarProductsAvailable");
        writer.value(value.similarProductsAvailable);
        writer.name("enableCompare");
        writer.value(value.enableCompare);
        writer.name("showSecondaryTitle");
        writer.value(value.showSecondaryTitle);
        writer.endObject();
    }
}
