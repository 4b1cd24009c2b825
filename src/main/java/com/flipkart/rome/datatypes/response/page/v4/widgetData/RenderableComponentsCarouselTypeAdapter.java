/*
 * Converts VideoBlock to and from a JSON object whose only recognised key, "renderableComponents",
 * holds a list of wrapped BannerContent values stored in components. The constructor builds the
 * list adapter from CommonAdapters around Gson's element adapter. Read and write pass the list to
 * that adapter.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import adapters.CommonAdapters;
import model2.VideoBlock;
import app.ui.BannerContent;
import wrapper.ValueWrapper;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class RenderableComponentsCarouselTypeAdapter extends TypeAdapter<VideoBlock> {
    public static final TypeToken<VideoBlock> TYPE_TOKEN = TypeToken.get(VideoBlock.class);

    private final TypeAdapter<ValueWrapper<BannerContent>> componentAdapter;
    private final TypeAdapter<List<ValueWrapper<BannerContent>>> componentListAdapter;

    public RenderableComponentsCarouselTypeAdapter(Gson gson) {
        // The parameterized token keeps the BannerContent element type, so each wrapper is
        // converted with its content type known.
        this.componentAdapter = (TypeAdapter<ValueWrapper<BannerContent>>) gson.getAdapter(TypeToken.getParameterized(ValueWrapper.class, BannerContent.class));
        // Each list element is read and written through componentAdapter.
        this.componentListAdapter = new CommonAdapters.ListAdapter<>(componentAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public VideoBlock read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }

        // A non-object value, for example an array given where an object was expected, is skipped
        // whole and yields null instead of failing.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        VideoBlock widget = new VideoBlock();

        while (in.hasNext()) {
            String name = in.nextName();
            // Any other key is skipped with its value. If renderableComponents appears twice, the
            // second list replaces the first.
            if ("renderableComponents".equals(name)) {
                widget.components = componentListAdapter.read(in);
            } else {
                in.skipValue();
            }
        }

        in.endObject();
        return widget;
    }

    @Override
    public void write(JsonWriter out, VideoBlock widget) throws IOException {
        if (widget == null) {
            out.nullValue();
            return;
        }
        // The key is written even when components is null, as JSON null, so the output always has
        // exactly one member.
        out.beginObject();
        out.name("renderableComponents");
        List<ValueWrapper<BannerContent>> value = widget.components;
        if (value != null) {
            this.componentListAdapter.write(out, value);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
