/*
 * Reads and writes a StatusResponse as a JSON object with the keys errorMessage and isSuccess,
 * streaming instead of using reflection. It enforces no required field, so an empty object reads
 * as a response holding whatever the no-argument constructor set.
 */
package com.flipkart.rome.datatypes.response.wishlist.v3;

import adapters.CommonAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import wishlist.StatusResponse;

import java.io.IOException;

public final class StatusResponseAdapter extends TypeAdapter<StatusResponse> {
    static {
        // Builds the type token for the response class when this adapter is loaded.
        TypeToken.get(StatusResponse.class);
    }

    /**
     * The adapter keeps no state, so the Gson context is not needed.
     */
    public StatusResponseAdapter(final Gson context) {
    }

    @Override
    public StatusResponse read(final JsonReader reader) throws IOException {
        final JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }

        /**
         * Expect an object
         */
        if (JsonToken.BEGIN_OBJECT != peek) {
            // A non-object value is skipped whole and yields null instead of an error, leaving the
            // reader positioned after it.
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        final StatusResponse object = new StatusResponse();
        while (reader.hasNext()) {
            final String key = reader.nextName();
            switch (key) {
                case "errorMessage": {
                    final String result = TypeAdapters.STRING.read(reader);
                    object.errorMessage = result;
                    break;
                }
                case "isSuccess": {
                    // When isSuccess appears twice, the second read receives the value set by the
                    // first, and the last one wins.
                    final boolean result = CommonAdapters.BooleanAdapter.read(reader, object.isSuccess);
                    object.isSuccess = result;
                    break;
                }
                default: {
                    // Type doesn't have this field, skip silently.
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();

        return object;
    }

    @Override
    public void write(final JsonWriter writer, final StatusResponse value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("errorMessage");
        // A null message is still named in the output; whether the null pair survives depends on
        // the writer's serializeNulls setting.
        if (value.errorMessage != null) {
            TypeAdapters.STRING.write(writer, value.errorMessage);
        } else {
            writer.nullValue();
        }
        writer.name("isSuccess");
        // isSuccess is a primitive, written as a plain boolean with no null branch.
        writer.value(value.isSuccess);
        writer.endObject();
    }
}
