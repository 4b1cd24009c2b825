/*
 * Serializes Flag as an empty JSON object. read consumes one object, skips all its members and
 * returns a new Flag, and write emits {} for any non-null Flag. Nulls map to null, and non-object
 * input is skipped and read as null. ReviewTypeAdapter uses typeToken to look up the Flag adapter
 * for reviewPropertyMap keys.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.ugc.enums;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.document.Flag;

import java.io.IOException;

public final class ReviewPropertyKeyTypeAdapter extends TypeAdapter<Flag> {

    /**
     * Public so that ReviewTypeAdapter can ask Gson for the Flag adapter with it.
     */
    public static final TypeToken<Flag> typeToken = TypeToken.get(Flag.class);


    public ReviewPropertyKeyTypeAdapter(Gson gsonContext) {
    }

    @Override
    public Flag read(final JsonReader $gsonInput) throws IOException {
        final JsonToken $jsonToken = $gsonInput.peek();
        if (JsonToken.NULL == $jsonToken) {
            $gsonInput.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != $jsonToken) {
            $gsonInput.skipValue();
            return null;
        }

        $gsonInput.beginObject();
        final Flag $object = new Flag();
        // Members are skipped, so every Flag read here is a new instance with no data taken from
        // the JSON.
        while ($gsonInput.hasNext()) {

            String $gsonFieldName = $gsonInput.nextName();

            switch ($gsonFieldName) {
                default:
                    $gsonInput.skipValue();

            }
        }
        $gsonInput.endObject();
        return $object;
    }

    @Override
    public void write(final JsonWriter $gsonWriter, final Flag $obj) throws IOException {
        if ($obj == null) {
            $gsonWriter.nullValue();
            return;
        }

        // {} is written for every non-null Flag, whatever its fields hold.
        $gsonWriter.beginObject();
        $gsonWriter.endObject();
    }
}
