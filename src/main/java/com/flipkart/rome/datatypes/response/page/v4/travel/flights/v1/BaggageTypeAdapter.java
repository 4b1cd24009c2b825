/*
 * Converts BaggageMetaInfo objects, holding an image, two plain strings, a styled segment title
 * and a list of TextWeight entries, to and from JSON objects. Nested values are handed to adapters
 * obtained from the Gson instance in the constructor, while title and hintText go through Gson's
 * built-in string adapter. read tolerates any key order, skips unknown keys and requires nothing,
 * so {} yields an instance with every field null. write always emits the five keys in the order
 * image, title, hintText, segmentTitle, baggageInfo.
 */
package com.flipkart.rome.datatypes.response.page.v4.travel.flights.v1;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.StyledTextAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import adapters.GsonAdapters;
import flightmodels.BaggageMetaInfo;
import flightmodels.TextWeight;
import app.model4.Action;
import app.model4.Page;

public final class BaggageTypeAdapter extends TypeAdapter<BaggageMetaInfo> {
    public static final TypeToken<BaggageMetaInfo> baggageTypeToken = TypeToken.get(BaggageMetaInfo.class);
    /**
     * The value types here are whatever the adapters for ImageTypeAdapter.typeToken and
     * StyledTextAdapter.typeToken produce, and they are assigned straight into the image and
     * segmentTitle fields.
     */
    private final TypeAdapter<Page> imageAdapter;
    private final TypeAdapter<Action> segmentTitleAdapter;
    private final TypeAdapter<TextWeight> baggageItemAdapter;
    private final TypeAdapter<List<TextWeight>> baggageListAdapter;
    public BaggageTypeAdapter(final Gson gson) {
        this.imageAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
        this.segmentTitleAdapter = gson.getAdapter(StyledTextAdapter.typeToken);
        this.baggageItemAdapter = gson.getAdapter(TextWeightTypeAdapter.textWeightTypeToken);
        // Wraps the TextWeight adapter so a JSON array becomes a List<TextWeight>, each element
        // passing through baggageItemAdapter.
        this.baggageListAdapter = new GsonAdapters.CollectionAdapter<>(this.baggageItemAdapter, new GsonAdapters.ListFactory<>());
    }

    @Override
    public BaggageMetaInfo read(final JsonReader in) throws IOException {
        final JsonToken first = in.peek();
        if (JsonToken.NULL == first) {
            in.nextNull();
            return null;
        }
        // A non-object payload is consumed and returns null, leaving the reader positioned after
        // it.
        if (JsonToken.BEGIN_OBJECT != first) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final BaggageMetaInfo instance = new BaggageMetaInfo();
        while (in.hasNext()) {
            final String jsonTag = in.nextName();
            switch(jsonTag) {
                case "image":
                    instance.image = this.imageAdapter.read(in);
                    break;
                // title is a plain string here, unlike segmentTitle, which goes through the styled
                // adapter.
                case "title":
                    instance.title = TypeAdapters.STRING.read(in);
                    break;
                case "hintText":
                    instance.hintText = TypeAdapters.STRING.read(in);
                    break;
                case "segmentTitle":
                    instance.segmentTitle = this.segmentTitleAdapter.read(in);
                    break;
                case "baggageInfo":
                    // The baggageInfo key is read through the list adapter, so its value is
                    // expected to be a JSON array of TextWeight objects.
                    instance.baggageInfo = this.baggageListAdapter.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // No required-field check follows, so a partial or empty object is accepted as is.
        return instance;
    }

    @Override
    public void write(final JsonWriter out, final BaggageMetaInfo instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("image");
        if (instance.image != null) {
            this.imageAdapter.write(out, instance.image);
        } else {
            out.nullValue();
        }
        out.name("title");
        if (instance.title != null) {
            TypeAdapters.STRING.write(out, instance.title);
        } else {
            out.nullValue();
        }
        out.name("hintText");
        if (instance.hintText != null) {
            TypeAdapters.STRING.write(out, instance.hintText);
        } else {
            out.nullValue();
        }
        out.name("segmentTitle");
        if (instance.segmentTitle != null) {
            this.segmentTitleAdapter.write(out, instance.segmentTitle);
        } else {
            out.nullValue();
        }
        // A null list is written as JSON null; an empty list is passed to the list adapter
        // instead.
        out.name("baggageInfo");
        if (instance.baggageInfo != null) {
            this.baggageListAdapter.write(out, instance.baggageInfo);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
