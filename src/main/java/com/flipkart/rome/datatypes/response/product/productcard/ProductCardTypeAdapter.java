/*
 * Maps ServiceConfig to and from a JSON price object. Prices and the percentage use
 * CommonAdapters.IntegerAdapter, and the two flags use a CommonAdapters boolean adapter and Gson's
 * BOOLEAN adapter. plusPriceInfo and priceDropCallout are nested ProductContentData values handled
 * by an adapter fetched from the Gson instance. Unknown keys are skipped, JSON null reads as null,
 * and any other non-object value is skipped and read as null.
 */
package com.flipkart.rome.datatypes.response.product.productcard;

import adapters.CommonAdapters;

import com.flipkart.rome.datatypes.response.common.leaf.value.product.ProductGroupAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.product.model.ProductContentData;

import app.model.settings.ServiceConfig;

import java.io.IOException;

public final class ProductCardTypeAdapter extends TypeAdapter<ServiceConfig> {

    public static final TypeToken<ServiceConfig> typeToken = TypeToken.get(ServiceConfig.class);

    /**
     * A single adapter serves both start and end, since both hold ProductContentData.
     */
    private final TypeAdapter<ProductContentData> priceInfoAdapter;

    public ProductCardTypeAdapter(final Gson stag) {
        // Gson.getAdapter resolves the adapter for ProductGroupAdapter.typeToken, so the Gson
        // passed in must be able to supply one for ProductContentData. The lookup happens once for
        // each ProductCardTypeAdapter.
        priceInfoAdapter = stag.getAdapter(ProductGroupAdapter.typeToken);
    }

    @Override
    public ServiceConfig read(final JsonReader reader) throws IOException {
        if (JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != reader.peek()) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        ServiceConfig out = new ServiceConfig();
        while (reader.hasNext()) {
            final String _name_ = reader.nextName();
            switch (_name_) {
                case "showDiscountAsAmount":
                    // The field's current value on the fresh ServiceConfig is passed as the second
                    // argument of readOrDefault. enabled and count are read this way, while the
                    // other fields take the plain read result.
                    out.enabled = CommonAdapters.BooleanAdapter.readOrDefault(reader, out.enabled);
                    break;
                case "plusPriceInfo":
                    // plusPriceInfo fills start and priceDropCallout fills end, both through the
                    // shared nested adapter.
                    out.start = priceInfoAdapter.read(reader);
                    break;
                case "priceDropCallout":
                    out.end = priceInfoAdapter.read(reader);
                    break;
                case "discountPercentage":
                    out.score = CommonAdapters.IntegerAdapter.read(reader);
                    break;
                case "discountPrice":
                    out.weight = CommonAdapters.IntegerAdapter.read(reader);
                    break;
                case "strikeOffPrice":
                    out.priority = CommonAdapters.IntegerAdapter.read(reader);
                    break;
                case "displayPrice":
                    out.count = CommonAdapters.NumberAdapter2.readOrDefault(reader, out.count);
                    break;
                case "showHighlightedPriceDropCallout":
                    // Gson's BOOLEAN adapter reads a JSON null as null, so active may stay null
                    // and is then written back as JSON null.
                    out.active = TypeAdapters.BOOLEAN.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return out;
    }

    @Override
    public void write(final JsonWriter writer, final ServiceConfig out) throws IOException {
        if (out == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // displayPrice and showDiscountAsAmount are written straight from count and enabled with
        // no null check. The fields below are checked against null and written as JSON null when
        // missing.
        writer.name("displayPrice");
        writer.value(out.count);
        writer.name("strikeOffPrice");
        if (out.priority != null) {
            CommonAdapters.IntegerAdapter.write(writer, out.priority);
        } else {
            writer.nullValue();
        }
        writer.name("discountPercentage");
        if (out.score != null) {
            CommonAdapters.IntegerAdapter.write(writer, out.score);
        } else {
            writer.nullValue();
        }
        writer.name("discountPrice");
        if (out.weight != null) {
            CommonAdapters.IntegerAdapter.write(writer, out.weight);
        } else {
            writer.nullValue();
        }
        writer.name("showDiscountAsAmount");
        writer.value(out.enabled);
        writer.name("plusPriceInfo");
        if (out.start != null) {
            priceInfoAdapter.write(writer, out.start);
        } else {
            writer.nullValue();
        }
        writer.name("priceDropCallout");
        if (out.end != null) {
            priceInfoAdapter.write(writer, out.end);
        } else {
            writer.nullValue();
        }
        writer.name("showHighlightedPriceDropCallout");
        if (out.active != null) {
            TypeAdapters.BOOLEAN.write(writer, out.active);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
