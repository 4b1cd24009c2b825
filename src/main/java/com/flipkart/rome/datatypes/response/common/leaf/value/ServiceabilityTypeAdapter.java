/*
 * Converts ServiceabilityData to and from JSON with Gson's streaming API. Seven keys are plain
 * strings and serviceable is a boolean. callout is a wrapped BannerData, and
 * formattedServiceableMessage is an ItemCollection handled by the adapter Gson supplies for
 * FormattedTextTypeAdapter.typeToken; both of these adapters are fetched once in the constructor.
 * Four strings are required. read checks type, serviceableMessage, nonServiceableMessage and
 * pincode after consuming the object, and write throws on the first of them that is null, in the
 * same order.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.catalog.ItemCollection;
import app.model4.BannerData;
import app.model4.ServiceabilityData;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.FormattedTextTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import wrapper.ValueWrapper;
import adapters.GsonAdapters;

import java.io.IOException;

public final class ServiceabilityTypeAdapter extends TypeAdapter<ServiceabilityData> {
    // Resolves the model's type token when the class loads.
    static {
        TypeToken.get(ServiceabilityData.class);
    }

    /**
     * Fetched with a raw TypeToken, so the assignment is unchecked and the parameters must match
     * this field's type.
     */
    private final TypeAdapter<ValueWrapper<BannerData>> calloutAdapter;
    /**
     * Obtained through FormattedTextTypeAdapter.typeToken, so it reads and writes ItemCollection
     * values.
     */
    private final TypeAdapter<ItemCollection> formattedMessageAdapter;

    public ServiceabilityTypeAdapter(Gson gson) {
        TypeToken calloutTypeToken = TypeToken.getParameterized(ValueWrapper.class, BannerData.class);
        calloutAdapter = gson.getAdapter(calloutTypeToken);
        formattedMessageAdapter = gson.getAdapter(FormattedTextTypeAdapter.typeToken);
    }

    @Override
    public ServiceabilityData read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        switch(token) {
            case BEGIN_OBJECT:
                in.beginObject();
                ServiceabilityData sd = new ServiceabilityData();
                while(in.hasNext()) {
                    String name = in.nextName();
                    // Unknown keys are skipped, and a repeated key keeps its last value.
                    switch(name) {
                        case "type":
                            sd.type = TypeAdapters.STRING.read(in);
                            break;
                        case "serviceableMessage":
                            sd.serviceableMessage = TypeAdapters.STRING.read(in);
                            break;
                        case "serviceableSubText":
                            sd.serviceableSubText = TypeAdapters.STRING.read(in);
                            break;
                        case "nonServiceableSubText":
                            sd.nonServiceableSubText = TypeAdapters.STRING.read(in);
                            break;
                        case "nonServiceableMessage":
                            sd.nonServiceableMessage = TypeAdapters.STRING.read(in);
                            break;
                        case "pincode":
                            // pincode is read as a string, so a numeric JSON value such as 12345
                            // is accepted and kept as its text "12345".
                            sd.pincode = TypeAdapters.STRING.read(in);
                            break;
                        case "popupMessage":
                            sd.popupMessage = TypeAdapters.STRING.read(in);
                            break;
                        case "serviceable":
                            // The boolean helper is given the field's current value as well as the
                            // reader.
                            sd.serviceable = GsonAdapters.BooleanAdapter.read(in, sd.serviceable);
                            break;
                        case "callout":
                            sd.callout = calloutAdapter.read(in);
                            break;
                        case "formattedServiceableMessage":
                            sd.formattedServiceableMessage = formattedMessageAdapter.read(in);
                            break;
                        default:
                            in.skipValue();
                    }
                }
                in.endObject();
                // Only the first missing required field is reported. For example,
                // {"type":"x","serviceableMessage":"a","pincode":"1"} fills three fields and fails
                // with "nonServiceableMessage cannot be null". The two sub texts, popupMessage,
                // callout and formattedServiceableMessage may stay null.
                if (sd.type == null) {
                    throw new IOException("type cannot be null");
                } else if (sd.serviceableMessage == null) {
                    throw new IOException("serviceableMessage cannot be null");
                } else if (sd.nonServiceableMessage == null) {
                    throw new IOException("nonServiceableMessage cannot be null");
                } else if (sd.pincode == null) {
                    throw new IOException("pincode cannot be null");
                }
                return sd;
            default:
                // Any other token is skipped and read returns null.
                in.skipValue();
        }
        return null;
    }

    @Override
    public void write(JsonWriter out, ServiceabilityData value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Required fields throw after the object has been opened, so a failure leaves a partial
        // object in the writer.
        out.name("type");
        if (value.type != null) {
            TypeAdapters.STRING.write(out, value.type);
        } else {
            throw new IOException("type cannot be null");
        }
        out.name("serviceableMessage");
        if (value.serviceableMessage != null) {
            TypeAdapters.STRING.write(out, value.serviceableMessage);
        } else {
            throw new IOException("serviceableMessage cannot be null");
        }
        out.name("serviceableSubText");
        if (value.serviceableSubText != null) {
            TypeAdapters.STRING.write(out, value.serviceableSubText);
        } else {
            // With serializeNulls off on the writer, nullValue here drops the pair; with it on,
            // "serviceableSubText": null is written.
            out.nullValue();
        }
        out.name("nonServiceableSubText");
        if (value.nonServiceableSubText != null) {
            TypeAdapters.STRING.write(out, value.nonServiceableSubText);
        } else {
            out.nullValue();
        }
        // nonServiceableMessage is written after the two sub texts, so on failure those optional
        // fields are already in the output.
        out.name("nonServiceableMessage");
        if (value.nonServiceableMessage != null) {
            TypeAdapters.STRING.write(out, value.nonServiceableMessage);
        } else {
            throw new IOException("nonServiceableMessage cannot be null");
        }
        out.name("pincode");
        if (value.pincode != null) {
            TypeAdapters.STRING.write(out, value.pincode);
        } else {
            throw new IOException("pincode cannot be null");
        }
        out.name("popupMessage");
        if (value.popupMessage != null) {
            TypeAdapters.STRING.write(out, value.popupMessage);
        } else {
            out.nullValue();
        }
        out.name("serviceable");
        // Written with no null check, unlike the fields around it.
        out.value(value.serviceable);
        out.name("callout");
        if (value.callout != null) {
            calloutAdapter.write(out, value.callout);
        } else {
            out.nullValue();
        }
        out.name("formattedServiceableMessage");
        // Delegates to the same ItemCollection adapter used on read, so the nested shape is
        // whatever that adapter produces.
        if (value.formattedServiceableMessage != null) {
            formattedMessageAdapter.write(out, value.formattedServiceableMessage);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
