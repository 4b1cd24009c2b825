/*
 * Converts FeatureData to and from JSON with Gson's streaming API. The constructor asks the Gson
 * context once for adapters for the two nested WidgetData types, and read and write reuse them.
 * read walks the object's names in any order, fills type, keyFeatureData and specificationData,
 * skips other names, and then requires type. write emits all three names in a fixed order, with
 * JSON null for absent widget data, and throws if type is missing. A null or non-object input
 * reads as null rather than as an error.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.flipkart.mapi.model.component.data.WidgetData;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.ui.TitleText;

import java.io.IOException;

/**
 * GSON TypeAdapter for FeatureData.
 */
public final class FeatureDataTypeAdapter extends TypeAdapter<FeatureData> {

    public static final TypeToken<FeatureData> TYPE_TOKEN = TypeToken.get(FeatureData.class);

    private final TypeAdapter<WidgetData<TitleText>> keyFeatureDataAdapter;
    private final TypeAdapter<WidgetData<Spec>> specificationDataAdapter;


    public FeatureDataTypeAdapter(Gson context) {
        // getParameterized builds the full generic types WidgetData<TitleText> and
        // WidgetData<Spec>, so Gson picks adapters that know the element type instead of one for
        // raw WidgetData.
        TypeToken keyFeatureDataToken = TypeToken.getParameterized(WidgetData.class, TitleText.class);
        TypeToken specificationDataToken = TypeToken.getParameterized(WidgetData.class, Spec.class);
        keyFeatureDataAdapter = context.getAdapter(keyFeatureDataToken);
        specificationDataAdapter = context.getAdapter(specificationDataToken);
    }

    @Override
    public FeatureData read(JsonReader in) throws IOException {
        // Peeks without consuming, so each early exit can consume the value itself. For example, a
        // string or array here is skipped whole and null is returned, which leaves the reader at
        // the next sibling value.
        JsonToken first = in.peek();
        if (JsonToken.NULL == first) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != first) {
            in.skipValue();  // This value couldn't be read, skipping
            return null;
        }

        in.beginObject();
        FeatureData instance = new FeatureData();

        // Each case simply assigns, so a name repeated in the input overwrites the value read
        // earlier.
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "type":
                    instance.type = TypeAdapters.STRING.read(in);
                    break;
                case "keyFeatureData":
                    instance.keyFeatureData = keyFeatureDataAdapter.read(in);
                    break;
                case "specificationData":
                    instance.specificationData = specificationDataAdapter.read(in);
                    break;
                default:
                    in.skipValue(); // Unknown name, skipping
                    break;
            }
        }

        in.endObject();
        // Checked only after endObject, so an object without type is fully consumed before the
        // IOException is thrown. For example, {"keyFeatureData":{}} reads that field and then
        // fails.
        if (instance.type == null) throw new IOException("type cannot be null");
        return instance;
    }

    @Override
    public void write(JsonWriter out, FeatureData instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        out.name("type");
        String typeInstance = instance.type;
        // By this point beginObject and the name "type" are already written, so the exception
        // leaves the writer inside an open object.
        if (typeInstance == null) throw new IOException("type cannot be null");
        TypeAdapters.STRING.write(out, typeInstance);

        out.name("keyFeatureData");
        WidgetData<TitleText> keyFeatureDataInstance = instance.keyFeatureData;
        // Absent widget data is written as an explicit null, so every written object carries both
        // keys.
        if (keyFeatureDataInstance != null) {
            keyFeatureDataAdapter.write(out, keyFeatureDataInstance);
        } else out.nullValue();

        out.name("specificationData");
        WidgetData<Spec> specificationDataInstance = instance.specificationData;
        if (specificationDataInstance != null) {
            specificationDataAdapter.write(out, specificationDataInstance);
        } else out.nullValue();

        out.endObject();
    }
}
