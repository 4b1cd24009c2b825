/*
 * Converts a ProductMeta to and from a JSON object whose keys differ from the Java field names,
 * for example "title" for brandName, "text" for summary and "attributeImage" for shipping. Nested
 * values go to adapters fixed in the constructor: one each for a size chart, a string-to-string
 * map, a ValueRecord and an ImageComponent. Writing emits every key in a fixed order. Reading
 * accepts keys in any order and skips unknown ones. The keys id, text, type and viewType are
 * required in both directions, and a missing one raises an IOException.
 */
package com.flipkart.rome.datatypes.product.swatch;

import com.google.gson.TypeAdapter;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model15.ValueRecord;
import app.model4.ProductMeta;
import app.model4.SizeChart;
import app.ui.ImageComponent;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.flipkart.rome.datatypes.response.common.query.QueryChangeAdapter;
import com.google.gson.reflect.TypeToken;

import adapters.CommonAdapters;

import java.io.IOException;
import java.util.Map;

public final class SwatchAttributeTypeAdapter extends TypeAdapter<ProductMeta> {

    public static final TypeToken<ProductMeta> typeToken = TypeToken.get(ProductMeta.class);
    private final TypeAdapter<SizeChart> sizeChartInfoAdapter;
    private final TypeAdapter<Map<String, String>> localeTextsAdapter;
    private final TypeAdapter<ValueRecord> queryInfoAdapter;
    private final TypeAdapter<ImageComponent> attributeImageAdapter;

    /**
     * Resolves the nested adapters once through the shared Gson context, so later write and read
     * calls reuse them. Only the locale-text map adapter is built here directly, using Gson's
     * built-in string adapter for both keys and values.
     */
    public SwatchAttributeTypeAdapter (Gson context) {
        this.sizeChartInfoAdapter = context.getAdapter(SizeChartInfoTypeAdapter.typeToken);
        this.localeTextsAdapter = new CommonAdapters.MapAdapter<>(com.google.gson.internal.bind.TypeAdapters.STRING, com.google.gson.internal.bind.TypeAdapters.STRING, new CommonAdapters.MapConstructor<>());
        this.queryInfoAdapter = context.getAdapter(QueryChangeAdapter.TYPE_TOKEN);
        this.attributeImageAdapter = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
    }

