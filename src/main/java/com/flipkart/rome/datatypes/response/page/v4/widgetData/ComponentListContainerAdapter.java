/*
 * Converts ListingData to and from a JSON object with a single "renderableComponents" key carrying
 * an array of CarouselContent values, each wrapped in ValueWrapper. The constructor asks Gson for
 * the adapter of one wrapped element and builds a GsonAdapters collection adapter over it that
 * yields a List. write and read pass the array to that list adapter, and they handle only the
 * object around it and the null cases.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import adapters.GsonAdapters;
import app.model4.CarouselContent;
import widgets.ListingData;
import wrapper.ValueWrapper;

public final class ComponentListContainerAdapter extends TypeAdapter<ListingData> {

    public static final TypeToken<ListingData> TYPE_TOKEN = TypeToken.get(ListingData.class);

    /**
     * Adapter for a single wrapped CarouselContent. It serves only as the element adapter inside
     * componentListAdapter.
     */
    private final TypeAdapter<ValueWrapper<CarouselContent>> componentAdapter;
    private final TypeAdapter<List<ValueWrapper<CarouselContent>>> componentListAdapter;

    public ComponentListContainerAdapter(Gson gson) {
        this.componentAdapter = gson.getAdapter((TypeToken<ValueWrapper<CarouselContent>>) TypeToken.getParameterized(ValueWrapper.class, CarouselContent.class));
        this.componentListAdapter = new GsonAdapters.CollectionAdapter<>(componentAdapter, new GsonAdapters.ListInstantiator<>());
    }

    @Override
    public void write(JsonWriter out, ListingData value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("renderableComponents");
        if (value.renderableComponents != null) {
            componentListAdapter.write(out, value.renderableComponents);
        } else {
            // A null list produces the key followed by a JSON null rather than an empty array.
            out.nullValue();
        }

        out.endObject();
    }

    @Override
    public ListingData read(JsonReader in) throws IOException {
        JsonToken nextToken = in.peek();
        if (JsonToken.NULL == nextToken) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT == nextToken) {
            in.beginObject();
        } else {
            // A token that is neither null nor an object start is consumed so the reader stays
            // positioned after it, and null is returned.
            in.skipValue();
            return null;
        }
        ListingData res = new ListingData();
        while (in.hasNext()) {
            switch (in.nextName()) {
                case "renderableComponents":
                    // If the key repeats, each occurrence is read in full and the last list is
                    // kept.
                    res.renderableComponents = componentListAdapter.read(in);
                    break;
                default:
                    // Unrecognised keys are skipped, so unexpected fields do not stop the parse.
                    in.skipValue();
            }
        }
        in.endObject();
        return res;
    }
}
