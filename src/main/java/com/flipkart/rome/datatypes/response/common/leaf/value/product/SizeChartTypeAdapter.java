/*
 * Converts ProductLinkData to and from a JSON object describing a size chart. "sizeChartInfo" and
 * "measurementGuidelines" are nested values handled by adapters fetched from the Gson context for
 * PageLayout and GroupList. "title" and "type" are plain strings stored in text and type. Only
 * type is required, and it is checked after reading the whole object and before writing its value.
 * Reading tolerates any key order and skips unknown keys, while writing emits type first and then
 * the three optional fields.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import app.cart.model.GroupList;
import app.cart.model.PageLayout;
import app.product.model.ProductLinkData;
import com.flipkart.rome.datatypes.response.common.MeasurementGuidelineTypeAdapter;
import com.flipkart.rome.datatypes.response.common.TableTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class SizeChartTypeAdapter extends TypeAdapter<ProductLinkData> {
    /**
     * Both nested adapters are looked up once in the constructor and reused for every read and
     * write.
     */
    private final TypeAdapter<PageLayout> sizeChartInfoAdapter;
    private final TypeAdapter<GroupList> measurementGuidelinesAdapter;

    static {
        // The type token is resolved on class load but not kept.
        TypeToken.get(ProductLinkData.class);
    }

    public SizeChartTypeAdapter(Gson context) {
        this.sizeChartInfoAdapter = context.getAdapter(TableTypeAdapter.typeToken);
        this.measurementGuidelinesAdapter = context.getAdapter(MeasurementGuidelineTypeAdapter.typeToken);
    }

    @Override
    public ProductLinkData read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ProductLinkData productLinkData = new ProductLinkData();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "sizeChartInfo":
                    productLinkData.link = this.sizeChartInfoAdapter.read(in);
                    break;
                case "measurementGuidelines":
                    productLinkData.image = this.measurementGuidelinesAdapter.read(in);
                    break;
                case "title":
                    productLinkData.text = TypeAdapters.STRING.read(in);
                    break;
                case "type":
                    productLinkData.type = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // type is the only field whose absence fails the read. An object holding just {"type":"T"}
        // succeeds with link, image and text left null.
        if (productLinkData.type == null) throw new IOException("type cannot be null");
        return productLinkData;
    }

    @Override
    public void write(JsonWriter out, ProductLinkData productLinkData) throws IOException {
        if (productLinkData == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        // This check runs after out.name("type") has been written, so on failure the writer holds
        // a name with no value and its output should be discarded.
        if (productLinkData.type == null) throw new IOException("type cannot be null");
        TypeAdapters.STRING.write(out, productLinkData.type);
        out.name("sizeChartInfo");
        if (productLinkData.link != null) {
            this.sizeChartInfoAdapter.write(out, productLinkData.link);
        } else {
            // Absent optional fields are written as explicit nulls. JsonWriter drops such nulls
            // together with their names when serializeNulls is off.
            out.nullValue();
        }
        out.name("measurementGuidelines");
        if (productLinkData.image != null) {
            this.measurementGuidelinesAdapter.write(out, productLinkData.image);
        } else {
            out.nullValue();
        }
        out.name("title");
        if (productLinkData.text != null) {
            TypeAdapters.STRING.write(out, productLinkData.text);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
