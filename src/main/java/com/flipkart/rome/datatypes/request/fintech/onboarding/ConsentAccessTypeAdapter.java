/*
 * Converts FilterState objects to and from JSON objects that hold two string sets, accessGiven and
 * accessDenied, plus a mandatoryAccessGiven flag. The set adapter is fetched from the Gson context
 * once, in the constructor, and reused for both sets on every read and write. Both sets are
 * required in each direction. Reading fails after the whole object is consumed if either set is
 * missing, and writing fails if either is null.
 */
package com.flipkart.rome.datatypes.request.fintech.onboarding;

import adapters.CommonAdapters;

import facet.FilterState;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Set;

public final class ConsentAccessTypeAdapter extends TypeAdapter<FilterState> {

    static {
        TypeToken.get(FilterState.class);
    }

    /**
     * Whatever adapter the Gson context supplies for Set<String>. That adapter decides how
     * elements are parsed and which Set implementation is built.
     */
    private final TypeAdapter<Set<String>> accessSetAdapter;

    public ConsentAccessTypeAdapter(Gson gsonContext) {
        accessSetAdapter = gsonContext.getAdapter((TypeToken<Set<String>>) TypeToken.getParameterized(Set.class, String.class));
    }

    /**
     * A non-object value returns null without the required-field checks, so a JSON null or a stray
     * string passes as no value. The checks run only after endObject, so the object is consumed
     * fully before any failure. If both sets are missing, the error names accessGiven because it
     * is checked first.
     */
    @Override
    public FilterState read(JsonReader reader) throws IOException {
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        FilterState consentAccessDetails = new FilterState();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "accessDenied":
                    Set<String> accessDenied = accessSetAdapter.read(reader);
                    consentAccessDetails.accessDenied = accessDenied;
                    break;
                case "accessGiven":
                    Set<String> accessGiven = accessSetAdapter.read(reader);
                    consentAccessDetails.accessGiven = accessGiven;
                    break;
                case "mandatoryAccessGiven":
                    consentAccessDetails.mandatoryAccessGiven = CommonAdapters.BooleanAdapter.read(reader, consentAccessDetails.mandatoryAccessGiven);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        if (consentAccessDetails.accessGiven == null) {
            throw new IOException("accessGiven cannot be null");
        }
        if (consentAccessDetails.accessDenied == null) {
            throw new IOException("accessDenied cannot be null");
        }
        return consentAccessDetails;
    }

    /**
     * mandatoryAccessGiven is written first, through writer.value. Each set's null check runs
     * after its name has been written, so when the exception is thrown the writer already holds an
     * unfinished object.
     */
    @Override
    public void write(JsonWriter writer, FilterState value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("mandatoryAccessGiven");
        writer.value(value.mandatoryAccessGiven);
        writer.name("accessGiven");
        Set<String> accessGiven = value.accessGiven;
        if (accessGiven == null) {
            throw new IOException("accessGiven cannot be null");
        }
        accessSetAdapter.write(writer, accessGiven);
        writer.name("accessDenied");
        Set<String> accessDenied = value.accessDenied;
        if (accessDenied == null) {
            throw new IOException("accessDenied cannot be null");
        }
        accessSetAdapter.write(writer, accessDenied);
        writer.endObject();
    }
}
