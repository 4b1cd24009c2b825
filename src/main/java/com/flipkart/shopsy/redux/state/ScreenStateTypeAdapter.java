/*
 * Converts ScreenState to and from a JSON object with six keys: screen type and id as strings, a
 * reload flag, an Android Bundle of arguments, a deep-link action and a login screen visibility
 * state. The constructor resolves delegate adapters for the three nested types from the Gson
 * instance. read builds an empty ScreenState and fills it through its setters key by key, while
 * write emits every key in a fixed order. Null maps to null in both directions.
 */
package com.flipkart.shopsy.redux.state;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import android.os.Bundle;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ScreenStateTypeAdapter extends TypeAdapter<ScreenState> {
    /**
     * Shared token describing ScreenState, exposed publicly for other code.
     */
    public static final TypeToken<ScreenState> screenStateToken = TypeToken.get(ScreenState.class);
    private final TypeAdapter<Bundle> bundleAdapter;
    private final TypeAdapter<DeepLinkAction> changeUriStateAdapter;
    private final TypeAdapter<VisibilityState> loginScreenVisibilityStateAdapter;

    public ScreenStateTypeAdapter(Gson gsonContext) {
        final TypeToken bundleToken = TypeToken.get(Bundle.class);
        final TypeToken visibilityStateToken = TypeToken.get(VisibilityState.class);
        // Bundle and VisibilityState are looked up with raw TypeTokens, so getAdapter returns
        // whatever adapter Gson holds for those classes. DeepLinkAction uses the token exposed by
        // its own adapter.
        bundleAdapter = gsonContext.getAdapter(bundleToken);
        changeUriStateAdapter = gsonContext.getAdapter(DeepLinkActionTypeAdapter.typeToken);
        loginScreenVisibilityStateAdapter = gsonContext.getAdapter(visibilityStateToken);
    }

    @Override
    public ScreenState read(JsonReader jsonReader) throws IOException {
        final JsonToken peek = jsonReader.peek();
        if (JsonToken.NULL == peek) {
            jsonReader.nextNull();
            return null;
        }
        // A non-object value is skipped whole and yields null, which leaves the reader at the next
        // value instead of throwing.
        if (JsonToken.BEGIN_OBJECT != peek) {
            jsonReader.skipValue();
            return null;
        }
        
        jsonReader.beginObject();
        final ScreenState instance = new ScreenState();
        while (jsonReader.hasNext()) {
            String json_Model$fieldName = jsonReader.nextName();
            switch (json_Model$fieldName) {
                case "screenType":
                    instance.setScreenType(TypeAdapters.STRING.read(jsonReader));
                    continue;
                case "screenId":
                    instance.setScreenId(TypeAdapters.STRING.read(jsonReader));
                    continue;
                case "triggerPageReload":
                    // The reload flag goes through a boolean helper that also receives the value
                    // the freshly built instance already holds for it.
                    instance.setTriggerPageReload(CommonAdapters.BooleanAdapter.readBoolean(jsonReader, instance.isTriggerPageReload()));
                    continue;
                case "args":
                    instance.setArgs(bundleAdapter.read(jsonReader));
                    continue;
                case "changeUriState":
                    instance.setChangeUriState(changeUriStateAdapter.read(jsonReader));
                    continue;
                case "loginScreenVisibilityState":
                    instance.setLoginScreenVisibilityState(loginScreenVisibilityStateAdapter.read(jsonReader));
                    continue;
                // Unknown keys are skipped, so JSON carrying extra fields still loads its known
                // ones.
                default:
                    jsonReader.skipValue();
                    continue;
            }
        }
        jsonReader.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter jsonWriter, ScreenState screenState) throws IOException {
        if (screenState == null) {
            jsonWriter.nullValue();
            return;
        }

        jsonWriter.beginObject();
        jsonWriter.name("screenType");
        if (screenState.getScreenType() != null) {
            TypeAdapters.STRING.write(jsonWriter, screenState.getScreenType());
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("screenId");
        if (screenState.getScreenId() != null) {
            TypeAdapters.STRING.write(jsonWriter, screenState.getScreenId());
        } else {
            jsonWriter.nullValue();
        }
        // Keys are written in a different order than the read switch lists them. This is harmless
        // because read matches each key by name.
        jsonWriter.name("args");
        if (screenState.getArgs() != null) {
            bundleAdapter.write(jsonWriter, screenState.getArgs());
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("triggerPageReload");
        // The reload flag is written directly, with no null branch, unlike every other field here.
        jsonWriter.value(screenState.isTriggerPageReload());
        jsonWriter.name("changeUriState");
        if (screenState.getChangeUriState() != null) {
            changeUriStateAdapter.write(jsonWriter, screenState.getChangeUriState());
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("loginScreenVisibilityState");
        if (screenState.getLoginScreenVisibilityState() != null) {
            loginScreenVisibilityStateAdapter.write(jsonWriter, screenState.getLoginScreenVisibilityState());
        } else {
            jsonWriter.nullValue();
        }

        jsonWriter.endObject();
    }
}
