/*
 * Converts a navigation object between its JSON form and NavigationData using Gson's streaming
 * API, and stores each JSON key in a differently named field: for example "screenType" goes to
 * title, "url" to screenName and "constraints" to items. The constructor resolves the nested
 * adapters once, and read and write both use them. read accepts JSON null, an object or any other
 * token, and it skips unknown keys. After the whole object has been consumed, read rejects it if
 * type, params, tracking or loginType is missing. write emits every key in a fixed order, writes
 * null for absent optional fields, and throws on the same four missing fields.
 */
package com.flipkart.rome.datatypes.response.common;

import actionmodel.ActionConstraint;
import adapters.CommonAdapters;
import com.flipkart.rome.datatypes.response.action.ActionInfoAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.cart.model.BaseNode;
import app.cart.model.NavigationData;
import app.cart.model.StringList;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class ActionTypeAdapter extends TypeAdapter<NavigationData> {
    /**
     * Public token for NavigationData. The constructor also hands it back to the Gson context to
     * get the adapter for the nested "fallback" object.
     */
    public static final TypeToken<NavigationData> ACTION_TYPE_TOKEN = TypeToken.get(NavigationData.class);
    /**
     * Generic adapter for arbitrary JSON values, used only for the values of the "params" map.
     */
    private final TypeAdapter<Object> objectAdapter;
    private final TypeAdapter<Map<String, Object>> paramsAdapter;
    private final TypeAdapter<StringList> validationMetaAdapter;
    private final TypeAdapter<Map<String, String>> trackingAdapter;
    private final TypeAdapter<NavigationData> fallbackAdapter;
    private final TypeAdapter<ActionConstraint> constraintItemAdapter;
    private final TypeAdapter<List<ActionConstraint>> constraintsAdapter;
    private final TypeAdapter<BaseNode> redirectionAdapter;

    public ActionTypeAdapter(Gson context) {

        TypeToken<Object> object_type_token = TypeToken.get(Object.class);

        TypeToken<BaseNode> redirection_type_token = TypeToken.get(BaseNode.class);

        objectAdapter = context.getAdapter(object_type_token);
        // The "params" map has string keys, and its values go through Gson's Object adapter, so a
        // value may be any JSON shape that adapter accepts.
        paramsAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, objectAdapter, new CommonAdapters.MapConstructor<>());
        validationMetaAdapter = context.getAdapter(ValidationMetaTypeAdapter.TYPE_TOKEN);
        // "tracking" is a flat map in which both keys and values are strings.
        trackingAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new CommonAdapters.MapConstructor<>());
        // This asks the Gson context for the NavigationData type itself, so "fallback" holds
        // another navigation object. Gson resolves whichever adapter it has registered for that
        // type and uses it to read and write the nested object.
        fallbackAdapter = context.getAdapter(ACTION_TYPE_TOKEN);
        constraintItemAdapter = context.getAdapter(ActionInfoAdapter.typeToken);
        // Each constraint goes through the adapter Gson resolves for ActionInfoAdapter's token,
        // and this list adapter wraps it to turn a JSON array into an ArrayList.
        constraintsAdapter = new CommonAdapters.ListAdapter<>(constraintItemAdapter, new CommonAdapters.ArrayListFactory<ActionConstraint>());

        // "nonWidgetizeRedirection" is stored in action and is handled by whatever adapter Gson
        // resolves for BaseNode.
        redirectionAdapter = context.getAdapter(redirection_type_token);
    }

    @Override
    public NavigationData read(JsonReader inputReader) throws IOException {
        // The peeked token decides the path. JSON null gives null, and an object is parsed. Any
        // other token, such as a string, number or array, is skipped whole and also yields null
        // instead of throwing.
        JsonToken next_token = inputReader.peek();
        if (JsonToken.NULL == next_token) {
            inputReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT == next_token) {
            inputReader.beginObject();
            NavigationData v = new NavigationData();
            // Keys may arrive in any order. If a key is duplicated, it is simply read again and
            // the later value replaces the earlier one.
            while (inputReader.hasNext()) {
                String field_name = inputReader.nextName();
                switch (field_name) {
                    case "screenType": {
                        v.title = TypeAdapters.STRING.read(inputReader);
                    }
                    break;
                    case "type": {
                        v.type = TypeAdapters.STRING.read(inputReader);
                    }
                    break;
                    case "omnitureData": {
                        v.subtitle = TypeAdapters.STRING.read(inputReader);
                    }
                    break;
                    case "originalUrl": {
                        v.deepLink = TypeAdapters.STRING.read(inputReader);
                    }
                    break;
                    case "url": {
                        v.screenName = TypeAdapters.STRING.read(inputReader);
                    }
                    break;
                    case "params": {
                        v.extras = paramsAdapter.read(inputReader);
                    }
                    break;
                    case "validationMeta": {
                        v.tags = validationMetaAdapter.read(inputReader);
                    }
                    break;
                    case "tracking": {
                        v.headers = trackingAdapter.read(inputReader);
                    }
                    break;
                    case "fallback": {
                        v.parent = fallbackAdapter.read(inputReader);
                    }
                    break;
                    case "loginType": {
                        v.loginType = TypeAdapters.STRING.read(inputReader);
                    }
                    break;
                    case "shareUrl": {
                        v.shareUrl = TypeAdapters.STRING.read(inputReader);
                    }
                    break;
                    case "constraints": {
                        v.items = constraintsAdapter.read(inputReader);
                    }
                    break;
                    case "requiredPermissionType": {
                        v.footer = TypeAdapters.STRING.read(inputReader);
                    }
                    break;
                    case "nonWidgetizeRedirection": {
                        v.action = redirectionAdapter.read(inputReader);
                    }
                    break;
                    // An unknown key is skipped together with its whole value, including any
                    // nested objects, so extra fields from the sender do not break parsing.
                    default: {
                        inputReader.skipValue();
                    }
                    break;
                }
            }
            // The required-field checks run only after endObject, so the full object has been
            // consumed before any error is raised. An explicit JSON null counts as missing,
            // because the string and map adapters return null for it. For example,
            // {"type":"x","params":{},"tracking":{}} fails with "loginType cannot be null". When
            // several fields are missing, the order of these checks decides which message appears.
            inputReader.endObject();
            if (v.type == null) {
                throw new IOException("type cannot be null");
            }
            if (v.extras == null) {
                throw new IOException("params cannot be null");
            }
            if (v.headers == null) {
                throw new IOException("tracking cannot be null");
            }
            if (v.loginType == null) {
                throw new IOException("loginType cannot be null");
            }
            return v;
        } else {
            inputReader.skipValue();
            return null;
        }
    }


    @Override
    public void write(JsonWriter writer, NavigationData value) throws IOException {
        // A null NavigationData is written as a bare JSON null literal, not as an empty object.
        if (value == null) {
            writer.nullValue();
        } else {
            // Keys are written in this fixed order whatever order they were read in. Optional
            // fields that are absent are written as explicit nulls rather than left out.
            writer.beginObject();
            writer.name("screenType");
            if (value.title != null) {
                TypeAdapters.STRING.write(writer, value.title);
            } else {
                writer.nullValue();
            }
            writer.name("type");
            if (value.type != null) {
                TypeAdapters.STRING.write(writer, value.type);
            } else {
                // A required field is checked only when its turn comes. By then beginObject and
                // the earlier keys have already been sent to the writer, so the exception leaves a
                // partial object in the output.
                throw new IOException("type cannot be null");
            }
            writer.name("omnitureData");
            if (value.subtitle != null) {
                TypeAdapters.STRING.write(writer, value.subtitle);
            } else {
                writer.nullValue();
            }
            writer.name("originalUrl");
            if (value.deepLink != null) {
                TypeAdapters.STRING.write(writer, value.deepLink);
            } else {
                writer.nullValue();
            }
            writer.name("url");
            if (value.screenName != null) {
                TypeAdapters.STRING.write(writer, value.screenName);
            } else {
                writer.nullValue();
            }
            writer.name("params");
            if (value.extras != null) {
                paramsAdapter.write(writer, value.extras);
            } else {
                throw new IOException("params cannot be null");
            }
            writer.name("validationMeta");
            if (value.tags != null) {
                validationMetaAdapter.write(writer, value.tags);
            } else {
                writer.nullValue();
            }
            writer.name("tracking");
            if (value.headers != null) {
                trackingAdapter.write(writer, value.headers);
            } else {
                throw new IOException("tracking cannot be null");
            }
            // The nested fallback is written by the adapter Gson resolved for NavigationData, so a
            // chain of fallbacks is written one inside another.
            writer.name("fallback");
            if (value.parent != null) {
                fallbackAdapter.write(writer, value.parent);
            } else {
                writer.nullValue();
            }
            writer.name("loginType");
            if (value.loginType != null) {
                TypeAdapters.STRING.write(writer, value.loginType);
            } else {
                throw new IOException("loginType cannot be null");
            }
            // Constraints are written as a JSON array through the same list adapter used for
            // reading, so the element format matches on both paths.
            writer.name("constraints");
            if (value.items != null) {
                constraintsAdapter.write(writer, value.items);
            } else {
                writer.nullValue();
            }

            writer.name("requiredPermissionType");
            if (value.footer != null) {
                TypeAdapters.STRING.write(writer, value.footer);
            } else {
                writer.nullValue();
            }

            writer.name("nonWidgetizeRedirection");
            if (value.action != null) {
                redirectionAdapter.write(writer, value.action);
            } else {
                writer.nullValue();
            }

            writer.endObject();
        }
    }

}
