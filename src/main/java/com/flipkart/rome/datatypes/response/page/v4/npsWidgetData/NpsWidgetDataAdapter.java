/*
 * Converts PageLayout objects to and from a JSON object with eleven keys whose names differ from
 * the fields they fill; for example, "wishlistAction" fills header and "arWidgetData" fills
 * settings. The constructor asks the given Gson for one delegate adapter per value type and wraps
 * one of them in a list adapter. Read and write then route each key through its matching delegate.
 * A single delegate serves wishlistAction, shareAction and showSimilarAction. Reading accepts keys
 * in any order and drops unknown ones, while writing always emits all eleven keys in a fixed
 * order.
 */
package com.flipkart.rome.datatypes.response.page.v4.npsWidgetData;


import adapters.CommonAdapters;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.CtaWidgetDataTypeAdapter;
import com.flipkart.rome.datatypes.response.wishlistv2.WishlistActionsAdapter;

import app.model.screen.PageLayout;
import app.product.model.ProductBaseWidget;
import app.product.model.ProductWidgetData;
import app.sync.SyncConfig;
import app.ui.Announcement;
import app.ui.ButtonData;
import app.ui.NewVersionComponentData;
import app.product.model.ProductPageData;
import spotlightv4.SpotlightContext;
import wrapper.ValueWrapper;
import model2.CardBlock;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class NpsWidgetDataAdapter extends TypeAdapter<PageLayout> {
    private final TypeAdapter<ValueWrapper<ProductWidgetData>> multimediaComponentAdapter;
    /**
     * Not taken from Gson: the constructor builds it by wrapping multimediaComponentAdapter in
     * CommonAdapters.ListAdapter with an ArrayListFactory, so it depends on that element adapter.
     */
    private final TypeAdapter<List<ValueWrapper<ProductWidgetData>>> multimediaComponentListAdapter;
    /**
     * Shared by the header, footer and overlay fields, which all have the type
     * ValueWrapper<ProductBaseWidget>.
     */
    private final TypeAdapter<ValueWrapper<ProductBaseWidget>> wishlistActionAdapter;
    /**
     * Holds a plain SyncConfig rather than a ValueWrapper. Gson resolves it from the token
     * published by WishlistActionsAdapter, not from a token built in this class.
     */
    private final TypeAdapter<SyncConfig> floatingActionValuesAdapter;
    private final TypeAdapter<ValueWrapper<Announcement>> productDetailsAnnouncementAdapter;
    private final TypeAdapter<ValueWrapper<ButtonData>> offerButtonAdapter;
    private final TypeAdapter<ValueWrapper<ProductPageData>> singleAttributeSwatchAdapter;
    private final TypeAdapter<ValueWrapper<NewVersionComponentData>> trustMarkerCalloutAdapter;
    private final TypeAdapter<ValueWrapper<SpotlightContext>> spotlightAdapter;
    /**
     * Resolved from the token published by CtaWidgetDataTypeAdapter, and holds a bare CardBlock
     * with no ValueWrapper around it.
     */
    private final TypeAdapter<CardBlock> arWidgetDataAdapter;

    static {
        TypeToken.get(PageLayout.class);
    }

    public NpsWidgetDataAdapter(Gson gson) {
        // Each token below needs an unchecked cast because TypeToken.getParameterized returns
        // TypeToken<?>; the casts only restate the type arguments passed to it.
        final TypeToken<ValueWrapper<ProductWidgetData>> multimediaComponentTT = (TypeToken<ValueWrapper<ProductWidgetData>>) TypeToken.getParameterized(ValueWrapper.class, ProductWidgetData.class);
        final TypeToken<ValueWrapper<ProductBaseWidget>> wishlistActionTT = (TypeToken<ValueWrapper<ProductBaseWidget>>) TypeToken.getParameterized(ValueWrapper.class, ProductBaseWidget.class);
        final TypeToken<ValueWrapper<Announcement>> productDetailsAnnouncementTT = (TypeToken<ValueWrapper<Announcement>>) TypeToken.getParameterized(ValueWrapper.class, Announcement.class);
        final TypeToken<ValueWrapper<ButtonData>> offerButtonTT = (TypeToken<ValueWrapper<ButtonData>>) TypeToken
                .getParameterized(ValueWrapper.class, ButtonData.class);
        final TypeToken<ValueWrapper<ProductPageData>> singleAttributeSwatchTT = (TypeToken<ValueWrapper<ProductPageData>>) TypeToken
                .getParameterized(ValueWrapper.class, ProductPageData.class);
        final TypeToken<ValueWrapper<NewVersionComponentData>> trustMarkerCalloutTT = (TypeToken<ValueWrapper<NewVersionComponentData>>) TypeToken
                .getParameterized(ValueWrapper.class, NewVersionComponentData.class);
        final TypeToken<ValueWrapper<SpotlightContext>> spotlightTT = (TypeToken<ValueWrapper<SpotlightContext>>) TypeToken
                .getParameterized(ValueWrapper.class,
                        SpotlightContext.class);

        multimediaComponentAdapter = gson.getAdapter(multimediaComponentTT);
        // This must follow the previous line, since it wraps multimediaComponentAdapter, and that
        // field has to be assigned first.
        multimediaComponentListAdapter = new CommonAdapters.ListAdapter<>(multimediaComponentAdapter, new CommonAdapters.ArrayListFactory<>());
        wishlistActionAdapter = gson.getAdapter(wishlistActionTT);
        floatingActionValuesAdapter = gson.getAdapter(WishlistActionsAdapter.typeToken);
        productDetailsAnnouncementAdapter = gson.getAdapter(productDetailsAnnouncementTT);
        offerButtonAdapter = gson.getAdapter(offerButtonTT);
        singleAttributeSwatchAdapter = gson.getAdapter(singleAttributeSwatchTT);
        trustMarkerCalloutAdapter = gson.getAdapter(trustMarkerCalloutTT);
        spotlightAdapter = gson.getAdapter(spotlightTT);
        arWidgetDataAdapter = gson.getAdapter(CtaWidgetDataTypeAdapter.typeToken);
    }

    @Override
    public void write(JsonWriter writer, PageLayout header) throws IOException {
        if (header == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // Every key is written even when its field is null, so the output always has all eleven
        // keys in this order. The read method does not depend on that order.
        writer.name("multimediaComponents");
        if (header.sections != null) {
            multimediaComponentListAdapter.write(writer, header.sections);
        } else {
            writer.nullValue();
        }

        writer.name("wishlistAction");
        if (header.header != null) {
            wishlistActionAdapter.write(writer, header.header);
        } else {
            writer.nullValue();
        }

        writer.name("shareAction");
        if (header.footer != null) {
            wishlistActionAdapter.write(writer, header.footer);
        } else {
            writer.nullValue();
        }

        writer.name("floatingActionValues");
        if (header.theme != null) {
            floatingActionValuesAdapter.write(writer, header.theme);
        } else {
            writer.nullValue();
        }

        writer.name("productDetailsAnnouncement");
        if (header.banner != null) {
            productDetailsAnnouncementAdapter.write(writer, header.banner);
        } else {
            writer.nullValue();
        }

        writer.name("offerButton");
        if (header.sidebar != null) {
            offerButtonAdapter.write(writer, header.sidebar);
        } else {
            writer.nullValue();
        }

        writer.name("singleAttributeSwatch");
        if (header.promo != null) {
            singleAttributeSwatchAdapter.write(writer, header.promo);
        } else {
            writer.nullValue();
        }

        writer.name("trustMarkerCallout");
        if (header.cta != null) {
            trustMarkerCalloutAdapter.write(writer, header.cta);
        } else {
            writer.nullValue();
        }

        writer.name("spotlight");
        if (header.media != null) {
            spotlightAdapter.write(writer, header.media);
        } else {
            writer.nullValue();
        }

        writer.name("showSimilarAction");
        if (header.overlay != null) {
            wishlistActionAdapter.write(writer, header.overlay);
        } else {
            writer.nullValue();
        }

        writer.name("arWidgetData");
        if (header.settings != null) {
            arWidgetDataAdapter.write(writer, header.settings);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }

    @Override
    public PageLayout read(JsonReader reader) throws IOException {
        // A JSON null is consumed and gives null. Any other non-object value is skipped whole so
        // the stream stays aligned, and null is returned instead of an error.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        if (reader.peek() != JsonToken.BEGIN_OBJECT) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        // Fields whose keys are absent from the input stay as a newly constructed PageLayout
        // leaves them.
        PageLayout widgetData = new PageLayout();
        while (reader.hasNext()) {
            String _name = reader.nextName();
            // If a key appears twice, the later value overwrites the earlier one, because each
            // case simply assigns its field.
            switch (_name) {
                case "multimediaComponents":
                    widgetData.sections = multimediaComponentListAdapter.read(reader);
                    break;
                case "wishlistAction":
                    widgetData.header = wishlistActionAdapter.read(reader);
                    break;
                case "shareAction":
                    widgetData.footer = wishlistActionAdapter.read(reader);
                    break;
                case "floatingActionValues":
                    widgetData.theme = floatingActionValuesAdapter.read(reader);
                    break;
                case "productDetailsAnnouncement":
                    widgetData.banner = productDetailsAnnouncementAdapter.read(reader);
                    break;
                case "offerButton":
                    widgetData.sidebar = offerButtonAdapter.read(reader);
                    break;
                case "singleAttributeSwatch":
                    widgetData.promo = singleAttributeSwatchAdapter.read(reader);
                    break;
                case "trustMarkerCallout":
                    widgetData.cta = trustMarkerCalloutAdapter.read(reader);
                    break;
                case "spotlight":
                    widgetData.media = spotlightAdapter.read(reader);
                    break;
                case "showSimilarAction":
                    widgetData.overlay = wishlistActionAdapter.read(reader);
                    break;
                case "arWidgetData":
                    widgetData.settings = arWidgetDataAdapter.read(reader);
                    break;
                // Unknown keys are skipped together with their whole value, nested objects
                // included, so unexpected keys do not break parsing.
                default:
                    reader.skipValue();
            }
        }
        // endObject consumes the closing brace, leaving the reader just after this object for the
        // caller.
        reader.endObject();
        return widgetData;
    }
}
