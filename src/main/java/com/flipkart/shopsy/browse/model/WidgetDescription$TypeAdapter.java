/*
 * Reads and writes WidgetDescription as a JSON object whose only handled key is "types", a
 * string-to-string map converted by a map adapter built once per instance. Reading returns null
 * for a JSON null or for any non-object value, and skips unknown keys. Writing always emits the
 * "types" key, as JSON null when the map is null.
 */
package com.flipkart.shopsy.browse.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import adapters.CommonAdapters;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;

public final class WidgetDescription$TypeAdapter extends TypeAdapter<WidgetDescription> {

    private final TypeAdapter<HashMap<String,String>> typeMapAdapter;

    private final Gson mGson;

    public static final TypeToken<WidgetDescription> TYPE_TOKEN = TypeToken.get(WidgetDescription.class);

    public WidgetDescription$TypeAdapter(Gson gson) {
        this.mGson = gson;
        this.typeMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new CommonAdapters.MapConstructor<>());
    }

    @Override
    public WidgetDescription read(JsonReader $reader) throws IOException {
        JsonToken $jsonToken = $reader.peek();
        if (JsonToken.NULL == $jsonToken) {
            $reader.nextNull();
            return null;
        }
        // A value that is not an object, such as a string or array, is consumed with skipValue so
        // the reader moves past it, and the result is null instead of an error.
        if (JsonToken.BEGIN_OBJECT != $jsonToken) {
            $reader.skipValue();
            return null;
        }
        $reader.beginObject();
        WidgetDescription $toReturn = new WidgetDescription();
        while($reader.hasNext()){
            String $field_name = $reader.nextName();
            switch ($field_name) {
                case "types": {

                    HashMap<String,String> $typeMap = this.typeMapAdapter.read($reader);

                    $toReturn.typeMap = $typeMap;

                    break;
                }

                // Unknown keys are skipped so extra fields don't break parsing; a repeated "types"
                // key overwrites the map read earlier.
                default:
                    $reader.skipValue();
            }
        }
        $reader.endObject();
        return $toReturn;
    }

    @Override
    public void write(JsonWriter $writer, WidgetDescription $value) throws IOException {
        if (null == $value) {
            $writer.nullValue();
            return;
        }
        $writer.beginObject();
        $writer.name("types");
        HashMap<String,String> $typeMap = $value.typeMap;
        if(null != $typeMap) {
            this.typeMapAdapter.write($writer, $typeMap);
        } else {
            $writer.nullValue();
        }
        $writer.endObject();
    }



}
