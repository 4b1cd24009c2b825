/*
 * Converts between a JSON object and a ProductDetailData with Gson's streaming API. It maps eight
 * JSON keys onto fields whose names differ from the keys, such as "text" to name and "iconImage"
 * to price. The constructor asks the Gson context for one delegate adapter per nested value. Read
 * and write hand each nested value to its delegate, and plain strings go through Gson's built-in
 * STRING adapter. Reading tolerates missing, unknown or reordered keys but requires "type".
 * Writing always emits all eight keys, using JSON null for absent optional fields.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import app.product.model.ProductDetailData;
import app.product.model.ProductMetaData;
import app.product.model.ProductNameData;
import app.product.model.ProductSpecWidget;
import app.ui.ImageComponent;
import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import navigation.CyvaLorItem;
import wrapper.ValueWrapper;

import java.io.IOException;

public final class ActionLeafAdapter extends TypeAdapter<ProductDetailData> {
    /**
     * Delegate for the ValueWrapper<ProductSpecWidget> found under "basketValue"; the result is
     * stored in the highlights field.
     */
    private final TypeAdapter<ValueWrapper<ProductSpecWidget>> basketValueAdapter;
    private final TypeAdapter<ImageComponent> iconImageAdapter;
    /**
     * Delegate for the ValueWrapper<ProductNameData> found under "d2rAggregateNavigationValue";
     * the result is stored in specs.
     */
    private final TypeAdapter<ValueWrapper<ProductNameData>> aggregateNavigationAdapter;
    /**
     * Resolved from BenefitTiersAdapter's public token, so "d2rBasketOffer" is parsed by whatever
     * adapter the Gson context holds for ProductMetaData.
     */
    private final TypeAdapter<ProductMetaData> basketOfferAdapter;
    private final TypeAdapter<CyvaLorItem> forwardNavAdapter;

    // Resolves the type token once when the class is loaded.
    static {
        TypeToken.get(ProductDetailData.class);
    }

    /**
     * Resolves all five delegates eagerly from the given Gson, so each instance is bound to that
     * context's registered adapters. The two parameterized tokens are raw-typed so that
     * getAdapter's result can be assigned to the generic fields.
     */
    public ActionLeafAdapter(Gson context) {
        TypeToken basketValueType = TypeToken.getParameterized(ValueWrapper.class, ProductSpecWidget.class);
        TypeToken aggregateNavType = TypeToken.getParameterized(ValueWrapper.class, ProductNameData.class);
        TypeToken<CyvaLorItem> forwardNavType = TypeToken.get(CyvaLorItem.class);
        basketValueAdapter = context.getAdapter(basketValueType);
        iconImageAdapter = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
        aggregateNavigationAdapter = context.getAdapter(aggregateNavType);
        basketOfferAdapter = context.getAdapter(BenefitTiersAdapter.benefitTypeToken);
        forwardNavAdapter = context.getAdapter(forwardNavType);
    }

    @Override
    public ProductDetailData read(JsonReader reader) throws IOException {
        JsonToken next = reader.peek();
        // An explicit JSON null is consumed and mapped to a null result rather than an empty
        // object.
        if (JsonToken.NULL == next) {
            reader.nextNull();
            return null;
        }
        // Any other non-object value, for example a string or an array, is skipped whole and also
        // yields null, so a malformed leaf does not abort the enclosing parse.
        if (JsonToken.BEGIN_OBJECT != next) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        ProductDetailData result = new ProductDetailData();
        // Keys are matched in any order; if a key repeats, the later value overwrites the earlier
        // one.
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "type": {
                    result.type = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "text": {
                    result.name = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "basketValue": {
                    result.highlights = basketValueAdapter.read(reader);
                    break;
                }
                case "d2rAggregateNavigationValue": {
                    result.specs = aggregateNavigationAdapter.read(reader);
                    break;
                }
                case "d2rBasketOffer": {
                    result.meta = basketOfferAdapter.read(reader);
                    break;
                }
                case "d2rForwardNav": {
                    result.media = forwardNavAdapter.read(reader);
                    break;
                }
                case "subText": {
                    result.description = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "iconImage": {
                    result.price = iconImageAdapter.read(reader);
                    break;
                }
                // Unrecognised keys are skipped together with their full value, including nested
                // objects.
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        // Checked only after endObject, so the whole object is consumed before a missing "type" is
        // reported as an IOException.
        if (result.type == null) {
            throw new IOException("type cannot be null");
        }
        return result;
    }

    @Override
    public void write(JsonWriter writer, ProductDetailData value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        // The "type" name has already been emitted when this check fails, so the writer is left
        // inside an unfinished object.
        if (value.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(writer, value.type);
        // Keys are written in a fixed order that differs from the order of the read switch; read
        // accepts keys in any order.
        writer.name("text");
        if (value.name != null) {
            TypeAdapters.STRING.write(writer, value.name);
        } else {
            writer.nullValue();
        }
        writer.name("subText");
        if (value.description != null) {
            TypeAdapters.STRING.write(writer, value.description);
        } else {
            writer.nullValue();
        }
        writer.name("basketValue");
        if (value.highlights != null) {
            basketValueAdapter.write(writer, value.highlights);
        } else {
            writer.nullValue();
        }
        writer.name("iconImage");
        if (value.price != null) {
            iconImageAdapter.write(writer, value.price);
        } else {
            writer.nullValue();
        }
        writer.name("d2rAggregateNavigationValue");
        if (value.specs != null) {
            aggregateNavigationAdapter.write(writer, value.specs);
        } else {
            writer.nullValue();
        }
        writer.name("d2rBasketOffer");
        if (value.meta != null) {
            basketOfferAdapter.write(writer, value.meta);
        } else {
            writer.nullValue();
        }
        writer.name("d2rForwardNav");
        if (value.media != null) {
            forwardNavAdapter.write(writer, value.media);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
