/*
 * Converts between ComplexRecord objects and JSON objects carrying fourteen keys. These range from
 * plain strings such as title and caption to nested models, a list of strings under tags, and a
 * ValueWrapper of Page under items. The constructor asks the given Gson for one adapter per field.
 * read dispatches each present, non-null key to its adapter, and write emits all fourteen keys in
 * declared order. Every nested adapter is fetched eagerly in the constructor, so Gson must be able
 * to supply each of those types before this adapter can be built.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.lockin;

import app.catalog.ItemCollection;
import wrapper.ValueWrapper;
import app.listing.ComplexRecord;
import app.model4.Action;
import app.model4.DetailInfo;
import app.model4.ImageTextBlock;
import app.model4.Page;
import app.model4.TextElement;
import app.model4.TimerValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.List;

/**
 * Reads and writes ComplexRecord, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class ComplexTypeAdapter extends TypeAdapter<ComplexRecord> {

    public static final TypeToken<ComplexRecord> TYPE_TOKEN = TypeToken.get(ComplexRecord.class);

    private final TypeAdapter<String> titleAdapter;
    private final TypeAdapter<String> messageAdapter;
    /**
     * thumbnail and cover share the Action type, and media and banner share ItemCollection, so the
     * same JSON shape is accepted under either key of each pair.
     */
    private final TypeAdapter<Action> thumbnailAdapter;
    private final TypeAdapter<TimerValue> sortOrderAdapter;
    private final TypeAdapter<Page> itemStateAdapter;
    private final TypeAdapter<ImageTextBlock> metaAdapter;
    private final TypeAdapter<Action> coverAdapter;
    private final TypeAdapter<ItemCollection> mediaAdapter;
    private final TypeAdapter<DetailInfo> detailsAdapter;
    private final TypeAdapter<List<String>> tagsAdapter;
    private final TypeAdapter<String> captionAdapter;
    private final TypeAdapter<ItemCollection> bannerAdapter;
    private final TypeAdapter<TextElement> priceAdapter;
    private final TypeAdapter<ValueWrapper<Page>> itemsAdapter;

    public ComplexTypeAdapter(Gson gson) {
        titleAdapter = gson.getAdapter(TypeToken.get(String.class));
        messageAdapter = gson.getAdapter(TypeToken.get(String.class));
        thumbnailAdapter = gson.getAdapter(TypeToken.get(Action.class));
        sortOrderAdapter = gson.getAdapter(TypeToken.get(TimerValue.class));
        itemStateAdapter = gson.getAdapter(TypeToken.get(Page.class));
        metaAdapter = gson.getAdapter(TypeToken.get(ImageTextBlock.class));
        coverAdapter = gson.getAdapter(TypeToken.get(Action.class));
        mediaAdapter = gson.getAdapter(TypeToken.get(ItemCollection.class));
        detailsAdapter = gson.getAdapter(TypeToken.get(DetailInfo.class));
        // The anonymous subclass keeps the whole of List<String>, so Gson builds a list adapter
        // whose elements go through its String adapter rather than a raw List adapter.
        tagsAdapter = gson.getAdapter(new TypeToken<List<String>>() {});
        captionAdapter = gson.getAdapter(TypeToken.get(String.class));
        bannerAdapter = gson.getAdapter(TypeToken.get(ItemCollection.class));
        priceAdapter = gson.getAdapter(TypeToken.get(TextElement.class));
        // Same reason for ValueWrapper<Page>: without the anonymous subclass, Gson would see only
        // the raw wrapper type.
        itemsAdapter = gson.getAdapter(new TypeToken<ValueWrapper<Page>>() {});
    }

    @Override
    public ComplexRecord read(JsonReader in) throws IOException {
        // Peeking lets a null or a non-object value be consumed whole and returned as null,
        // leaving the reader positioned after it.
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
        ComplexRecord instance = new ComplexRecord();
        // Example: {"title":"T","tags":["a","b"],"price":null,"extra":{}} sets title and tags. It
        // consumes the null for price, so price keeps its constructor value, and it skips the
        // extra object with its contents.
        while (in.hasNext()) {
            String name = in.nextName();
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
                case "title":
                    instance.title = titleAdapter.read(in);
                    continue;
                case "message":
                    instance.message = messageAdapter.read(in);
                    continue;
                case "thumbnail":
                    instance.thumbnail = thumbnailAdapter.read(in);
                    continue;
                case "sortOrder":
                    instance.sortOrder = sortOrderAdapter.read(in);
                    continue;
                case "itemState":
                    instance.itemState = itemStateAdapter.read(in);
                    continue;
                case "meta":
                    instance.meta = metaAdapter.read(in);
                    continue;
                case "cover":
                    instance.cover = coverAdapter.read(in);
                    continue;
                case "media":
                    instance.media = mediaAdapter.read(in);
                    continue;
                case "details":
                    instance.details = detailsAdapter.read(in);
                    continue;
                // Only the top-level value is checked for object shape. A non-array under tags is
                // handed to the list adapter as is, so a mismatch surfaces from that adapter, not
                // here.
                case "tags":
                    instance.tags = tagsAdapter.read(in);
                    continue;
                case "caption":
                    instance.caption = captionAdapter.read(in);
                    continue;
                case "banner":
                    instance.banner = bannerAdapter.read(in);
                    continue;
                case "price":
                    instance.price = priceAdapter.read(in);
                    continue;
                case "items":
                    instance.items = itemsAdapter.read(in);
                    continue;
            }
            // Reached only by names that matched no case, since every case continues to the next
            // entry.
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, ComplexRecord value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Keys go out in this fixed order regardless of input order. A null field is still handed
        // to its adapter, so whether it appears as null or vanishes depends on that adapter and on
        // the writer's null setting.
        out.beginObject();
        out.name("title");
        titleAdapter.write(out, value.title);
        out.name("message");
        messageAdapter.write(out, value.message);
        out.name("thumbnail");
        thumbnailAdapter.write(out, value.thumbnail);
        out.name("sortOrder");
        sortOrderAdapter.write(out, value.sortOrder);
        out.name("itemState");
        itemStateAdapter.write(out, value.itemState);
        out.name("meta");
        metaAdapter.write(out, value.meta);
        out.name("cover");
        coverAdapter.write(out, value.cover);
        out.name("media");
        mediaAdapter.write(out, value.media);
        out.name("details");
        detailsAdapter.write(out, value.details);
        out.name("tags");
        tagsAdapter.write(out, value.tags);
        out.name("caption");
        captionAdapter.write(out, value.caption);
        out.name("banner");
        bannerAdapter.write(out, value.banner);
        out.name("price");
        priceAdapter.write(out, value.price);
        out.name("items");
        itemsAdapter.write(out, value.items);
        out.endObject();
    }
}
