/*
 * Decodes and encodes a Widget JSON object whose "type" string picks, through
 * WidgetAdapterFactory, the adapter for its "data" payload. Fixed keys map onto Widget fields with
 * other names: viewType to widgetId, params to extras2, header to items, footer to actions,
 * sharedData to styles and widgetAttributes to renderer. read and write share the map and wrapper
 * adapters, which are built lazily from delegate and kept in fields. Because the payload adapter
 * depends on the type, read expects "type" to come before "data".
 */
package com.flipkart.mapi.client.utils.customadapter;

import adapters.CommonAdapters;
import cookie.ReportingBase;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.mapi.NamePromotionListener;
import model.IWidget;
import app.model8.Widget;
import reporting.Reporter;
import app.ui.FooterWidgetModel;
import app.ui.NamespacedKey;
import app.model4.WidgetHeader;
import app.product.widget.WidgetAdapterFactory;
import wrapper.ValueWrapper;

import com.flipkart.rome.datatypes.response.common.WidgetConfigAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.TrackedActionAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

public class PageWidgetAdapter extends ReportingBase<Widget> {
    public static final TypeToken<Widget> TYPE_TOKEN = TypeToken.get(Widget.class);

    private TypeAdapter<Map<String, String>> trackingAdapter;
    private TypeAdapter<Map<String, Object>> paramsAdapter;
    private TypeAdapter<ValueWrapper<WidgetHeader>> headerAdapter;
    private TypeAdapter<ValueWrapper<FooterWidgetModel>> footerAdapter;
    private TypeAdapter<Map<String, NamespacedKey>> sharedDataAdapter;

    public PageWidgetAdapter(final Gson gson, final Reporter reporter) {
        super(gson, reporter);
    }

