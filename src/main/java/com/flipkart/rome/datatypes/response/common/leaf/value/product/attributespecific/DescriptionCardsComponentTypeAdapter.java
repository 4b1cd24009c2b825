/*
 * Converts an ItemCollection to and from a JSON object for Gson with the keys type, media and
 * descriptionCardsComponents, the last holding the collection's items. The constructor resolves
 * adapters for media entries and for ValueWrapper of ItemData from the Gson context and wraps each
 * in a list adapter that write and read share. Writing emits the three keys in a fixed order and
 * rejects a null type. Reading accepts keys in any order, skips unknown ones and rejects an object
 * with no type.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product.attributespecific;

import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.ListAdapter;
import wrapper.ValueWrapper;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import Z7.MediaItem;
import app.model.section.ItemCollection;
import app.model.section.ItemData;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.attributespecific.media.MediaItemAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@SuppressWarnings("all")
public final class DescriptionCardsComponentTypeAdapter extends TypeAdapter<ItemCollection> {

    // Resolves the model's type token when the class loads.
    static {
        TypeToken.get(ItemCollection.class);
    }

    /**
     * The element adapters are kept only to build the list adapters that follow them.
     */
    private final TypeAdapter<MediaItem> mediaAdapter;
    private final TypeAdapter<java.util.List<MediaItem>> mediaListAdapter;
    private final TypeAdapter<ValueWrapper<ItemData>> componentAdapter;
    private final TypeAdapter<java.util.List<ValueWrapper<ItemData>>> componentListAdapter;

    public DescriptionCardsComponentTypeAdapter(Gson context) {
        // It is built with getParameterized so that Gson resolves an adapter for ValueWrapper of
        // ItemData rather than the raw wrapper.
        TypeToken componentToken = TypeToken.getParameterized(ValueWrapper.class, ItemData.class);
        this.mediaAdapter = context.getAdapter(MediaItemAdapter.typeToken);
        this.mediaListAdapter = new ListAdapter<>(this.mediaAdapter, new ArrayListFactory<>());
        this.componentAdapter = context.getAdapter(componentToken);
        this.componentListAdapter = new ListAdapter<>(this.componentAdapter, new ArrayListFactory<>());
    }

    @Override
    public void write(JsonWriter out, ItemCollection value) throws IOException {

        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("type");
        String mType = value.type;
        // This throws after the object and the type name are already open on the writer, leaving
        // the output incomplete.
        if (mType == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, mType);

        out.name("media");
        java.util.List<MediaItem> mMedia = value.media;
        // Null lists become null values, and a writer with serializeNulls off drops the key as
        // well.
        if (mMedia != null) {
            mediaListAdapter.write(out, mMedia);
        } else {
            out.nullValue();
        }

        // The items field is written under descriptionCardsComponents, and read maps that same key
        // back to items.
        out.name("descriptionCardsComponents");
        java.util.List<ValueWrapper<ItemData>> mItems = value.items;
        if (mItems != null) {
            componentListAdapter.write(out, mItems);
        } else {
            out.nullValue();
        }

        out.endObject();
    }

    @Override
    public ItemCollection read(JsonReader in) throws IOException {
        // A JSON null gives null, and a non-object token is skipped with its whole value and also
        // gives null.
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ItemCollection mpItemCollection = new ItemCollection();
        while (in.hasNext()) {
            String name = in.nextName();
            // A key repeated in the input overwrites the earlier value; for example,
            // {"type":"a","type":"b"} leaves type as b.
            switch (name) {
                case "type":
                    mpItemCollection.type = com.google.gson.internal.bind.TypeAdapters.STRING.read(in);
                    continue;
                case "media":
                    mpItemCollection.media = this.mediaListAdapter.read(in);
                    continue;
                case "descriptionCardsComponents":
                    mpItemCollection.items = this.componentListAdapter.read(in);
                    continue;
                // The break ends only the switch, so after an unknown value is skipped the loop
                // reads the next key.
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // The type is required even though every other key may be absent, so {"media":[]} is fully
        // read and then fails here.
        if (mpItemCollection.type == null) {
            throw new IOException("type cannot be null");
        }
        return mpItemCollection;
    }

}
