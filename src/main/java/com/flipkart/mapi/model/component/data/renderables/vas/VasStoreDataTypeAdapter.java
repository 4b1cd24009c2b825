/*
 * Converts VasStoreData to and from JSON with Gson's streaming API, and type is the one required
 * field. The constructor resolves element adapters once and wraps the integer, string and
 * VasAttribute adapters in CommonAdapters list adapters. read accepts keys in any order and skips
 * unknown ones. Only after consuming the whole object does it reject a missing or null type with
 * an IOException. write refuses a null type the same way; otherwise it emits fifteen keys in a
 * fixed order, with explicit nulls for unset fields.
 */
package com.flipkart.mapi.model.component.data.renderables.vas;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import adapters.CommonAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.mapi.model.component.PageRequestContext;
import com.flipkart.mapi.model.component.PageRequestContextAdapter;
import com.flipkart.mapi.model.component.data.renderables.PriceData;
import com.flipkart.mapi.model.component.data.renderables.PriceDataTypeAdapters;
import com.flipkart.mapi.model.discovery.Media;
import com.flipkart.mapi.model.discovery.MediaTypeAdapter;
import com.flipkart.rome.datatypes.response.product.AnalyticsData;
import com.flipkart.rome.datatypes.response.product.Titles;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class VasStoreDataTypeAdapter extends TypeAdapter<VasStoreData> {

    public static final TypeToken<VasStoreData> typeToken = TypeToken.get(VasStoreData.class);

    private final TypeAdapter<Titles> titlesAdapter;
    private final TypeAdapter<PriceData> priceDataAdapter;
    /**
     * Boxed integers are read through CommonAdapters.INTEGER into a list supplied by
     * ArrayListFactory.
     */
    private final TypeAdapter<List<Integer>> optionIndicesAdapter;
    private final TypeAdapter<Media> mediaAdapter;
    private final TypeAdapter<PageRequestContext> pageRequestContextAdapter;
    private final TypeAdapter<VasAttribute> vasAttributeAdapter;
    /**
     * Declared as ArrayList to match the attributes field. ArrayListConstructor supplies the
     * concrete list.
     */
    private final TypeAdapter<ArrayList<VasAttribute>> vasAttributesAdapter;
    private final TypeAdapter<ArrayList<String>> additionalMessagesAdapter;
    private final TypeAdapter<AnalyticsData> analyticsDataAdapter;

    /**
     * Titles and AnalyticsData are looked up by tokens built inline from their classes. The other
     * element adapters come from tokens exposed by their own adapter classes.
     */
    public VasStoreDataTypeAdapter(Gson gson) {
        TypeToken<Titles> titlesToken = TypeToken.get(Titles.class);
        TypeToken<AnalyticsData> analyticsDataToken = TypeToken.get(AnalyticsData.class);
        this.titlesAdapter = gson.getAdapter(titlesToken);
        this.priceDataAdapter = gson.getAdapter(PriceDataTypeAdapters.pricingToken);
        this.optionIndicesAdapter = new CommonAdapters.ListAdapter<>(CommonAdapters.INTEGER, new CommonAdapters.ArrayListFactory<>());
        this.mediaAdapter = gson.getAdapter(MediaTypeAdapter.TYPE_TOKEN);
        this.pageRequestContextAdapter = gson.getAdapter(PageRequestContextAdapter.typeToken);
        this.vasAttributeAdapter = gson.getAdapter(VasAttributeAdapter.attributeType);
        // Wraps the VasAttribute adapter resolved on the line above, so it must follow that
        // assignment.
        this.vasAttributesAdapter = new CommonAdapters.ListAdapter<>(vasAttributeAdapter, new CommonAdapters.ArrayListConstructor<>());
        this.additionalMessagesAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListConstructor<>());
        this.analyticsDataAdapter = gson.getAdapter(analyticsDataToken);
    }

    @Override
    public VasStoreData read(JsonReader jsonReader) throws IOException {
        // JSON null yields null. Any other non-object token is skipped and also yields null, so
        // only an object can produce a VasStoreData or trigger the missing-type error.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        } else if (jsonReader.peek() != JsonToken.BEGIN_OBJECT) {
            jsonReader.skipValue();
            return null;
        } else {
            jsonReader.beginObject();
            VasStoreData vasStoreData = new VasStoreData();
            // Keys may arrive in any order, and a repeated key overwrites the earlier value.
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                switch (name) {
                    case "vertical":
                        // Strings go through Gson's built-in STRING adapter, which returns null
                        // for a JSON null.
                        vasStoreData.vertical = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "analyticsData":
                        vasStoreData.analyticsData = analyticsDataAdapter.read(jsonReader);
                        break;
                    case "listingId":
                        vasStoreData.listingId = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "productId":
                        vasStoreData.productId = TypeAdapters.STRING.read(jsonReader);
                        break;
                    // The JSON key storePageRequestContext fills the pageRequestContext field.
                    case "storePageRequestContext":
                        vasStoreData.pageRequestContext = this.pageRequestContextAdapter.read(jsonReader);
                        break;
                    case "titles":
                        vasStoreData.titles = this.titlesAdapter.read(jsonReader);
                        break;
                    case "hasLogged":
                        // Passes the flag's current value, which is false unless an earlier
                        // hasLogged key in the same object set it.
                        vasStoreData.hasLogged = CommonAdapters.BooleanAdapter.read(jsonReader, vasStoreData.hasLogged);
                        break;
                    case "pricing":
                        vasStoreData.pricing = this.priceDataAdapter.read(jsonReader);
                        break;
                    case "type":
                        vasStoreData.type = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "media":
                        vasStoreData.media = this.mediaAdapter.read(jsonReader);
                        break;
                    // Here isSelected is both the JSON key and the field name.
                    case "isSelected":
                        vasStoreData.isSelected = CommonAdapters.BooleanAdapter.read(jsonReader, vasStoreData.isSelected);
                        break;
                    case "attributes":
                        vasStoreData.attributes = vasAttributesAdapter.read(jsonReader);
                        break;
                    case "optionIndices":
                        vasStoreData.optionIndices = this.optionIndicesAdapter.read(jsonReader);
                        break;
                    case "storeTitle":
                        vasStoreData.storeTitle = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "additionalMessages":
                        vasStoreData.additionalMessages = this.additionalMessagesAdapter.read(jsonReader);
                        break;
                    // Unknown keys are skipped, so extra fields do not break parsing.
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();
            // The check runs after endObject, so the reader is already past the whole object when
            // the error is thrown. For example, an object with "type": null and a productId is
            // read fully, leaves type null and fails; an object with no type key fails the same
            // way.
            if (vasStoreData.type == null) {
                throw new IOException("type cannot be null");
            }
            return vasStoreData;
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, VasStoreData vasStoreData) throws IOException {
        // A null object is written as JSON null without the type check.
        if (vasStoreData == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        // The object and the type key are started before type is checked. With a null type, the
        // exception is raised after both have already been written.
        jsonWriter.name("type");
        String type = vasStoreData.type;
        // Every other field is written only inside this branch, so a non-null type is the
        // precondition for the rest of the output.
        if (type != null) {
            TypeAdapters.STRING.write(jsonWriter, type);
            // Each nullable field writes its key and then either the value or an explicit null, so
            // all fifteen keys are present.
            jsonWriter.name("productId");
            String productId = vasStoreData.productId;
            if (productId != null) {
                TypeAdapters.STRING.write(jsonWriter, productId);
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.name("storeTitle");
            String storeTitle = vasStoreData.storeTitle;
            if (storeTitle != null) {
                TypeAdapters.STRING.write(jsonWriter, storeTitle);
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.name("listingId");
            String listingId = vasStoreData.listingId;
            if (listingId != null) {
                TypeAdapters.STRING.write(jsonWriter, listingId);
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.name("vertical");
            String vertical = vasStoreData.vertical;
            if (vertical != null) {
                TypeAdapters.STRING.write(jsonWriter, vertical);
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.name("titles");
            Titles titles = vasStoreData.titles;
            if (titles != null) {
                this.titlesAdapter.write(jsonWriter, titles);
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.name("hasLogged");
            // Primitive flag, written even when false.
            jsonWriter.value(vasStoreData.hasLogged);
            jsonWriter.name("pricing");
            PriceData priceData = vasStoreData.pricing;
            if (priceData != null) {
                this.priceDataAdapter.write(jsonWriter, priceData);
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.name("optionIndices");
            List<Integer> optionIndices = vasStoreData.optionIndices;
            if (optionIndices != null) {
                this.optionIndicesAdapter.write(jsonWriter, optionIndices);
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.name("media");
            Media media = vasStoreData.media;
            if (media != null) {
                this.mediaAdapter.write(jsonWriter, media);
            } else {
                jsonWriter.nullValue();
            }
            // Written under storePageRequestContext, the key that read maps back to
            // pageRequestContext.
            jsonWriter.name("storePageRequestContext");
            PageRequestContext pageRequestContext = vasStoreData.pageRequestContext;
            if (pageRequestContext != null) {
                this.pageRequestContextAdapter.write(jsonWriter, pageRequestContext);
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.name("attributes");
            ArrayList<VasAttribute> attributes = vasStoreData.attributes;
            if (attributes != null) {
                vasAttributesAdapter.write(jsonWriter, attributes);
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.name("additionalMessages");
            ArrayList<String> additionalMessages = vasStoreData.additionalMessages;
            if (additionalMessages != null) {
                this.additionalMessagesAdapter.write(jsonWriter, additionalMessages);
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.name("analyticsData");
            AnalyticsData analyticsData = vasStoreData.analyticsData;
            if (analyticsData != null) {
                this.analyticsDataAdapter.write(jsonWriter, analyticsData);
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.name("isSelected");
            jsonWriter.value(vasStoreData.isSelected);
            jsonWriter.endObject();
            // Returns before the throw below, so only a null type reaches it.
            return;
        }
        // Matches read's rule that type cannot be null, so write never produces an object that
        // read would reject for a missing type.
        throw new IOException("type cannot be null");
    }
}
