/*
 * Converts a MediaGroup to JSON, mapping the key "abDataId" to the integer field version and
 * "abExperiments" to images, a list of ProductMedia. Each list element is read and written by the
 * ProductMedia adapter that the Gson instance supplies. When the common StagFactory handles that
 * type, this is AbLayerTypeAdapter, so every experiment must then carry abId and appId or the
 * whole read fails.
 */
package com.flipkart.rome.datatypes.response.user.state.common;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.storage3.MediaGroup;
import app.storage3.ProductMedia;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class AbDataTypeAdapter extends TypeAdapter<MediaGroup> {

    /**
     * Other adapters can ask Gson for the MediaGroup adapter with this token.
     */
    public static final TypeToken<MediaGroup> typeToken = TypeToken.get(MediaGroup.class);

    private final TypeAdapter<ProductMedia> layerAdapter;
    private final TypeAdapter<List<ProductMedia>> experimentsAdapter;

    public AbDataTypeAdapter(Gson context) {
        this.layerAdapter = context.getAdapter(AbLayerTypeAdapter.typeToken);
        // Built after layerAdapter because it wraps it, and it constructs lists through
        // ArrayListFactory.
        this.experimentsAdapter = new CommonAdapters.ListAdapter<>(layerAdapter, new CommonAdapters.ArrayListFactory<ProductMedia>());
    }

    @Override
    public MediaGroup read(JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        MediaGroup abData = new MediaGroup();
        while (in.hasNext()) {
            String tempName = in.nextName();
            // JSON names differ from field names here: abDataId fills version and abExperiments
            // fills images. A repeated key overwrites the earlier value.
            switch (tempName) {
                case "abDataId":
                    abData.version = CommonAdapters.IntegerAdapter.read(in, abData.version);
                    break;
                case "abExperiments":
                    abData.images = experimentsAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    continue;
            }
        }
        in.endObject();
        return abData;
    }

    @Override
    public void write(JsonWriter out, MediaGroup abData) throws IOException {
        if (null == abData) {
            out.nullValue();
            return;
        }
        out.beginObject();

        out.name("abDataId");
        // version goes straight to the writer, so "abDataId" is always present in the output.
        out.value(abData.version);

        out.name("abExperiments");
        List<ProductMedia> experiments = abData.images;
        // An unset images list is written as JSON null rather than as an empty array.
        if (experiments != null) {
            experimentsAdapter.write(out, experiments);
        } else {
            out.nullValue();
        }

        out.endObject();
    }
}
