/*
 * Converts Options to and from JSON. One DeliveryInfo2 adapter from the Gson context serves both
 * the single primaryOption and, wrapped in a list adapter, the regularOptions and fasterOptions
 * lists. read fills whichever of the three names appear and skips the rest. write always emits all
 * three names, using JSON null for absent values. No field is required, so an empty object reads
 * as an Options with every field null.
 */
package com.flipkart.mapi.model.component.data.renderables;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

/**
 * GSON TypeAdapter for Options.
 */
public final class OptionsTypeAdapter extends TypeAdapter<Options> {

    public static final TypeToken<Options> TYPE_TOKEN = TypeToken.get(Options.class);

    private final TypeAdapter<DeliveryInfo2> deliveryInfoAdapter;
    private final TypeAdapter<List<DeliveryInfo2>> deliveryInfoListAdapter;


    public OptionsTypeAdapter(Gson context) {
        deliveryInfoAdapter = context.getAdapter(DeliveryInfo2.class);
        // The list adapter hands each element to deliveryInfoAdapter and creates its lists through
        // ArrayListFactory. This one instance is shared by both list fields.
        deliveryInfoListAdapter = new CommonAdapters.ListAdapter<>(deliveryInfoAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public Options read(JsonReader in) throws IOException {
        // Any non-object value, such as an array or a number, is skipped, and read returns null
        // instead of throwing.
        JsonToken first = in.peek();
        if (JsonToken.NULL == first) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != first) {
            in.skipValue();  // This value couldn't be read, skipping
            return null;
        }

        in.beginObject();
        Options instance = new Options();

        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "regularOptions":
                    instance.regularOptions = deliveryInfoListAdapter.read(in);
                    break;
                // fasterOptions and primaryOption are package-private in Options, so this adapter
                // reaches them only because it sits in the same package.
                case "fasterOptions":
                    instance.fasterOptions = deliveryInfoListAdapter.read(in);
                    break;
                case "primaryOption":
                    instance.primaryOption = deliveryInfoAdapter.read(in);
                    break;
                default:
                    in.skipValue(); // Unknown name, skipping
                    break;
            }
        }

        // No required-field check follows, so {} yields an Options whose three fields are all
        // null.
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, Options instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        out.name("regularOptions");
        List<DeliveryInfo2> regularOptionsInstance = instance.regularOptions;
        if (regularOptionsInstance != null) {
            deliveryInfoListAdapter.write(out, regularOptionsInstance);
        } else out.nullValue();

        out.name("fasterOptions");
        List<DeliveryInfo2> fasterOptionsInstance = instance.fasterOptions;
        if (fasterOptionsInstance != null) {
            deliveryInfoListAdapter.write(out, fasterOptionsInstance);
        } else out.nullValue();

        out.name("primaryOption");
        DeliveryInfo2 primaryOptionInstance = instance.primaryOption;
        if (primaryOptionInstance != null) {
            deliveryInfoAdapter.write(out, primaryOptionInstance);
        } else out.nullValue();

        out.endObject();
    }
}
