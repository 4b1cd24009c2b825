/*
 * Converts a SectionHolder to and from a JSON object through Gson's streaming reader and writer.
 * read walks the object's members, hands the "asmData" value to the Section adapter fetched from
 * Gson, and skips every other member. write always emits a one-member object keyed "asmData". A
 * JSON null gives null, and any value that is not an object is skipped and also gives null, so the
 * caller cannot tell the two apart.
 */
package com.flipkart.mapi.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.response.Section;
import app.response.SectionHolder;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class AsmDataWrapperAdapter extends TypeAdapter<SectionHolder> {
    /**
     * Resolved once per Gson instance in the constructor and reused for every nested section.
     */
    private final TypeAdapter<Section> asmDataAdapter;

    static {
        TypeToken.get(SectionHolder.class);
    }

    public AsmDataWrapperAdapter(final Gson gsonContext) {
        asmDataAdapter = gsonContext.getAdapter(SectionTypeAdapter.TYPE_TOKEN);
    }

    @Override
    public SectionHolder read(final JsonReader in) throws IOException {
        final JsonToken _peek = in.peek();
        if (JsonToken.NULL == _peek) {
            in.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != _peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        final SectionHolder result = new SectionHolder();

        while (in.hasNext()) {
            switch (in.nextName()) {
                case "asmData":
                    result.section = asmDataAdapter.read(in);
                    break;

                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();

        return result;
    }

    @Override
    public void write(final JsonWriter out, final SectionHolder _value) throws IOException {
        if (_value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        out.name("asmData");
        final Section _section = _value.section;
        // A missing section is written as an explicit null, so the "asmData" key is always present
        // in the output.
        if (_section != null) {
            asmDataAdapter.write(out, _section);
        } else
            out.nullValue();

        out.endObject();
    }
}
