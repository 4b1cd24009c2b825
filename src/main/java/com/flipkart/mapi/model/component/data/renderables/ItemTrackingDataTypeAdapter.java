/*
 * Serializes ItemTrackingData by hand: read maps each known key onto the bean, and write emits
 * them back out, with the nested AnalyticsData delegated to the adapter Gson supplies for that
 * class. Both directions insist on the type value inherited from the model's superclass. Reading
 * throws after the whole object has been consumed if type is missing or null, and writing throws
 * if it is null.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.flipkart.rome.datatypes.response.product.AnalyticsData;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ItemTrackingDataTypeAdapter extends TypeAdapter<ItemTrackingData> {
    public static final TypeToken<ItemTrackingData> typeToken = TypeToken.get(ItemTrackingData.class);
    /**
     * Resolved once per adapter instance from the given Gson and reused by read and write.
     */
    private final TypeAdapter<AnalyticsData> analyticsDataAdapter;

    public ItemTrackingDataTypeAdapter(Gson gson) {
        this.analyticsDataAdapter = gson.getAdapter(TypeToken.get(AnalyticsData.class));
    }

    @Override
    public ItemTrackingData read(JsonReader jsonReader) throws IOException {
        // Null yields null; any non-object value is skipped whole and also yields null, without
        // reaching the type check below.
        JsonToken peek = jsonReader.peek();
        if (JsonToken.NULL == peek) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            jsonReader.skipValue();
            return null;
        } else {
            jsonReader.beginObject();
            // New instance per call; only keys present in the JSON are assigned.
            ItemTrackingData itemTrackingData = new ItemTrackingData();
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                switch (nextName) {
                    case "type":
                        // Assigned directly to the inherited field, as the bean has no setter for
                        // it; this is the value checked after the loop.
                        itemTrackingData.type = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "imageUrl":
                        itemTrackingData.setImageUrl(TypeAdapters.STRING.read(jsonReader));
                        break;
                    case "productId":
                        itemTrackingData.setProductId(TypeAdapters.STRING.read(jsonReader));
                        break;
                    case "itemId":
                        itemTrackingData.setItemId(TypeAdapters.STRING.read(jsonReader));
                        break;
                    case "listingId":
                        itemTrackingData.setListingId(TypeAdapters.STRING.read(jsonReader));
                        break;
                    case "analyticsData":
                        itemTrackingData.setAnalyticsData(this.analyticsDataAdapter.read(jsonReader));
                        break;
                    case "subTitle":
                        itemTrackingData.setSubTitle(TypeAdapters.STRING.read(jsonReader));
                        break;
                    case "title":
                        itemTrackingData.setTitle(TypeAdapters.STRING.read(jsonReader));
                        break;
                    case "vertical":
                        itemTrackingData.setVertical(TypeAdapters.STRING.read(jsonReader));
                        break;
                    default:
                        // Unknown keys are skipped: {"type":"t","extra":[1,2]} leaves only type
                        // set.
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();
            // Checked only after endObject, so a missing or null type still consumes the object
            // before the IOException; {"title":"T"} parses fully and then throws.
            if (itemTrackingData.type != null) {
                return itemTrackingData;
            }
            throw new IOException("type cannot be null");
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, ItemTrackingData itemTrackingData) throws IOException {
        if (itemTrackingData == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        // The object and its "type" name are already written when type is checked, so a null type
        // throws with the writer left inside an open object.
        jsonWriter.name("type");
        if (itemTrackingData.type != null) {
            TypeAdapters.STRING.write(jsonWriter, itemTrackingData.type);
            // Null fields are written as explicit JSON nulls, so every key appears once type is
            // set.
            jsonWriter.name("imageUrl");
            if (itemTrackingData.getImageUrl() != null) {
                TypeAdapters.STRING.write(jsonWriter, itemTrackingData.getImageUrl());
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.name("itemId");
            if (itemTrackingData.getItemId() != null) {
                TypeAdapters.STRING.write(jsonWriter, itemTrackingData.getItemId());
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.name("productId");
            if (itemTrackingData.getProductId() != null) {
                TypeAdapters.STRING.write(jsonWriter, itemTrackingData.getProductId());
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.name("subTitle");
            if (itemTrackingData.getSubTitle() != null) {
                TypeAdapters.STRING.write(jsonWriter, itemTrackingData.getSubTitle());
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.name("title");
            if (itemTrackingData.getTitle() != null) {
                TypeAdapters.STRING.write(jsonWriter, itemTrackingData.getTitle());
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.name("vertical");
            if (itemTrackingData.getVertical() != null) {
                TypeAdapters.STRING.write(jsonWriter, itemTrackingData.getVertical());
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.name("listingId");
            if (itemTrackingData.getListingId() != null) {
                TypeAdapters.STRING.write(jsonWriter, itemTrackingData.getListingId());
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.name("analyticsData");
            if (itemTrackingData.getAnalyticsData() != null) {
                this.analyticsDataAdapter.write(jsonWriter, itemTrackingData.getAnalyticsData());
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.endObject();
            return;
        }
        throw new IOException("type cannot be null");
    }
}
