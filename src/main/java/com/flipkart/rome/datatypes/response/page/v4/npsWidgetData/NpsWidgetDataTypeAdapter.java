/*
 * Converts NpsWidgetData to and from a JSON object with thirteen keys, each mapped to one field
 * through a Gson adapter that the constructor looks up once and keeps. Most values are
 * ValueWrapper instances of a catalog or model type. "multimediaComponents" is a list built over
 * the ValueWrapper<ProductDetails> adapter, "floatingActionValues" uses the token from
 * WishlistAdapters, and "arWidgetData" uses the token from ProductViewWidgetAdapter. Five action
 * keys share the ValueWrapper<SponsoredItem> adapter. read accepts keys in any order and skips
 * unknown ones; write always emits all thirteen keys in one fixed order, with null for unset
 * fields, and no field is required.
 */
package com.flipkart.rome.datatypes.response.page.v4.npsWidgetData;

import app.product.model.ProductPageData;
import app.catalog.ProductDetails;
import app.catalog.SponsoredItem;
import app.model4.AnnouncementValue;
import app.model4.ButtonData2;
import app.model4.CountData;
import screen.NpsWidgetData;
import widgetdata.ProductViewWidgetData;
import floatingaction.FloatingActionValues;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.ProductViewWidgetAdapter;
import com.flipkart.rome.datatypes.response.wishlistv2.WishlistAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import spotlight.Spotlight;
import wrapper.ValueWrapper;
import adapters.CommonAdapters;

import java.io.IOException;
import java.util.List;

public final class NpsWidgetDataTypeAdapter extends TypeAdapter<NpsWidgetData> {
    private final TypeAdapter<ValueWrapper<ProductDetails>> multimediaComponentsAdapter;
    private final TypeAdapter<List<ValueWrapper<ProductDetails>>> multimediaComponentsListAdapter;
    /**
     * Shared by wishlistAction, shareAction, virtualTryOnAction, tryTheShadeAction and
     * showSimilarAction, because all five fields are ValueWrapper<SponsoredItem>. Changing the
     * type of any one of them needs its own adapter here and in both read and write.
     */
    private final TypeAdapter<ValueWrapper<SponsoredItem>> wishlistActionAdapter;
    private final TypeAdapter<FloatingActionValues> floatingActionValuesAdapter;
    private final TypeAdapter<ValueWrapper<AnnouncementValue>> productDetailsAnnouncementAdapter;
    private final TypeAdapter<ValueWrapper<ButtonData2>> offerButtonAdapter;
    private final TypeAdapter<ValueWrapper<ProductPageData>> singleAttributeSwatchAdapter;
    private final TypeAdapter<ValueWrapper<CountData>> trustMarkerCalloutAdapter;
    private final TypeAdapter<ValueWrapper<Spotlight>> spotlightAdapter;
    private final TypeAdapter<ProductViewWidgetData> arWidgetDataAdapter;

    static {
        TypeToken.get(NpsWidgetData.class);
    }

