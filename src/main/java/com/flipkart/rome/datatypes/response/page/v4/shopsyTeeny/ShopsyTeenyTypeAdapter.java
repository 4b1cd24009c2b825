/*
 * Gson adapter that maps ListModel to a JSON object holding four wrapped values, each a
 * ValueWrapper around a catalog or transact model. The constructor builds parameterized tokens and
 * fetches three nested adapters from Gson once. The read and write methods then route each JSON
 * key to its field through those adapters. Reading accepts the keys in any order and skips unknown
 * ones. Writing always emits all four keys in a fixed order. StagFactory in this package creates
 * this adapter for ListModel.
 */
package com.flipkart.rome.datatypes.response.page.v4.shopsyTeeny;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import wrapper.ValueWrapper;

import app.catalog.SponsoredItem;
import app.catalog.Variation;
import app.widget2.ListModel;
import transactmodel.TransactActionButtonValue;

public final class ShopsyTeenyTypeAdapter extends TypeAdapter<ListModel> {
    /**
     * Shared by headerItems and footerItems, since both hold a ValueWrapper of SponsoredItem.
     */
    private final TypeAdapter<ValueWrapper<SponsoredItem>> productActionAdapter;
    private final TypeAdapter<ValueWrapper<Variation>> progressBarAdapter;
    private final TypeAdapter<ValueWrapper<TransactActionButtonValue>> transactActionAdapter;

    // Builds the model's type token when the class is loaded.
    static {
        TypeToken.get(ListModel.class);
    }

    @SuppressWarnings("unchecked")
    public ShopsyTeenyTypeAdapter(Gson gson) {
        // getParameterized keeps each type argument, so Gson resolves an adapter for the specific
        // wrapper, such as ValueWrapper of Variation. The unchecked casts match each token to its
        // field's type.
        TypeToken<ValueWrapper<SponsoredItem>> productActionWrapperType = (TypeToken<ValueWrapper<SponsoredItem>>) TypeToken.getParameterized(ValueWrapper.class, SponsoredItem.class);
        TypeToken<ValueWrapper<Variation>> progressBarWrapperType = (TypeToken<ValueWrapper<Variation>>) TypeToken.getParameterized(ValueWrapper.class, Variation.class);
        TypeToken<ValueWrapper<TransactActionButtonValue>> transactActionWrapperType = (TypeToken<ValueWrapper<TransactActionButtonValue>>) TypeToken.getParameterized(ValueWrapper.class, TransactActionButtonValue.class);
        this.productActionAdapter = gson.getAdapter(productActionWrapperType);
        this.progressBarAdapter = gson.getAdapter(progressBarWrapperType);
        this.transactActionAdapter = gson.getAdapter(transactActionWrapperType);
    }

    public ListModel read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ListModel _instance = new ListModel();
        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {
                // JSON names do not follow field names. buyNowProductActionValue fills
                // footerItems, productActionValue fills headerItems, teenyProgressBarContextValue
                // fills sectionItems and transactActionButtonValue fills bannerItems. The write
                // method uses the same pairs, so data round-trips.
                case "buyNowProductActionValue": {
                    _instance.footerItems = productActionAdapter.read(in);
                    break;
                }
                case "productActionValue": {
                    _instance.headerItems = productActionAdapter.read(in);
                    break;
                }
                case "teenyProgressBarContextValue": {
                    _instance.sectionItems = progressBarAdapter.read(in);
                    break;
                }
                case "transactActionButtonValue": {
                    _instance.bannerItems = transactActionAdapter.read(in);
                    break;
                }
                default: {
                    in.skipValue();
                }
            }
        }
        // Fields whose keys are absent keep whatever the ListModel constructor gave them; for
        // example, {"productActionValue":{...}} sets only headerItems.
        in.endObject();
        return _instance;
    }

    public void write(JsonWriter out, ListModel value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Output order is productActionValue, buyNowProductActionValue,
        // teenyProgressBarContextValue, transactActionButtonValue, independent of the order the
        // keys were read in.
        out.name("productActionValue");
        ValueWrapper<SponsoredItem> headerItemsSource = value.headerItems;
        if (headerItemsSource != null) {
            productActionAdapter.write(out, headerItemsSource);
        } else {
            // A null field is written as JSON null under its key; a writer with serializeNulls off
            // drops the key instead.
            out.nullValue();
        }
        out.name("buyNowProductActionValue");
        ValueWrapper<SponsoredItem> footerItemsSource = value.footerItems;
        if (footerItemsSource != null) {
            productActionAdapter.write(out, footerItemsSource);
        } else {
            out.nullValue();
        }
        out.name("teenyProgressBarContextValue");
        ValueWrapper<Variation> sectionItemsSource = value.sectionItems;
        if (sectionItemsSource != null) {
            progressBarAdapter.write(out, sectionItemsSource);
        } else {
            out.nullValue();
        }
        out.name("transactActionButtonValue");
        ValueWrapper<TransactActionButtonValue> bannerItemsSource = value.bannerItems;
        if (bannerItemsSource != null) {
            transactActionAdapter.write(out, bannerItemsSource);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
