/*
 * Converts SectionWidgetData to and from a cart summary object. The keys are "type", the
 * "entityCards" array (into cards), the counts "totalItemCount" and "uniqueItemCount" (into rows
 * and spanCount), and the optional arrays "infoCallouts" (into chips) and "offerCallouts" (into
 * buttons). For each array, the constructor gets the element adapter from the Gson context and
 * wraps it in a CommonAdapters.ListAdapter, so element encoding stays with whatever the context
 * resolves. "type" and "entityCards" are mandatory in both directions; the two counts are written
 * unconditionally and the callout lists as JSON null when unset.
 */
package com.flipkart.rome.datatypes.response.gap.inyourcartv2;

import wrapper.ValueWrapper;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import adapters.CommonAdapters;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.ui.CalloutData;
import app.ui.OfferCallout;
import app.widget.model.ImageWidgetData;
import app.widget.model.SectionWidgetData;

import com.flipkart.rome.datatypes.response.common.leaf.value.TextTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class CartSummaryAdapter
        extends TypeAdapter<SectionWidgetData> {
    /**
     * Element adapter for one entity card wrapped in ValueWrapper; the list adapter below is built
     * over it.
     */
    private final TypeAdapter<ValueWrapper<ImageWidgetData>>  entityCardAdapter;
    /**
     * The list adapter that read and write actually call for "entityCards".
     */
    private final TypeAdapter<List<ValueWrapper<ImageWidgetData>>> entityCardListAdapter;

    /**
     * Element adapter for one info callout, resolved through TextTypeAdapter's token.
     */
    private final TypeAdapter<CalloutData> infoCalloutAdapter;
    private final TypeAdapter<List<CalloutData>> infoCalloutListAdapter;

    /**
     * Element adapter for one offer callout wrapped in ValueWrapper.
     */
    private final TypeAdapter<ValueWrapper<OfferCallout>>  offerCalloutAdapter;
    private final TypeAdapter<List<ValueWrapper<OfferCallout>>> offerCalloutListAdapter;

    static {
        // Resolves the type token for the adapted class at class load.
        TypeToken.get(SectionWidgetData.class);
    }

    public CartSummaryAdapter(Gson gsonContext) {
        // Runtime generic tokens let the context supply adapters for the wrapped types; each cast
        // matches the arguments passed.
        final TypeToken<ValueWrapper<ImageWidgetData>> entityCardTypeToken = (TypeToken<ValueWrapper<ImageWidgetData>>) TypeToken.getParameterized(
                ValueWrapper.class, ImageWidgetData.class);
        final TypeToken<ValueWrapper<OfferCallout>> offerCalloutTypeToken = (TypeToken<ValueWrapper<OfferCallout>>) TypeToken.getParameterized(
                ValueWrapper.class, OfferCallout.class);

        this.entityCardAdapter = gsonContext.getAdapter(entityCardTypeToken);
        // The list adapter takes the element adapter plus a CommonAdapters.ArrayListFactory, so
        // the element adapter must be resolved before this line.
        this.entityCardListAdapter = new CommonAdapters.ListAdapter<>(entityCardAdapter,  new CommonAdapters.ArrayListFactory<>());

        this.infoCalloutAdapter = gsonContext.getAdapter(TextTypeAdapter.typeToken);
        this.infoCalloutListAdapter = new CommonAdapters.ListAdapter<>(infoCalloutAdapter,  new CommonAdapters.ArrayListFactory<>());

        this.offerCalloutAdapter = gsonContext.getAdapter(offerCalloutTypeToken);
        this.offerCalloutListAdapter = new CommonAdapters.ListAdapter<>(offerCalloutAdapter,  new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public SectionWidgetData read(JsonReader jsonReader) throws IOException {
        final JsonToken peeked = jsonReader.peek();
        if (JsonToken.NULL == peeked) {
            jsonReader.nextNull();
            return null;
        }
        // A non-object summary is skipped and returned as null, not an exception.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        SectionWidgetData result = new SectionWidgetData();
        while (jsonReader.hasNext()) {
            String key = jsonReader.nextName();
            switch (key) {
                case "type":
                    result.type = TypeAdapters.STRING.read(jsonReader);
                    continue;
                case "entityCards":
                    // The list adapter consumes the whole "entityCards" array in one call,
                    // delegating each element to the card adapter.
                    result.cards = entityCardListAdapter.read(jsonReader);
                    continue;
                case "totalItemCount":
                    // The current rows value is passed to readValue as its second argument;
                    // spanCount below follows the same pattern.
                    result.rows = CommonAdapters.NumberAdapter2.readValue(jsonReader, result.rows);
                    continue;
                case "uniqueItemCount":
                    result.spanCount = CommonAdapters.NumberAdapter2.readValue(jsonReader, result.spanCount);
                    continue;
                case "infoCallouts":
                    result.chips = infoCalloutListAdapter.read(jsonReader);
                    continue;
                case "offerCallouts":
                    result.buttons = offerCalloutListAdapter.read(jsonReader);
                    continue;
                default:
                    // Unknown keys are skipped whole so parsing reaches the required checks.
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Only type and cards are enforced after the object is consumed. Absent counts or callout
        // lists leave whatever new SectionWidgetData() set.
        if(result.type == null) {
            throw new IOException("type cannot be null");
        }
        if(result.cards == null) {
            throw new IOException("entityCards cannot be null");
        }
        return result;
    }

    @Override
    public void write(JsonWriter jsonWriter,  SectionWidgetData object) throws IOException {
        if (object == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("type");
        if(object.type != null) {
            TypeAdapters.STRING.write(jsonWriter, object.type);
        } else {
            throw new IOException("type cannot be null");
        }
        jsonWriter.name("entityCards");
        if(object.cards != null) {
            entityCardListAdapter.write(jsonWriter, object.cards);
        } else {
            throw new IOException("entityCards cannot be null");
        }
        // The counts have no null branch, so both keys appear in every written summary.
        jsonWriter.name("totalItemCount");
        jsonWriter.value(object.rows);
        jsonWriter.name("uniqueItemCount");
        jsonWriter.value(object.spanCount);
        jsonWriter.name("infoCallouts");
        // Optional lists fall back to JSON null rather than being left out, matching how the other
        // optional keys are written.
        if (object.chips != null) {
            infoCalloutListAdapter.write(jsonWriter, object.chips);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("offerCallouts");
        if (object.buttons != null) {
            offerCalloutListAdapter.write(jsonWriter, object.buttons);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }
}
