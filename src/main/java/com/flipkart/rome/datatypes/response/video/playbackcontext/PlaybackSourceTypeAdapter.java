/*
 * Converts one PlaybackSource to and from a flat JSON object with fourteen keys. These are strings
 * such as url, type, language and format, an integer assetId and id, a long duration, two booleans
 * read through BooleanValueAdapter, and a drm list of DrmInfo. The drm list adapter is built in
 * the constructor from the DrmInfo adapter Gson returns for PluginLicenseAdapter.typeToken. read
 * enforces no required key, so an empty object {} yields a PlaybackSource holding only its
 * constructor values, and write always emits all fourteen keys in a fixed order.
 */
package com.flipkart.rome.datatypes.response.video.playbackcontext;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.rome.datatypes.response.video.playbackcontext.playbackplugindata.PluginLicenseAdapter;
import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

import adapters.GsonAdapters;
import plugin.DrmInfo;
import playbackmodel.PlaybackSource;

public final class PlaybackSourceTypeAdapter extends TypeAdapter<PlaybackSource> {

    /**
     * PlaybackContextTypeAdapter uses this token to obtain this adapter from Gson for its sources
     * list.
     */
    public static final TypeToken<PlaybackSource> typeToken = TypeToken.get(PlaybackSource.class);
    private final TypeAdapter<DrmInfo> pluginAdapter;
    private final TypeAdapter<java.util.List<DrmInfo>> pluginsAdapter;

    /**
     * The suppression covers assigning the raw CollectionAdapter to the parameterized
     * pluginsAdapter field.
     */
    @SuppressWarnings("unchecked")
    public PlaybackSourceTypeAdapter(Gson gson) {
        this.pluginAdapter = gson.getAdapter(PluginLicenseAdapter.typeToken);
        // Every drm entry is read and written through pluginAdapter; ListFactory is passed as the
        // source of the list to fill.
        this.pluginsAdapter = new GsonAdapters.CollectionAdapter(this.pluginAdapter, new GsonAdapters.ListFactory());
    }

    @Override
    public PlaybackSource read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        // A non-object value, for example a bare URL string, is skipped and read as null rather
        // than as a source with only url set.
        if (JsonToken.BEGIN_OBJECT != reader.peek()) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        PlaybackSource instance = new PlaybackSource();
        // Keys are matched by exact, case-sensitive name. Any other key is skipped, nested
        // structures included, and a repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            String fieldName = reader.nextName();
            switch (fieldName) {
                case "url": {
                    instance.url = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "assetId": {
                    // assetId and id are read through GsonAdapters.INTEGER, so they are integers
                    // here even though Video reads its assetId as a string.
                    instance.assetId = GsonAdapters.INTEGER.read(reader);
                    break;
                }
                case "id": {
                    instance.id = GsonAdapters.INTEGER.read(reader);
                    break;
                }
                case "type": {
                    instance.type = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "duration": {
                    instance.duration = GsonAdapters.LONG.read(reader);
                    break;
                }
                case "externalId": {
                    instance.externalId = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "altExternalId": {
                    instance.altExternalId = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "defaultLanguage": {
                    // defaultLanguage and tokenized hand their current field value to
                    // readOrDefault as the fallback; on the first occurrence that is the value set
                    // by the PlaybackSource constructor.
                    instance.defaultLanguage = GsonAdapters.BooleanValueAdapter.readOrDefault(reader, instance.defaultLanguage);
                    break;
                }
                case "language": {
                    instance.language = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "outputProtectionLevel": {
                    instance.outputProtectionLevel = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "drm": {
                    // drm is a JSON array of DrmInfo objects, and a JSON null here is passed to
                    // the list adapter as is.
                    instance.drm = pluginsAdapter.read(reader);
                    break;
                }
                case "format": {
                    instance.format = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "protocols": {
                    instance.protocols = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "tokenized": {
                    instance.tokenized = GsonAdapters.BooleanValueAdapter.readOrDefault(reader, instance.tokenized);
                    break;
                }
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        // No field is validated after endObject, so a source with no url or type is returned as
        // is.
        reader.endObject();

        return instance;
    }

    @Override
    public void write(JsonWriter writer, PlaybackSource instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // Each nullable field writes JSON null when unset; with serializeNulls off, JsonWriter
        // omits that name too.
        writer.name("url");
        if (null != instance.url) {
            TypeAdapters.STRING.write(writer, instance.url);
        } else {
            writer.nullValue();
        }
        writer.name("assetId");
        if (null != instance.assetId) {
            GsonAdapters.INTEGER.write(writer, instance.assetId);
        } else {
            writer.nullValue();
        }
        writer.name("id");
        if (null != instance.id) {
            GsonAdapters.INTEGER.write(writer, instance.id);
        } else {
            writer.nullValue();
        }
        writer.name("type");
        if (null != instance.type) {
            TypeAdapters.STRING.write(writer, instance.type);
        } else {
            writer.nullValue();
        }
        writer.name("duration");
        if (null != instance.duration) {
            GsonAdapters.LONG.write(writer, instance.duration);
        } else {
            writer.nullValue();
        }
        writer.name("externalId");
        if (null != instance.externalId) {
            TypeAdapters.STRING.write(writer, instance.externalId);
        } else {
            writer.nullValue();
        }
        writer.name("altExternalId");
        if (null != instance.altExternalId) {
            TypeAdapters.STRING.write(writer, instance.altExternalId);
        } else {
            writer.nullValue();
        }
        writer.name("defaultLanguage");
        // defaultLanguage has no null branch and is handed straight to writer.value.
        writer.value(instance.defaultLanguage);
        writer.name("language");
        if (null != instance.language) {
            TypeAdapters.STRING.write(writer, instance.language);
        } else {
            writer.nullValue();
        }
        writer.name("outputProtectionLevel");
        if (null != instance.outputProtectionLevel) {
            TypeAdapters.STRING.write(writer, instance.outputProtectionLevel);
        } else {
            writer.nullValue();
        }
        // The drm list is written through the same list adapter used on read.
        writer.name("drm");
        if (null != instance.drm) {
            pluginsAdapter.write(writer, instance.drm);
        } else {
            writer.nullValue();
        }
        writer.name("format");
        if (null != instance.format) {
            TypeAdapters.STRING.write(writer, instance.format);
        } else {
            writer.nullValue();
        }
        writer.name("protocols");
        if (null != instance.protocols) {
            TypeAdapters.STRING.write(writer, instance.protocols);
        } else {
            writer.nullValue();
        }
        writer.name("tokenized");
        // tokenized, like defaultLanguage, goes straight to writer.value, and it is the last key
        // written.
        writer.value(instance.tokenized);
        writer.endObject();
    }
}