    @Override
    public void write(JsonWriter out, ProductMeta value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Required key: a null id aborts the write with an IOException after the opening brace and
        // this key have already gone to the stream.
        out.name("id");
        String id = value.id;
        if (id == null) {
            throw new IOException("id cannot be null");
        } else {
            com.google.gson.internal.bind.TypeAdapters.STRING.write(out, id);
        }
        out.name("title");
        String brandName = value.brandName;
        // Optional strings such as this one are written as an explicit JSON null rather than left
        // out, so every output object carries the same set of keys.
        if (brandName != null) {
            com.google.gson.internal.bind.TypeAdapters.STRING.write(out, brandName);
        } else {
            out.nullValue();
        }
        // Flag values are written with no null check. "selected" carries isNew, and the later flag
        // keys carry isFeatured, isHidden, isLocked, isSaved and isSponsored in turn.
        out.name("selected");
        out.value(value.isNew);
        out.name("text");
        String summary = value.summary;
        if (summary == null) {
            throw new IOException("text cannot be null");
        } else {
            com.google.gson.internal.bind.TypeAdapters.STRING.write(out, summary);
        }
        out.name("sizeChartInfo");
        SizeChart sizeChart = value.sizeChart;
        if (sizeChart != null) {
            // Written by the adapter the context resolved for the size-chart token; any
            // IOException it throws ends this write partway through the outer object.
            this.sizeChartInfoAdapter.write(out, sizeChart);
        } else {
            out.nullValue();
        }
        out.name("type");
        String origin = value.origin;
        if (origin == null) {
            throw new IOException("type cannot be null");
        } else {
            com.google.gson.internal.bind.TypeAdapters.STRING.write(out, origin);
        }
        // Required key: viewType is filled from the warranty field, and a null warranty throws
        // here.
        out.name("viewType");
        String warranty = value.warranty;
        if (warranty == null) {
            throw new IOException("viewType cannot be null");
        } else {
            com.google.gson.internal.bind.TypeAdapters.STRING.write(out, warranty);
        }
        out.name("compulsory");
        out.value(value.isFeatured);
        out.name("singleAttributeSwatchEnabled");
        out.value(value.isHidden);
        out.name("showOnBrowsePage");
        out.value(value.isLocked);
        out.name("viewOnly");
        out.value(value.isSaved);
        out.name("metadataKey");
        String note = value.note;
        if (note != null) {
            com.google.gson.internal.bind.TypeAdapters.STRING.write(out, note);
        } else {
            out.nullValue();
        }
        out.name("dropNonWhitelistedOptions");
        out.value(value.isSponsored);
        out.name("localeTexts");
        Map<String, String> extras = value.extras;
        if (extras != null) {
            // The map goes through the constructor-built MapAdapter with string keys and string
            // values.
            this.localeTextsAdapter.write(out, extras);
        } else {
            out.nullValue();
        }
        out.name("queryInfo");
        ValueRecord availability = value.availability;
        if (availability != null) {
            this.queryInfoAdapter.write(out, availability);
        } else {
            out.nullValue();
        }
        out.name("titleSuffix");
        String heading = value.heading;
        if (heading != null) {
            com.google.gson.internal.bind.TypeAdapters.STRING.write(out, heading);
        } else {
            out.nullValue();
        }
        out.name("remainingCountSuffix");
        String footer = value.footer;
        if (footer != null) {
            com.google.gson.internal.bind.TypeAdapters.STRING.write(out, footer);
        } else {
            out.nullValue();
        }
        out.name("singleAttributeSwatchTitle");
        String caption = value.caption;
        if (caption != null) {
            com.google.gson.internal.bind.TypeAdapters.STRING.write(out, caption);
        } else {
            out.nullValue();
        }
        out.name("attributeImage");
        ImageComponent shipping = value.shipping;
        if (shipping != null) {
            this.attributeImageAdapter.write(out, shipping);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public ProductMeta read(JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }
        // A non-object token, such as a number or a string, is skipped whole and yields null
        // instead of an error, so the surrounding parse carries on.
        if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        // Starts from a freshly constructed ProductMeta, so any key absent from the input leaves
        // that field at whatever the no-argument constructor sets.
        ProductMeta productMeta = new ProductMeta();
        while (in.hasNext()) {
            String key = in.nextName();
            switch(key) {
                case "attributeImage": {
                    // The image value is read by the adapter resolved for ImageValueAdapter's
                    // token. The cases in this switch do not depend on the order in which keys
                    // arrive.
                    productMeta.shipping = this.attributeImageAdapter.read(in);
                    break;
                }
                case "queryInfo": {
                    productMeta.availability = this.queryInfoAdapter.read(in);
                    break;
                }
                case "singleAttributeSwatchEnabled": {
                    // The field's current value is handed to BooleanAdapter along with the reader.
                    productMeta.isHidden = CommonAdapters.BooleanAdapter.read(in, productMeta.isHidden);
                    break;
                }
                case "metadataKey": {
                    productMeta.note = com.google.gson.internal.bind.TypeAdapters.STRING.read(in);
                    break;
                }
                case "remainingCountSuffix": {
                    productMeta.footer = com.google.gson.internal.bind.TypeAdapters.STRING.read(in);
                    break;
                }
                case "compulsory": {
                    productMeta.isFeatured = CommonAdapters.BooleanAdapter.read(in, productMeta.isFeatured);
                    break;
                }
                case "dropNonWhitelistedOptions": {
                    productMeta.isSponsored = CommonAdapters.BooleanAdapter.read(in, productMeta.isSponsored);
                    break;
                }
                case "id": {
                    productMeta.id = com.google.gson.internal.bind.TypeAdapters.STRING.read(in);
                    break;
                }
                case "text": {
                    productMeta.summary = com.google.gson.internal.bind.TypeAdapters.STRING.read(in);
                    break;
                }
                case "type": {
                    productMeta.origin = com.google.gson.internal.bind.TypeAdapters.STRING.read(in);
                    break;
                }
                case "title": {
                    productMeta.brandName = com.google.gson.internal.bind.TypeAdapters.STRING.read(in);
                    break;
                }
                case "titleSuffix": {
                    productMeta.heading = com.google.gson.internal.bind.TypeAdapters.STRING.read(in);
                    break;
                }
                case "selected": {
                    productMeta.isNew = CommonAdapters.BooleanAdapter.read(in, productMeta.isNew);
                    break;
                }
                case "viewOnly": {
                    productMeta.isSaved = CommonAdapters.BooleanAdapter.read(in, productMeta.isSaved);
                    break;
                }
                case "viewType": {
                    productMeta.warranty = com.google.gson.internal.bind.TypeAdapters.STRING.read(in);
                    break;
                }
                case "singleAttributeSwatchTitle": {
                    productMeta.caption = com.google.gson.internal.bind.TypeAdapters.STRING.read(in);
                    break;
                }
                case "showOnBrowsePage": {
                    productMeta.isLocked = CommonAdapters.BooleanAdapter.read(in, productMeta.isLocked);
                    break;
                }
                case "localeTexts": {
                    productMeta.extras = this.localeTextsAdapter.read(in);
                    break;
                }
                case "sizeChartInfo": {
                    productMeta.sizeChart = this.sizeChartInfoAdapter.read(in);
                    break;
                }
                default: {
                    // Unrecognised keys are skipped so extra keys in the input do not break
                    // parsing. A key seen twice is overwritten by its later value.
                    in.skipValue();
                }
            }
        }
        in.endObject();
        // Required keys are checked only after the whole object is consumed, so their order in the
        // input does not matter. For example, an object carrying id, text and type but no viewType
        // fails here with "viewType cannot be null".
        if (productMeta.id == null) {
            throw new IOException("id cannot be null");
        }
        if (productMeta.summary == null) {
            throw new IOException("text cannot be null");
        }
        if (productMeta.origin == null) {
            throw new IOException("type cannot be null");
        }
        if (productMeta.warranty == null) {
            throw new IOException("viewType cannot be null");
        }
        return productMeta;
    }
}
