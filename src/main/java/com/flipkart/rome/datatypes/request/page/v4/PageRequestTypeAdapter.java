/*
 * Serialises WidgetModel to and from a JSON object of identifiers, flags, two string-keyed maps
 * and five nested context objects. The constructor looks up the nested-context adapters from the
 * Gson instance once, and read and write reuse them over the same set of keys. Reading accepts
 * members in any order and skips unknown keys, and only afterwards insists that "type" was
 * present. Writing emits every key in a fixed order, uses JSON null for absent optional values,
 * and refuses a model without a type.
 */
package com.flipkart.rome.datatypes.request.page.v4;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import sharemodel.AnalyticsContext;
import sharemodel.ForceSelection;
import sharemodel.PidList;

import app.model2.KeyValueRecord;

import spotlightv4.SpotlightContext;

import app.model.page2.WidgetModel;

import com.flipkart.rome.datatypes.common.share.context.AdContext;
import com.flipkart.rome.datatypes.common.share.context.v4.AnalyticsContextAdapter;
import com.flipkart.rome.datatypes.common.share.context.v4.ForceSelectionAdapter;
import com.flipkart.rome.datatypes.common.share.context.v4.PidListAdapter;
import com.flipkart.rome.datatypes.response.common.product.spotlight.v4.SpotlightV4ItemAdapter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

public final class PageRequestTypeAdapter extends TypeAdapter<WidgetModel> {

    public static final TypeToken<WidgetModel> typeToken = TypeToken.get(WidgetModel.class);

