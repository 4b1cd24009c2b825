/*
 * Converts ProductPricing to and from JSON for Gson, covering the same twenty keys in both
 * directions. The constructor fetches element adapters from the Gson instance by the tokens that
 * other adapter classes expose. It then wraps the price, text-pair and titled-group adapters in
 * locally built list adapters. A single Price adapter serves every single-price field as well as
 * the list elements. read accepts keys in any order and skips unknown ones, then requires type,
 * prices and finalPrice. write emits all twenty keys in a fixed order and throws partway through
 * the object if a required field is null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.BooleanAdapter;
import adapters.CommonAdapters.ListAdapter;
import adapters.CommonAdapters.NumberAdapter2;
import app.cart.model.TextPair;
import app.product.model.ProductContentData;
import app.product.model.ProductExtendedContent;
import app.ui.NewVersionComponentData;
import app.ui.ProductPricing;
import wrapper.ValueWrapper;
import com.flipkart.rome.datatypes.response.common.TextPairAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.ProductGroupAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.ProductTitledGroupAdapter;
import com.flipkart.rome.datatypes.response.partorder.PartPriceInfo;
import com.flipkart.rome.datatypes.response.partorder.PartPriceInfoAdapter;
import com.flipkart.rome.datatypes.response.product.Price;
import com.flipkart.rome.datatypes.response.product.PriceAdapter;
import com.flipkart.rome.datatypes.response.product.PricePerUnitAttributes;
import com.flipkart.rome.datatypes.response.product.PricePerUnitAttributesAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import static adapters.CommonAdapters.IntegerAdapter;

public final class PriceLeafValueTypeAdapter extends TypeAdapter<ProductPricing> {

    /**
     * Shared by extraDiscount, deliveryCharge, finalPrice and mrp, and used as the element adapter
     * inside pricesAdapter.
     */
    private final TypeAdapter<Price> priceAdapter;
    private final TypeAdapter<List<Price>> pricesAdapter;
    private final TypeAdapter<PricePerUnitAttributes> pricePerUnitAdapter;
    private final TypeAdapter<PartPriceInfo> partPriceInfoAdapter;
    private final TypeAdapter<TextPair> priceTagAdapter;
    /**
     * Each List adapter is built locally from the single-element adapter declared just above it,
     * not fetched from Gson.
     */
    private final TypeAdapter<List<TextPair>> priceTagsAdapter;
    private final TypeAdapter<ValueWrapper<NewVersionComponentData>> knowMoreAdapter;
    private final TypeAdapter<ProductContentData> plusPriceInfoAdapter;
    private final TypeAdapter<ProductExtendedContent> priceDescriptionAdapter;
    private final TypeAdapter<List<ProductExtendedContent>> priceDescriptionsAdapter;


    /**
     * Public, so other code can look this type up in a Gson instance, the same way this
     * constructor looks up PriceAdapter.TYPE_TOKEN and the other tokens.
     */
    public static final TypeToken<ProductPricing> typeToken = TypeToken.get(ProductPricing.class);


    public PriceLeafValueTypeAdapter(Gson context) {



        // getParameterized returns a raw TypeToken, so the compiler cannot confirm that
        // ValueWrapper<NewVersionComponentData> matches the generic type of knowMoreAdapter.
        TypeToken knowMoreType = TypeToken.getParameterized(ValueWrapper.class, NewVersionComponentData.class);

        priceAdapter  = context.getAdapter(PriceAdapter.TYPE_TOKEN);
        // Each list adapter wraps the element adapter assigned on the previous line. Since the
        // fields are final, the compiler rejects any reordering that reads an element adapter
        // before it is assigned.
        pricesAdapter  = new ListAdapter<>(priceAdapter, new ArrayListFactory<>());
        pricePerUnitAdapter  = context.getAdapter(PricePerUnitAttributesAdapter.TYPE_TOKEN);
        partPriceInfoAdapter = context.getAdapter(PartPriceInfoAdapter.typeToken);
        priceTagAdapter = context.getAdapter(TextPairAdapter.typeToken);
        priceTagsAdapter = new ListAdapter<>(priceTagAdapter, new ArrayListFactory<>());

        knowMoreAdapter  = context.getAdapter(knowMoreType);
        plusPriceInfoAdapter = context.getAdapter(ProductGroupAdapter.typeToken);
        priceDescriptionAdapter = context.getAdapter(ProductTitledGroupAdapter.typeToken);
        priceDescriptionsAdapter = new ListAdapter<>(priceDescriptionAdapter, new ArrayListFactory<>());
    }

    @Override
    public ProductPricing read(JsonReader jsonReader) throws IOException {
        // A JSON null is consumed and returns null. Any other non-object token is skipped whole
        // and returns null.
        JsonToken jsonToken = jsonReader.peek();
        if (JsonToken.NULL == jsonToken) {
            jsonReader.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            jsonReader.skipValue();
            return null;
        }

        jsonReader.beginObject();
        ProductPricing value = new ProductPricing();
        while (jsonReader.hasNext()) {
            final String name = jsonReader.nextName();
            // A case's continue resumes the loop, so skipValue runs only for unknown keys. A key
            // that repeats keeps its last value.
            switch (name){
                case "prices": {
                    value.prices = pricesAdapter.read(jsonReader);
                    continue;
                }
                case "totalDiscount": {
                    // totalDiscount and discountAmount go through IntegerAdapter, and the write
                    // side uses the same adapter for both.
                    value.totalDiscount = IntegerAdapter.read(jsonReader);
                    continue;
                }
                case "extraDiscount": {
                    // extraDiscount is a single Price read with the element adapter, unlike
                    // prices, which goes through the list adapter.
                    value.extraDiscount = priceAdapter.read(jsonReader);
                    continue;
                }
                case "discountAmount": {
                    value.discountAmount = IntegerAdapter.read(jsonReader);
                    continue;
                }
                case "showDiscountAsAmount": {
                    // BooleanAdapter receives the field's current value as well as the reader.
                    // That value is whatever a new ProductPricing holds, or the earlier value if
                    // the key appeared before.
                    value.showDiscountAsAmount = BooleanAdapter.read(jsonReader, value.showDiscountAsAmount);
                    continue;
                }
                case "deliveryCharge": {
                    value.deliveryCharge = priceAdapter.read(jsonReader);
                    continue;
                }
                case "finalPrice": {
                    value.finalPrice = priceAdapter.read(jsonReader);
                    continue;
                }
                case "mrp": {
                    value.mrp = priceAdapter.read(jsonReader);
                    continue;
                }
                case "pricePerUnit": {
                    value.pricePerUnit = pricePerUnitAdapter.read(jsonReader);
                    continue;
                }
                case "partPriceInfo": {
                    value.partPriceInfo = partPriceInfoAdapter.read(jsonReader);
                    continue;
                }
                case "priceTags": {
                    value.priceTags = priceTagsAdapter.read(jsonReader);
                    continue;
                }
                case "knowMore": {
                    value.knowMore = knowMoreAdapter.read(jsonReader);
                    continue;
                }
                case "finalSavingsText": {
                    value.finalSavingsText = TypeAdapters.STRING.read(jsonReader);
                    continue;
                }
                case "plusPriceInfo": {
                    value.plusPriceInfo = plusPriceInfoAdapter.read(jsonReader);
                    continue;
                }
                case "priceDescriptions": {
                    value.priceDescriptions = priceDescriptionsAdapter.read(jsonReader);
                    continue;
                }
                case "type": {
                    value.type = TypeAdapters.STRING.read(jsonReader);
                    continue;
                }
                case "title": {
                    value.title = TypeAdapters.STRING.read(jsonReader);
                    continue;
                }
                case "listingPriceType": {
                    value.listingPriceType = TypeAdapters.STRING.read(jsonReader);
                    continue;
                }
                case "totalDiscountInRupee": {
                    // Like BooleanAdapter above, NumberAdapter2 is given the field's current value
                    // alongside the reader.
                    value.totalDiscountInRupee = NumberAdapter2.read(jsonReader, value.totalDiscountInRupee);
                    continue;
                }
                case "selected": {
                    // Read and written with the same TypeAdapters.BOOLEAN, so the two sides stay
                    // symmetric.
                    value.selected = TypeAdapters.BOOLEAN.read(jsonReader);
                    continue;
                }


            }
            jsonReader.skipValue();
        }
        jsonReader.endObject();

        // The required fields are checked in this order after the object is consumed, so the
        // message names the first missing one. For example, {"type":"t","prices":[]} fails with
        // "finalPrice cannot be null". An empty prices list passes, because only null is rejected.
        if (value.type == null) {
            throw new IOException("type cannot be null");
        }
        if (value.prices == null) {
            throw new IOException("prices cannot be null");
        }
        if (value.finalPrice == null) {
            throw new IOException("finalPrice cannot be null");
        }
        return value;
    }

    @Override
    public void write(JsonWriter jsonWriter, ProductPricing value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        // Each required-field check runs after its name is written, so a failure leaves a partial
        // object in the writer.
        jsonWriter.name("type");
        if (value.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(jsonWriter, value.type);

        jsonWriter.name("prices");
        if (value.prices != null) {
            pricesAdapter.write(jsonWriter, value.prices);
        } else {
            // prices is required on write too. Reaching this branch throws with "type" already
            // written.
            throw new IOException("prices cannot be null");
        }
        jsonWriter.name("totalDiscount");
        if (value.totalDiscount != null) {
            IntegerAdapter.write(jsonWriter, value.totalDiscount);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("extraDiscount");
        if (value.extraDiscount != null) {
            priceAdapter.write(jsonWriter, value.extraDiscount);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("discountAmount");
        if (value.discountAmount != null) {
            IntegerAdapter.write(jsonWriter, value.discountAmount);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("showDiscountAsAmount");
        // This value is passed straight to JsonWriter.value instead of going through a field
        // adapter. The overload chosen depends on the declared type of showDiscountAsAmount.
        jsonWriter.value(value.showDiscountAsAmount);
        jsonWriter.name("deliveryCharge");
        if (value.deliveryCharge != null) {
            priceAdapter.write(jsonWriter, value.deliveryCharge);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("finalPrice");
        if (value.finalPrice != null) {
            priceAdapter.write(jsonWriter, value.finalPrice);
        } else {
            // finalPrice is required. This throws after every earlier key has already been
            // written.
            throw new IOException("finalPrice cannot be null");
        }
        jsonWriter.name("mrp");
        if (value.mrp != null) {
            priceAdapter.write(jsonWriter, value.mrp);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("pricePerUnit");
        if (value.pricePerUnit != null) {
            pricePerUnitAdapter.write(jsonWriter, value.pricePerUnit);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("partPriceInfo");
        if (value.partPriceInfo != null) {
            partPriceInfoAdapter.write(jsonWriter, value.partPriceInfo);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("priceTags");
        if (value.priceTags != null) {
            priceTagsAdapter.write(jsonWriter, value.priceTags);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("knowMore");
        if (value.knowMore != null) {
            knowMoreAdapter.write(jsonWriter, value.knowMore);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("finalSavingsText");
        if (value.finalSavingsText != null) {
            TypeAdapters.STRING.write(jsonWriter, value.finalSavingsText);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("plusPriceInfo");
        if (value.plusPriceInfo != null) {
            plusPriceInfoAdapter.write(jsonWriter, value.plusPriceInfo);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("priceDescriptions");
        if (value.priceDescriptions != null) {
            priceDescriptionsAdapter.write(jsonWriter, value.priceDescriptions);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("title");
        if (value.title != null) {
            TypeAdapters.STRING.write(jsonWriter, value.title);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("selected");
        if (value.selected != null) {
            // TypeAdapters.BOOLEAN writes a JSON true or false. On read, the same adapter also
            // accepts a string and parses it, so "true" gives true and any other text gives false.
            TypeAdapters.BOOLEAN.write(jsonWriter, value.selected);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("listingPriceType");
        if (value.listingPriceType != null) {
            TypeAdapters.STRING.write(jsonWriter, value.listingPriceType);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("totalDiscountInRupee");
        // Like showDiscountAsAmount, this field goes directly to JsonWriter.value, so the declared
        // type of totalDiscountInRupee picks the overload.
        jsonWriter.value(value.totalDiscountInRupee);
        jsonWriter.endObject();
    }
}
