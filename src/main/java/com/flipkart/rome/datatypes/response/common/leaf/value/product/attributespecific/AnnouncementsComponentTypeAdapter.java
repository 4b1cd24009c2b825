/*
 * Converts a ListSection to and from a JSON object for Gson, using the keys type, media, title,
 * text, clickableText and announcements. The constructor gets element adapters from the Gson
 * context and wraps each in a list adapter, which write and read then share for the media and
 * announcements arrays. Writing emits the keys in a fixed order, while reading accepts them in any
 * order. In both directions a missing type raises an IOException.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product.attributespecific;

import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.ListAdapter;
import wrapper.ValueWrapper;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import Z7.MediaItem;
import app.model.section.ListSection;
import app.ui.Announcement;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.attributespecific.media.MediaItemAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@SuppressWarnings("all")
public final class AnnouncementsComponentTypeAdapter extends TypeAdapter<ListSection> {

    // Resolves the model's type token when the class loads.
    static {
        TypeToken.get(ListSection.class);
    }

    /**
     * The element adapters come from the Gson context and are used only to build the list adapters
     * below them, so each whole array is handled in one call.
     */
    private final TypeAdapter<MediaItem> mediaAdapter;
    private final TypeAdapter<java.util.List<MediaItem>> mediaListAdapter;
    private final TypeAdapter<ValueWrapper<Announcement>> componentAdapter;
    private final TypeAdapter<java.util.List<ValueWrapper<Announcement>>> componentListAdapter;

    public AnnouncementsComponentTypeAdapter(Gson context) {
        // The token is parameterized so that Gson looks up an adapter for ValueWrapper of
        // Announcement rather than for the raw ValueWrapper.
        TypeToken componentToken = TypeToken.getParameterized(ValueWrapper.class, Announcement.class);
        this.mediaAdapter = context.getAdapter(MediaItemAdapter.typeToken);
        this.mediaListAdapter = new ListAdapter<>(this.mediaAdapter, new ArrayListFactory<>());
        this.componentAdapter = context.getAdapter(componentToken);
        this.componentListAdapter = new ListAdapter<>(this.componentAdapter, new ArrayListFactory<>());
    }

    @Override
    public void write(JsonWriter out, ListSection value) throws IOException {

        // A null section is written as a JSON null before any object is opened.
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("type");
        String mType = value.type;
        // This check runs after beginObject and the type name have been written, so on failure the
        // writer is left inside an open object.
        if (mType == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, mType);

        // Null lists and strings are written as null values; with serializeNulls off, JsonWriter
        // drops the pending name along with the null.
        out.name("media");
        java.util.List<MediaItem> mMedia = value.media;
        if (mMedia != null) {
            mediaListAdapter.write(out, mMedia);
        } else {
            out.nullValue();
        }

        // The JSON keys differ from the field names: title holds id, text holds title and
        // clickableText holds subtitle, and read uses the same mapping.
        out.name("title");
        String mTitleString = value.id;
        if (mTitleString != null) {
            TypeAdapters.STRING.write(out, mTitleString);
        } else {
            out.nullValue();
        }

        out.name("text");
        String mText = value.title;
        if (mText != null) {
            TypeAdapters.STRING.write(out, mText);
        } else {
            out.nullValue();
        }

        out.name("clickableText");
        String mClickableTextString = value.subtitle;
        if (mClickableTextString != null) {
            TypeAdapters.STRING.write(out, mClickableTextString);
        } else {
            out.nullValue();
        }

        out.name("announcements");
        java.util.List<ValueWrapper<Announcement>> mItems = value.items;
        if (mItems != null) {
            componentListAdapter.write(out, mItems);
        } else {
            out.nullValue();
        }

        out.endObject();
    }

    @Override
    public ListSection read(JsonReader in) throws IOException {
        // A JSON null yields null, and any other non-object value, such as an array or a string,
        // is skipped whole and also yields null instead of an error.
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ListSection listSection = new ListSection();
        while (in.hasNext()) {
            String name = in.nextName();
            // Keys may come in any order, and a repeated key overwrites the earlier value. For
            // example, {"type":"x","title":"a","extra":1} sets type to x and id to a, skips extra,
            // and leaves media, title, subtitle and items unassigned.
            switch (name) {
                case "type":
                    listSection.type = TypeAdapters.STRING.read(in);
                    continue;
                case "media":
                    listSection.media = this.mediaListAdapter.read(in);
                    continue;
                case "title":
                    listSection.id = TypeAdapters.STRING.read(in);
                    continue;
                case "text":
                    listSection.title = TypeAdapters.STRING.read(in);
                    continue;
                case "clickableText":
                    listSection.subtitle = TypeAdapters.STRING.read(in);
                    continue;
                case "announcements":
                    listSection.items = this.componentListAdapter.read(in);
                    continue;
                // The value of an unknown key is skipped; break leaves only the switch, so the
                // loop goes on to the next key.
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // The check runs only after endObject, so the whole object has been consumed when the
        // exception is thrown.
        if (listSection.type == null) {
            throw new IOException("type cannot be null");
        }
        return listSection;
    }
}
