/*
 * Converts DetailedBlock to and from a JSON object with four optional keys. "renderableComponents"
 * fills entries with a list of ValueWrapper<PmuCardData>, "viewAllRC" fills viewAllRC with a
 * ValueWrapper<ProductBaseWidget>, "paginationContext" fills analytics with a SerializedPayload,
 * and "showRatings" fills a Boolean. Three adapters come from the Gson context and one is a list
 * adapter built over the element adapter. Reading accepts the keys in any order, while writing
 * emits them in a fixed order that differs from the order of the read cases.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import adapters.CommonAdapters;
import wrapper.ValueWrapper;
import app.product.model.ProductBaseWidget;
import com.flipkart.rome.datatypes.response.discjockey.WidgetRequestAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import model.PmuCardData;
import model2.DetailedBlock;
import telbefen.SerializedPayload;

import java.io.IOException;
import java.util.List;

public final class ViewAllRatingsPaginationAdapter extends TypeAdapter<DetailedBlock> {
    public static final TypeToken<DetailedBlock> TYPE_TOKEN = TypeToken.get(DetailedBlock.class);
    private final TypeAdapter<ValueWrapper<PmuCardData>> componentAdapter;
    private final TypeAdapter<List<ValueWrapper<PmuCardData>>> componentListAdapter;
    private final TypeAdapter<ValueWrapper<ProductBaseWidget>> viewAllAdapter;
    /**
     * Holds the adapter for "paginationContext", looked up through
     * WidgetRequestAdapter.TYPE_TOKEN, which must be a TypeToken<SerializedPayload> for this field
     * assignment to compile.
     */
    private final TypeAdapter<SerializedPayload> paginationContextAdapter;

    public ViewAllRatingsPaginationAdapter(Gson gsonContext) {
        // The parameterized tokens make Gson resolve the adapters for each concrete wrapper type;
        // the casts are unchecked because getParameterized returns TypeToken<?>.
        TypeToken<ValueWrapper<PmuCardData>> componentType = (TypeToken<ValueWrapper<PmuCardData>>) TypeToken.getParameterized(ValueWrapper.class, PmuCardData.class);
        TypeToken<ValueWrapper<ProductBaseWidget>> viewAllRCType = (TypeToken<ValueWrapper<ProductBaseWidget>>) TypeToken.getParameterized(ValueWrapper.class, ProductBaseWidget.class);
        componentAdapter = gsonContext.getAdapter(componentType);
        componentListAdapter = new CommonAdapters.ListAdapter<>(componentAdapter, new CommonAdapters.ArrayListFactory<>());
        viewAllAdapter = gsonContext.getAdapter(viewAllRCType);
        paginationContextAdapter = gsonContext.getAdapter(WidgetRequestAdapter.TYPE_TOKEN);
    }

    @Override
    public DetailedBlock read(JsonReader in) throws IOException {
        final JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        // Any non-null value that is not an object is consumed whole and mapped to null.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        final DetailedBlock instance = new DetailedBlock();
        while (in.hasNext()) {
            final String fieldName = in.nextName();

            switch (fieldName) {

                case "renderableComponents": {
                    final List<ValueWrapper<PmuCardData>> nextVal = componentListAdapter.read(in);
                    instance.entries = nextVal;
                    break;
                }

                case "viewAllRC": {
                    final ValueWrapper<ProductBaseWidget> nextVal = viewAllAdapter.read(in);
                    instance.viewAllRC = nextVal;
                    break;
                }

                // "paginationContext" is stored in the field named analytics, not in a field with
                // the key's name.
                case "paginationContext": {
                    final SerializedPayload nextVal = paginationContextAdapter.read(in);
                    instance.analytics = nextVal;
                    break;
                }

                case "showRatings": {
                    // TypeAdapters.BOOLEAN accepts a JSON null, a boolean literal, or a string;
                    // "true" becomes true, and any other string, such as "1", becomes false
                    // through Boolean.parseBoolean.
                    final Boolean nextVal = TypeAdapters.BOOLEAN.read(in);
                    instance.showRatings = nextVal;
                    break;
                }

                // Unrecognised keys are skipped, and for a repeated key the last value is kept.
                default: {
                    in.skipValue();
                }
            }

        }
        in.endObject();

        return instance;
    }

    @Override
    public void write(JsonWriter out, DetailedBlock instance) throws IOException {
        if ( instance == null ) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Keys are written in this order: renderableComponents, viewAllRC, showRatings,
        // paginationContext. Read does not depend on order, so the two directions still
        // round-trip.
        out.name("renderableComponents");

        final List<ValueWrapper<PmuCardData>> renderableComponents = instance.entries;
        if (renderableComponents != null) {
            componentListAdapter.write(out, renderableComponents);
        } else {
            out.nullValue();
        }
        out.name("viewAllRC");

        final ValueWrapper<ProductBaseWidget> viewAllRC = instance.viewAllRC;
        if (viewAllRC != null) {
            viewAllAdapter.write(out, viewAllRC);
        } else {
            out.nullValue();
        }
        out.name("showRatings");

        // A null showRatings is written as JSON null, not as false, so an unset value stays
        // distinct from an explicit false after a round trip.
        final Boolean showRatings = instance.showRatings;
        if (showRatings != null) {
            TypeAdapters.BOOLEAN.write(out, showRatings);
        } else {
            out.nullValue();
        }
        out.name("paginationContext");

        // A null analytics value becomes JSON null, which JsonWriter drops together with the
        // "paginationContext" key when serializeNulls is off.
        final SerializedPayload analytics = instance.analytics;
        if (analytics != null) {
            paginationContextAdapter.write(out, analytics);
        } else {
            out.nullValue();
        }

        out.endObject();
    }

}