    /**
     * String-to-string map adapter for "tracking", built locally from Gson's string adapters
     * rather than fetched from the Gson instance.
     */
    private final TypeAdapter<Map<String, String>> trackingAdapter =
            new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new CommonAdapters.MapConstructor<>());

    /**
     * Map adapter for "filters", with string keys and Boolean values.
     */
    private final TypeAdapter<Map<String, Boolean>> filtersAdapter =
            new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, TypeAdapters.BOOLEAN, new CommonAdapters.MapConstructor<>());

    /**
     * Filled in the constructor. The five context adapters are final, so each
     * PageRequestTypeAdapter stays bound to the adapters of the Gson that created it.
     */
    private final TypeAdapter<PidList> sessionContextAdapter;

    private final TypeAdapter<ForceSelection> swatchContextAdapter;

    private final TypeAdapter<KeyValueRecord> adContextAdapter;

    private final TypeAdapter<AnalyticsContext> catalogContextAdapter;

    private final TypeAdapter<SpotlightContext> spotlightContextAdapter;

    /**
     * Each getAdapter call asks Gson for the adapter behind that type token. This happens eagerly
     * here rather than on every read, so any problem resolving one of them surfaces at
     * construction.
     */
    public PageRequestTypeAdapter(Gson context) {
        sessionContextAdapter = context.getAdapter(PidListAdapter.typeToken);
        swatchContextAdapter = context.getAdapter(ForceSelectionAdapter.typeToken);
        // adContextAdapter is declared for KeyValueRecord and is filled from the type token
        // published by AdContext.
        adContextAdapter = context.getAdapter(AdContext.typeToken);
        catalogContextAdapter = context.getAdapter(AnalyticsContextAdapter.typeToken);
        spotlightContextAdapter = context.getAdapter(SpotlightV4ItemAdapter.TYPE_TOKEN);
    }

    @Override
    public WidgetModel read(JsonReader jsonReader) throws IOException {
        // A JSON null gives null, and any other non-object value, e.g. a bare string, is skipped
        // and also gives null, so the type check further down never sees it.
        if (JsonToken.NULL == jsonReader.peek()) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != jsonReader.peek()) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        WidgetModel event = new WidgetModel();
        // Keys may arrive in any order, a repeated key overwrites the value read earlier, and
        // unrecognised keys are skipped whole.
        while (jsonReader.hasNext()) {
            final String key = jsonReader.nextName();
            switch (key) {
                case "type":
                    event.type = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "productId":
                    // The identifier fields go through Gson's STRING adapter, which also accepts a
                    // JSON number or boolean and keeps its text, e.g. 123 becomes "123".
                    event.productId = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "listingId":
                    event.listingId = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "itemId":
                    event.itemId = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "marketplaceId":
                    event.marketplaceId = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "isAvailable":
                    // isAvailable and isServiceable use Gson's BOOLEAN adapter, which returns null
                    // for a JSON null. That is why write checks these fields for null, unlike the
                    // two flags read with readBoolean below.
                    event.isAvailable = TypeAdapters.BOOLEAN.read(jsonReader);
                    break;
                case "isServiceable":
                    event.isServiceable = TypeAdapters.BOOLEAN.read(jsonReader);
                    break;
                case "tracking":
                    event.tracking = trackingAdapter.read(jsonReader);
                    break;
                case "filters":
                    event.filters = filtersAdapter.read(jsonReader);
                    break;
                case "sessionContext":
                    event.sessionContext = sessionContextAdapter.read(jsonReader);
                    break;
                case "includeNonDiscoverableProducts":
                    // readBoolean is given the reader and the field's current value on the freshly
                    // constructed model, and its result replaces that value.
                    event.includeNonDiscoverableProducts = CommonAdapters.BooleanAdapter.readBoolean(jsonReader, event.includeNonDiscoverableProducts);
                    break;
                case "fetchPreferredListingOnly":
                    event.fetchPreferredListingOnly = CommonAdapters.BooleanAdapter.readBoolean(jsonReader, event.fetchPreferredListingOnly);
                    break;
                case "infoLevel":
                    event.infoLevel = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "swatchContext":
                    event.swatchContext = swatchContextAdapter.read(jsonReader);
                    break;
                case "adContext":
                    event.adContext = adContextAdapter.read(jsonReader);
                    break;
                case "catalogContext":
                    event.catalogContext = catalogContextAdapter.read(jsonReader);
                    break;
                case "spotlightContext":
                    event.spotlightContext = spotlightContextAdapter.read(jsonReader);
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // The check runs after endObject, so the whole object is consumed first; e.g.
        // {"productId":"p1"} is read in full and then rejected with an IOException.
        if (event.type == null) {
            throw new IOException("type cannot be null");
        }
        return event;
    }

    @Override
    public void write(JsonWriter jsonWriter, WidgetModel model) throws IOException {
        if (model == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        // The name is written before the null check, so a missing type throws with the writer
        // already inside an open object that holds a "type" name with no value.
        jsonWriter.name("type");
        if (model.type != null) {
            TypeAdapters.STRING.write(jsonWriter, model.type);
        } else {
            throw new IOException("type cannot be null");
        }
        jsonWriter.name("productId");
        if (model.productId != null) {
            TypeAdapters.STRING.write(jsonWriter, model.productId);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("listingId");
        if (model.listingId != null) {
            TypeAdapters.STRING.write(jsonWriter, model.listingId);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("itemId");
        if (model.itemId != null) {
            TypeAdapters.STRING.write(jsonWriter, model.itemId);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("marketplaceId");
        if (model.marketplaceId != null) {
            TypeAdapters.STRING.write(jsonWriter, model.marketplaceId);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("isAvailable");
        if (model.isAvailable != null) {
            TypeAdapters.BOOLEAN.write(jsonWriter, model.isAvailable);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("isServiceable");
        if (model.isServiceable != null) {
            TypeAdapters.BOOLEAN.write(jsonWriter, model.isServiceable);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("tracking");
        if (model.tracking != null) {
            trackingAdapter.write(jsonWriter, model.tracking);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("filters");
        if (model.filters != null) {
            filtersAdapter.write(jsonWriter, model.filters);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("sessionContext");
        if (model.sessionContext != null) {
            sessionContextAdapter.write(jsonWriter, model.sessionContext);
        } else {
            jsonWriter.nullValue();
        }
        // These two flags are passed straight to the writer, with no null branch, unlike every
        // other optional member.
        jsonWriter.name("includeNonDiscoverableProducts");
        jsonWriter.value(model.includeNonDiscoverableProducts);
        jsonWriter.name("fetchPreferredListingOnly");
        jsonWriter.value(model.fetchPreferredListingOnly);
        jsonWriter.name("infoLevel");
        if (model.infoLevel != null) {
            TypeAdapters.STRING.write(jsonWriter, model.infoLevel);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("swatchContext");
        // Nested contexts go to the adapters resolved in the constructor, the same instances that
        // read uses, so both directions share one JSON shape for each context.
        if (model.swatchContext != null) {
            swatchContextAdapter.write(jsonWriter, model.swatchContext);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("adContext");
        if (model.adContext != null) {
            adContextAdapter.write(jsonWriter, model.adContext);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("catalogContext");
        if (model.catalogContext != null) {
            catalogContextAdapter.write(jsonWriter, model.catalogContext);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("spotlightContext");
        if (model.spotlightContext != null) {
            spotlightContextAdapter.write(jsonWriter, model.spotlightContext);
        } else {
            jsonWriter.nullValue();
        }
        // Every completed write carries all seventeen keys in this fixed order, whatever the model
        // holds.
        jsonWriter.endObject();
    }
}
