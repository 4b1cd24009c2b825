/*
 * Converts a checkout page object to and from a JSON object with eight known keys, handing each
 * nested value to an adapter fetched once from the Gson instance in the constructor. Reading walks
 * the object's keys in whatever order they arrive and fills a fresh page, skipping unknown keys.
 * Writing always emits all eight keys in a fixed order, using JSON null for any absent field.
 * Nested types resolve through the same Gson, so its registered factories decide how those values
 * are read and written.
 */
package com.flipkart.mapi.model.checkoutresponse;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import app.model.checkout.Banner;
import app.model8.DetailContainer;
import app.model8.Widget;
import app.response.ItemBundle;
import app.response.Section;
import app.widget6.StringPayload;
import app.widget6.WidgetPage;

import com.flipkart.mapi.model.ItemBundleTypeAdapter;
import com.flipkart.mapi.model.SectionTypeAdapter;

import adapters.CommonAdapters;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

/**
 * Gson adapter for {@link WidgetPage} and its JSON form.
 */
public final class CheckoutResponseTypeAdapter extends TypeAdapter<WidgetPage> {
    /**
     * Public token for the page type, naming the same type this adapter handles when it is looked
     * up through Gson.
     */
    public static final TypeToken<WidgetPage> CHECKOUT_RESPONSE_TYPE = TypeToken.get(WidgetPage.class);
    private final TypeAdapter<StringPayload> trackingAdapter;
    private final TypeAdapter<Section> asmDataAdapter;
    private final TypeAdapter<ItemBundle> actionDetailsAdapter;
    private final TypeAdapter<Widget> asmPopupWidgetAdapter;
    private final TypeAdapter<DetailContainer> bottomSheetAdapter;
    private final TypeAdapter<List<Banner>> cartMetaAdapter;
    private final TypeAdapter<Banner> cartItemAdapter;

    public CheckoutResponseTypeAdapter(Gson context) {
        // The tracking payload is looked up by the token the listing-ids adapter publishes, so a
        // Gson with the matching factory registered returns that adapter here.
        this.trackingAdapter = context.getAdapter(ListingIdsTypeAdapter.LISTING_IDS_TYPE);
        this.asmDataAdapter = context.getAdapter(SectionTypeAdapter.TYPE_TOKEN);
        this.actionDetailsAdapter = context.getAdapter(ItemBundleTypeAdapter.TYPE_TOKEN);
        // One Widget adapter serves both the popup widget and the partial-failure field, since
        // both fields hold the same type.
        this.asmPopupWidgetAdapter = context.getAdapter(TypeToken.get(Widget.class));
        this.bottomSheetAdapter = context.getAdapter(TypeToken.get(DetailContainer.class));
        // The Banner adapter must be assigned before the list adapter is built, because the list
        // adapter wraps it to read and write each element.
        this.cartItemAdapter = context.getAdapter(TypeToken.get(Banner.class));
        this.cartMetaAdapter = new CommonAdapters.ListAdapter<>(cartItemAdapter, new CommonAdapters.ArrayListFactory<Banner>());
    }

    @Override
    public WidgetPage read(JsonReader in) throws IOException {
        // + Check for null
        JsonToken token = in.peek();
        // A JSON null is consumed rather than only peeked at, so the reader ends up past it and
        // the caller gets null.
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }

        // + Check object
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        WidgetPage rv = new WidgetPage();
        while (in.hasNext()) {
            String s = in.nextName();
            // Keys may come in any order, and a repeated key overwrites the earlier value, so for
            // two tracking entries the second one wins.
            switch (s) {
                case "tracking":
                    rv.tracking = this.trackingAdapter.read(in);
                    break;
                case "asmData":
                    rv.asmData = this.asmDataAdapter.read(in);
                    break;
                case "actionDetails":
                    rv.actionDetails = this.actionDetailsAdapter.read(in);
                    break;
                case "asmPopupWidget":
                    rv.asmPopupWidget = this.asmPopupWidgetAdapter.read(in);
                    break;
                case "partialFailure":
                    rv.partialFailure = this.asmPopupWidgetAdapter.read(in);
                    break;
                case "bottomSheet":
                    rv.bottomSheet = this.bottomSheetAdapter.read(in);
                    break;
                case "cartMeta":
                    rv.cartMeta = this.cartMetaAdapter.read(in);
                    break;
                case "viewType":
                    rv.viewType = TypeAdapters.STRING.read(in);
                    break;
                // Unknown keys have their whole value skipped, nested objects included, so the
                // reader stays aligned on the next name.
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        return rv;
    }

    @Override
    public void write(JsonWriter writer, WidgetPage widgetPage) throws IOException {
        if (widgetPage == null) {
            writer.nullValue();
            return;
        }
        // Every key is written even when its field is null, so the output always has the same
        // eight names in this order, while reading it back needs no particular order.
        writer.beginObject();

        writer.name("tracking");
        StringPayload tracking = widgetPage.tracking;
        if (tracking != null) {
            trackingAdapter.write(writer, tracking);
        } else {
            writer.nullValue();
        }

        writer.name("asmData");
        Section asmData = widgetPage.asmData;
        if (asmData != null) {
            asmDataAdapter.write(writer, asmData);
        } else {
            writer.nullValue();
        }

        writer.name("actionDetails");
        ItemBundle actionDetails = widgetPage.actionDetails;
        if (actionDetails != null) {
            actionDetailsAdapter.write(writer, actionDetails);
        } else {
            writer.nullValue();
        }

        writer.name("asmPopupWidget");
        Widget widget = widgetPage.asmPopupWidget;
        if (widget != null) {
            asmPopupWidgetAdapter.write(writer, widget);
        } else {
            writer.nullValue();
        }


        writer.name("partialFailure");
        Widget partialFailure = widgetPage.partialFailure;
        if (partialFailure != null) {
            asmPopupWidgetAdapter.write(writer, partialFailure);
        } else {
            writer.nullValue();
        }

        writer.name("bottomSheet");
        DetailContainer bottomSheet = widgetPage.bottomSheet;
        if (bottomSheet != null) {
            bottomSheetAdapter.write(writer, bottomSheet);
        } else {
            writer.nullValue();
        }

        writer.name("cartMeta");
        List<Banner> cartMeta = widgetPage.cartMeta;
        if (cartMeta != null) {
            cartMetaAdapter.write(writer, cartMeta);
        } else {
            writer.nullValue();
        }

        // The view type goes straight through Gson's built-in string adapter, the same one used
        // when reading it.
        writer.name("viewType");
        String viewType = widgetPage.viewType;
        if (viewType != null) {
            TypeAdapters.STRING.write(writer, viewType);
        } else {
            writer.nullValue();
        }

        writer.endObject();
    }
}
