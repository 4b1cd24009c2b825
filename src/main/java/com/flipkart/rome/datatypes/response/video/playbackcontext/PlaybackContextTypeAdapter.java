/*
 * Converts a PlaybackContext to and from JSON; the object groups lists of sources, watermarks and
 * cue points with two metadata maps, a start position, a ttl and a mode. The constructor fetches
 * element adapters from Gson for sources, watermarks and cue points and wraps each one in a list
 * adapter. It also builds one String-to-Object map adapter that serves both meta and customMeta.
 * read fills fields as keys arrive, skips unknown keys and then requires mode; write emits all
 * eight keys in a fixed order and applies the same mode rule.
 */
package com.flipkart.rome.datatypes.response.video.playbackcontext;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.rome.datatypes.response.video.interactivegame.CuePointTypeAdapter;
import com.flipkart.rome.datatypes.response.video.playbackcontext.watermark.WatermarkAdapter;
import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

import gamemodel.CuePoint;
import adapters.GsonAdapters;
import playbackmodel.PlaybackContext;
import playbackmodel.PlaybackSource;
import watermark.Watermark;

public final class PlaybackContextTypeAdapter extends TypeAdapter<PlaybackContext> {

    static {
        TypeToken.get(PlaybackContext.class);
    }

    private final TypeAdapter<PlaybackSource> sourceAdapter;
    private final TypeAdapter<java.util.List<PlaybackSource>> sourcesAdapter;
    private final TypeAdapter<Watermark> watermarkAdapter;
    private final TypeAdapter<java.util.List<Watermark>> watermarksAdapter;
    private final TypeAdapter<java.lang.Object> objectAdapter;
    private final TypeAdapter<java.util.Map<String,java.lang.Object>> mapAdapter;
    private final TypeAdapter<CuePoint> cuePointAdapter;
    private final TypeAdapter<java.util.List<CuePoint>> cuePointsAdapter;

    @SuppressWarnings("unchecked")
    public PlaybackContextTypeAdapter(Gson gson) {
        // Object values in the metadata maps are handled by whatever adapter Gson resolves for
        // java.lang.Object.
        TypeToken<java.lang.Object> mapValueTypeToken = TypeToken.get(java.lang.Object.class);
        // Each element adapter is fetched by the public typeToken of its adapter class and then
        // wrapped by a CollectionAdapter with a ListFactory, giving list adapters for sources,
        // watermarks and cue points.
        this.sourceAdapter = gson.getAdapter(PlaybackSourceTypeAdapter.typeToken);
        this.sourcesAdapter = new GsonAdapters.CollectionAdapter(this.sourceAdapter, new GsonAdapters.ListFactory());
        this.watermarkAdapter = gson.getAdapter(WatermarkAdapter.typeToken);
        this.watermarksAdapter = new GsonAdapters.CollectionAdapter(this.watermarkAdapter, new GsonAdapters.ListFactory());
        this.objectAdapter = gson.getAdapter(mapValueTypeToken);
        // One map adapter instance is shared by meta and customMeta, for both read and write.
        this.mapAdapter = new GsonAdapters.MapAdapter<>(TypeAdapters.STRING, this.objectAdapter, new GsonAdapters.MapFactory());
        this.cuePointAdapter = gson.getAdapter(CuePointTypeAdapter.typeToken);
        this.cuePointsAdapter = new GsonAdapters.CollectionAdapter(this.cuePointAdapter, new GsonAdapters.ListFactory());
    }

    @Override
    public PlaybackContext read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        // Non-object input is skipped whole and read as null.
        if (JsonToken.BEGIN_OBJECT != reader.peek()) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        PlaybackContext instance = new PlaybackContext();
        while (reader.hasNext()) {
            String fieldName = reader.nextName();
            switch (fieldName) {
                case "sources": {
                    instance.sources = sourcesAdapter.read(reader);
                    break;
                }
                case "watermarks": {
                    instance.watermarks = watermarksAdapter.read(reader);
                    break;
                }
                case "startPosition": {
                    // startPosition goes through PositionValueAdapter with the current field value
                    // as the fallback, which is the constructor's value unless a repeated key
                    // replaced it.
                    instance.startPosition = GsonAdapters.PositionValueAdapter.readOrDefault(reader, instance.startPosition);
                    break;
                }
                case "meta": {
                    // meta and customMeta use the same adapter, so both parse the same way; a
                    // repeated key replaces the whole map rather than merging into it.
                    instance.meta = mapAdapter.read(reader);
                    break;
                }
                case "customMeta": {
                    instance.customMeta = mapAdapter.read(reader);
                    break;
                }
                case "ttl": {
                    instance.ttl = GsonAdapters.LONG.read(reader);
                    break;
                }
                case "mode": {
                    instance.mode = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "cuePoints": {
                    instance.cuePoints = cuePointsAdapter.read(reader);
                    break;
                }
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        // mode is the only required key and is checked after endObject. {"sources":[]} is read
        // completely and then rejected, while {"mode":"m"} succeeds with every other field at its
        // constructor value.
        if (null == instance.mode) {
            throw new IOException("mode cannot be null");
        }
        return instance;
    }

    @Override
    public void write(JsonWriter writer, PlaybackContext instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("sources");
        if (null != instance.sources) {
            sourcesAdapter.write(writer, instance.sources);
        } else {
            writer.nullValue();
        }
        writer.name("watermarks");
        if (null != instance.watermarks) {
            watermarksAdapter.write(writer, instance.watermarks);
        } else {
            writer.nullValue();
        }
        writer.name("startPosition");
        // startPosition is passed to writer.value directly, without the null branch the other
        // fields have.
        writer.value(instance.startPosition);
        writer.name("meta");
        if (null != instance.meta) {
            mapAdapter.write(writer, instance.meta);
        } else {
            writer.nullValue();
        }
        writer.name("customMeta");
        if (null != instance.customMeta) {
            mapAdapter.write(writer, instance.customMeta);
        } else {
            writer.nullValue();
        }
        writer.name("ttl");
        if (null != instance.ttl) {
            GsonAdapters.LONG.write(writer, instance.ttl);
        } else {
            writer.nullValue();
        }
        // mode comes after sources, watermarks, startPosition, meta, customMeta and ttl in the
        // output, so those are already written when a null mode throws.
        writer.name("mode");
        if (null != instance.mode) {
            TypeAdapters.STRING.write(writer, instance.mode);
        } else {
            throw new IOException("mode cannot be null");
        }
        // cuePoints is written last, with each element going through the adapter Gson returns for
        // CuePointTypeAdapter.typeToken.
        writer.name("cuePoints");
        if (null != instance.cuePoints) {
            cuePointsAdapter.write(writer, instance.cuePoints);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