    public NpsWidgetDataTypeAdapter(Gson gson) {
        // Each token pairs ValueWrapper with one payload class matching the generic type of the
        // field whose adapter it fetches, since gson.getAdapter picks the adapter by the full
        // parameterized type.
        TypeToken multimediaComponentsToken = TypeToken.getParameterized(ValueWrapper.class, ProductDetails.class);
        TypeToken wishlistActionToken = TypeToken.getParameterized(ValueWrapper.class, SponsoredItem.class);
        // FLOATING_ACTION_VALUES is taken as a raw token, so the adapter goes into the
        // FloatingActionValues field without a compile-time check, and its type rests on what that
        // token describes.
        TypeToken floatingActionValuesToken = WishlistAdapters.FLOATING_ACTION_VALUES;
        TypeToken productDetailsAnnouncementToken = TypeToken.getParameterized(ValueWrapper.class, AnnouncementValue.class);
        TypeToken offerButtonToken = TypeToken.getParameterized(ValueWrapper.class, ButtonData2.class);
        TypeToken singleAttributeSwatchToken = TypeToken.getParameterized(ValueWrapper.class, ProductPageData.class);
        TypeToken trustMarkerCalloutToken = TypeToken.getParameterized(ValueWrapper.class, CountData.class);
        TypeToken spotlightToken = TypeToken.getParameterized(ValueWrapper.class, Spotlight.class);

        this.multimediaComponentsAdapter = gson.getAdapter(multimediaComponentsToken);
        // The list adapter is assembled here rather than requested from gson. It hands each array
        // element to multimediaComponentsAdapter and creates the list through ArrayListFactory.
        this.multimediaComponentsListAdapter = new CommonAdapters.ListAdapter<>(this.multimediaComponentsAdapter, new CommonAdapters.ArrayListFactory<>());
        this.wishlistActionAdapter = gson.getAdapter(wishlistActionToken);
        this.floatingActionValuesAdapter = gson.getAdapter(floatingActionValuesToken);
        this.productDetailsAnnouncementAdapter = gson.getAdapter(productDetailsAnnouncementToken);
        this.offerButtonAdapter = gson.getAdapter(offerButtonToken);
        this.singleAttributeSwatchAdapter = gson.getAdapter(singleAttributeSwatchToken);
        this.trustMarkerCalloutAdapter = gson.getAdapter(trustMarkerCalloutToken);
        this.spotlightAdapter = gson.getAdapter(spotlightToken);
        // arWidgetData is a plain ProductViewWidgetData, looked up through the token that
        // ProductViewWidgetAdapter exposes.
        this.arWidgetDataAdapter = gson.getAdapter(ProductViewWidgetAdapter.typeToken);

    }

    @Override
    public NpsWidgetData read(JsonReader in) throws IOException {
        final JsonToken token = in.peek();

        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }

