/*
 * Converts JSON objects with keys type, originalCallout, benefit and strikeOffOriginalCallout to
 * and from ProductDealWidget using Gson's streaming API. These keys are stored in type, deal,
 * timer and active. Two nested adapters are resolved from Gson once in the constructor and reused
 * in both directions. Reading returns null for JSON null or non-object input and requires type.
 * Writing emits all four keys and also requires type.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import adapters.CommonAdapters;
import app.product.model.ProductDealWidget;

import com.flipkart.rome.datatypes.response.common.leaf.value.TextTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.TitleValueTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class OriginalCalloutBenefitTypeAdapter extends TypeAdapter<ProductDealWidget> {
    /**
     * This is a public token for ProductDealWidget, in the same form as the typeToken constants
     * other adapters here pass to gson.getAdapter.
     */
    public static final com.google.gson.reflect.TypeToken<ProductDealWidget>
            typeToken = com.google.gson.reflect.TypeToken.get(ProductDealWidget.class);

    private final com.google.gson.TypeAdapter<app.ui.CalloutData> originalCalloutAdapter;
    private final com.google.gson.TypeAdapter<app.ui.RangeRecord> benefitAdapter;


    public OriginalCalloutBenefitTypeAdapter(Gson gson) {
        // The nested adapters come from TextTypeAdapter's and TitleValueTypeAdapter's tokens,
        // yielding CalloutData for originalCallout and RangeRecord for benefit.
        this.originalCalloutAdapter = gson.getAdapter(TextTypeAdapter.typeToken);
        this.benefitAdapter = gson.getAdapter(TitleValueTypeAdapter.typeToken);
    }

    @Override
    @SuppressWarnings("ALL")
    public ProductDealWidget read(final JsonReader in) throws IOException {
        final JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        final ProductDealWidget instance = new ProductDealWidget();
        while (in.hasNext()) {
            final String _key = in.nextName();
            // Keys can arrive in any order. Later duplicates overwrite earlier ones, and unknown
            // keys are skipped.
            switch (_key) {
                case "type":
                    instance.type = TypeAdapters.STRING.read(in);
                    break;
                case "originalCallout":
                    instance.deal = originalCalloutAdapter.read(in);
                    break;
                case "benefit":
                    instance.timer = benefitAdapter.read(in);
                    break;
                case "strikeOffOriginalCallout":
                    // The boolean helper is given the reader along with the field's current value,
                    // and its result replaces the field.
                    instance.active = CommonAdapters.BooleanAdapter.readValue(in, instance.active);
                    break;
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        // type is validated only after endObject, so an object without it is fully consumed before
        // the IOException is thrown.
        in.endObject();
        // Validating mandatory fields
        if (instance.type == null) {
            throw new IOException("type cannot be null");
        }
        return instance;
    }

    @Override
    @SuppressWarnings("ALL")
    public void write(final JsonWriter out, final ProductDealWidget instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("type");
        if (instance.type != null) {
            TypeAdapters.STRING.write(out, instance.type);
        } else {
            throw new IOException("type cannot be null");
        }
        out.name("originalCallout");
        if (instance.deal != null) {
            originalCalloutAdapter.write(out, instance.deal);
        } else {
            out.nullValue();
        }
        out.name("benefit");
        if (instance.timer != null) {
            benefitAdapter.write(out, instance.timer);
        } else {
            out.nullValue();
        }
        // strikeOffOriginalCallout is written with out.value and no null test, so the key always
        // appears, unlike the nested values that fall back to JSON null.
        out.name("strikeOffOriginalCallout");
        out.value(instance.active);
        out.endObject();
    }
}
