/*
 * Binds a checkout selection object onto ProductBadge. The selected flag is stored in enabled and
 * actionType in label, and the nested businessDetails object goes into priceDetail through the
 * TextInfo adapter Gson returns for GstInfo's type token. Nothing is required, so an empty object
 * reads as a badge whose enabled is left as a new ProductBadge holds it and whose other two fields
 * are null. CheckoutDataAdapter requests this adapter for its businessIntent key.
 */
package com.flipkart.rome.datatypes.request.checkout.v5;

import app.model.product2.ProductBadge;
import app.model.TextInfo;

import com.flipkart.rome.datatypes.common.GstInfo;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters.BooleanAdapter;

import java.io.IOException;

public final class CheckoutSelectionAdapter extends TypeAdapter<ProductBadge> {
    public static final TypeToken<ProductBadge> TYPE_TOKEN = TypeToken.get(ProductBadge.class);
    private final TypeAdapter<TextInfo> businessDetailsAdapter;

    public CheckoutSelectionAdapter(Gson gson) {
        this.businessDetailsAdapter = gson.getAdapter(GstInfo.typeToken);
    }

    @Override
    public ProductBadge read(JsonReader in) throws IOException {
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
        ProductBadge object = new ProductBadge();
        while (in.hasNext()) {
            switch (in.nextName()) {
                case "selected": {
                    // BooleanAdapter receives the field's current value, the one a freshly
                    // constructed ProductBadge carries.
                    object.enabled = BooleanAdapter.read(in, object.enabled);
                    break;
                }
                case "businessDetails": {
                    object.priceDetail = this.businessDetailsAdapter.read(in);
                    break;
                }
                case "actionType": {
                    object.label = TypeAdapters.STRING.read(in);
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
    public void write(JsonWriter out, ProductBadge object) throws IOException {
        if (object == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("selected");
        // selected goes straight to JsonWriter.value with no null branch, so the key is always
        // present, while businessDetails and actionType become explicit nulls when unset.
        out.value(object.enabled);
        out.name("businessDetails");
        TextInfo priceDetail = object.priceDetail;
        if (priceDetail != null) {
            this.businessDetailsAdapter.write(out, priceDetail);
        } else {
            out.nullValue();
        }
        out.name("actionType");
        String label = object.label;
        if (label != null) {
            TypeAdapters.STRING.write(out, label);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