    /**
     * Each getter builds its adapter on first call and stores it in the matching field, so later
     * reads and writes reuse that instance; params values are decoded with delegate's adapter for
     * Object.
     */
    private TypeAdapter<Map<String, Object>> getParamsAdapter() {
        if (paramsAdapter == null) {
            paramsAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, delegate.getAdapter(TypeToken.get(Object.class)), new CommonAdapters.MapConstructor<>());
        }
        return paramsAdapter;
    }

    private TypeAdapter<Map<String, String>> getTrackingAdapter() {
        if (trackingAdapter == null) {
            trackingAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new CommonAdapters.MapConstructor<>());
        }
        return trackingAdapter;
    }

    private TypeAdapter<ValueWrapper<FooterWidgetModel>> getFooterAdapter() {
        if (footerAdapter == null) {
            footerAdapter = new TrackedActionAdapter<>(delegate, FooterWidgetModel.class);
        }
        return footerAdapter;
    }

    private TypeAdapter<ValueWrapper<WidgetHeader>> getHeaderAdapter() {
        if (headerAdapter == null) {
            headerAdapter = new TrackedActionAdapter<WidgetHeader>(delegate, WidgetHeader.class);
        }
        return headerAdapter;
    }

    private TypeAdapter<Map<String, NamespacedKey>> getSharedDataAdapter() {
        if (sharedDataAdapter == null) {
            // Shared-data entries are keyed by plain strings, and their values go through
            // delegate's adapter for NamespacedKey.
            TypeAdapter<NamespacedKey> namespacedKeyAdapter = delegate.getAdapter(NamespacedKey.class);
            sharedDataAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, namespacedKeyAdapter, new CommonAdapters.MapConstructor<>());
        }
        return sharedDataAdapter;
    }

    @Override
    public Widget read(final JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        Widget baseEntity = new Widget();
        // A new Widget gets the "EMPTY_PAGE_WIDGET" default unless its constructor already set a
        // type, so an object with no "type" key still produces a typed widget.
        if (baseEntity.widgetType == null) baseEntity.widgetType = "EMPTY_PAGE_WIDGET";
        TypeAdapter<? extends app.model8.BaseEntity> adapter = null;
        // Readers that implement NamePromotionListener receive the "type" key through promoteName
        // before any field is read; other readers go straight to the loop.
        if (in instanceof NamePromotionListener) {
            NamePromotionListener listener = (NamePromotionListener) in;
            listener.promoteName("type");
        }
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "type":
                    // An explicit "type": null reads as null. The payload then falls back to the
                    // empty-page adapter, but widgetType stays null and is rejected by the check
                    // after the loop.
                    baseEntity.widgetType = TypeAdapters.STRING.read(in);
                    if (baseEntity.widgetType != null) {
                        adapter = WidgetAdapterFactory.getTypeAdapter(baseEntity.widgetType, delegate);
                    } else {
                        adapter = WidgetAdapterFactory.getTypeAdapter("EMPTY_PAGE_WIDGET", delegate);
                    }
                    break;
                case "data":
                    // adapter is set only after "type" has been read, so a data value that comes
                    // first takes the else branch.
                    if (adapter != null) {
                        baseEntity.payload = adapter.read(in);
                    } else {
                        // This is a reference comparison against the literal that was assigned as
                        // the default above; when it matches, data met before any type key is
                        // decoded as an empty-page payload, and otherwise the data value is
                        // skipped.
                        if (baseEntity.widgetType == "EMPTY_PAGE_WIDGET") {
                            adapter = WidgetAdapterFactory.getTypeAdapter("EMPTY_PAGE_WIDGET", delegate);
                            baseEntity.payload = adapter.read(in);
                        } else {
                            in.skipValue();
                        }
                    }
                    break;
                case "tracking":
                    baseEntity.tracking = getTrackingAdapter().read(in);
                    break;
                case "params":
                    baseEntity.extras2 = getParamsAdapter().read(in);
                    break;
                case "header":
                    baseEntity.items = getHeaderAdapter().read(in);
                    break;
                case "footer":
                    baseEntity.actions = getFooterAdapter().read(in);
                    break;
                case "widgetAttributes":
                    // The widget-config adapter is fetched from delegate on each use instead of
                    // being cached like the others.
                    baseEntity.renderer = delegate.getAdapter(WidgetConfigAdapter.typeToken).read(in);
                    break;
                case "viewType":
                    baseEntity.widgetId = TypeAdapters.STRING.read(in);
                    break;
                case "sharedData":
                    baseEntity.styles = getSharedDataAdapter().read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();

        // This is reached only when the JSON held an explicit null type, because otherwise the
        // default keeps widgetType set; the whole object has already been consumed when it throws.
        if (baseEntity.widgetType == null) {
            throw new IOException("type cannot be null");
        }
        return baseEntity;
    }

    @Override
    public void write(final JsonWriter out, final Widget value) throws IOException {
        out.beginObject();
        // A null widget becomes {} rather than JSON null.
        if (value == null) {
            out.endObject();
            return;
        }
        // tracking is written before the type check, so a widget without a type has already put
        // "tracking" into the output when the exception is thrown.
        if (value.tracking != null) {
            out.name("tracking");
            // The cast treats the stored tracking value as the string-to-string map that read
            // produces.
            getTrackingAdapter().write(out, (Map<String, String>) value.tracking);
        }
        if (value.widgetType == null) {
            throw new IOException("type cannot be null");
        }
        out.name("type");
        TypeAdapters.STRING.write(out, value.widgetType);
        // The payload adapter is looked up from the type even when there is no payload to write.
        TypeAdapter entityAdapter = WidgetAdapterFactory.getTypeAdapter(value.widgetType, delegate);

        if (value.widgetId != null) {
            out.name("viewType");
            TypeAdapters.STRING.write(out, value.widgetId);
        }
        // The keys are emitted in this order, which differs from the order read handles them; read
        // accepts any order, except that data should follow type.
        if (value.payload != null) {
            out.name("data");
            entityAdapter.write(out, value.payload);
        }
        if (value.extras2 != null) {
            out.name("params");
            getParamsAdapter().write(out, value.extras2);
        }

        if (value.renderer != null) {
            out.name("widgetAttributes");
            delegate.getAdapter(WidgetConfigAdapter.typeToken).write(out, value.renderer);
        }

        if (value.items != null) {
            out.name("header");
            getHeaderAdapter().write(out, value.items);
        }
        if (value.actions != null) {
            out.name("footer");
            getFooterAdapter().write(out, value.actions);
        }
        if (value.styles != null) {
            out.name("sharedData");
            getSharedDataAdapter().write(out, value.styles);
        }
        out.endObject();
    }
}
