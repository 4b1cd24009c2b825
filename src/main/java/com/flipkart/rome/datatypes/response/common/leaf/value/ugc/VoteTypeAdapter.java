/*
 * Converts a vote JSON object to Option and back, mapping isSelected to selected, count to index
 * and type to type. Only type is required. read throws once the object is closed without it, and
 * write throws before emitting it. The constructor keeps nothing from Gson.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.ugc;

import adapters.CommonAdapters;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import app.model12.Option;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class VoteTypeAdapter extends TypeAdapter<Option> {

    static {
        TypeToken.get(Option.class);
    }

    public VoteTypeAdapter(Gson gsonContext) {
    }

    @Override
    public Option read(final JsonReader $gsonInput) throws IOException {
        // null gives null. Any other non-object value, for example a bare number, is skipped and
        // also gives null.
        final JsonToken $jsonToken = $gsonInput.peek();
        if (JsonToken.NULL == $jsonToken) {
            $gsonInput.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != $jsonToken) {
            $gsonInput.skipValue();
            return null;
        }

        $gsonInput.beginObject();
        final Option $vote = new Option();
        // Keys can come in any order. A repeated key overwrites the earlier value, and unknown
        // keys are skipped.
        while ($gsonInput.hasNext()) {

            String $gsonFieldName = $gsonInput.nextName();

            switch ($gsonFieldName) {
                case "isSelected":
                    $vote.selected = CommonAdapters.BooleanAdapter.read($gsonInput, $vote.selected);

                    continue;


                case "count":
                    $vote.index = CommonAdapters.IntAdapter.read($gsonInput, $vote.index);

                    continue;


                case "type":
                    TypeAdapter<String> $gsonHierarchyAdapter2 = TypeAdapters.STRING;
                    $vote.type = $gsonHierarchyAdapter2.read($gsonInput);

                    continue;


                default:
                    $gsonInput.skipValue();

            }
        }
        $gsonInput.endObject();
        // This check runs after endObject, so an object that has only count and isSelected is read
        // fully and then rejected.
        if ($vote.type == null) {
            throw new IOException("type cannot be null");
        }
        return $vote;
    }

    @Override
    public void write(final JsonWriter $gsonWriter, final Option $vote) throws IOException {
        if ($vote == null) {
            $gsonWriter.nullValue();
            return;
        }

        // type comes first, then count and isSelected as primitives, so even a freshly built
        // Option emits both of them.
        $gsonWriter.beginObject();
        $gsonWriter.name("type");
        TypeAdapter<String> $gsonHierarchyAdapter0 = TypeAdapters.STRING;
        {
            String type = $vote.type;
            if (type == null) {
                throw new IOException("type cannot be null");
            }
            $gsonHierarchyAdapter0.write($gsonWriter, type);
        }

        $gsonWriter.name("count");
        $gsonWriter.value($vote.index);

        $gsonWriter.name("isSelected");
        $gsonWriter.value($vote.selected);

        $gsonWriter.endObject();
    }
}
