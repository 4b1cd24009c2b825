/*
 * Converts a MediaFileRule to and from a flat JSON object of five string fields through Gson's
 * streaming reader and writer. read accepts a JSON null or an object. Any other value is skipped
 * and yields null, and unknown keys inside an object are skipped so the reader stays in step.
 * write emits the same five keys that read understands, so a written rule reads back with the same
 * fields set. The Gson argument to the constructor is ignored and the adapter holds no
 * per-instance state.
 */
package com.flipkart.shopsy.richviews;

import app.media2.MediaFileRule;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Type adapter to read and write amidst Bundle Object and json
 *
 */
public final class BundleTypeAdapter extends TypeAdapter<MediaFileRule> {


    /**
     * Token for MediaFileRule, the only type read and written here.
     */
    public static final TypeToken<MediaFileRule> TYPE_TOKEN
            = TypeToken.get(MediaFileRule.class);


    public BundleTypeAdapter(Gson gson) {

    }

    /**
     * These key names are shared by read and write, so renaming one changes both the accepted and
     * the emitted JSON; the basePattern key fills the basePattern field even though its constant
     * is called PATTERN.
     */
    private static final String FILE_NAME = "fileName";
    private static final String MIME_TYPE = "mimeType";
    private static final String FILE_URL = "fileUrl";
    private static final String PATTERN = "basePattern";
    private static final String RESOURCE_KEY = "resourceKey";


    @Override
    public MediaFileRule read(final JsonReader in) throws IOException {
        JsonToken next = in.peek();
        if (JsonToken.NULL == next) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != next) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        MediaFileRule bundle = new MediaFileRule();
        while (in.hasNext()) {
            String bundleFieldName = in.nextName();

            switch (bundleFieldName) {
                case FILE_NAME:
                    // Gson's STRING adapter gives null for JSON null and the text form for a
                    // number or boolean, so "fileName": 3 is stored as "3".
                    bundle.fileName = TypeAdapters.STRING.read(in);
                    break;
                case MIME_TYPE:
                    bundle.mimeType = TypeAdapters.STRING.read(in);
                    break;
                case FILE_URL:
                    bundle.fileUrl = TypeAdapters.STRING.read(in);
                    break;
                case PATTERN:
                    bundle.basePattern = TypeAdapters.STRING.read(in);
                    break;
                case RESOURCE_KEY:
                    bundle.resourceKey = TypeAdapters.STRING.read(in);
                    break;
                // Unknown keys are skipped; if a key repeats, each occurrence overwrites the
                // field, so the last one wins.
                default:
                    in.skipValue();
                    break;
            }
        }
        // Consumes the closing brace so the reader is positioned after this object for its caller.
        in.endObject();
        return bundle;
    }

    @Override
    public void write(final JsonWriter out, final MediaFileRule value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();



        /* fileName */
        out.name(FILE_NAME);
        // A null field is written as JSON null; whether its key then appears in the output depends
        // on the writer's serializeNulls setting.
        if (value.fileName != null) {
            TypeAdapters.STRING.write(out, value.fileName);
        } else {
            out.nullValue();
        }

        /* mimeType */
        out.name(MIME_TYPE);
        if (value.mimeType != null) {
            TypeAdapters.STRING.write(out, value.mimeType);
        } else {
            out.nullValue();
        }

        /* fileUrl */
        out.name(FILE_URL);
        if (value.fileUrl != null) {
            TypeAdapters.STRING.write(out, value.fileUrl);
        } else {
            out.nullValue();
        }

        /* pattern */
        out.name(PATTERN);
        if (value.basePattern != null) {
            TypeAdapters.STRING.write(out, value.basePattern);
        } else {
            out.nullValue();
        }

        /* resourceKey */
        out.name(RESOURCE_KEY);
        if (value.resourceKey != null) {
            TypeAdapters.STRING.write(out, value.resourceKey);
        } else {
            out.nullValue();
        }

        out.endObject();
    }
}
