/*
 * Parses and writes StyledText, whose three fields are all required. The ThemeColors adapter is
 * looked up once from the Gson context with ColorConfigAdapter.typeToken and serves both
 * primaryStyle and secondaryStyle. read fills the fields in whatever order the keys appear and
 * validates only after the closing brace. write validates each field just before writing it.
 */
package com.flipkart.android.configmodel;

import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

/**
 * The actual TypeAdapter for the POJO StyledText.
 */
public final class StyledTextTypeAdapter extends com.google.gson.TypeAdapter<StyledText> {

    public static final com.google.gson.reflect.TypeToken<StyledText> TYPE_TOKEN = com.google.gson.reflect.TypeToken.get(StyledText.class);
    private final com.google.gson.TypeAdapter<ThemeColors> styleConfigAdapter;

    public StyledTextTypeAdapter(com.google.gson.Gson context) {
        // A single ThemeColors adapter is shared by both style fields, so they always use the same
        // JSON shape.
        this.styleConfigAdapter = context.getAdapter(ColorConfigAdapter.typeToken);
    }


    @Override
    public StyledText read(final com.google.gson.stream.JsonReader in) throws IOException {
        com.google.gson.stream.JsonToken peek = in.peek();
        if (com.google.gson.stream.JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // A non-object value is skipped and returns null without the required-field checks, which
        // only run on objects.
        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        StyledText styled_text = new StyledText();

        while (in.hasNext()) {
            String next_name = in.nextName();
            switch (next_name) {
                case "text": {
                    // Gson's STRING adapter returns null for a JSON null, which the check after
                    // endObject then rejects.
                    styled_text.text = TypeAdapters.STRING.read(in);
                    break;
                }
                case "primaryStyle": {
                    styled_text.primaryStyle = styleConfigAdapter.read(in);
                    break;
                }
                case "secondaryStyle": {
                    styled_text.secondaryStyle = styleConfigAdapter.read(in);
                    break;
                }
                default: in.skipValue();
            }
        }
        in.endObject();
        // Checks run in field order, so the message names the first missing field: for an object
        // holding only text and primaryStyle, the first two checks pass and secondaryStyle throws.
        if (styled_text.text == null) {
            throw new IOException("text cannot be null");
        }
        if (styled_text.primaryStyle == null) {
            throw new IOException("primaryStyle cannot be null");
        }
        if (styled_text.secondaryStyle == null) {
            throw new IOException("secondaryStyle cannot be null");
        }
        return styled_text;
    }

    @Override
    public void write(final com.google.gson.stream.JsonWriter out, final StyledText styled_text) throws IOException {
        if (styled_text == null) {
            out.nullValue();
            return;
        }
        out.beginObject();

        out.name("text");
        String text = styled_text.text;
        if (text != null) {
            TypeAdapters.STRING.write(out, text);
        } else {
            // Like read, write refuses a null required field instead of writing a JSON null.
            throw new IOException("text cannot be null");
        }

        out.name("primaryStyle");
        ThemeColors primary_style = styled_text.primaryStyle;
        if (primary_style != null) {
            styleConfigAdapter.write(out, primary_style);
        } else {
            throw new IOException("primaryStyle cannot be null");
        }

        out.name("secondaryStyle");
        ThemeColors secondary_style = styled_text.secondaryStyle;
        if (secondary_style != null) {
            styleConfigAdapter.write(out, secondary_style);
        } else {
            throw new IOException("secondaryStyle cannot be null");
        }


        out.endObject();
    }
}
