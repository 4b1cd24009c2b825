/*
 * Converts a BrowseTab to and from a JSON object with the keys type, browseProducts, tabTitle,
 * activeTab and footer. Nested values go to adapters that the constructor fetches once from the
 * Gson instance. write emits the keys in that fixed order, while read accepts them in any order
 * and skips keys it does not know. type is the one required field: write refuses to emit a tab
 * without it, and read throws only after it has consumed the whole object.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import app.model4.Action;
import app.model4.BrowseTab;
import app.model4.Footer;
import app.model4.ProductCardValue;
import adapters.GsonAdapters;
import wrapper.ValueWrapper;

public final class BrowseTabAdapter extends TypeAdapter<BrowseTab> {

    static {
        TypeToken.get(BrowseTab.class);
    }

    /**
     * Element adapter for one ValueWrapper<ProductCardValue>; in this class it is used only to
     * build browseProductsAdapter.
     */
    private final TypeAdapter<ValueWrapper<ProductCardValue>> browseProductAdapter;
    private final TypeAdapter<List<ValueWrapper<ProductCardValue>>> browseProductsAdapter;
    private final TypeAdapter<Action> tabTitleAdapter;
    private final TypeAdapter<ValueWrapper<Footer>> footerAdapter;

    public BrowseTabAdapter(Gson gson) {
        TypeToken browseProductType = TypeToken.getParameterized(ValueWrapper.class, ProductCardValue.class);
        TypeToken valueWrapperFooter = TypeToken.getParameterized(ValueWrapper.class, Footer.class);
        this.browseProductAdapter = gson.getAdapter(browseProductType);
        // Pairs the element adapter with a list factory, so each item of a browseProducts array is
        // handled by browseProductAdapter.
        this.browseProductsAdapter = new GsonAdapters.CollectionAdapter<>(browseProductAdapter, new GsonAdapters.ListFactory<>());
        this.tabTitleAdapter = gson.getAdapter(StyledTextAdapter.typeToken);
        this.footerAdapter = gson.getAdapter(valueWrapperFooter);
    }

    @Override
    public void write(JsonWriter out, BrowseTab value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        // The check runs after beginObject and the name, so a throw leaves an unfinished object in
        // out, and the caller must discard that output.
        if (value.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, value.type);
        out.name("browseProducts");
        if (value.browseProducts != null) {
            browseProductsAdapter.write(out, value.browseProducts);
        } else {
            // On a JsonWriter with serializeNulls off, nullValue after a name drops the whole
            // pair, so absent optional fields may not appear at all.
            out.nullValue();
        }
        out.name("tabTitle");
        if (value.tabTitle != null) {
            tabTitleAdapter.write(out, value.tabTitle);
        } else {
            out.nullValue();
        }
        out.name("activeTab");
        if (value.activeTab != null) {
            TypeAdapters.BOOLEAN.write(out, value.activeTab);
        } else {
            out.nullValue();
        }

        out.name("footer");
        if (value.footer != null) {
            footerAdapter.write(out, value.footer);
        } else {
            out.nullValue();
        }

        out.endObject();

    }

    @Override
    public BrowseTab read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        BrowseTab browseTab = new BrowseTab();
        while (in.hasNext()) {
            String key = in.nextName();
            // A repeated key overwrites the earlier value because each case just assigns; two
            // "type" entries "a" then "b" give type "b".
            switch (key) {
                case "type":
                    browseTab.type = TypeAdapters.STRING.read(in);
                    break;
                case "browseProducts":
                    browseTab.browseProducts = this.browseProductsAdapter.read(in);
                    break;
                case "tabTitle":
                    browseTab.tabTitle = this.tabTitleAdapter.read(in);
                    break;
                case "activeTab":
                    browseTab.activeTab = TypeAdapters.BOOLEAN.read(in);
                    break;
                case "footer":
                    browseTab.footer = this.footerAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();

        // This check runs after endObject, so for {"activeTab":true} the whole object is read
        // first and then the IOException is thrown.
        if (browseTab.type == null) {
            throw new IOException("type cannot be null");
        }

        return browseTab;

    }

}
