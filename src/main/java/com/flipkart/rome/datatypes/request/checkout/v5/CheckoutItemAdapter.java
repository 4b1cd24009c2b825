/*
 * Binds one checkout line item in JSON onto ProductVariant, storing each JSON key in a differently
 * named model field, for example listingId in color and obdSelected in inStock. Strings use Gson's
 * STRING adapter, and the numeric quantity and the two flags use the shared NumberAdapter and
 * BooleanAdapter. slotTimings is delegated to the Measurement adapter Gson returns for
 * SlotMoveTypeAdapter.typeToken. No key is required, so {} reads as a variant with the values a
 * new instance holds; CheckoutDataAdapter requests this class's TYPE_TOKEN for each element of
 * checkoutUpdateData.
 */
package com.flipkart.rome.datatypes.request.checkout.v5;

import app.model.product2.Measurement;
import app.model.product2.ProductVariant;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters.BooleanAdapter;
import adapters.CommonAdapters.NumberAdapter;

import java.io.IOException;

public final class CheckoutItemAdapter extends TypeAdapter<ProductVariant> {
    /**
     * Other adapters pass this token to Gson.getAdapter to obtain the ProductVariant adapter
     * instead of building the token themselves.
     */
    public static final TypeToken<ProductVariant> TYPE_TOKEN = TypeToken.get(ProductVariant.class);
    private final TypeAdapter<Measurement> slotTimingsAdapter;

    public CheckoutItemAdapter(Gson gson) {
        this.slotTimingsAdapter = gson.getAdapter(SlotMoveTypeAdapter.typeToken);
    }

    @Override
    public ProductVariant read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ProductVariant object = new ProductVariant();
        while (in.hasNext()) {
            switch (in.nextName()) {
                case "serviceValue": {
                    object.id = TypeAdapters.STRING.read(in);
                    break;
                }
                case "quantity": {
                    // The current field value is passed in with the reader; the two boolean flags
                    // below follow the same pattern through BooleanAdapter.
                    object.quantity = NumberAdapter.read(in, object.quantity);
                    break;
                }
                case "cartItemRefId": {
                    object.name = TypeAdapters.STRING.read(in);
                    break;
                }
                case "listingId": {
                    // listingId is stored in color and parentListingId in size; write() must use
                    // the same pairings for a round trip to keep the values in place.
                    object.color = TypeAdapters.STRING.read(in);
                    break;
                }
                case "parentListingId": {
                    object.size = TypeAdapters.STRING.read(in);
                    break;
                }
                case "slotTimings": {
                    object.stock = this.slotTimingsAdapter.read(in);
                    break;
                }
                case "obdSelected": {
                    object.inStock = BooleanAdapter.read(in, object.inStock);
                    break;
                }
                case "coinSelected": {
                    object.isDefault = BooleanAdapter.read(in, object.isDefault);
                    break;
                }
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        return object;
    }

    @Override
    public void write(JsonWriter out, ProductVariant object) throws IOException {
        if (object == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("serviceValue");
        String id = object.id;
        if (id != null) {
            TypeAdapters.STRING.write(out, id);
        } else {
            out.nullValue();
        }
        out.name("quantity");
        // quantity, obdSelected and coinSelected go straight to JsonWriter.value with no null
        // branch, so these three keys are always emitted.
        out.value(object.quantity);
        out.name("cartItemRefId");
        String name = object.name;
        if (name != null) {
            TypeAdapters.STRING.write(out, name);
        } else {
            out.nullValue();
        }
        out.name("listingId");
        String color = object.color;
        if (color != null) {
            TypeAdapters.STRING.write(out, color);
        } else {
            out.nullValue();
        }
        out.name("parentListingId");
        String size = object.size;
        if (size != null) {
            TypeAdapters.STRING.write(out, size);
        } else {
            out.nullValue();
        }
        out.name("slotTimings");
        Measurement stock = object.stock;
        if (stock != null) {
            this.slotTimingsAdapter.write(out, stock);
        } else {
            out.nullValue();
        }
        out.name("obdSelected");
        out.value(object.inStock);
        out.name("coinSelected");
        out.value(object.isDefault);
        out.endObject();
    }
}
