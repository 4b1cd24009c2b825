/*
 * Serializes Amenities objects, which combine a title, an expandable pair of dropdown icons and a
 * list of icon-text entries, by delegating each field to an adapter taken from the Gson instance.
 * The constructor resolves every nested adapter once and builds the list adapter around the single
 * IconText adapter, so read and write only walk the object's keys. No field is required: read
 * returns an Amenities with whatever keys were present, and write emits all three keys in a fixed
 * order, using null for unset ones.
 */
package com.flipkart.rome.datatypes.response.page.v4.travel.flights.v1;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageTextTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import adapters.GsonAdapters;
import flightmodels.Amenities;
import flightmodels.Expandable;
import flightmodels.IconText;
import app.model4.Text;

public final class AmenitiesTypeAdapter extends TypeAdapter<Amenities> {
    public static final TypeToken<Amenities> amenitiesTypeToken = TypeToken.get(Amenities.class);
    private final TypeAdapter<Text> titleAdapter;
    private final TypeAdapter<Expandable> dropdownIconsAdapter;
    private final TypeAdapter<IconText> iconAdapter;
    /**
     * Built here rather than fetched from Gson, so list elements go through the same IconText
     * adapter held in iconAdapter.
     */
    private final TypeAdapter<List<IconText>> amenitiesListAdapter;
    public AmenitiesTypeAdapter(final Gson gson) {
        // getAdapter returns whatever adapter the Gson instance has for each token, so these
        // nested conversions follow that Gson's configuration.
        this.titleAdapter = gson.getAdapter(ImageTextTypeAdapter.TYPE_TOKEN);
        this.dropdownIconsAdapter = gson.getAdapter(ExpandableTypeAdapter.expandableTypeToken);
        this.iconAdapter = gson.getAdapter(IconTextTypeAdapter.iconTextTypeToken);
        this.amenitiesListAdapter = new GsonAdapters.CollectionAdapter<>(this.iconAdapter, new GsonAdapters.ListFactory<>());
    }

    @Override
    public Amenities read(final JsonReader in) throws IOException {
        final JsonToken first = in.peek();
        if (JsonToken.NULL == first) {
            in.nextNull();
            return null;
        }
        // Any value other than an object or null is skipped and yields null instead of an error.
        if (JsonToken.BEGIN_OBJECT != first) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final Amenities instance = new Amenities();
        while (in.hasNext()) {
            final String jsonTag = in.nextName();
            switch(jsonTag) {
                case "title":
                    instance.title = this.titleAdapter.read(in);
                    break;
                case "dropdownIcons":
                    instance.dropdownIcons = this.dropdownIconsAdapter.read(in);
                    break;
                case "amenitiesList":
                    // If the adapter Gson returned for IconText is IconTextTypeAdapter, one
                    // element missing icon or text throws and aborts the whole Amenities read.
                    instance.amenitiesList = this.amenitiesListAdapter.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // Returned even for an empty object, giving an Amenities with all three fields null.
        return instance;
    }

    @Override
    public void write(final JsonWriter out, final Amenities instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("title");
        if (instance.title != null) {
            this.titleAdapter.write(out, instance.title);
        } else {
            out.nullValue();
        }
        out.name("dropdownIcons");
        if (instance.dropdownIcons != null) {
            this.dropdownIconsAdapter.write(out, instance.dropdownIcons);
        } else {
            out.nullValue();
        }
        // A null list is written as JSON null, not as an empty array.
        out.name("amenitiesList");
        if (instance.amenitiesList != null) {
            this.amenitiesListAdapter.write(out, instance.amenitiesList);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
