/*
 * Converts Layout2 to and from a review JSON object whose keys map onto differently named fields:
 * id to name, title to url, author to code, text to token, rating to width, helpfulCount to
 * height, totalCount to depth, certifiedBuyer to enabled, reviewPropertyMap to flags, images to
 * items, media to components and reviewTypeDisplayText to title. type and created keep their
 * names. type, title, author, text and created are mandatory in both directions. The nested lists
 * and the map use element adapters fetched from Gson in the constructor and wrapped in
 * CommonAdapters list and map adapters.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.ugc;

import app.model12.Layout2;
import app.model12.Node;
import app.model12.TextNode;
import wrapper.ValueWrapper;
import adapters.CommonAdapters;
import app.document.Flag;

import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.enums.ReviewPropertyKeyTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class ReviewAdapter extends TypeAdapter<Layout2> {
    /**
     * Adapter for one ValueWrapper of TextNode; imageListAdapter applies it to each element of
     * images.
     */
    private final TypeAdapter<ValueWrapper<TextNode>> imageAdapter;
    private final TypeAdapter<List<ValueWrapper<TextNode>>> imageListAdapter;
    /**
     * Same arrangement for the ValueWrapper of Node elements of media.
     */
    private final TypeAdapter<ValueWrapper<Node>> mediaAdapter;
    private final TypeAdapter<List<ValueWrapper<Node>>> mediaListAdapter;
    /**
     * Keys of reviewPropertyMap are converted by whatever adapter Gson holds for Flag; the values
     * are booleans.
     */
    private final TypeAdapter<Flag> reviewPropertyKeyAdapter;
    private final TypeAdapter<Map<Flag, Boolean>> reviewPropertyMapAdapter;

    static {
        TypeToken.get(Layout2.class);
    }

    public ReviewAdapter(Gson context) {
        // getParameterized keeps the type argument, so Gson resolves ValueWrapper of TextNode and
        // ValueWrapper of Node separately instead of a bare ValueWrapper.
        TypeToken imageWrapper = TypeToken.getParameterized(ValueWrapper.class,
                TextNode.class);
        TypeToken mediaWrapper = TypeToken.getParameterized(ValueWrapper.class,
                Node.class);
        this.reviewPropertyKeyAdapter = context.getAdapter(Flag.class);
        // Map values use Gson's built-in BOOLEAN adapter, and CommonAdapters.MapConstructor
        // creates the map instance.
        this.reviewPropertyMapAdapter = new CommonAdapters.MapAdapter<>(reviewPropertyKeyAdapter,
                TypeAdapters.BOOLEAN, new CommonAdapters.MapConstructor<>());
        this.imageAdapter = context.getAdapter(imageWrapper);
        this.imageListAdapter = new CommonAdapters.ListAdapter<>(imageAdapter, new CommonAdapters.ArrayListFactory<>());
        this.mediaAdapter = context.getAdapter(mediaWrapper);
        this.mediaListAdapter = new CommonAdapters.ListAdapter<>(mediaAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public Layout2 read(JsonReader reader) throws IOException {
        // Null gives null. Other non-object values are skipped whole and also give null.
        final JsonToken peek = reader.peek();
        if(JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        } else if(JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        Layout2 layout2 = new Layout2();

        // Keys may come in any order. Unknown keys are skipped, and a repeated key overwrites the
        // earlier one.
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "type":
                    layout2.type = TypeAdapters.STRING.read(reader);
                    break;
                case "id":
                    layout2.name = TypeAdapters.STRING.read(reader);
                    break;
                case "title":
                    layout2.url = TypeAdapters.STRING.read(reader);
                    break;
                case "author":
                    layout2.code = TypeAdapters.STRING.read(reader);
                    break;
                case "text":
                    layout2.token = TypeAdapters.STRING.read(reader);
                    break;
                case "rating":
                    // The three counts and certifiedBuyer are primitives, so readOrKeep is passed
                    // each field's current value. An absent key leaves whatever Layout2's
                    // constructor set.
                    layout2.width = CommonAdapters.NumberAdapter2.readOrKeep(reader, layout2.width);
                    break;
                case "helpfulCount":
                    layout2.height = CommonAdapters.NumberAdapter2.readOrKeep(reader,layout2.height);
                    break;
                case "totalCount":
                    layout2.depth = CommonAdapters.NumberAdapter2.readOrKeep(reader, layout2.depth);
                    break;
                case "created":
                    layout2.created = TypeAdapters.STRING.read(reader);
                    break;
                case "certifiedBuyer":
                    layout2.enabled = CommonAdapters.BooleanAdapter.readOrKeep(reader,layout2.enabled);
                    break;
                case "reviewPropertyMap":
                    layout2.flags = this.reviewPropertyMapAdapter.read(reader);
                    break;
                case "images":
                    layout2.items = imageListAdapter.read(reader);
                    break;
                case "media":
                    layout2.components = mediaListAdapter.read(reader);
                    break;
                case "reviewTypeDisplayText":
                    layout2.title = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        // Required fields are checked after the closing brace is consumed, in the order type,
        // title, author, text, created. The messages use the JSON key names, not the field names,
        // so an object lacking both author and text throws the author message.
        if(layout2.type == null)
            throw new IOException("type cannot be null");
        if(layout2.url == null)
            throw new IOException("title cannot be null");
        if(layout2.code == null)
            throw new IOException("author cannot be null");
        if(layout2.token == null)
            throw new IOException("text cannot be null");
        if(layout2.created == null)
            throw new IOException("created cannot be null");

        return layout2;
    }

    @Override
    public void write(JsonWriter writer, Layout2 instance) throws IOException {
        if(instance == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        final String typeVal = instance.type;
        // Each required value is checked only when its key is reached, so a failure leaves the
        // object and earlier keys already written. For example, a null code throws after type, id
        // and title are out.
        if(typeVal == null)
            throw new IOException("type cannot be null");
        TypeAdapters.STRING.write(writer, typeVal);
        writer.name("id");
        final String nameVal = instance.name;
        if(nameVal != null)
            TypeAdapters.STRING.write(writer, nameVal);
        else
            writer.nullValue();
        writer.name("title");
        final String titleVal = instance.url;
        if(titleVal == null)
            throw new IOException("title cannot be null");
        TypeAdapters.STRING.write(writer, titleVal);
        writer.name("author");
        final String codeVal = instance.code;
        if(codeVal == null)
            throw new IOException("author cannot be null");
        TypeAdapters.STRING.write(writer, codeVal);
        writer.name("text");
        final String tokenVal = instance.token;
        if(tokenVal == null)
            throw new IOException("text cannot be null");
        TypeAdapters.STRING.write(writer, tokenVal);
        writer.name("rating");
        // Primitive fields are written directly and can never appear as null.
        final int widthVal = instance.width;
        writer.value(widthVal);
        writer.name("helpfulCount");
        final int heightVal = instance.height;
        writer.value(heightVal);
        writer.name("totalCount");
        final int depthVal = instance.depth;
        writer.value(depthVal);
        writer.name("created");
        final String createdVal = instance.created;
        if(createdVal == null)
            throw new IOException("created cannot be null");
        TypeAdapters.STRING.write(writer, createdVal);
        writer.name("certifiedBuyer");
        final boolean groupVal = instance.enabled;
        writer.value(groupVal);
        writer.name("reviewPropertyMap");
        final Map<Flag, Boolean> reviewPropertyMapVal = instance.flags;
        // Nullable maps, lists and strings are written as JSON null, so every output object
        // carries all fourteen keys.
        if(reviewPropertyMapVal != null)
            this.reviewPropertyMapAdapter.write(writer, reviewPropertyMapVal);
        else
            writer.nullValue();
        writer.name("images");
        final List<ValueWrapper<TextNode>> imagesVal = instance.items;
        if(imagesVal != null)
            imageListAdapter.write(writer, imagesVal);
        else
            writer.nullValue();
        writer.name("media");
        final List<ValueWrapper<Node>> mediaVal = instance.components;
        if(mediaVal != null)
            mediaListAdapter.write(writer, mediaVal);
        else
            writer.nullValue();
        writer.name("reviewTypeDisplayText");
        final String reviewTypeDisplayTextVal = instance.title;
        if(reviewTypeDisplayTextVal != null)
            TypeAdapters.STRING.write(writer, reviewTypeDisplayTextVal);
        else
            writer.nullValue();
        writer.endObject();
    }
}
