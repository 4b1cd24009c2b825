/*
 * Treats ReviewEmptyTypeA as a JSON object with no content. read accepts any object, throws away
 * every member and returns a new instance, while write always emits {}. Null maps to null in both
 * directions, and non-object input is skipped and read as null. StagFactory creates this adapter
 * for that exact type.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.ugc.enums;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import types.ReviewEmptyTypeA;

import java.io.IOException;

public final class EmptyObjectTypeAdapter extends TypeAdapter<ReviewEmptyTypeA> {

    static {
        TypeToken.get(ReviewEmptyTypeA.class);
    }

    public EmptyObjectTypeAdapter(Gson gsonContext) {
    }

    @Override
    public ReviewEmptyTypeA read(final JsonReader $gsonInput) throws IOException {
        // Anything other than an object or null, for example "x" or [1], is skipped and returns
        // null.
        final JsonToken $jsonToken = $gsonInput.peek();
        if (JsonToken.NULL == $jsonToken) {
            $gsonInput.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != $jsonToken) {
            $gsonInput.skipValue();
            return null;
        }

        $gsonInput.beginObject();
        final ReviewEmptyTypeA $object = new ReviewEmptyTypeA();
        // No case matches any key, so every member is skipped with its nested content;
        // {"a":{"b":1}} still yields a fresh ReviewEmptyTypeA.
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
    public void write(final JsonWriter $gsonWriter, final ReviewEmptyTypeA $object) throws IOException {
        if ($object == null) {
            $gsonWriter.nullValue();
            return;
        }

        // {} is written whatever the object holds, so no field of ReviewEmptyTypeA ever reaches
        // the JSON.
        $gsonWriter.beginObject();
        $gsonWriter.endObject();
    }
}
