/*
 * Maps a JSON location object onto NumericValues, where the key names differ from the field names:
 * "pincode" fills count, "changed" fills selected, "latitude" fills minPrice and "longitude" fills
 * maxPrice. Read and write use the same four keys, but write emits them in a fixed order whatever
 * the input order was. No field is required, so an empty object reads as a NumericValues holding
 * only its defaults.
 */
package com.flipkart.rome.datatypes.request.page.v4;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import app.model.page2.NumericValues;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class LocationContextAdapter extends TypeAdapter<NumericValues> {

    public static final TypeToken<NumericValues> typeToken = TypeToken.get(NumericValues.class);
    /**
     * The Gson context goes unused, because every field is handled by the static helpers in
     * CommonAdapters and there is no nested adapter to resolve in advance.
     */
    public LocationContextAdapter(final Gson context) {
    }

    @Override
    public NumericValues read(final JsonReader in) throws IOException {
        // Starts as null so that the NULL and skip branches fall through to the final return and
        // yield null. Unlike the other adapters here, there is no required-field check afterwards.
        NumericValues __instance = null;
        switch (in.peek()) {
            case BEGIN_OBJECT:
                in.beginObject();
                __instance = new NumericValues();
                while (in.hasNext()) {
                    final String __key = in.nextName();
                    switch (__key) {
                        case "pincode":
                            __instance.count = CommonAdapters.IntegerAdapter.read(in);
                            break;
                        case "changed":
                            // The field's current value is passed as the default argument to
                            // readOrDefault.
                            __instance.selected = CommonAdapters.BooleanAdapter.readOrDefault(in,__instance.selected);
                            break;
                        case "latitude":
                            __instance.minPrice = CommonAdapters.DoubleAdapter.read(in);
                            break;
                        case "longitude":
                            __instance.maxPrice = CommonAdapters.DoubleAdapter.read(in);
                            break;
                        default:
                            // Read a token, and throw it away.
                            in.skipValue();
                            break;
                    }
                }
                in.endObject();
                break;
            case NULL:
                in.nextNull();
                break;
            default:
                // Read a token, and throw it away.
                in.skipValue();
        }

        return __instance;
    }

    @Override
    @SuppressWarnings({"unchecked", "RedundantCast"})
    public void write(final JsonWriter out, final NumericValues __instance) throws IOException {
        if (__instance == null) {
            out.nullValue();
            return;
        }



        out.beginObject();
        out.name("pincode");
        // Null boxed numbers are written as explicit nulls. For example, an instance with only
        // count 560001 set writes "pincode":560001 and then "latitude":null and "longitude":null
        // around the "changed" value.
        if (__instance.count != null) {CommonAdapters.IntegerAdapter.write(out, __instance.count);} else out.nullValue();

        out.name("changed");
        // Written with no null check, unlike the neighbouring numeric fields, so "changed" appears
        // on every write.
        out.value(__instance.selected);

        out.name("latitude");
        if (__instance.minPrice != null) {CommonAdapters.DoubleAdapter.write(out, __instance.minPrice);} else out.nullValue();

        out.name("longitude");
        if (__instance.maxPrice != null) {CommonAdapters.DoubleAdapter.write(out, __instance.maxPrice);} else out.nullValue();
        out.endObject();

    }
}
