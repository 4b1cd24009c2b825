/*
 * Serializes PriceData to a JSON object with a fixed key order and reads it back. Nested values go
 * to adapters that the constructor fetches from Gson once and keeps in final fields. Single Price
 * values and each element of the prices list go through the adapter obtained with
 * PriceTypeAdapter's token. Both list fields wrap their element adapter in a CollectionAdapter.
 * The type field is the only required one: write throws IOException if it is null, and read throws
 * after consuming the whole object if no non-null type arrived. Every other field is written as an
 * explicit JSON null when absent instead of being omitted.
 */
package com.flipkart.mapi.model.component.data.renderables;

import static adapters.CommonAdapters.DoubleAdapter;

import com.flipkart.rome.datatypes.response.product.PricePerUnitAttributes;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import app.catalog.ExtendedCollection;
import app.product.model.ProductContentData;
import adapters.CommonAdapters.CollectionAdapter;
import adapters.CommonAdapters.ListFactory;

import java.io.IOException;
import java.util.List;

public final class PriceDataTypeAdapter extends TypeAdapter<PriceData> {
    public static final TypeToken<PriceData> typeToken = TypeToken.get(PriceData.class);
    /**
     * One adapter instance serves deliveryCharge and finalPrice, and through pricesAdapter it also
     * serves each element of prices.
     */
    private final TypeAdapter<Price> priceAdapter;

    private final TypeAdapter<List<Price>> pricesAdapter;

    private final TypeAdapter<PricePerUnitAttributes> pricePerUnitAdapter;

    private final TypeAdapter<ProductContentData> plusPriceInfoAdapter;

    private final TypeAdapter<ExtendedCollection> priceDescriptionAdapter;

    private final TypeAdapter<List<ExtendedCollection>> priceDescriptionsAdapter;
    /**
     * All nested adapters are looked up here once and reused by every read and write call, so no
     * per-call Gson lookup happens.
     */
    public PriceDataTypeAdapter(Gson gson) {
        // These tokens are raw TypeTokens, so the adapters returned by getAdapter are assigned to
        // the typed fields through unchecked conversion.
        TypeToken pricePerUnitType = TypeToken.get(PricePerUnitAttributes.class);
        TypeToken itemCollectionType = TypeToken.get(ProductContentData.class);
        TypeToken extendedCollectionType = TypeToken.get(ExtendedCollection.class);
        priceAdapter = gson.getAdapter(PriceTypeAdapter.typeToken);
        // The list adapter is built from the same priceAdapter, so a Price inside prices is
        // encoded exactly like deliveryCharge or finalPrice.
        pricesAdapter = new CollectionAdapter<>(priceAdapter,new ListFactory<Price>());
        pricePerUnitAdapter = gson.getAdapter(pricePerUnitType);
        plusPriceInfoAdapter = gson.getAdapter(itemCollectionType);
        priceDescriptionAdapter = gson.getAdapter(extendedCollectionType);
        priceDescriptionsAdapter = new CollectionAdapter<>(priceDescriptionAdapter,new ListFactory<ExtendedCollection>());
    }

