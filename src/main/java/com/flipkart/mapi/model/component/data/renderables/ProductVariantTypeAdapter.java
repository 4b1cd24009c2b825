/*
 * Reads and writes a Listing by hand. The constructor prepares three delegates: a list-of-integers
 * adapter built from CommonAdapters for attributeIndexes, and Gson-supplied adapters for the
 * MetadataHolder pricing and the PriceData. read fills a new Listing key by key, and write emits
 * all nine keys. productVariantDetails and swatchTips pass through as raw JsonElement trees.
 */
package com.flipkart.mapi.model.component.data.renderables;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class ProductVariantTypeAdapter extends TypeAdapter<Listing> {
    /**
     * Shared TypeToken for Listing, for callers that fetch this type's adapter from Gson.
     */
    public static final TypeToken<Listing> typeToken = TypeToken.get(Listing.class);
    private final TypeAdapter<MetadataHolder> pricingAdapter;

    private final TypeAdapter<PriceData> priceDataAdapter;

    private final TypeAdapter<List<Integer>> attributeIndexesAdapter;

    /**
     * pricingAdapter and priceDataAdapter come from Gson, so they are whatever adapters that Gson
     * instance has for MetadataHolder and PriceData, including ones from registered factories.
     * attributeIndexesAdapter is built locally and does not depend on Gson.
     */
    public ProductVariantTypeAdapter(Gson gson) {
        TypeToken<MetadataHolder> tagger = TypeToken.get(MetadataHolder.class);
        this.attributeIndexesAdapter = new CommonAdapters.ListAdapter<>(CommonAdapters.INTEGER, new CommonAdapters.ArrayListFactory<>());
        this.pricingAdapter = gson.getAdapter(tagger);
        this.priceDataAdapter = gson.getAdapter(PriceDataTypeAdapter.typeToken);
    }

    @Override
    public Listing read(JsonReader jsonReader) throws IOException {
        // A null token gives null. Any other non-object token is skipped whole and also gives
        // null.
        JsonToken nextJsonToken = jsonReader.peek();
        if (JsonToken.NULL == nextJsonToken) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != nextJsonToken) {
            jsonReader.skipValue();
            return null;
        } else {
            jsonReader.beginObject();
            Listing instance = new Listing();

            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Key order does not matter, and each recognised key overwrites its field. Unknown
                // keys go to default and are skipped whole, so the reader stays on the next name.
                switch (_name) {
                    case "attributeIndexes":
                        instance.attributeIndexes = this.attributeIndexesAdapter.read(jsonReader);
                        break;
                    case "available":
                        // BooleanAdapter receives the field's current value along with the reader,
                        // here and for isServiceable and hasServiceabilityBeenChecked. For a new
                        // Listing, that is whatever its constructor left in the field.
                        instance.available = CommonAdapters.BooleanAdapter.read(jsonReader, instance.available);
                        break;
                    case "listingId":
                        // TypeAdapters.STRING gives null for a JSON null and turns a number into
                        // text, so "listingId": 42 is read as "42".
                        instance.listingId = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "pricing":
                        instance.pricing = this.pricingAdapter.read(jsonReader);
                        break;
                    case "isServiceable": {
                        instance.isServiceable = CommonAdapters.BooleanAdapter.read(jsonReader, instance.isServiceable);
                        break;
                    }
                    case "hasServiceabilityBeenChecked": {
                        instance.hasServiceabilityBeenChecked =
                            CommonAdapters.BooleanAdapter.read(jsonReader, instance.hasServiceabilityBeenChecked);
                        break;
                    }
                    case "priceData":
                        // The "priceData" key uses the PriceData adapter, while "pricing" above
                        // uses the MetadataHolder one; the two keys fill different fields.
                        instance.priceData = this.priceDataAdapter.read(jsonReader);
                        break;
                    case "productVariantDetails":
                        // productVariantDetails and swatchTips are kept as raw JSON trees and are
                        // not mapped onto a model class here.
                        instance.productVariantDetails = CommonAdapters.JSON_ELEMENT.read(jsonReader);
                        break;
                    case "swatchTips":
                        instance.swatchTips = CommonAdapters.JSON_ELEMENT.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }

            jsonReader.endObject();
            return instance;
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, Listing object) throws IOException {
        if (null == object) {
            jsonWriter.nullValue();
        } else {
            jsonWriter.beginObject();
            // Every key is written even when its field is null, as JSON null: a null
            // attributeIndexes becomes "attributeIndexes":null, unless the writer drops nulls
            // through its serializeNulls setting.
            jsonWriter.name("attributeIndexes");
            if (null != object.attributeIndexes) {
                this.attributeIndexesAdapter.write(jsonWriter, object.attributeIndexes);
            } else {
                jsonWriter.nullValue();
            }

            // available, isServiceable and hasServiceabilityBeenChecked go straight to
            // jsonWriter.value with no null check, unlike the object-valued fields around them.
            jsonWriter.name("available");
            jsonWriter.value(object.available);
            jsonWriter.name("listingId");
            if (null != object.listingId) {
                TypeAdapters.STRING.write(jsonWriter, object.listingId);
            } else {
                jsonWriter.nullValue();
            }

            jsonWriter.name("pricing");
            if (null != object.pricing) {
                this.pricingAdapter.write(jsonWriter, object.pricing);
            } else {
                jsonWriter.nullValue();
            }

            jsonWriter.name("priceData");
            if (null != object.priceData) {
                this.priceDataAdapter.write(jsonWriter, object.priceData);
            } else {
                jsonWriter.nullValue();
            }

            jsonWriter.name("isServiceable");
            jsonWriter.value(object.isServiceable);
            jsonWriter.name("hasServiceabilityBeenChecked");
            jsonWriter.value(object.hasServiceabilityBeenChecked);
            jsonWriter.name("productVariantDetails");
            if (null != object.productVariantDetails) {
                // productVariantDetails is cast to JsonElement before being handed to
                // JSON_ELEMENT, while swatchTips below is passed as declared.
                CommonAdapters.JSON_ELEMENT.write(jsonWriter, (com.google.gson.JsonElement) object.productVariantDetails);
            } else {
                jsonWriter.nullValue();
            }

            jsonWriter.name("swatchTips");
            if (null != object.swatchTips) {
                CommonAdapters.JSON_ELEMENT.write(jsonWriter, object.swatchTips);
            } else {
                jsonWriter.nullValue();
            }

            jsonWriter.endObject();
        }
    }
}
