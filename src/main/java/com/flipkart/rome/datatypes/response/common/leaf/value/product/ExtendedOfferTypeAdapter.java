/*
 * Converts a ProductOfferDetails to and from one JSON object with Gson's streaming API. It covers
 * the same keys as the basic offer form plus a component type, subtitle, icon URL, action flag,
 * and two single navigation actions. The constructor resolves the call-to-action and navigation
 * adapters from the given Gson and builds list adapters for tags and actions. read fills a fresh
 * model key by key and write emits every key in a fixed order. A non-null "type" is required in
 * both directions.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import app.cart.model.NavigationData;
import app.dto2.StatusInfo;
import app.product.model.ProductOfferDetails;
import com.flipkart.rome.datatypes.response.common.ActionTypeAdapter;
import com.flipkart.rome.datatypes.response.product.CtaAdapter;
import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class ExtendedOfferTypeAdapter extends TypeAdapter<ProductOfferDetails> {
    private final TypeAdapter<StatusInfo> ctaInfoAdapter;
    private final TypeAdapter<List<String>> tagsAdapter;
    /**
     * One adapter serves three places: the "action" and "tncAction" keys, and each element of the
     * "actions" list. A change to how Gson resolves this token therefore affects all three.
     */
    private final TypeAdapter<NavigationData> actionAdapter;
    private final TypeAdapter<List<NavigationData>> actionsAdapter;

    // Resolves the model's type token when the class is loaded; the result is not kept.
    static {
        TypeToken.get(ProductOfferDetails.class);
    }

    public ExtendedOfferTypeAdapter(Gson context) {
        // Both context lookups happen here once, so every read and write on this instance reuses
        // the same resolved adapters.
        this.ctaInfoAdapter = context.getAdapter(CtaAdapter.TYPE_TOKEN);
        this.tagsAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<String>());
        this.actionAdapter = context.getAdapter(ActionTypeAdapter.ACTION_TYPE_TOKEN);
        // This assignment must stay after actionAdapter's, since the list adapter is built around
        // it.
        this.actionsAdapter = new CommonAdapters.ListAdapter<>(actionAdapter, new CommonAdapters.ArrayListFactory<NavigationData>());
    }

    @Override
    public ProductOfferDetails read(JsonReader jsonReader) throws IOException {
        // Three cases follow. JSON null is consumed and returns null. Any non-object token, such
        // as an array or a bare string, is skipped whole and also returns null instead of failing.
        // Only an object is parsed.
        JsonToken token = jsonReader.peek();
        if (JsonToken.NULL == token) {
            jsonReader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        ProductOfferDetails result = new ProductOfferDetails();
        // Field order in the input does not matter. A key that appears twice keeps its last value,
        // and unrecognised keys have their entire value skipped so the loop stays aligned on the
        // next name.
        while (jsonReader.hasNext()) {
            switch (jsonReader.nextName()) {
                case "type":
                    // Gson's STRING adapter yields null for JSON null and stringifies number and
                    // boolean tokens, so "type": true is stored as "true".
                    result.type = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "identifier":
                    result.identifier = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "offerBrowseUrl":
                    result.offerBrowseUrl = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "description":
                    result.description = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "id":
                    result.id = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "contextId":
                    result.contextId = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "title":
                    result.title = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "tncAvailable":
                    // The boolean helper is given the field's current value as well as the reader;
                    // on a new object that is the model's initial value.
                    result.tncAvailable = CommonAdapters.BooleanAdapter.read(jsonReader, result.tncAvailable);
                    break;
                case "tncDisplayName":
                    result.tncDisplayName = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "ctaInfo":
                    // The nested adapter must consume exactly one JSON value for the loop to find
                    // the next key.
                    result.ctaInfo = ctaInfoAdapter.read(jsonReader);
                    break;
                case "availed":
                    result.availed = CommonAdapters.BooleanAdapter.read(jsonReader, result.availed);
                    break;
                case "showAsTargeted":
                    result.showAsTargeted = CommonAdapters.BooleanAdapter.read(jsonReader, result.showAsTargeted);
                    break;
                case "appliedOn":
                    result.appliedOn = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "tags":
                    result.tags = tagsAdapter.read(jsonReader);
                    break;
                case "actions":
                    result.actions = actionsAdapter.read(jsonReader);
                    break;
                case "componentType":
                    // The keys from here down exist only in this extended form; the other two
                    // offer adapters send them to the default branch and skip them.
                    result.componentType = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "subTitle":
                    result.subTitle = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "action":
                    // This is a single navigation object read with the same adapter used for each
                    // element of "actions".
                    result.action = actionAdapter.read(jsonReader);
                    break;
                case "iconUrl":
                    result.iconUrl = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "actionAvailable":
                    result.actionAvailable = CommonAdapters.BooleanAdapter.read(jsonReader, result.actionAvailable);
                    break;
                case "tncAction":
                    // "tncAction" shares the single-action adapter with "action", so both have the
                    // same JSON shape.
                    result.tncAction = actionAdapter.read(jsonReader);
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        // endObject runs before the type check, so a rejected object has already been fully
        // consumed. For example, {"title":"x"} is read to its closing brace and then rejected.
        jsonReader.endObject();
        if (result.type == null) {
            throw new IOException("type cannot be null");
        }
        return result;
    }

    @Override
    public void write(JsonWriter jsonWriter, ProductOfferDetails product) throws IOException {
        // A null model is written as JSON null, mirroring how read maps JSON null back to null.
        if (product == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("type");
        // The opening brace and the "type" name are already emitted when this throws, so the
        // output so far is an unfinished object.
        if (product.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(jsonWriter, product.type);
        // Each key is always emitted in this order. Gson's JsonWriter drops a name followed by
        // nullValue() unless the writer serializes nulls, so null fields may be absent from the
        // output.
        jsonWriter.name("identifier");
        if (product.identifier != null) {
            TypeAdapters.STRING.write(jsonWriter, product.identifier);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("offerBrowseUrl");
        if (product.offerBrowseUrl != null) {
            TypeAdapters.STRING.write(jsonWriter, product.offerBrowseUrl);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("description");
        if (product.description != null) {
            TypeAdapters.STRING.write(jsonWriter, product.description);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("id");
        if (product.id != null) {
            TypeAdapters.STRING.write(jsonWriter, product.id);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("contextId");
        if (product.contextId != null) {
            TypeAdapters.STRING.write(jsonWriter, product.contextId);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("title");
        if (product.title != null) {
            TypeAdapters.STRING.write(jsonWriter, product.title);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("tncAvailable");
        // Booleans are written directly, with no null branch like the one the string and object
        // fields have.
        jsonWriter.value(product.tncAvailable);
        jsonWriter.name("tncDisplayName");
        if (product.tncDisplayName != null) {
            TypeAdapters.STRING.write(jsonWriter, product.tncDisplayName);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("ctaInfo");
        if (product.ctaInfo != null) {
            ctaInfoAdapter.write(jsonWriter, product.ctaInfo);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("availed");
        jsonWriter.value(product.availed);
        jsonWriter.name("showAsTargeted");
        jsonWriter.value(product.showAsTargeted);
        jsonWriter.name("appliedOn");
        if (product.appliedOn != null) {
            TypeAdapters.STRING.write(jsonWriter, product.appliedOn);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("tags");
        if (product.tags != null) {
            tagsAdapter.write(jsonWriter, product.tags);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("actions");
        if (product.actions != null) {
            actionsAdapter.write(jsonWriter, product.actions);
        } else {
            jsonWriter.nullValue();
        }
        // The extra fields come after the shared ones, so the first part of the output has the
        // same key order as the basic form.
        jsonWriter.name("componentType");
        if (product.componentType != null) {
            TypeAdapters.STRING.write(jsonWriter, product.componentType);
        } else {
            jsonWriter.nullValue();
        }

        jsonWriter.name("subTitle");
        if (product.subTitle != null) {
            TypeAdapters.STRING.write(jsonWriter, product.subTitle);
        } else {
            jsonWriter.nullValue();
        }

        jsonWriter.name("action");
        if (product.action != null) {
            actionAdapter.write(jsonWriter, product.action);
        } else {
            jsonWriter.nullValue();
        }

        jsonWriter.name("iconUrl");
        if (product.iconUrl != null) {
            TypeAdapters.STRING.write(jsonWriter, product.iconUrl);
        } else {
            jsonWriter.nullValue();
        }

        jsonWriter.name("actionAvailable");
        // actionAvailable is the only extra field written without a null check, like the other
        // boolean flags.
        jsonWriter.value(product.actionAvailable);

        jsonWriter.name("tncAction");
        if (product.tncAction != null) {
            actionAdapter.write(jsonWriter, product.tncAction);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }
}
