/*
 * Converts FacetGroup objects to and from JSON objects carrying a lender string, a required type
 * string and a consentDetails list of FacetValue objects. The constructor asks the Gson context
 * for the FacetValue adapter using ConsentDetailTypeAdapter's shared token. It then wraps that
 * adapter in a CommonAdapters.ListAdapter, so list elements are handled by whatever adapter this
 * Gson supplies for FacetValue. Only type is enforced: a missing type fails reading, and a null
 * type fails writing.
 */
package com.flipkart.rome.datatypes.request.fintech.onboarding;

import adapters.CommonAdapters;

import facet.FacetGroup;
import facet.FacetValue;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class LenderOnboardingTypeAdapter extends TypeAdapter<FacetGroup> {

    static {
        TypeToken.get(FacetGroup.class);
    }

    /**
     * Element adapter from Gson, kept so the list adapter can be built around it.
     */
    private final TypeAdapter<FacetValue> consentDetailAdapter;
    /**
     * List adapter built over the element adapter and an ArrayListFactory, used both to read and
     * to write consentDetails.
     */
    private final TypeAdapter<List<FacetValue>> consentDetailListAdapter;

    public LenderOnboardingTypeAdapter(Gson gsonContext) {
        consentDetailAdapter = gsonContext.getAdapter(ConsentDetailTypeAdapter.consentDetailTypeToken);
        consentDetailListAdapter = new CommonAdapters.ListAdapter<>(consentDetailAdapter, new CommonAdapters.ArrayListFactory<FacetValue>());
    }

    /**
     * Keys may come in any order, so the type check waits until after endObject. Example:
     * {"lender":"a","consentDetails":[]} is consumed in full and then rejected because type never
     * appeared. A non-object value returns null and skips the check.
     */
    @Override
    public FacetGroup read(JsonReader reader) throws IOException {
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        FacetGroup LenderOnboarding = new FacetGroup();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "lender":
                    LenderOnboarding.lender = TypeAdapters.STRING.read(reader);
                    break;
                case "type":
                    LenderOnboarding.type = TypeAdapters.STRING.read(reader);
                    break;
                case "consentDetails":
                    List<FacetValue> ConsentDetails = consentDetailListAdapter.read(reader);
                    LenderOnboarding.consentDetails = ConsentDetails;
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        String type = LenderOnboarding.type;
        if (type == null) {
            throw new IOException("type cannot be null");
        }
        return LenderOnboarding;
    }

    /**
     * type is written first, and its null check runs after its name is emitted. lender and
     * consentDetails fall back to explicit nulls when absent.
     */
    @Override
    public void write(JsonWriter writer, FacetGroup value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        String type = value.type;
        if (type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(writer, type);
        writer.name("lender");
        String lender = value.lender;
        if (lender != null) {
            TypeAdapters.STRING.write(writer, lender);
        } else {
            writer.nullValue();
        }
        writer.name("consentDetails");
        List<FacetValue> ConsentDetails = value.consentDetails;
        if (ConsentDetails != null) {
            consentDetailListAdapter.write(writer, ConsentDetails);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