    @Override
    public void write(JsonWriter out, PriceData value) throws IOException {
        // A null PriceData becomes a JSON null, so the required-type check below applies only to
        // real objects.
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        String type = value.type;
        if(type != null) {
            TypeAdapters.STRING.write(out, type);
        } else {
            // By this point beginObject has already run, so the exception leaves an open,
            // incomplete object in the writer's output.
            throw new IOException("type cannot be null");
        }
        out.name("totalDiscount");
        // The boxed Double is handed to DoubleAdapter only when it is non-null; the null case is
        // written directly as a JSON null.
        Double totalDiscount = value.totalDiscount;
        if(totalDiscount != null) {
            DoubleAdapter.write(out, totalDiscount);
        } else {
            out.nullValue();
        }
        out.name("prices");
        List<Price> prices = value.prices;
        if(prices != null) {
            pricesAdapter.write(out, prices);
        } else {
            out.nullValue();
        }
        out.name("deliveryCharge");
        Price deliveryCharge = value.deliveryCharge;
        if(deliveryCharge != null) {
            priceAdapter.write(out, deliveryCharge);
        } else {
            out.nullValue();
        }
        out.name("finalPrice");
        Price finalPrice = value.finalPrice;
        if(finalPrice != null) {
            priceAdapter.write(out, finalPrice);
        } else {
            out.nullValue();
        }
        out.name("showDiscountAsAmount");
        Boolean showDiscountAsAmount = value.showDiscountAsAmount;
        if(showDiscountAsAmount != null) {
            TypeAdapters.BOOLEAN.write(out, showDiscountAsAmount);
        } else {
            out.nullValue();
        }
        out.name("discountAmount");
        Double discountAmount = value.discountAmount;
        if(discountAmount != null) {
            DoubleAdapter.write(out, discountAmount);
        } else {
            out.nullValue();
        }
        out.name("finalSavingsText");
        String finalSavingsText = value.finalSavingsText;
        if(finalSavingsText != null) {
            TypeAdapters.STRING.write(out, finalSavingsText);
        } else {
            out.nullValue();
        }
        out.name("pricePerUnit");
        PricePerUnitAttributes pricePerUnit = value.pricePerUnit;
        if(pricePerUnit != null) {
            pricePerUnitAdapter.write(out, pricePerUnit);
        } else {
            out.nullValue();
        }
        out.name("plusPriceInfo");
        ProductContentData plusPriceInfo = value.plusPriceInfo;
        if(plusPriceInfo != null) {
            plusPriceInfoAdapter.write(out, plusPriceInfo);
        } else {
            out.nullValue();
        }
        out.name("priceDescriptions");
        List<ExtendedCollection> priceDescriptions = value.priceDescriptions;
        if(priceDescriptions != null) {
            priceDescriptionsAdapter.write(out, priceDescriptions);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public PriceData read(JsonReader in) throws IOException {
        // Peeking without consuming lets read choose among three outcomes: a JSON null, some other
        // non-object value, or an object.
        com.google.gson.stream.JsonToken jsonToken = in.peek();
        if (com.google.gson.stream.JsonToken.NULL == jsonToken) {
            in.nextNull();
            return null;
        }
        // A string, number or array here is skipped whole and read as null instead of failing,
        // which leaves the reader positioned at the next sibling value.
        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != jsonToken) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        PriceData retVal = new PriceData();
        // Keys are matched exactly. Unknown keys are skipped with skipValue. A repeated key
        // overwrites the earlier value, because the last read wins.
        while(in.hasNext()) {
            String name = in.nextName();
            switch (name){
                case "type":
                    // TypeAdapters.STRING reads a JSON null as null, so "type": null still fails
                    // the check after the loop.
                    retVal.type = TypeAdapters.STRING.read(in);
                    break;
                case "totalDiscount":
                    retVal.totalDiscount = DoubleAdapter.read(in);
                    break;
                case "prices":
                    retVal.prices = pricesAdapter.read(in);
                    break;
                case "deliveryCharge":
                    retVal.deliveryCharge = priceAdapter.read(in);
                    break;
                case "finalPrice":
                    retVal.finalPrice = priceAdapter.read(in);
                    break;
                case "showDiscountAsAmount":
                    retVal.showDiscountAsAmount = TypeAdapters.BOOLEAN.read(in);
                    break;
                case "discountAmount":
                    retVal.discountAmount = DoubleAdapter.read(in);
                    break;
                case "finalSavingsText":
                    retVal.finalSavingsText = TypeAdapters.STRING.read(in);
                    break;
                case "pricePerUnit":
                    retVal.pricePerUnit = pricePerUnitAdapter.read(in);
                    break;
                case "plusPriceInfo":
                    retVal.plusPriceInfo = plusPriceInfoAdapter.read(in);
                    break;
                case "priceDescriptions":
                    retVal.priceDescriptions = priceDescriptionsAdapter.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // The check runs after endObject, so the object is fully consumed even when it fails. For
        // example, {"prices":[]} is read completely and then rejected because type never appeared.
        if(retVal.type == null) {
            throw new IOException("type cannot be null");
        }

        return retVal;
    }
}
