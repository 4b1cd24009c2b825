/*
 * Gson adapter that turns ForActivityResult into a JSON object and back. The keys are screenType,
 * direction, screenId, args, navigationOptions and requestCode, and they may appear in any order
 * when read. Bundle and NavigationOptions values go through adapters fetched once from the Gson
 * instance at construction. StagFactory hands out this adapter for ForActivityResult.
 */
package com.flipkart.shopsy.redux.navigation.args;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import android.os.Bundle;

import com.flipkart.navigation.directions.NavigationOptions;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ForActivityResultTypeAdapter extends TypeAdapter<ForActivityResult> {
    private final TypeAdapter<Bundle> bundleAdapter;
    private final TypeAdapter<NavigationOptions> navigationOptionsAdapter;
    public static final TypeToken<ForActivityResult> TYPE_TOKEN = TypeToken.get(ForActivityResult.class);

    /**
     * The Gson passed in must be able to supply adapters for Bundle and NavigationOptions, since
     * both are looked up here rather than at each read or write.
     */
    public ForActivityResultTypeAdapter(Gson context) {
        this.bundleAdapter = context.getAdapter(TypeToken.get(Bundle.class));
        this.navigationOptionsAdapter = context.getAdapter(TypeToken.get(NavigationOptions.class));
    }


    @Override
    public ForActivityResult read(JsonReader jsonReader) throws IOException {
        JsonToken peek = jsonReader.peek();
        // JSON null is consumed and yields null. Any other non-object value is skipped and also
        // yields null, so a malformed entry does not throw here.
        if (JsonToken.NULL == peek) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            jsonReader.skipValue();
            return null;
        } else {
            jsonReader.beginObject();
            // Starting from a default object means that keys absent from the JSON keep their
            // defaults. For example, no "requestCode" key leaves it at 0.
            ForActivityResult result = new ForActivityResult();

            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                switch (name) {
                    case "screenType":
                        result.setScreenType(TypeAdapters.STRING.read(jsonReader));
                        break;
                    case "args":
                        result.setArgs(this.bundleAdapter.read(jsonReader));
                        break;
                    case "screenId":
                        result.setScreenId(TypeAdapters.STRING.read(jsonReader));
                        break;
                    case "navigationOptions":
                        result.setNavigationOptions(this.navigationOptionsAdapter.read(jsonReader));
                        break;
                    case "direction":
                        result.setDirection(CommonAdapters.IntAdapter.read(jsonReader, result.getDirection()));
                        break;
                    case "requestCode":
                        result.setRequestCode(CommonAdapters.IntAdapter.read(jsonReader, result.getRequestCode()));
                        break;
                    // Unknown keys are skipped, so extra fields in the JSON don't stop parsing.
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            // Consuming the closing brace leaves the reader at the next value for the enclosing
            // adapter.
            jsonReader.endObject();
            return result;
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, ForActivityResult result) throws IOException {
        // A null object is written as JSON null, which read maps back to null.
        if (result == null) {
            jsonWriter.nullValue();
            return;
        }

        jsonWriter.beginObject();
        jsonWriter.name("screenType");
        // Null string and object fields are written as explicit nulls, so every key always appears
        // in the output.
        if (result.getScreenType() == null) {
            jsonWriter.nullValue();
        } else {
            TypeAdapters.STRING.write(jsonWriter, result.getScreenType());
        }

        jsonWriter.name("direction");
        // direction and requestCode are ints, so they are always written as numbers.
        jsonWriter.value(result.getDirection());
        jsonWriter.name("screenId");
        if (result.getScreenId() == null) {
            jsonWriter.nullValue();
        } else {
            TypeAdapters.STRING.write(jsonWriter, result.getScreenId());
        }

        jsonWriter.name("args");
        if (result.getArgs() == null) {
            jsonWriter.nullValue();
        } else {
            this.bundleAdapter.write(jsonWriter, result.getArgs());
        }

        jsonWriter.name("navigationOptions");
        if (result.getNavigationOptions() == null) {
            jsonWriter.nullValue();
        } else {
            this.navigationOptionsAdapter.write(jsonWriter, result.getNavigationOptions());
        }
        jsonWriter.name("requestCode");
        jsonWriter.value(result.getRequestCode());
        jsonWriter.endObject();
    }
}
