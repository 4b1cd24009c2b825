/*
 * Converts ProductDetailsData to and from JSON, covering only four of its fields:
 * detailsTabKeySpecData, announcementData, descriptionData and warrantyData. The constructor asks
 * Gson for one delegate adapter per field, using anonymous TypeToken subclasses to keep the
 * generic WidgetData type arguments. Both write and read route each field through its delegate.
 * Every other field of ProductDetailsData is neither written nor read, so after a round trip those
 * fields hold their defaults.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.flipkart.mapi.model.component.data.WidgetData;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model4.AnnouncementValue;
import app.model4.Text;

import java.io.IOException;

public final class ProductDetailsTypeAdapter extends TypeAdapter<ProductDetailsData> {

    private final TypeAdapter<KeyFeatureSpecData> detailsTabKeySpecDataAdapter;
    private final TypeAdapter<WidgetData<AnnouncementValue>> announcementDataAdapter;
    private final TypeAdapter<WidgetData<Text>> descriptionDataAdapter;
    private final TypeAdapter<WidgetData> warrantyDataAdapter;

    static {
        TypeToken.get(ProductDetailsData.class);
    }

    public ProductDetailsTypeAdapter(Gson gson) {
        // The trailing {} creates an anonymous subclass, which is how TypeToken captures
        // WidgetData<AnnouncementValue> at runtime. A plain class literal would lose the type
        // argument, and Gson could then return an adapter for the raw type.
        TypeToken<WidgetData<AnnouncementValue>> announcementDataTT = new TypeToken<WidgetData<AnnouncementValue>>() {
        };
        TypeToken<WidgetData<Text>> descriptionDataTT = new TypeToken<WidgetData<Text>>() {
        };
        // Raw WidgetData matches the raw warrantyData field, so this delegate is not tied to any
        // payload type.
        TypeToken<WidgetData> warrantyDataTT = new TypeToken<WidgetData>() {
        };

        // KeyFeatureSpecData has its own public token, so no anonymous TypeToken is needed for it.
        this.detailsTabKeySpecDataAdapter = gson.getAdapter(KeyFeatureSpecDataAdapter.TYPE_TOKEN);
        this.announcementDataAdapter = gson.getAdapter(announcementDataTT);
        this.descriptionDataAdapter = gson.getAdapter(descriptionDataTT);
        this.warrantyDataAdapter = gson.getAdapter(warrantyDataTT);
    }

    @Override
    public void write(JsonWriter jsonWriter, ProductDetailsData productDetailsData) throws IOException {
        if (productDetailsData == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        // Keys are written in a fixed order, each as JSON null when its field is null, so the
        // output always carries exactly these four names.
        jsonWriter.name("detailsTabKeySpecData");
        KeyFeatureSpecData keyFeatureSpecData = productDetailsData.detailsTabKeySpecData;
        if (keyFeatureSpecData != null) {
            this.detailsTabKeySpecDataAdapter.write(jsonWriter, keyFeatureSpecData);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("announcementData");
        WidgetData<AnnouncementValue> widgetData = productDetailsData.announcementData;
        if (widgetData != null) {
            this.announcementDataAdapter.write(jsonWriter, widgetData);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("descriptionData");
        WidgetData<Text> descriptionData = productDetailsData.descriptionData;
        if (descriptionData != null) {
            this.descriptionDataAdapter.write(jsonWriter, descriptionData);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("warrantyData");
        WidgetData warrantyData = productDetailsData.warrantyData;
        if (warrantyData != null) {
            this.warrantyDataAdapter.write(jsonWriter, warrantyData);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }

    @Override
    public ProductDetailsData read(JsonReader jsonReader) throws IOException {
        JsonToken peek = jsonReader.peek();
        if (JsonToken.NULL == peek) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            jsonReader.skipValue();
            return null;
        } else {
            jsonReader.beginObject();
            ProductDetailsData productDetailsData = new ProductDetailsData();
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                // Keys may come in any order, and a repeated key replaces the earlier value.
                // Unknown keys are skipped, including the names of the other public fields.
                switch (nextName) {
                    case "detailsTabKeySpecData":
                        productDetailsData.detailsTabKeySpecData = this.detailsTabKeySpecDataAdapter.read(jsonReader);
                        break;
                    case "warrantyData":
                        productDetailsData.warrantyData = this.warrantyDataAdapter.read(jsonReader);
                        break;
                    case "announcementData":
                        productDetailsData.announcementData = this.announcementDataAdapter.read(jsonReader);
                        break;
                    case "descriptionData":
                        productDetailsData.descriptionData = this.descriptionDataAdapter.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();
            return productDetailsData;
        }
    }
}
