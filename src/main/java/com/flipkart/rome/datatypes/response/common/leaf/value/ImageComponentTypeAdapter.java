/*
 * Converts ImageComponent to and from a JSON object through nine field adapters obtained from Gson
 * once, including generic ones for a String-to-String map and an Integer list. read builds a new
 * ImageComponent from whichever keys are present, in any order, skipping nulls and unknown keys,
 * and write emits all nine keys in a fixed order.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import animation.Animation2;
import app.model17.ContentModel;
import app.ui.ImageComponent;
import app.ui.Padding;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes ImageComponent, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class ImageComponentTypeAdapter extends TypeAdapter<ImageComponent> {

    public static final TypeToken<ImageComponent> imageComponentTypeToken = TypeToken.get(ImageComponent.class);

    private final TypeAdapter<String> urlAdapter;
    private final TypeAdapter<Map<String, String>> imageMapAdapter;
    private final TypeAdapter<String> altAdapter;
    private final TypeAdapter<String> captionAdapter;
    private final TypeAdapter<List<Integer>> sizesAdapter;
    private final TypeAdapter<ContentModel> modelAdapter;
    private final TypeAdapter<String> iconUrlAdapter;
    private final TypeAdapter<Padding> paddingAdapter;
    private final TypeAdapter<Animation2> animationAdapter;

    public ImageComponentTypeAdapter(Gson gson) {
        urlAdapter = gson.getAdapter(TypeToken.get(String.class));
        // Anonymous TypeToken subclasses keep the Map and List type arguments, so Gson yields
        // adapters that produce String values and Integer elements rather than raw collections.
        imageMapAdapter = gson.getAdapter(new TypeToken<Map<String, String>>() {});
        altAdapter = gson.getAdapter(TypeToken.get(String.class));
        captionAdapter = gson.getAdapter(TypeToken.get(String.class));
        sizesAdapter = gson.getAdapter(new TypeToken<List<Integer>>() {});
        modelAdapter = gson.getAdapter(TypeToken.get(ContentModel.class));
        iconUrlAdapter = gson.getAdapter(TypeToken.get(String.class));
        paddingAdapter = gson.getAdapter(TypeToken.get(Padding.class));
        animationAdapter = gson.getAdapter(TypeToken.get(Animation2.class));
    }

    @Override
    public ImageComponent read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        // A null image reads as null rather than an empty ImageComponent.
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            // Non-object input such as a bare string is skipped and reads as null.
            in.skipValue();
            return null;
        }
        in.beginObject();
        ImageComponent instance = new ImageComponent();
        while (in.hasNext()) {
            String name = in.nextName();
            // Null values are consumed without assignment, so {"alt":"a","alt":null} keeps "a".
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
                case "url":
                    instance.url = urlAdapter.read(in);
                    continue;
                case "imageMap":
                    // With Gson's default map adapter, {"small":"s.png","large":"l.png"} becomes a
                    // two-entry map, and a key repeated inside the map throws instead of
                    // overwriting.
                    instance.imageMap = imageMapAdapter.read(in);
                    continue;
                case "alt":
                    instance.alt = altAdapter.read(in);
                    continue;
                case "caption":
                    instance.caption = captionAdapter.read(in);
                    continue;
                case "sizes":
                    // Each element goes through the Integer adapter, so [100, 200] gives a
                    // two-element list, and an element of 1.5 throws under Gson's built-in Integer
                    // adapter.
                    instance.sizes = sizesAdapter.read(in);
                    continue;
                case "model":
                    instance.model = modelAdapter.read(in);
                    continue;
                case "iconUrl":
                    instance.iconUrl = iconUrlAdapter.read(in);
                    continue;
                case "padding":
                    instance.padding = paddingAdapter.read(in);
                    continue;
                case "animation":
                    instance.animation = animationAdapter.read(in);
                    continue;
            }
            // Only keys without a case arrive here; skipValue discards their value and anything
            // nested in it.
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, ImageComponent value) throws IOException {
        if (value == null) {
            // Null is written as a bare JSON null.
            out.nullValue();
            return;
        }
        // All nine keys are written in this fixed order regardless of input order; a null field is
        // still named, and whether it shows as null or is dropped depends on its adapter and the
        // writer's serializeNulls setting.
        out.beginObject();
        out.name("url");
        urlAdapter.write(out, value.url);
        out.name("imageMap");
        imageMapAdapter.write(out, value.imageMap);
        out.name("alt");
        altAdapter.write(out, value.alt);
        out.name("caption");
        captionAdapter.write(out, value.caption);
        out.name("sizes");
        sizesAdapter.write(out, value.sizes);
        out.name("model");
        modelAdapter.write(out, value.model);
        out.name("iconUrl");
        iconUrlAdapter.write(out, value.iconUrl);
        out.name("padding");
        paddingAdapter.write(out, value.padding);
        out.name("animation");
        animationAdapter.write(out, value.animation);
        out.endObject();
    }
}