        // For a non-object value such as a number or an array, skipValue consumes it along with
        // any nested content, keeping the reader in step with the enclosing document. The method
        // then returns null instead of throwing.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        NpsWidgetData npsWidgetData = new NpsWidgetData();
        // hasNext is false at the closing brace, so an empty object {} yields an NpsWidgetData
        // with every field as the no-argument constructor left it.
        while (in.hasNext()) {
            final String name = in.nextName();

            // Each case reads the value for its key in place. If a key occurs twice, for example
            // "offerButton" and then "offerButton" again, the second value replaces the first.
            switch (name) {
                case "multimediaComponents":
                    npsWidgetData.multimediaComponents = this.multimediaComponentsListAdapter.read(in);
                    break;
                case "wishlistAction":
                    npsWidgetData.wishlistAction = this.wishlistActionAdapter.read(in);
                    break;
                case "shareAction":
                    npsWidgetData.shareAction = this.wishlistActionAdapter.read(in);
                    break;
                case "floatingActionValues":
                    npsWidgetData.floatingActionValues = this.floatingActionValuesAdapter.read(in);
                    break;
                case "virtualTryOnAction":
                    npsWidgetData.virtualTryOnAction = this.wishlistActionAdapter.read(in);
                    break;
                case "tryTheShadeAction":
                    npsWidgetData.tryTheShadeAction = this.wishlistActionAdapter.read(in);
                    break;
                case "productDetailsAnnouncement":

                    npsWidgetData.productDetailsAnnouncement = this.productDetailsAnnouncementAdapter.read(in);

                    break;
                case "offerButton":

                    npsWidgetData.offerButton = this.offerButtonAdapter.read(in);

                    break;
                case "singleAttributeSwatch":

                    npsWidgetData.singleAttributeSwatch = this.singleAttributeSwatchAdapter.read(in);

                    break;
                case "trustMarkerCallout":

                    npsWidgetData.trustMarkerCallout = this.trustMarkerCalloutAdapter.read(in);

                    break;
                case "spotlight":

                    npsWidgetData.spotlight = this.spotlightAdapter.read(in);

                    break;
                case "showSimilarAction":

                    npsWidgetData.showSimilarAction = this.wishlistActionAdapter.read(in);

                    break;
                case "arWidgetData":
                    npsWidgetData.arWidgetData = this.arWidgetDataAdapter.read(in);
                    break;
                // Skipping unknown keys with their whole value keeps later known keys readable,
                // even when the object carries fields this adapter doesn't map.
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return npsWidgetData;
    }

    @Override
    public void write(JsonWriter out, NpsWidgetData npsWidgetData) throws IOException {
        // A null widget becomes a JSON null rather than an empty object, and read turns that back
        // into null.
        if (null == npsWidgetData) {
            out.nullValue();
            return;
        }

        out.beginObject();
        // Keys are written in this fixed order whatever the input order was, so a read followed by
        // a write may reorder keys and adds a null for each field that is still null.
        out.name("multimediaComponents");

        if (null != npsWidgetData.multimediaComponents) {
            this.multimediaComponentsListAdapter.write(out, (npsWidgetData).multimediaComponents);
        } else {
            out.nullValue();
        }

        out.name("wishlistAction");

        if (null != npsWidgetData.wishlistAction) {
            this.wishlistActionAdapter.write(out, (npsWidgetData).wishlistAction);
        } else {
            out.nullValue();
        }

        out.name("shareAction");

        if (null != npsWidgetData.shareAction) {
            this.wishlistActionAdapter.write(out, (npsWidgetData).shareAction);
        } else {
            out.nullValue();
        }

        out.name("floatingActionValues");

        if (null != npsWidgetData.floatingActionValues) {
            this.floatingActionValuesAdapter.write(out, (npsWidgetData).floatingActionValues);
        } else {
            out.nullValue();
        }

        out.name("virtualTryOnAction");

        if (null != npsWidgetData.virtualTryOnAction) {
            this.wishlistActionAdapter.write(out, (npsWidgetData).virtualTryOnAction);
        } else {
            out.nullValue();
        }

        out.name("tryTheShadeAction");

        if (null != npsWidgetData.tryTheShadeAction) {
            this.wishlistActionAdapter.write(out, (npsWidgetData).tryTheShadeAction);
        } else {
            out.nullValue();
        }

        out.name("productDetailsAnnouncement");

        if (null != npsWidgetData.productDetailsAnnouncement) {
            this.productDetailsAnnouncementAdapter.write(out, (npsWidgetData).productDetailsAnnouncement);
        } else {
            out.nullValue();
        }

        out.name("offerButton");

        if (null != npsWidgetData.offerButton) {
            this.offerButtonAdapter.write(out, (npsWidgetData).offerButton);
        } else {
            out.nullValue();
        }

        out.name("singleAttributeSwatch");

        if (null != npsWidgetData.singleAttributeSwatch) {
            this.singleAttributeSwatchAdapter.write(out, (npsWidgetData).singleAttributeSwatch);
        } else {
            out.nullValue();
        }

        out.name("trustMarkerCallout");

        if (null != npsWidgetData.trustMarkerCallout) {
            this.trustMarkerCalloutAdapter.write(out, (npsWidgetData).trustMarkerCallout);
        } else {
            out.nullValue();
        }

        out.name("spotlight");

        if (null != npsWidgetData.spotlight) {
            this.spotlightAdapter.write(out, (npsWidgetData).spotlight);
        } else {
            out.nullValue();
        }

        out.name("showSimilarAction");

        if (null != npsWidgetData.showSimilarAction) {
            this.wishlistActionAdapter.write(out, (npsWidgetData).showSimilarAction);
        } else {
            out.nullValue();
        }

        out.name("arWidgetData");

        if (null != npsWidgetData.arWidgetData) {
            this.arWidgetDataAdapter.write(out, (npsWidgetData).arWidgetData);
        } else {
            out.nullValue();
        }

        // This closes the object opened at the top; every path in between writes a name and then
        // exactly one value, as JsonWriter requires.
        out.endObject();
    }
}
