/*
 * Converts a ProductDetails to and from a delivery-info JSON object whose keys map onto
 * differently named bean fields. The constructor resolves nested adapters from the given Gson
 * once: a countdown-timer adapter, a Price adapter that is also wrapped into a list adapter, and a
 * plus-icon adapter. read and write then hand the nested members to them. read requires type,
 * dateText and text after the whole object is consumed, and write enforces the same three while
 * emitting every key in a fixed order.
 */
package com.flipkart.rome.datatypes.response.product;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.dto2.ProductDetails;
import app.ui.TimedRecord;
import app.product.model.ProductContentData;

import com.flipkart.rome.datatypes.response.common.leaf.value.CountdownTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.ProductGroupAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import adapters.CommonAdapters;

import java.io.IOException;
import java.util.List;

public final class DeliveryInfoAdapter extends TypeAdapter<ProductDetails> {
    
    // The type token is resolved eagerly but not kept.
    static {
        TypeToken.get(ProductDetails.class);
    }
    /**
     * Handles the countdownTimerData member, which is stored in the seller field.
     */
    private final TypeAdapter<TimedRecord> countdownTimerAdapter;
    private final TypeAdapter<Price> priceAdapter;
    /**
     * Built here rather than looked up, from priceAdapter plus an ArrayList factory, so each
     * element of the charge array goes through the same Price adapter.
     */
    private final TypeAdapter<List<Price>> priceListAdapter;
    /**
     * Resolved from ProductGroupAdapter's token; handles the plusIcon member, which is stored in
     * offer.
     */
    private final TypeAdapter<ProductContentData> plusIconAdapter;
    
    public DeliveryInfoAdapter(Gson context) {
        // Nested adapters are fetched from the Gson context once, so every read or write reuses
        // them without further lookups.
        this.countdownTimerAdapter = context.getAdapter(CountdownTypeAdapter.TYPE_TOKEN);
        this.priceAdapter = context.getAdapter(PriceAdapter.TYPE_TOKEN);
        this.priceListAdapter = new CommonAdapters.ListAdapter<>(this.priceAdapter, new CommonAdapters.ArrayListFactory<>());
        this.plusIconAdapter = context.getAdapter(ProductGroupAdapter.typeToken);
    }
    
    @Override
    public ProductDetails read(JsonReader reader) throws IOException {
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }
        // A non-object value, for example a bare string, is skipped and read as null rather than
        // raising an error.
        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        ProductDetails bean = new ProductDetails();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "type":
                    bean.type = TypeAdapters.STRING.read(reader);
                    break;
                // Keys do not match field names: deliveryMessageType fills title, dateText fills
                // subtitle, text fills brand, subtext fills category, alternateText fills imageUrl
                // and imageUrl fills shareUrl.
                case "deliveryMessageType":
                    bean.title = TypeAdapters.STRING.read(reader);
                    break;
                case "dateText":
                    bean.subtitle = TypeAdapters.STRING.read(reader);
                    break;
                case "text":
                    bean.brand = TypeAdapters.STRING.read(reader);
                    break;
                case "subtext":
                    bean.category = TypeAdapters.STRING.read(reader);
                    break;
                case "countdownTimerData":
                    bean.seller = this.countdownTimerAdapter.read(reader);
                    break;
                case "charge":
                    // The whole charge array becomes the prices list through the list adapter
                    // built in the constructor.
                    bean.prices = this.priceListAdapter.read(reader);
                    break;
                case "alternateText":
                    bean.imageUrl = TypeAdapters.STRING.read(reader);
                    break;
                case "imageUrl":
                    bean.shareUrl = TypeAdapters.STRING.read(reader);
                    break;
                case "fasterDelivery":
                    // fasterDelivery fills inStock and freeOption fills codEnabled; each call also
                    // receives the field's current value, and a repeated key overwrites it.
                    bean.inStock = CommonAdapters.BooleanAdapter.read(reader, bean.inStock);
                    break;
                case "freeOption":
                    bean.codEnabled = CommonAdapters.BooleanAdapter.read(reader, bean.codEnabled);
                    break;
                case "plusIcon":
                    bean.offer = this.plusIconAdapter.read(reader);
                    break;
                // Unknown keys are skipped with their whole value, so nested objects under them
                // are consumed too.
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        // Required fields are checked in this order and only the first missing one is reported:
        // input with type and text but no dateText fails with "dateText cannot be null".
        if (bean.type == null) {
            throw new IOException("type cannot be null");
        } else if (bean.subtitle == null) {
            throw new IOException("dateText cannot be null");
        } else if (bean.brand == null) {
            throw new IOException("text cannot be null");
        }
        return bean;
    }
    
    @Override
    public void write(JsonWriter writer, ProductDetails bean) throws IOException {
        if (bean == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        if (bean.type != null) {
            TypeAdapters.STRING.write(writer, bean.type);
        } else {
            throw new IOException("type cannot be null");
        }
        // Optional members are still written, as explicit JSON nulls, so every key appears in each
        // output object.
        writer.name("deliveryMessageType");
        if (bean.title != null) {
            TypeAdapters.STRING.write(writer, bean.title);
        } else {
            writer.nullValue();
        }
        writer.name("dateText");
        if (bean.subtitle != null) {
            TypeAdapters.STRING.write(writer, bean.subtitle);
        } else {
            // Thrown after type and deliveryMessageType have already been written, so the output
            // so far is an unfinished object.
            throw new IOException("dateText cannot be null");
        }
        writer.name("text");
        if (bean.brand != null) {
            TypeAdapters.STRING.write(writer, bean.brand);
        } else {
            throw new IOException("text cannot be null");
        }
        writer.name("subtext");
        if (bean.category != null) {
            TypeAdapters.STRING.write(writer, bean.category);
        } else {
            writer.nullValue();
        }
        writer.name("countdownTimerData");
        if (bean.seller != null) {
            this.countdownTimerAdapter.write(writer, bean.seller);
        } else {
            writer.nullValue();
        }
        writer.name("charge");
        if (bean.prices != null) {
            this.priceListAdapter.write(writer, bean.prices);
        } else {
            writer.nullValue();
        }
        writer.name("alternateText");
        if (bean.imageUrl != null) {
            TypeAdapters.STRING.write(writer, bean.imageUrl);
        } else {
            writer.nullValue();
        }
        // Written from shareUrl, mirroring read, where the imageUrl key fills shareUrl.
        writer.name("imageUrl");
        if (bean.shareUrl != null) {
            TypeAdapters.STRING.write(writer, bean.shareUrl);
        } else {
            writer.nullValue();
        }
        writer.name("fasterDelivery");
        // The two flags are written from inStock and codEnabled without a null check.
        writer.value(bean.inStock);
        writer.name("freeOption");
        writer.value(bean.codEnabled);
        writer.name("plusIcon");
        if (bean.offer != null) {
            this.plusIconAdapter.write(writer, bean.offer);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
