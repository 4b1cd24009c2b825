/*
 * Converts a ProductOfferItem to and from one JSON object with Gson's streaming API. Keys are read
 * in any order and written in a fixed order. The constructor fetches the call-to-action and
 * navigation adapters from the given Gson and wraps the navigation and string adapters in list
 * adapters; read and write hand nested values to those four fields. A non-null "type" is required
 * both ways: read fails after consuming the object, and write fails before emitting the value.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import app.cart.model.NavigationData;
import app.dto2.StatusInfo;
import app.product.model.ProductOfferItem;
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

public final class BasicOfferTypeAdapter extends TypeAdapter<ProductOfferItem> {
    private final TypeAdapter<StatusInfo> ctaInfoAdapter;
    private final TypeAdapter<List<String>> tagsAdapter;
    private final TypeAdapter<NavigationData> actionAdapter;
    private final TypeAdapter<List<NavigationData>> actionsAdapter;

    // Resolves the model's type token when the class is loaded; the result is not kept.
    static {
        TypeToken.get(ProductOfferItem.class);
    }

    public BasicOfferTypeAdapter(Gson context) {
        // The lookup runs once per instance rather than once per value, and it returns whatever
        // adapter the Gson context resolves for this token.
        this.ctaInfoAdapter = context.getAdapter(CtaAdapter.TYPE_TOKEN);
        this.tagsAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<String>());
        this.actionAdapter = context.getAdapter(ActionTypeAdapter.ACTION_TYPE_TOKEN);
        // This has to come after actionAdapter is assigned, because the list adapter wraps it;
        // every array element is read and written through actionAdapter.
        this.actionsAdapter = new CommonAdapters.ListAdapter<>(actionAdapter, new CommonAdapters.ArrayListFactory<NavigationData>());
    }

    @Override
    public ProductOfferItem read(JsonReader jsonReader) throws IOException {
        // Peeking without consuming selects one of three cases. JSON null is consumed and gives
        // null. Any other non-object token, such as an array, string or number, is skipped whole
        // and also gives null, so a mistyped offer becomes null rather than an exception.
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
        ProductOfferItem result = new ProductOfferItem();
        // A repeated key overwrites the earlier value. An unknown key falls to the default branch,
        // which skips its whole value, nested objects included.
        while (jsonReader.hasNext()) {
            switch (jsonReader.nextName()) {
                case "type":
                    // Gson's STRING adapter returns null for JSON null and turns a number or
                    // boolean token into its text, so "type": 5 is stored as "5".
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
                    // Unlike the string fields, the boolean helper also receives the field's
                    // current value, which on a fresh object is the model's initial value.
                    result.tncAvailable = CommonAdapters.BooleanAdapter.read(jsonReader, result.tncAvailable);
                    break;
                case "tncDisplayName":
                    result.tncDisplayName = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "ctaInfo":
                    // The context-supplied adapter must consume exactly one value; otherwise the
                    // loop loses its place on the next key name.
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
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        // The object is closed before the check, so the exception leaves the reader past this
        // object. For example, {"id":"7"} is read fully and then rejected.
        jsonReader.endObject();
        if (result.type == null) {
            throw new IOException("type cannot be null");
        }
        return result;
    }

    @Override
    public void write(JsonWriter jsonWriter, ProductOfferItem product) throws IOException {
        // A null model becomes JSON null, not an empty object, which read turns back into null.
        if (product == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("type");
        // beginObject and name("type") have already been issued when this throws, so the output
        // written so far is incomplete.
        if (product.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(jsonWriter, product.type);
        // Every key is emitted, null or not. With Gson's JsonWriter, nullValue() after a name
        // drops both the name and the value unless the writer serializes nulls.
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
        // The boolean fields go straight to the writer with no null branch, unlike the string and
        // object fields.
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
        jsonWriter.endObject();
    }
}
