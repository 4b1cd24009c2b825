/*
 * Reads and writes DetailedContainer as a JSON object of seven keys. "type" and "bgColor" are
 * plain strings (fields type and label). "displayText", "title" and "subtitle" share one text
 * adapter (fields displayText, primaryRef and secondaryRef). "beeperAudio" and "image" use
 * adapters resolved from MediaAdapter.TYPE_TOKEN and ImageValueAdapter.imageValueTypeToken (fields
 * beeperAudio and kind). As in BeeperAdapter, "type" and "displayText" are required in both
 * directions, and the rest are optional.
 */
package com.flipkart.rome.datatypes.response.amp.recording;

import app.ui.CalloutData;
import app.ui.ImageComponent;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.data2.PageResponse;
import app.model.legacy.DetailedContainer;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.TextTypeAdapter;
import com.flipkart.rome.datatypes.response.amp.media.MediaAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class TextCardAdapter extends TypeAdapter<DetailedContainer> {

    /**
     * TimerAdapter resolves its card adapter from Gson through this token, so the map values in a
     * timer go through whatever Gson registers for DetailedContainer.
     */
    public static final TypeToken<DetailedContainer> typeToken = TypeToken.get(DetailedContainer.class);

    /**
     * One adapter instance serves three keys because all three hold CalloutData.
     */
    private final TypeAdapter<CalloutData> textAdapter;
    private final TypeAdapter<PageResponse> beeperAudioAdapter;
    private final TypeAdapter<ImageComponent> imageAdapter;

    public TextCardAdapter(Gson context) {
        textAdapter = context.getAdapter(TextTypeAdapter.typeToken);
        beeperAudioAdapter = context.getAdapter(MediaAdapter.TYPE_TOKEN);
        imageAdapter = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
    }

    @Override
    public DetailedContainer read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        DetailedContainer instance = new DetailedContainer();
        // Any key order is accepted, and a repeated key keeps its last value, so two "title"
        // members leave primaryRef holding the second.
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "type" : instance.type = TypeAdapters.STRING.read(in);
                    break;
                case "displayText" : instance.displayText = textAdapter.read(in);
                    break;
                case "beeperAudio" : instance.beeperAudio = beeperAudioAdapter.read(in);
                    break;
                case "bgColor" : instance.label = TypeAdapters.STRING.read(in);
                    break;
                case "title" : instance.primaryRef = textAdapter.read(in);
                    break;
                case "subtitle" : instance.secondaryRef = textAdapter.read(in);
                    break;
                case "image" : instance.kind = imageAdapter.read(in);
                    break;
                default: in.skipValue();
            }
        }
        in.endObject();
        // These checks run after the object is consumed, so {"type":"t"} is read fully and then
        // fails on displayText.
        if (instance.type == null) throw new IOException("type cannot be null");
        if (instance.displayText == null) throw new IOException("displayText cannot be null");
        return instance;
    }

    @Override
    public void write(JsonWriter out, DetailedContainer instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }

        // Output order is type, displayText, beeperAudio, title, subtitle, bgColor, image. This
        // differs from the read switch but still round-trips, because reading ignores order.
        out.beginObject();
        out.name("type");
        String type = instance.type;
        // The exception is raised after beginObject and the "type" name have been written, so the
        // object in the output is left unclosed.
        if (type != null) TypeAdapters.STRING.write(out, type);
        else throw new IOException("type cannot be null");
        out.name("displayText");
        CalloutData display = instance.displayText;
        if (display != null) textAdapter.write(out, display);
        else throw new IOException("displayText cannot be null");
        out.name("beeperAudio");
        PageResponse audioMedia = instance.beeperAudio;
        if (audioMedia != null) beeperAudioAdapter.write(out, audioMedia);
        else out.nullValue();
        out.name("title");
        CalloutData title = instance.primaryRef;
        if (title != null) textAdapter.write(out, title);
        else out.nullValue();
        out.name("subtitle");
        CalloutData subTitle = instance.secondaryRef;
        if (subTitle != null) textAdapter.write(out, subTitle);
        else out.nullValue();
        out.name("bgColor");
        String bgColor = instance.label;
        if (bgColor != null) TypeAdapters.STRING.write(out, bgColor);
        else out.nullValue();
        out.name("image");
        ImageComponent imageViewValue = instance.kind;
        if (imageViewValue != null) imageAdapter.write(out, imageViewValue);
        else out.nullValue();
        out.endObject();
    }
}
