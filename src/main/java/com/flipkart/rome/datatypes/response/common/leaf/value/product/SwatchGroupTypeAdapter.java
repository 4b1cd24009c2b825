/*
 * Converts a ProductPageData to and from one JSON object whose key names differ from the model's
 * field names. The constructor gathers adapters for swatch attributes, options, products, emojis
 * and the denomination types from the given Gson, then wraps them in list, nested-list and map
 * adapters. read and write route each key through the matching adapter. A non-null "type" is
 * required in both directions, and read returns null for JSON null or any non-object value.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import app.model4.ProductDetails;
import app.model4.ProductMeta;
import app.model4.ProductSpec;
import app.model4.ProductTag;
import app.product.model.ProductContentData;
import app.product.model.ProductPageData;
import app.ui.CustomDenominationValue;
import com.flipkart.rome.datatypes.product.swatch.SwatchAttributeTypeAdapter;
import com.flipkart.rome.datatypes.product.swatch.SwatchEmojiTypeAdapter;
import com.flipkart.rome.datatypes.product.swatch.SwatchOptionTypeAdapter;
import com.flipkart.rome.datatypes.product.swatch.SwatchProductAdapter;
import adapters.CommonAdapters;
import wrapper.ValueWrapper;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class SwatchGroupTypeAdapter extends TypeAdapter<ProductPageData> {
    private final TypeAdapter<ValueWrapper<CustomDenominationValue>> customDenominationAdapter;
    private final TypeAdapter<ProductContentData> customDenominationTitleAdapter;
    private final TypeAdapter<ProductMeta> attributeAdapter;
    private final TypeAdapter<List<ProductMeta>> attributesAdapter;
    private final TypeAdapter<ProductSpec> attributeOptionAdapter;
    private final TypeAdapter<List<ProductSpec>> attributeOptionsAdapter;
    /**
     * This reads a list of lists: [[a,b],[c]] becomes an outer list of two inner lists, of sizes
     * two and one, with each element handled by attributeOptionAdapter.
     */
    private final TypeAdapter<List<List<ProductSpec>>> nestedAttributeOptionsAdapter;
    private final TypeAdapter<ProductDetails> productAdapter;
    /**
     * Map keys go through Gson's STRING adapter and values through productAdapter. The map
     * instance comes from MapConstructor.
     */
    private final TypeAdapter<Map<String, ProductDetails>> productsAdapter;
    private final TypeAdapter<ProductTag> tooltipAdapter;
    private final TypeAdapter<List<ProductTag>> tooltipsAdapter;

    /**
     * Public, so other code can look up this model's adapter from a Gson.
     */
    public static final TypeToken<ProductPageData> TYPE_TOKEN = TypeToken.get(ProductPageData.class);

    public SwatchGroupTypeAdapter(Gson context) {
        // A class literal cannot carry type arguments, so the
        // ValueWrapper<CustomDenominationValue> token is built at runtime. It is raw here and is
        // bound to the typed field further down.
        final TypeToken typeToken = TypeToken.getParameterized(ValueWrapper.class, CustomDenominationValue.class);
        this.attributeAdapter = context.getAdapter(SwatchAttributeTypeAdapter.typeToken);
        // Each wrapper must be assigned after the adapter it wraps. attributeOptionsAdapter needs
        // attributeOptionAdapter, and nestedAttributeOptionsAdapter needs attributeOptionsAdapter,
        // so reordering these lines breaks the build.
        this.attributesAdapter = new CommonAdapters.ListAdapter<>(attributeAdapter, new CommonAdapters.ArrayListFactory<ProductMeta>());
        this.attributeOptionAdapter = context.getAdapter(SwatchOptionTypeAdapter.typeToken);
        this.attributeOptionsAdapter = new CommonAdapters.ListAdapter<>(attributeOptionAdapter, new CommonAdapters.ArrayListFactory<ProductSpec>());
        this.nestedAttributeOptionsAdapter = new CommonAdapters.ListAdapter<>(attributeOptionsAdapter, new CommonAdapters.ArrayListFactory<List<ProductSpec>>());
        this.productAdapter = context.getAdapter(SwatchProductAdapter.TYPE);
        this.productsAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, productAdapter, new CommonAdapters.MapConstructor<String, ProductDetails>());
        this.tooltipAdapter = context.getAdapter(SwatchEmojiTypeAdapter.typeToken);
        this.tooltipsAdapter = new CommonAdapters.ListAdapter<>(tooltipAdapter, new CommonAdapters.ArrayListFactory<ProductTag>());
        customDenominationAdapter = context.getAdapter(typeToken);
        // This adapter is looked up by class, not by a token published from another adapter, so it
        // is whatever Gson resolves for ProductContentData.
        customDenominationTitleAdapter = context.getAdapter(ProductContentData.class);
    }

    @Override
    public ProductPageData read(JsonReader jsonReader) throws IOException {
        // JSON null is consumed and returns null. Any non-object token is skipped whole and
        // returns null instead of failing.
        JsonToken token = jsonReader.peek();
        if (JsonToken.NULL == token) {
            jsonReader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        ProductPageData result = new ProductPageData();
        while (jsonReader.hasNext()) {
            // Keys map to fields as follows: attributes to sections, attributeOptions to rows,
            // products to metadata, tooltips to attributes, customDenomination to pageHeader, and
            // customDenominationTitle to pageFooter. Note that "attributes" fills sections while
            // "tooltips" fills the field named attributes, so a rename must change both read and
            // write.
            switch (jsonReader.nextName()) {
                case "type":
                    result.type = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "attributes":
                    result.sections = attributesAdapter.read(jsonReader);
                    break;
                case "attributeOptions":
                    result.rows = nestedAttributeOptionsAdapter.read(jsonReader);
                    break;
                case "products":
                    result.metadata = productsAdapter.read(jsonReader);
                    break;
                case "tooltips":
                    result.attributes = tooltipsAdapter.read(jsonReader);
                    break;
                case "customDenomination":
                    result.pageHeader = customDenominationAdapter.read(jsonReader);
                    break;
                case "customDenominationTitle":
                    result.pageFooter = customDenominationTitleAdapter.read(jsonReader);
                    break;
                // Unknown keys have their whole value skipped. A repeated known key overwrites the
                // earlier value.
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        // The object is closed before the check, so input without "type" is consumed fully and
        // then rejected with an IOException.
        jsonReader.endObject();
        if (result.type == null) {
            throw new IOException("type cannot be null");
        }
        return result;
    }

    @Override
    public void write(JsonWriter jsonWriter, ProductPageData product) throws IOException {
        if (product == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("type");
        // The object and the "type" name are already emitted when this throws, so the output is
        // left unfinished.
        if (product.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(jsonWriter, product.type);
        // write applies the read mapping in reverse; for example, sections goes out under
        // "attributes". Null fields become nullValue(), which Gson's JsonWriter drops along with
        // the name unless null serialization is on.
        jsonWriter.name("attributes");
        if (product.sections != null) {
            attributesAdapter.write(jsonWriter, product.sections);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("attributeOptions");
        if (product.rows != null) {
            nestedAttributeOptionsAdapter.write(jsonWriter, product.rows);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("products");
        if (product.metadata != null) {
            productsAdapter.write(jsonWriter, product.metadata);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("tooltips");
        if (product.attributes != null) {
            tooltipsAdapter.write(jsonWriter, product.attributes);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("customDenomination");
        if (product.pageHeader != null) {
            customDenominationAdapter.write(jsonWriter, product.pageHeader);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("customDenominationTitle");
        if (product.pageFooter != null) {
            customDenominationTitleAdapter.write(jsonWriter, product.pageFooter);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }
}
