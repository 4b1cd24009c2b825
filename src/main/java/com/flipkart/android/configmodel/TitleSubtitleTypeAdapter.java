/*
 * Streams TitleSubtitle to and from JSON, using Gson's STRING adapter for both fields. Either key
 * may be missing or null on read, and the field then stays or becomes null. On write, each null
 * field goes through JsonWriter.nullValue.
 */
package com.flipkart.android.configmodel;

import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

/**
 * The actual TypeAdapter for the POJO TitleSubtitle.
 */
public final class TitleSubtitleTypeAdapter extends com.google.gson.TypeAdapter<TitleSubtitle> {

    public static final com.google.gson.reflect.TypeToken<TitleSubtitle> TYPE_TOKEN = com.google.gson.reflect.TypeToken.get(TitleSubtitle.class);

    public TitleSubtitleTypeAdapter(com.google.gson.Gson context) {
    }


    @Override
    public TitleSubtitle read(final com.google.gson.stream.JsonReader in) throws IOException {
        com.google.gson.stream.JsonToken peek = in.peek();
        // Consuming the null token keeps the reader positioned on the next value, and the caller
        // gets null.
        if (com.google.gson.stream.JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // A non-object value is skipped as a whole and treated as absent.
        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        TitleSubtitle title_subtitle = new TitleSubtitle();

        while (in.hasNext()) {
            String next_name = in.nextName();
            switch (next_name) {
                case "subtitle": {
                    // Keys are matched in any order, and a JSON number or boolean here is read as
                    // its string form by Gson's STRING adapter.
                    title_subtitle.subtitle = TypeAdapters.STRING.read(in);
                    break;
                }
                case "title": {
                    title_subtitle.title = TypeAdapters.STRING.read(in);
                    break;
                }
                // Any other key is skipped, so extra fields in the payload are ignored.
                default: in.skipValue();
            }
        }
        in.endObject();
        return title_subtitle;
    }

    @Override
    public void write(final com.google.gson.stream.JsonWriter out, final TitleSubtitle title_subtitle) throws IOException {
        if (title_subtitle == null) {
            out.nullValue();
            return;
        }
        out.beginObject();

        out.name("title");
        String title = title_subtitle.title;
        if (title != null) {
            TypeAdapters.STRING.write(out, title);
        } else {
            out.nullValue();
        }

        out.name("subtitle");
        String subtitle = title_subtitle.subtitle;
        if (subtitle != null) {
            TypeAdapters.STRING.write(out, subtitle);
        } else {
            out.nullValue();
        }


        out.endObject();
    }
}
