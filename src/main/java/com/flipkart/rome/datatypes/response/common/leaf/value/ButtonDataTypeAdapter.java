/*
 * Converts ButtonData to and from a JSON object through twenty per-field adapters fetched from
 * Gson once in the constructor. read accepts the keys in any order, fills a new ButtonData and
 * skips keys it does not know; write emits all twenty keys in declaration order. Three field types
 * repeat with different roles: Page appears bare for image and iconRight but wrapped in
 * ValueWrapper for page and secondaryAction, MediaModel serves four fields and ItemCollection two,
 * so each key must stay paired with its own adapter.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.catalog.ItemCollection;
import app.model4.ButtonData;
import app.model4.MediaModel;
import app.model4.Page;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import wrapper.ValueWrapper;

/**
 * Reads and writes ButtonData, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class ButtonDataTypeAdapter extends TypeAdapter<ButtonData> {

    public static final TypeToken<ButtonData> TYPE_TOKEN = TypeToken.get(ButtonData.class);

    private final TypeAdapter<String> subtextAdapter;
    private final TypeAdapter<Page> imageAdapter;
    private final TypeAdapter<String> backgroundAdapter;
    private final TypeAdapter<String> deepLinkAdapter;
    private final TypeAdapter<String> tooltipAdapter;
    private final TypeAdapter<ItemCollection> collectionAdapter;
    private final TypeAdapter<ValueWrapper<Page>> pageAdapter;
    private final TypeAdapter<MediaModel> contentAdapter;
    private final TypeAdapter<MediaModel> secondaryContentAdapter;
    private final TypeAdapter<Integer> positionAdapter;
    private final TypeAdapter<String> buttonColorAdapter;
    private final TypeAdapter<ItemCollection> formattedTitleAdapter;
    private final TypeAdapter<Page> iconRightAdapter;
    private final TypeAdapter<MediaModel> secondaryMediaAdapter;
    private final TypeAdapter<MediaModel> primaryMediaAdapter;
    private final TypeAdapter<String> subtitleTextColorAdapter;
    private final TypeAdapter<String> buttonTextColorAdapter;
    private final TypeAdapter<String> borderColorAdapter;
    private final TypeAdapter<Integer> borderRadiusAdapter;
    private final TypeAdapter<ValueWrapper<Page>> secondaryActionAdapter;

    public ButtonDataTypeAdapter(Gson gson) {
        subtextAdapter = gson.getAdapter(TypeToken.get(String.class));
        imageAdapter = gson.getAdapter(TypeToken.get(Page.class));
        backgroundAdapter = gson.getAdapter(TypeToken.get(String.class));
        deepLinkAdapter = gson.getAdapter(TypeToken.get(String.class));
        tooltipAdapter = gson.getAdapter(TypeToken.get(String.class));
        collectionAdapter = gson.getAdapter(TypeToken.get(ItemCollection.class));
        // The ValueWrapper<Page> token is built from an anonymous subclass so Gson sees the Page
        // argument; TypeToken.get(ValueWrapper.class) would lose it to erasure.
        pageAdapter = gson.getAdapter(new TypeToken<ValueWrapper<Page>>() {});
        contentAdapter = gson.getAdapter(TypeToken.get(MediaModel.class));
        secondaryContentAdapter = gson.getAdapter(TypeToken.get(MediaModel.class));
        positionAdapter = gson.getAdapter(TypeToken.get(Integer.class));
        buttonColorAdapter = gson.getAdapter(TypeToken.get(String.class));
        formattedTitleAdapter = gson.getAdapter(TypeToken.get(ItemCollection.class));
        iconRightAdapter = gson.getAdapter(TypeToken.get(Page.class));
        secondaryMediaAdapter = gson.getAdapter(TypeToken.get(MediaModel.class));
        primaryMediaAdapter = gson.getAdapter(TypeToken.get(MediaModel.class));
        subtitleTextColorAdapter = gson.getAdapter(TypeToken.get(String.class));
        buttonTextColorAdapter = gson.getAdapter(TypeToken.get(String.class));
        borderColorAdapter = gson.getAdapter(TypeToken.get(String.class));
        borderRadiusAdapter = gson.getAdapter(TypeToken.get(Integer.class));
        // Same generic type as pageAdapter; a separate lookup that Gson answers from its adapter
        // cache.
        secondaryActionAdapter = gson.getAdapter(new TypeToken<ValueWrapper<Page>>() {});
    }

    @Override
    public ButtonData read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        // A JSON null for the whole button reads as null; only an object produces a ButtonData.
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // Other value types are skipped entirely, e.g. [ ] or 42 read as null and the reader
        // continues after them.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        // A fresh instance per call, so fields absent from the input keep the defaults of
        // ButtonData's no-argument constructor.
        ButtonData instance = new ButtonData();
        while (in.hasNext()) {
            String name = in.nextName();
            // A null value is consumed without touching the field, so
            // {"borderRadius":8,"borderRadius":null} leaves 8, and an absent key and a null key
            // behave alike.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            // Matching is exact: "deepLink" sets the field but "deeplink" is skipped. A repeated
            // key keeps its last non-null value.
            switch (name) {
                case "subtext":
                    instance.subtext = subtextAdapter.read(in);
                    continue;
                case "image":
                    instance.image = imageAdapter.read(in);
                    continue;
                case "background":
                    instance.background = backgroundAdapter.read(in);
                    continue;
                case "deepLink":
                    instance.deepLink = deepLinkAdapter.read(in);
                    continue;
                case "tooltip":
                    instance.tooltip = tooltipAdapter.read(in);
                    continue;
                case "collection":
                    // collection and formattedTitle both go through the ItemCollection adapter, so
                    // either key accepts the same JSON shape.
                    instance.collection = collectionAdapter.read(in);
                    continue;
                case "page":
                    // The page object is handed whole to the ValueWrapper<Page> adapter, which
                    // decides how the wrapper is read.
                    instance.page = pageAdapter.read(in);
                    continue;
                case "content":
                    // content, secondaryContent, primaryMedia and secondaryMedia are four
                    // independent MediaModel slots; filling one never fills another.
                    instance.content = contentAdapter.read(in);
                    continue;
                case "secondaryContent":
                    instance.secondaryContent = secondaryContentAdapter.read(in);
                    continue;
                case "position":
                    // With Gson's built-in Integer adapter, 3 or "3" read fine but 1.5 throws,
                    // aborting the whole ButtonData read instead of skipping the key.
                    instance.position = positionAdapter.read(in);
                    continue;
                case "buttonColor":
                    instance.buttonColor = buttonColorAdapter.read(in);
                    continue;
                case "formattedTitle":
                    instance.formattedTitle = formattedTitleAdapter.read(in);
                    continue;
                case "iconRight":
                    instance.iconRight = iconRightAdapter.read(in);
                    continue;
                case "secondaryMedia":
                    instance.secondaryMedia = secondaryMediaAdapter.read(in);
                    continue;
                case "primaryMedia":
                    instance.primaryMedia = primaryMediaAdapter.read(in);
                    continue;
                case "subtitleTextColor":
                    instance.subtitleTextColor = subtitleTextColorAdapter.read(in);
                    continue;
                case "buttonTextColor":
                    instance.buttonTextColor = buttonTextColorAdapter.read(in);
                    continue;
                case "borderColor":
                    instance.borderColor = borderColorAdapter.read(in);
                    continue;
                case "borderRadius":
                    instance.borderRadius = borderRadiusAdapter.read(in);
                    continue;
                case "secondaryAction":
                    instance.secondaryAction = secondaryActionAdapter.read(in);
                    continue;
            }
            // Only unmatched keys reach here because each case continues; skipValue discards the
            // value and any nesting beneath it.
            in.skipValue();
        }
        // Closes the object opened above so the reader is left on the token after the closing
        // brace.
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, ButtonData value) throws IOException {
        // Null is written as a bare JSON null, never as {}.
        if (value == null) {
            out.nullValue();
            return;
        }
        // All twenty keys are written in this order whatever the input order was; null fields are
        // still named, and whether they come out as "key":null or are dropped depends on the field
        // adapter and the writer's serializeNulls setting.
        out.beginObject();
        out.name("subtext");
        subtextAdapter.write(out, value.subtext);
        out.name("image");
        imageAdapter.write(out, value.image);
        out.name("background");
        backgroundAdapter.write(out, value.background);
        out.name("deepLink");
        deepLinkAdapter.write(out, value.deepLink);
        out.name("tooltip");
        tooltipAdapter.write(out, value.tooltip);
        out.name("collection");
        collectionAdapter.write(out, value.collection);
        out.name("page");
        // Both ValueWrapper fields use the same generic adapter type, so page and secondaryAction
        // serialise to the same shape.
        pageAdapter.write(out, value.page);
        out.name("content");
        contentAdapter.write(out, value.content);
        out.name("secondaryContent");
        secondaryContentAdapter.write(out, value.secondaryContent);
        out.name("position");
        positionAdapter.write(out, value.position);
        out.name("buttonColor");
        buttonColorAdapter.write(out, value.buttonColor);
        out.name("formattedTitle");
        formattedTitleAdapter.write(out, value.formattedTitle);
        out.name("iconRight");
        iconRightAdapter.write(out, value.iconRight);
        out.name("secondaryMedia");
        secondaryMediaAdapter.write(out, value.secondaryMedia);
        out.name("primaryMedia");
        primaryMediaAdapter.write(out, value.primaryMedia);
        out.name("subtitleTextColor");
        subtitleTextColorAdapter.write(out, value.subtitleTextColor);
        out.name("buttonTextColor");
        buttonTextColorAdapter.write(out, value.buttonTextColor);
        out.name("borderColor");
        borderColorAdapter.write(out, value.borderColor);
        out.name("borderRadius");
        borderRadiusAdapter.write(out, value.borderRadius);
        out.name("secondaryAction");
        secondaryActionAdapter.write(out, value.secondaryAction);
        out.endObject();
    }
}
