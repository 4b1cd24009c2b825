/*
 * Converts ProductExtendedContent to and from JSON using the same keys as ProductGroupAdapter plus
 * a required nested "title" object, which is stored in the model field parent. The nested title is
 * read and written by the adapter the Gson context returns for ProductGroupAdapter.typeToken, so
 * its format follows whatever that adapter enforces. Write emits type, data, componentLinks, style
 * and title in that order. Read accepts any order, skips unknown keys, and after closing the
 * object throws if type, data or title is null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import app.product.model.ProductContentData;
import app.product.model.ProductExtendedContent;
import app.product.model.ProductGenericValue;
import app.product.model.ProductIdentifier;

import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.ListAdapter;
import content.ContentItem;

import com.flipkart.rome.datatypes.response.common.leaf.value.lockin.LockinRangeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class ProductTitledGroupAdapter extends TypeAdapter<ProductExtendedContent> {
    /**
     * Public token for ProductExtendedContent, created once at class load.
     */
    public static final TypeToken<ProductExtendedContent> typeToken = TypeToken.get(ProductExtendedContent.class);

    private final TypeAdapter<ProductGenericValue> dataAdapter;
    private final TypeAdapter<List<ProductGenericValue>> dataListAdapter;
    private final TypeAdapter<ContentItem> linkAdapter;
    private final TypeAdapter<List<ContentItem>> linkListAdapter;
    private final TypeAdapter<ProductIdentifier> styleAdapter;
    /**
     * Adapter for the nested title, typed as ProductContentData even though this class handles
     * ProductExtendedContent.
     */
    private final TypeAdapter<ProductContentData> titleAdapter;


    public ProductTitledGroupAdapter(Gson gsonContext) {
        this.dataAdapter = gsonContext.getAdapter(TypeToken.get(ProductGenericValue.class));
        this.dataListAdapter = new ListAdapter<>(dataAdapter, new ArrayListFactory<>());
        this.linkAdapter = gsonContext.getAdapter(ContentItem.class);
        this.linkListAdapter = new ListAdapter<>(linkAdapter, new ArrayListFactory<>());
        this.styleAdapter = gsonContext.getAdapter(ProductIdentifier.class);
        // Because the lookup uses the shared token, whatever adapter this Gson context holds for
        // ProductContentData serves the title.
        this.titleAdapter = gsonContext.getAdapter(ProductGroupAdapter.typeToken);
    }

    @Override
    public void write(JsonWriter out, ProductExtendedContent value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        final String type = value.type;
        if (type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, type);
        out.name("data");
        final List<ProductGenericValue> items = value.items;
        // A null items list throws here, before componentLinks, style or title are written, so the
        // output stops mid-object.
        if (items == null) {
            throw new IOException("data cannot be null");
        }
        this.dataListAdapter.write(out, items);
        out.name("componentLinks");
        final List<ContentItem> sections = value.sections;
        if (sections != null) {
            this.linkListAdapter.write(out, sections);
        } else {
            out.nullValue();
        }
        out.name("style");
        final ProductIdentifier identifier = value.identifier;
        if (identifier != null) {
            this.styleAdapter.write(out, identifier);
        } else {
            out.nullValue();
        }
        // Title comes last in the output, so a null parent throws only after every other key has
        // been written.
        out.name("title");
        final ProductContentData title = value.parent;
        if (title == null) {
            throw new IOException("title cannot be null");
        }
        this.titleAdapter.write(out, title);
        out.endObject();
    }

    @Override
    public ProductExtendedContent read(JsonReader in) throws IOException {
        JsonToken jsonToken = in.peek();
        if (JsonToken.NULL == jsonToken) {
            in.nextNull();
            return null;
        }
        // A non-object, non-null value is skipped and yields null.
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ProductExtendedContent componentHolder = new ProductExtendedContent();
        while (in.hasNext()) {
            switch (in.nextName()) {
                // The title case sits first in the switch, but key order in the input does not
                // matter, since each name is matched as it arrives.
                case "title":
                    componentHolder.parent = this.titleAdapter.read(in);
                    break;
                case "type":
                    componentHolder.type = TypeAdapters.STRING.read(in);
                    break;
                case "data":
                    componentHolder.items = this.dataListAdapter.read(in);
                    break;
                case "componentLinks":
                    componentHolder.sections = this.linkListAdapter.read(in);
                    break;
                case "style":
                    componentHolder.identifier = this.styleAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        if (componentHolder.type == null) {
            throw new IOException("type cannot be null");
        }
        if (componentHolder.items == null) {
            throw new IOException("data cannot be null");
        }
        // Checked last, so a missing type or data is reported before a missing title; for example,
        // an object with only "title" fails with the type message.
        if (componentHolder.parent == null) {
            throw new IOException("title cannot be null");
        }
        return componentHolder;
    }
}
