/*
 * Reads and writes NpsMeasurementGuidelines as a JSON object with a single "measurementGuidelines"
 * key. That key's value goes to the Gson adapter found through the
 * MeasurementAdapters.MEASUREMENT_GUIDELINES token. Reading accepts a JSON null or an object; it
 * skips any other value and returns null in both cases. Writing always emits the key, with null
 * when the field is unset.
 */
package com.flipkart.rome.datatypes.response.page.v4.npsWidgetData;

import screen.NpsMeasurementGuidelines;
import com.flipkart.rome.datatypes.response.common.MeasurementAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import content.MeasurementGuidelines;

import java.io.IOException;

public final class MeasurementGuidelinesTypeAdapter extends TypeAdapter<NpsMeasurementGuidelines> {
    private final TypeAdapter<MeasurementGuidelines> measurementGuidelinesAdapter;

    static {
        TypeToken.get(NpsMeasurementGuidelines.class);
    }

    public MeasurementGuidelinesTypeAdapter(Gson gson) {
        TypeToken measurementGuidelinesToken = MeasurementAdapters.MEASUREMENT_GUIDELINES;

        // The raw token lets getAdapter's result go into the typed field without a compile-time
        // check, so the adapter's element type rests on what that token describes.
        this.measurementGuidelinesAdapter = gson.getAdapter(measurementGuidelinesToken);

    }

    @Override
    public NpsMeasurementGuidelines read(JsonReader in) throws IOException {
        final JsonToken token = in.peek();

        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        NpsMeasurementGuidelines npsMeasurementGuidelines = new NpsMeasurementGuidelines();
        // Keys other than "measurementGuidelines" are skipped. If the key repeats, the last value
        // wins. If it is missing, the field keeps whatever a new NpsMeasurementGuidelines holds.
        while (in.hasNext()) {
            final String name = in.nextName();

            switch (name) {
                case "measurementGuidelines":

                    npsMeasurementGuidelines.measurementGuidelines = this.measurementGuidelinesAdapter.read(in);

                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return npsMeasurementGuidelines;
    }

    @Override
    public void write(JsonWriter out, NpsMeasurementGuidelines npsMeasurementGuidelines) throws IOException {
        if (null == npsMeasurementGuidelines) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("measurementGuidelines");

        if (null != npsMeasurementGuidelines.measurementGuidelines) {
            this.measurementGuidelinesAdapter.write(out, (npsMeasurementGuidelines).measurementGuidelines);
        } else {
            out.nullValue();
        }

        out.endObject();
    }
}
