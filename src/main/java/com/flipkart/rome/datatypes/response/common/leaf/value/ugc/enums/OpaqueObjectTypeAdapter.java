/*
 * Handles ReviewEmptyTypeC as content-free JSON. Reading consumes one object, ignores all of its
 * members and returns a new ReviewEmptyTypeC. Writing emits {} for any non-null value. A JSON null
 * or a non-object value reads as null, and a null value writes as JSON null. StagFactory returns
 * this adapter for that exact class.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.ugc.enums;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import types.ReviewEmptyTypeC;

import java.io.IOException;

public final class OpaqueObjectTypeAdapter extends TypeAdapter<ReviewEmptyTypeC> {

    static {
        TypeToken.get(ReviewEmptyTypeC.class);
    }

    public OpaqueObjectTypeAdapter(Gson gsonContext) {
    }

    @Override
    public ReviewEmptyTypeC read(final JsonReader $gsonInput) throws IOException {
        // A non-object token is skipped as one whole value, so the reader stays positioned
        // correctly for whatever comes next.
        final JsonToken $jsonToken = $gsonInput.peek();
        if (JsonToken.NULL == $jsonToken) {
            $gsonInput.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != $jsonToken) {
            $gsonInput.skipValue();
            return null;
        }

        $gsonInput.beginObject();
        final ReviewEmptyTypeC $object = new ReviewEmptyTypeC();
        // Every key, known or not, falls into default and is skipped, so the object's contents
        // never affect the result.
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
    public void write(final JsonWriter $gsonWriter, final ReviewEmptyTypeC $obj) throws IOException {
        if ($obj == null) {
            $gsonWriter.nullValue();
            return;
        }

        // The output is always {}, so a round trip keeps only whether a value was present.
        $gsonWriter.beginObject();
        $gsonWriter.endObject();
    }
}
