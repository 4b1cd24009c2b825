/*
 * Converts NudgeIdData, which carries a single required nudgeId string, to and from a JSON object.
 * read ignores any other keys and rejects an object without nudgeId, and write emits only that one
 * property. The Gson instance given to the constructor is not used.
 */
package com.flipkart.rome.datatypes.response.page.v4.nudge;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import nudgemodel.NudgeIdData;

import java.io.IOException;

public final class NudgeIdDataTypeAdapter extends TypeAdapter<NudgeIdData> {
    static {
        TypeToken.get(NudgeIdData.class);
    }


    /**
     * The NudgeIdDataTypeAdapter constructor
     * @param gson the Gson instance; not used
     */
    public NudgeIdDataTypeAdapter(Gson gson) {

    }

    @Override
    public NudgeIdData read(JsonReader r) throws IOException {
        if (JsonToken.NULL == r.peek()) {
            r.nextNull();
            return null;
        }

        // Non-object input is skipped and yields null instead of throwing.
        if (JsonToken.BEGIN_OBJECT != r.peek()) {
            r.skipValue();
            return null;
        }

        r.beginObject();
        NudgeIdData result = new NudgeIdData();

        while (r.hasNext()) {
            String _fieldName = r.nextName();

            switch (_fieldName) {
                case "nudgeId": {
                    result.nudgeId = TypeAdapters.STRING.read(r); break;
                }
                default: {
                    r.skipValue();
                    break;
                }
            }
        }

        r.endObject();
        // Both a missing key and an explicit "nudgeId":null leave the field null and end in this
        // exception.
        if (result.nudgeId == null) {
            throw new IOException("nudgeId cannot be null");
        }
        return result;
    }

    @Override
    public void write(JsonWriter w, NudgeIdData instance) throws IOException {
        if (instance == null) {
            w.nullValue();
            return;
        }

        w.beginObject();

        // nudgeId
        w.name("nudgeId");

        String nudgeId = instance.nudgeId;

        // The name has already been written, so a null id aborts with the writer left inside an
        // open object.
        if (nudgeId == null) {
            throw new IOException("nudgeId cannot be null");
        } else {
            TypeAdapters.STRING.write(w, nudgeId);
        }

        w.endObject();
    }
}
